/*
 * Contract for a part that reports whether a magazine stack fits and which magazines it takes.
 */
package com.zaltabex.gunmod.api.guns.parts;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IMagazineHolder {
	boolean fits(ItemStack c);
	List<Magazine> getCompatability();

}
