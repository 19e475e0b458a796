/*
 * Contract for a part that reports whether a cartridge stack fits and which casing shapes it
 * takes.
 */
package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface ICartridgeHolder {
	boolean fits(ItemStack c);
	List<CasingShape> getCompatability();
	
}
