package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class Magazine extends GunPart implements ICartridgeHolder {
	/**
	 * Magazine capacity
	 */
	private int maxRounds;
	/**
	 * List of cartridge types compatable with this magazine
	 */
	private List<CasingShape> compatability;
	/**
	 * The corresponding item which contains this class
	 */
	private ItemMagazine item;
	/**
	 * Number of rounds per model step, derived from the capacity
	 */
	private int capacityResolution;
	private boolean isDetachable = true;

	/**
	 * Create a magazine instance
	 * @param name Name of the magazine
	 * @param weight Weight of magazine
	 * @param maxDurability Maximum durability of magazine
	 * @param maxRounds Maximum capacity of the magazine
	 * @param capRes The percentage(0-1) of capacity a different model is rendered
	 */
	public Magazine(String name, float weight, float maxDurability, int maxRounds, float capRes, boolean canSeeSlots, ICompatability compat) {
		super(name, weight, maxDurability, PartType.MAGAZINE, compat);
		this.maxRounds = maxRounds;
		// Rounds per model step, truncated: 30 rounds at 0.25 gives 7.5, stored as 7. A capRes of
		// 0 gives 0.
		this.capacityResolution = (int) (maxRounds*capRes);
		// Must run after capacityResolution is set, because the item is built with that value.
		this.item = new ItemMagazine(name, "listAllMagazine", this.capacityResolution, this, PartType.MAGAZINE);
		this.compatability = new ArrayList<>();
	}
	
	public static boolean isDetachable(ItemStack stack) {
		// Null stacks, non-magazine items and parts that are not a Magazine all count as not
		// detachable.
		if(stack != null && stack.func_77973_b() instanceof ItemMagazine && ((ItemMagazine) stack.func_77973_b()).getPart() instanceof Magazine) {
			return ((Magazine) ((ItemMagazine) stack.func_77973_b()).getPart()).isDetachable();
		}
		return false;
	}
	
	@Override
	protected ItemGunPart getNewItem() {
		return item;
	}
	
	/**
	 * Chainable; once called, isDetachable(ItemStack) returns false for this magazine's items.
	 */
	public Magazine setFixed() {
		isDetachable = false;
		return this;
	}
	
	@Override
	public List<CasingShape> getCompatability() {
		return compatability;
	}
	/**
	 * Add cartridge type that can <b>physically</b> fit into the magazine
	 * @param shape
	 */
	public Magazine addComapat(CasingShape shape) {
		// Only slots that exist at this call receive the shape. Slots added afterwards do not get
		// it.
		for(PartConnection con: this.getSlots()) {
			con.addCaliber(shape);
		}
		// Duplicates are not filtered, so adding a shape twice stores it twice.
		this.compatability.add(shape);
		return this;
	}
	/**
	 * @return Maximum cartridge capacity of the magazine
	 */
	public int getCapacity() {
		return this.maxRounds;
	}
	
	@Override
	public ItemGunPart getItem() {
		return this.item;
	}

	public boolean isDetachable() {
		return isDetachable;
	}
	
	public boolean isCompatable(ItemStack stack) {
		// Only cartridges whose casing shape was added through addComapat fit.
		if(stack.func_77973_b() instanceof ItemCartridge &&
				compatability.contains(((ItemCartridge) stack.func_77973_b()).getCartridge().getCasing().getShape()))
			return true;
		else return false;
	}
	
	@Override
	public boolean fits(ItemStack stack) {
		return isCompatable(stack);
	}
}
