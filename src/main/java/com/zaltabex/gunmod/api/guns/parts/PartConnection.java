package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;

/**
 * Basic slot connection. 
 *
 */
public class PartConnection implements ICartridgeHolder,IBone {
	/**
	 * Default grip connection with compatibility ALL
	 */
	public static final PartConnection EMPTY = new PartConnection(PartType.GRIP, PartCompatability.ALL, 0,0,0);
	/**
	 * Type of item this slot accepts
	 */
	PartType type;
	/**
	 * Category this slot falls into
	 */
	ICompatability compat;
	/**
	 * List of casing shapes this slot accepts
	 */
	private List<CasingShape> calibers = new ArrayList<>();
	/**
	 * Vector which signifies it's position relative to its parent bone
	 */
	public final Vec3d offset;
	/**
	 * Vector which signifies it's rotation relative to it's parent bone 
	 */
	public final Vec3dML rotation;
	/**
	 * Whether this slot is vital
	 */
	private boolean vital;
	/**
	 * Alternative position that is used when aimed down sights
	 */
	private Vec3d adsOffset = Vec3d.field_186680_a;
	
	
	
	/**
	 * @param type Type of item this slot accepts
	 * @param compat Category this slot falls into
	 * @param vital Whether this slot is vital
	 * @param pos Position relative to parent bone
	 * @param rot Rotation relative to parent bone
	 */
	public PartConnection(PartType type, ICompatability compat, boolean vital,Vec3dML pos, Vec3dML rot) {
		// The position is copied into a new Vec3d, but the rotation is stored as the reference
		// passed in.
		offset = new Vec3d(pos.x,pos.y,pos.z);
		rotation = rot;
		this.type = type;
		this.compat = compat;
		this.vital = vital;
	}
	
	public PartConnection(PartType type,ICompatability compat,boolean vital,double x,double y,double z){
		// Constructors that take only coordinates use Vec3dML.ZERO for rotation.
		this(type,compat,vital,new Vec3dML(x,y,z),Vec3dML.ZERO);
	}
	public PartConnection(PartType type,ICompatability compat,double x,double y,double z){
		// Slots are not vital unless stated otherwise.
		this(type,compat,false,x,y,z);
	}
	public PartConnection(PartType type,ICompatability compat,boolean vital){
		// Places the slot at its parent bone's position.
		this(type,compat,vital,0,0,0);
	}
	
	public Vec3d getADSoffset() {
		return adsOffset;
	}
	/**
	 * Set the alternative offset for aiming in sights
	 * @param x Offset in the X-Axis
	 * @param y Offset in the Y-Axis
	 * @param z Offset in the Z-Axis
	 * @return same class instance so it can be used to chain operations
	 */
	public PartConnection setAdsOffst(double x, double y, double z) {
		// Replaces the default ADS offset. It returns this so calls can be chained.
		this.adsOffset = new Vec3d(x, y, z);
		return this;
	}
	
	public boolean isVital() {
		return vital;
	}
	
	public PartType getType() {
		return type;
	}
	
	@Override
	public Vec3d getOffset() {
		return offset;
	}
	/**
	 * Adds to the {@link PartConnection#calibers calibers} list
	 * @param f
	 * @return
	 */
	public PartConnection addCaliber(CasingShape f) {
		// No duplicate check is made. getCompatability returns this same list, so changes made
		// there affect this slot.
		this.calibers.add(f);
		return this;
	}
	/**
	 * Checks whether a given Item fits in this slot
	 * @param stack Item to be checked
	 * @return Whether the item is compatable
	 */
	public boolean isCompatable(ItemStack stack) {
		// Items that are not ISlotType never match. Empty stacks are handled by fits instead.
		if(stack.func_77973_b() instanceof ISlotType) {//If ItemStack's item is of type ISlotType
			ISlotType slotType = (ISlotType) stack.func_77973_b();//Cast to ISlotType
		// All three must hold: the same type, a matching or ALL category, and a listed casing or
		// NONCASING. An empty calibers list rejects every ammunition-holding item.
		if(type == slotType.getType() && //If ItemStack's type matches this slot's type
				(compat==slotType.getCompat() || compat==PartCompatability.ALL || 
						slotType.getCompat()==PartCompatability.ALL) &&//If the compatibilities match, or if either one is ALL
				(calibers.contains(slotType.getCasing()) || slotType.getCasing()==CasingShape.NONCASING))//If ItemStack's caliber matches this slot's caliber, or if the slot's ItemStack cannot hold ammunition
				return true;
				else return false;
		}
		else return false;
	}
	/**
	 * @return PartCompatability
	 */
	public ICompatability getCompat() {
		return this.compat;
	}
	
	
	@Override
	public boolean fits(ItemStack stack) {
		// An empty stack always fits, so any slot can be left unfilled. The stack itself must not
		// be null.
		return isCompatable(stack) || stack.func_190926_b();
	}
	
	
	@Override
	public List<CasingShape> getCompatability() {
		return calibers;
	}
	
	@Override
	public String getName() {
		// Slots of the same type share the same name.
		return type.toString();
	}


}
