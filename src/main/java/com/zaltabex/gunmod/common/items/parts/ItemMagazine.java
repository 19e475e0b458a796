/*
 * Magazine item that keeps its loaded cartridges in the stack's NBT: a "magazine" compound holding
 * a "contents" list of cartridge entries and a cached "bullets" count. Right-clicking with a
 * compatible cartridge in the other hand starts a one-tick use. When that use finishes on the
 * server, one cartridge moves from the hand into the list; with no cartridge held, the newest
 * entry is taken out and given to the player. Entries are inserted and removed at index 0, so the
 * last cartridge loaded is the first one returned. The slot-shifting helpers work on item handlers
 * and never touch the NBT list.
 */
package com.zaltabex.gunmod.common.items.parts;

import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.util.Utils;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class ItemMagazine extends ItemGunPart
{

	Magazine mag;

	public ItemMagazine(String name, String oreTag, int damage, Magazine part, PartType type)
	{

		super(name, oreTag, part, type);

		this.mag = part;
		// One magazine per stack, since each stack carries its own cartridge list in NBT.
		this.func_77625_d(1);
		this.func_77656_e(damage);
	}

	@Override
	public double getDurabilityForDisplay(ItemStack stack) {
		// The fill ratio is rounded to thirds and inverted for the bar. With capacity 30 and 10
		// loaded: 10/30 times 3 is 1, divided by 3 gives 0.333, so 0.667 is returned. With 5
		// loaded, 0.5 rounds up to 1 and gives the same result.
		double amt = (double)this.getFilledAmount(stack) / (double)mag.getCapacity();
		amt*=3;
		amt = Math.round(amt);
		amt/=3d;
		return 1 - amt;
	}

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
	{
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt)
	{
		// A null tag is replaced with an empty compound, so super always receives one.
		if (nbt == null)
		{
			nbt = new NBTTagCompound();
		}

		return super.initCapabilities(stack, nbt);
	}

	@Override
	public boolean func_77651_p()
	{
		return true;
	}


	@Override
	public NBTTagCompound getNBTShareTag(ItemStack stack)
	{
		return super.getNBTShareTag(stack);
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		// A one-tick use means the finish handler runs almost at once and loads or unloads a
		// single cartridge per use.
		return 1;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.BOW;
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		// The client returns at once, so contents change only on the server.
		if (worldIn.field_72995_K) {
			return stack;
		}
		if (entityLiving instanceof EntityPlayerMP) {
			ItemStack cStack;
			// The main hand is checked first; when the magazine itself is in the main hand, the
			// off hand supplies the cartridge.
			if (entityLiving.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() instanceof ItemCartridge){
				cStack = entityLiving.func_184586_b(EnumHand.MAIN_HAND);
			} else if (entityLiving.func_184586_b(EnumHand.OFF_HAND).func_77973_b() instanceof ItemCartridge){
				cStack = entityLiving.func_184586_b(EnumHand.OFF_HAND);
			}
			else {
				cStack = ItemStack.field_190927_a;
			}
			if (cStack.func_77973_b() instanceof ItemCartridge) {
				ItemCartridge cartrige = (ItemCartridge) cStack.func_77973_b();
				if (mag.getCompatability().contains(cartrige.getCasing())) {
					// The copy is cut to one so the stored data describes a single cartridge.
					// insertBullet returns 1 or 0, so the held stack shrinks only when a cartridge
					// was actually stored.
					ItemStack copy = cStack.func_77946_l();
					copy.func_190920_e(1);
					cStack.func_190918_g(this.insertBullet(stack, copy));
				}
			}
			else{
				// With no cartridge in either hand the newest entry is unloaded; an empty magazine
				// yields an empty stack.
				ItemHandlerHelper.giveItemToPlayer((EntityPlayer) entityLiving, this.extractBullet(stack, false));
			}
		}
		return stack;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);
		if (worldIn.field_72995_K) {
			// The other hand is found by flipping the ordinal: main (0) becomes off (1), and off
			// becomes main.
			if (playerIn.func_184586_b(EnumHand.values()[handIn.ordinal() == 1 ? 0 : 1]).func_77973_b() instanceof ItemCartridge) {
				ItemStack cStack = playerIn.func_184586_b(EnumHand.values()[handIn.ordinal() == 1 ? 0 : 1]);
				ItemCartridge cartrige = (ItemCartridge) cStack.func_77973_b();
				if (mag.getCompatability().contains(cartrige.getCasing())) {
					playerIn.func_184598_c(handIn);
					return new ActionResult<>(EnumActionResult.SUCCESS, stack);
				}
			}
			else if(getFilledAmount(stack) > 0){
				playerIn.func_184598_c(handIn);
				return new ActionResult<>(EnumActionResult.SUCCESS, stack);
			}
		}
		else{
			if (playerIn.func_184586_b(EnumHand.values()[handIn.ordinal() == 1 ? 0 : 1]).func_77973_b() instanceof ItemCartridge) {
				ItemStack cStack = playerIn.func_184586_b(EnumHand.values()[handIn.ordinal() == 1 ? 0 : 1]);
				ItemCartridge cartrige = (ItemCartridge) cStack.func_77973_b();
				if (mag.getCompatability().contains(cartrige.getCasing())) {
					playerIn.func_184598_c(handIn);
					return new ActionResult<>(EnumActionResult.SUCCESS, stack);
				}
			}
			else{
				playerIn.func_184598_c(handIn);
				return new ActionResult<>(EnumActionResult.SUCCESS, stack);
			}
		}
		// Reached when the other hand holds a cartridge with an incompatible casing, or on the
		// client when the magazine is empty.
		return new ActionResult<>(EnumActionResult.FAIL, stack);
	}

	/**
	 * Returns the lowest empty slot index, or -1 when every slot is filled.
	 */
	public static int getFirstEmpty(ItemStackHandler handler)
	{
		for (int i = 0; i < handler.getSlots(); i++)
		{
			if (handler.getStackInSlot(i).func_190926_b())
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Compacts stacks toward slot 0 and keeps their order. For example, [A, -, B, -, C] becomes
	 * [A, B, C, -, -], because each later stack moves into the first empty slot before it.
	 */
	public static void shiftAllSlotsUp(ItemStackHandler handler)
	{
		if (handler != null)
		{
			for (int i = 0; i < handler.getSlots(); i++)
			{
				int lastEmptySlot = getFirstEmpty(handler);
				
				if (lastEmptySlot != -1)
				{
					if (lastEmptySlot < i)
					{
						handler.setStackInSlot(lastEmptySlot, handler.getStackInSlot(i));
						handler.setStackInSlot(i, ItemStack.field_190927_a);
					}
				}
			}
		}
	}
	
	/**
	 * Counts the list entries and writes that count back to "bullets", so the cached count that
	 * insert and extract rely on matches the list.
	 */
	public static int getFilledAmount(ItemStack magazine)
	{
		NBTTagCompound comp = Utils.getStackCompound(magazine).func_74775_l("magazine");

		if (comp == null) {
			return 0;
		}
		
		int amt = 0;
		
		NBTTagList list = comp.func_150295_c("contents", 10);

		Iterator<NBTBase> literator = list.iterator();
		
		while (literator.hasNext())
		{
			literator.next();
			amt++;
		}

		comp.func_74768_a("bullets", amt);
		magazine.func_77978_p().func_74782_a("magazine", comp);

		return amt;
	}

	/**
	 * Returns the highest empty slot index, or -1 when every slot is filled.
	 */
	public static int getNextEmpty(ItemStackHandler handler)
	{
		for (int i = handler.getSlots() - 1; i > -1; i--)
		{
			if (handler.getStackInSlot(i).func_190926_b())
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Reads entry 0, the most recently loaded cartridge. With simulate set, the list and count
	 * stay unchanged but a copy is still returned. The result depends on the cached "bullets"
	 * count being above zero.
	 */
	public static ItemStack extractBullet(ItemStack stack, boolean simulate) {
		NBTTagCompound comp = Utils.getStackCompound(stack).func_74775_l("magazine");
		if(comp.func_74762_e("bullets") > 0) {
			if (comp == null) {
				return ItemStack.field_190927_a;
			}

			NBTTagList list = comp.func_150295_c("contents", 10);

			NBTTagCompound bullet = (NBTTagCompound) list.func_179238_g(0);

			// The cartridge item is looked up by the index stored at insertion, so the order of
			// Bullets.CARTRIDGE must not change between loading and unloading.
			ItemCartridge cart = Bullets.CARTRIDGE.get(bullet.func_74762_e("cartridge")).getItem();

			ItemStack out = new ItemStack(cart);
			out.deserializeNBT(bullet.func_74775_l("data"));

			if (!simulate) {
				list.func_74744_a(0);

				comp.func_74768_a("bullets", comp.func_74762_e("bullets") - 1);

			}

			Utils.getStackCompound(stack).func_74782_a("magazine", comp);

			return out;
		}
		return ItemStack.field_190927_a;
	}

	public static int insertBullet(ItemStack stack, ItemStack bullet){
		NBTTagCompound comp = Utils.getStackCompound(stack).func_74775_l("magazine");
		int bullets = comp.func_74762_e("bullets");
		// Capacity comes from the stack's own magazine part. Casing compatibility is not checked
		// here; callers check it first.
		if(bullets < ((Magazine)((ItemGunPart) stack.func_77973_b()).getPart()).getCapacity() && bullet.func_77973_b() instanceof ItemCartridge){
			NBTTagList list = comp.func_150295_c("contents", 10);
			NBTTagCompound bComp = new NBTTagCompound();
			Cartridge car = ((ItemCartridge)bullet.func_77973_b()).getCartridge();
			// The cartridge is stored as its position in Bullets.CARTRIDGE, together with the full
			// serialized stack.
			bComp.func_74768_a("cartridge", Bullets.CARTRIDGE.indexOf(car));
			bComp.func_74782_a("data", bullet.serializeNBT());

			System.out.println(bComp);

			NBTTagCompound displaced = bullets > 0 ? list.func_150305_b(0) : null;
			if(0 >= bullets){
				list.func_74742_a(bComp);
			}
			else {
				list.func_150304_a(0, bComp);
			}

			System.out.println(list);

			// Push the existing entries one slot further down the list
			int idx = 1;
			NBTTagCompound moveDown = displaced;
			// For example, with [A, B] loaded and a new N: slot 0 becomes N, then A is written to
			// slot 1 and B is appended, giving [N, A, B].
			while(displaced != null){
				moveDown = displaced;
				displaced = bullets > idx ? list.func_150305_b(idx) : null;
				if(idx >= bullets){
					list.func_74742_a(moveDown);
				}
				else {
					list.func_150304_a(idx, moveDown);
				}
				idx++;
			}

			comp.func_74782_a("contents", list);
			// The count is raised by exactly one to match the single entry added.
			comp.func_74768_a("bullets", bullets + 1);
			Utils.getStackCompound(stack).func_74782_a("magazine", comp);
			return 1;
		}
		return 0;
	}
	
	/**
	 * Mirror of shiftAllSlotsUp: it compacts stacks toward the last slot, using getNextEmpty.
	 */
	public static void shiftAllSlotsDown(ItemStackHandler handler)
	{
		if (handler != null)
		{
			for (int i = handler.getSlots() - 1; i > -1; i--)
			{
				int lastEmptySlot = getNextEmpty(handler);

				if (lastEmptySlot != -1)
				{
					if (lastEmptySlot > i)
					{
						handler.setStackInSlot(lastEmptySlot, handler.getStackInSlot(i));
						handler.setStackInSlot(i, ItemStack.field_190927_a);
					}
				}
			}
		}
	}

	/**
	 * Returns the magazine capacity, or 0 for any stack that is not a magazine.
	 */
	public static int getMaxFill(ItemStack currentMagazine)
	{
		if (currentMagazine.func_77973_b() instanceof ItemMagazine)
		{
			return ((Magazine)((ItemMagazine) currentMagazine.func_77973_b()).getPart()).getCapacity();
		}

		return 0;
	}
}
