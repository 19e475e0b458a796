/*
 * Groups static helpers for copying lists and stacks, checking fluid merges, encoding vectors into
 * a ByteBuf, reaching stack NBT and walking a gun item's nested part slots. The three part walkers
 * each build a fresh HashMap through getPartsAsMap, which recurses into every slotted part's own
 * item handler, and then visit each ItemGunPart stack found. writeVec3d/readVec3d and
 * writeVec2f/readVec2f are pairs that must be called in the same order on both ends of a buffer.
 */
package com.zaltabex.gunmod.util;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.ISlotType;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.PartConnectionStack;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import org.lwjgl.util.vector.Vector3f;

/**
 * Static helpers for gun parts, packet encoding, inventories and fluids; only interpolateRotation
 * is an instance method, and it reads no instance state.
 */
public class Utils {
	/**
	 * Returns a shallow copy: the new ArrayList holds the same element references in the same
	 * order, so changing an element is visible through both lists.
	 */
	public static <T> ArrayList<T> cloneList(List<T> in){
		ArrayList<T> newList = new ArrayList<T>();
		for(T item:in)
			newList.add(item);
		return newList;
	}
	/**
	 * Builds a new list with one func_77946_l result per input stack, in input order; a null entry
	 * throws a NullPointerException.
	 */
	public static List<ItemStack> copyStackList(List<ItemStack> outputs) {
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(ItemStack stack:outputs) {
			list.add(stack.func_77946_l());
		}
		return list;
	}
	/**
	 * List position equals slot index, so result.get(i) is what getStackInSlot(i) returned for
	 * slots 0 to getSlots()-1.
	 */
	public static List<ItemStack> getHandlerAsList(ItemStackHandler hand){
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(int i = 0;i<hand.getSlots();i++) {
			list.add(hand.getStackInSlot(i));
		}
		return list;
	}
	/**
	 * Each FluidStack is copied, so amounts can be changed on the copies without touching the
	 * inputs.
	 */
	public static List<FluidStack> copyFluidList(List<FluidStack> fluidOutputs) {
		List<FluidStack> list = new ArrayList<FluidStack>();
		for(FluidStack f:fluidOutputs) {
			list.add(f.copy());
		}
		return list;
	}
	/**
	 * False for a null source, true for any empty tank whatever the amount, otherwise true only
	 * for the same Fluid instance with a combined amount within capacity. Example: a tank holding
	 * 800 of capacity 1000 accepts 200 of that fluid (1000 <= 1000) but not 201.
	 */
	public static boolean canStackFluids(FluidStack from, FluidTank to) {
		if(from==null) return false;
		if(to.getFluid()==null) return true;
		if(from.getFluid()==to.getFluid().getFluid() && (from.amount + to.getFluidAmount()) <= to.getCapacity()) return true;
		return false;
	}
	/**
	 * Wraps the yaw difference into [-180, 180) and moves from prevYawOffset by partialTicks of
	 * it, so the turn takes the short way around. Example: prev 170, current -170 gives f = -340,
	 * raised to 20, and partialTicks 0.5 returns 180.
	 */
	protected float interpolateRotation(float prevYawOffset, float yawOffset, float partialTicks)
    {
        float f;

        // The empty-bodied loop adds 360 until the difference is at least -180; the while below
        // then brings it under 180.
        for (f = yawOffset - prevYawOffset; f < -180.0F; f += 360.0F)
        {
            ;
        }

        while (f >= 180.0F)
        {
            f -= 360.0F;
        }

        return prevYawOffset + partialTicks * f;
    }
	/**
	 * Writes three doubles (24 bytes) in the order readVec3d reads them back as x, y, z.
	 */
	public static void writeVec3d(Vec3d vec,ByteBuf buf) {
		buf.writeDouble(vec.field_72450_a);
		buf.writeDouble(vec.field_72448_b);
		buf.writeDouble(vec.field_72449_c);
	}
	public static Vec3d readVec3d(ByteBuf buf) {
		double x = buf.readDouble();
		double y = buf.readDouble();
		double z = buf.readDouble();
		return new Vec3d(x,y,z);
	}
	/**
	 * Fills the caller's map and returns it: each slot whose stack holds an ISlotType item adds a
	 * PartConnectionStack pairing the parent's connection for that slot with the slotted stack,
	 * filed under the child's PartType. Stacks with no handler, or whose item is not ISlotType,
	 * add nothing.
	 */
	@Deprecated
	public static Map<PartType,List<PartConnectionStack>> getPartsAsMap(ItemStack stack, Map<PartType,List<PartConnectionStack>> parts){
		ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
		if(handler!=null && stack.func_77973_b() instanceof ISlotType)
			for(int i=0;i<handler.getSlots();i++) {
				// Assumes the parent item is an ItemGunPart whose part has at least
				// handler.getSlots() connections; otherwise the cast or get(i) throws.
				PartConnection connection = ((ItemGunPart)stack.func_77973_b()).getPart().getSlots().get(i);
				ItemStack inSlot = handler.getStackInSlot(i);
				if(inSlot.func_77973_b() instanceof ISlotType) {
					PartType type =((ISlotType)inSlot.func_77973_b()).getType();
					// The first stack of a type creates its list and later ones append, so two
					// slotted parts of one type share a list.
					if(parts.containsKey(type)) {
						parts.get(type).add(new PartConnectionStack(connection, inSlot));
					}else {
						List<PartConnectionStack> l = new ArrayList<PartConnectionStack>();
						l.add(new PartConnectionStack(connection, inSlot));
						parts.put(type, l);
					}
					// Recursing adds the slotted part's own children to the same map, so the
					// result covers the whole nested tree, not just direct slots.
					Utils.getPartsAsMap(handler.getStackInSlot(i),parts);
				}
			}
		return parts;
	}
	/**
	 * Uses the stack's existing compound when func_77942_o is true, otherwise a new one, and
	 * passes it to func_77982_d in both cases before returning it.
	 */
	public static NBTTagCompound getStackCompound(ItemStack stack) {
		NBTTagCompound comp;
		if(stack.func_77942_o()) {
			comp = stack.func_77978_p();
		}else {
			comp = new NBTTagCompound();
		}
		stack.func_77982_d(comp);
		return comp;
	}
	/**
	 * Stores the int from Item.func_150891_b under the key "id".
	 */
	public static NBTBase writeItem(Item item) {
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("id", Item.func_150891_b(item));
		return comp;
	}
	/**
	 * Inserts each stack for real (simulate false) in list order; the remainder insertItem returns
	 * is not used here.
	 */
	public static void insertStacksInhandler(List<ItemStack> toOutput, ItemStackHandler itemOutputHandler) {
		for(ItemStack s:toOutput) {
			ItemHandlerHelper.insertItem(itemOutputHandler, s, false);
		}
	}
	/**
	 * Stops at the first ItemGunPart whose GunPart passes the predicate; since the map is a
	 * HashMap, the order parts are tested in is not fixed.
	 */
	public static boolean searchFunctionalParts(ItemStack gunStack, Predicate<GunPart> predicate) {
		Map<PartType,List<PartConnectionStack>> parts = Utils.getPartsAsMap(gunStack, Maps.newHashMap());
		for(List<PartConnectionStack> list:parts.values()) {
			for(PartConnectionStack pcs:list) {
				if(pcs.getStack().func_77973_b() instanceof ItemGunPart) {
					if(predicate.test(((ItemGunPart)pcs.getStack().func_77973_b()).getPart()))return true;
				}
			}
		}
		return false;
		
	}
	/**
	 * Only stacks found in slots are visited, not gunStack itself, and types come in HashMap
	 * order.
	 */
	public static void forEachPartConsumer(ItemStack gunStack, Consumer<GunPart> consumer) {
		Map<PartType,List<PartConnectionStack>> parts = Utils.getPartsAsMap(gunStack, Maps.newHashMap());
		for(List<PartConnectionStack> list:parts.values()) {
			for(PartConnectionStack pcs:list) {
				if(pcs.getStack().func_77973_b() instanceof ItemGunPart) {
					consumer.accept(((ItemGunPart)pcs.getStack().func_77973_b()).getPart());
				}
			}
		}
		
	}
	/**
	 * Same walk, but hands over the slotted ItemStack instead of its GunPart, so the consumer can
	 * read per-stack data.
	 */
	public static void forEachItemConsumer(ItemStack gunStack, Consumer<ItemStack> consumer) {
		Map<PartType,List<PartConnectionStack>> parts = Utils.getPartsAsMap(gunStack, Maps.newHashMap());
		for(List<PartConnectionStack> list:parts.values()) {
			for(PartConnectionStack pcs:list) {
				if(pcs.getStack().func_77973_b() instanceof ItemGunPart) {
					consumer.accept(pcs.getStack());
				}
			}
		}
		
	}
	/**
	 * Null when the item is not an ItemGunPart or i is at or past the slot count; a negative i
	 * still throws.
	 */
	public static PartConnection getConnection(ItemStack stack, int i) {
		if(stack.func_77973_b() instanceof ItemGunPart) {
			List<PartConnection> slots = ((ItemGunPart)stack.func_77973_b()).getPart().getSlots();
			if(slots.size() > i)
				return slots.get(i);
			
		}
		return null;
	}
	@SuppressWarnings("deprecation")
	public static int countCompatableBullets(EntityPlayerMP player, Magazine mag) {
		int ret = 0;
		IInventory inv = player.field_71071_by;
		for(int i = 0; i < inv.func_70302_i_() ; i++) {
			ItemStack stack = inv.func_70301_a(i);
			if(mag.fits(stack)) {
				if(!stack.func_190926_b())
					ret += stack.func_190916_E();
			}
		}
		return ret;
		
	}
	/**
	 * Calls func_174824_e(0f) three times, taking one component from each result.
	 */
	public static Vec3dML getBulletOrigin(EntityPlayer player) {
		return new Vec3dML(player.func_174824_e(0f).field_72450_a, player.func_174824_e(0f).field_72448_b, player.func_174824_e(0f).field_72449_c);
	}
	 /**
	  * Returns a new vector with each component multiplied by scale; the input is left unchanged.
	  */
	 public static Vector3f ScaleVector(Vector3f Position, float scale) {
			float x = Position.x;
			float y = Position.y;
			float z = Position.z;
			return new Vector3f(x*scale,y*scale,z*scale);
		}
	/**
	 * Java evaluates arguments left to right, so the first float read becomes the first
	 * constructor argument, matching writeVec2f's x then y order.
	 */
	public static Vec2f readVec2f(ByteBuf buf) {
		return new Vec2f(buf.readFloat(),buf.readFloat());
	}
	public static void writeVec2f(Vec2f vec, ByteBuf buf) {
		buf.writeFloat(vec.x);
		buf.writeFloat(vec.y);
		
	}
}
