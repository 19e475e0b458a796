/*
 * Pairs a casing with a bullet, derives the cartridge's base muzzle velocity and creates its
 * ItemCartridge. Its static helpers build a cartridge stack's NBT: casing material, bullets in
 * order, a mixed powder charge, primer value and custom name. They also read back colors and
 * rebuild the casing stack.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.bullet.ItemPrimer;
import com.zaltabex.gunmod.common.items.generic.ItemPowder;
import com.zaltabex.gunmod.util.Utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class Cartridge 
{

	Casing casing;
	Bullet bullet;
	ItemCartridge item;
	float baseMuzzleVelocity;
	public Cartridge(Casing casing, Bullet bullet) 
	{
		this.casing=casing;
		this.bullet=bullet;
		// The casing shape scales the bullet's velocity, e.g. a multiplier of 1.2 on 400 gives
		// 480.
		this.baseMuzzleVelocity=casing.getShape().getVelocityMultiplier()*bullet.getMuzzleVelocity();
		// The item name joins the casing shape, caliber and bullet type names.
		this.item=new ItemCartridge(casing.getShape().toString()+bullet.getCaliber().toString()+bullet.getType().toString(),this);
	}
	public Casing getCasing() 
	{
		return casing;
	}
	public Bullet getBullet() 
	{
		return bullet;
	}
	public ItemCartridge getItem() 
	{
		return item;
	}
	public float getBaseMuzzleVelocity() 
	{
		return baseMuzzleVelocity;
	}
	
	/**
	 * Copies the casing stack's material onto the cartridge through GunPart.
	 */
	public static void setCasingData(ItemStack cartridge,ItemStack casing)
	{
		GunPart.setMaterial(cartridge, GunPart.getMaterial(casing));
	}
	
	/**
	 * Only the first bullet's jacket, penetrator and fill become top-level tags. Every bullet, the
	 * first included, is appended as a copy carrying its bullet's "id" to "bulletList", and the "bullets" count goes up by
	 * one.
	 */
	public static void addBullet(ItemStack cartridge, ItemStack bullet)
	{
		NBTTagCompound bulletComp=Utils.getStackCompound(cartridge);
		// A missing count reads as 0, which marks the first bullet.
		int bullets=bulletComp.func_74762_e("bullets");
		if(bullets==0)
		{
			if(Utils.getStackCompound(bullet).func_74764_b("jacket"))
			{
				bulletComp.func_74778_a("jacket", Utils.getStackCompound(bullet).func_74779_i("jacket"));
			}
			if(Utils.getStackCompound(bullet).func_74764_b("penetrator"))
			{
				bulletComp.func_74782_a("penetrator", Utils.getStackCompound(bullet).func_74781_a("penetrator"));
			}
			// Fill is copied even when absent, in which case an empty string is stored.
			bulletComp.func_74778_a("fill", Utils.getStackCompound(bullet).func_74779_i("fill"));
		}
		// Type 10 asks for a list of compounds; the list is stored back below, which matters when
		// it was created empty here.
		NBTTagList list =bulletComp.func_150295_c("bulletList", 10);

		// A copy is added so later changes to the bullet stack do not alter the cartridge's entry;
		// the cast requires the stack to hold a BulletItem.
		NBTTagCompound bComp=Utils.getStackCompound(bullet).func_74737_b();
		bComp.func_74768_a("id", ((BulletItem)bullet.func_77973_b()).getBullet().getId());
		list.func_74742_a(bComp);
		bulletComp.func_74768_a("bullets", bullets+1);
		bulletComp.func_74782_a("bulletList", list);
	}

	public static void addPowder(ItemStack cartridge, ItemStack powder)
	{
		Utils.getStackCompound(cartridge);

		// Existing charge values read as 0 when no powder tag exists yet.
		float amt=getPowderAMT(cartridge);
		float epg=getPowderEPG(cartridge);
		float rate=getPowderRATE(cartridge);

		float localAmt=((ItemPowder)powder.func_77973_b()).getAmt();
		float localEpg=((ItemPowder)powder.func_77973_b()).getPow().getEnergy();
		float localRate=((ItemPowder)powder.func_77973_b()).getPow().getBurnRate();
		
		// Energy and burn rate become amount-weighted averages, e.g. 2 units at 100 plus 1 unit at
		// 400 gives (200 + 400) / 3 = 200.
		epg=(epg*amt+localEpg*localAmt)/(amt+localAmt);
		rate=(rate*amt+localRate*localAmt)/(amt+localAmt);
		amt+=localAmt;
		setPowderData(cartridge, amt, epg, rate);
	}

	public static void setPowderData(ItemStack cartridge, float amt, float epg, float rate) 
	{
		// Always replaces the whole powder compound with the three given values.
		NBTTagCompound powder=new NBTTagCompound();

		powder.func_74776_a("amt",amt);
		powder.func_74776_a("epg",epg);
		powder.func_74776_a("rate",rate);
		Utils.getStackCompound(cartridge).func_74782_a("powder", powder);
	}

	public static float getPowderAMT(ItemStack cartridge) 
	{
		NBTTagCompound powder=(NBTTagCompound) Utils.getStackCompound(cartridge).func_74781_a("powder");
		
		return powder==null?0:powder.func_74760_g("amt");
	}
	public static float getPowderEPG(ItemStack cartridge) 
	{
		NBTTagCompound powder=(NBTTagCompound) Utils.getStackCompound(cartridge).func_74781_a("powder");

		return powder==null?0:powder.func_74760_g("epg");
	}
	public static float getPowderRATE(ItemStack cartridge) 
	{
		NBTTagCompound powder=(NBTTagCompound) Utils.getStackCompound(cartridge).func_74781_a("powder");

		return powder==null?0:powder.func_74760_g("rate");
	}
	public static void setPrimer(ItemStack cartridge, ItemStack primer) 
	{
		// Stores the primer item's dirtyNess value as a float, not a reference to the primer.
		Utils.getStackCompound(cartridge).func_74776_a("primer", ((ItemPrimer)primer.func_77973_b()).primer.dirtyNess);
	}
	public static void setPrimer(ItemStack cartridge, float primer) 
	{
		Utils.getStackCompound(cartridge).func_74776_a("primer", primer);
	}
	
	public static void setCustomName(ItemStack cartridge,String name)
	{
		Utils.getStackCompound(cartridge).func_74778_a("cartridge_name", name);
	}

	public static String getCaseColor(ItemStack stack) 
	{
		return Utils.getStackCompound(stack).func_74779_i("material");
	}
	public static String getBulletColor(ItemStack stack) 
	{
		NBTTagCompound comp=Utils.getStackCompound(stack);
		String jacket=comp.func_74779_i("jacket");
		String fill=comp.func_74779_i("fill");
		
		// A missing jacket reads as an empty string, so a jacketless bullet reports its fill name
		// instead.
		return "".equals(jacket)?fill:jacket;
	}
	public static int getDecalColor(ItemStack stack) 
	{
		NBTTagCompound comp=Utils.getStackCompound(stack);
		// 0 when no color was set.
		return comp.func_74762_e("color");
	}
	public static ItemStack getCasingStack(ItemStack cartridge)
	{
		// The casing comes from the cartridge item's registered Cartridge, and the new stack gets
		// the cartridge's stored "material" string.
		Casing casing =((ItemCartridge)cartridge.func_77973_b()).getCartridge().getCasing();
		ItemStack casingStack= new ItemStack(casing.getItem());
		Casing.setMaterial(casingStack, getCaseColor(cartridge));
		return casingStack;
	}

}
