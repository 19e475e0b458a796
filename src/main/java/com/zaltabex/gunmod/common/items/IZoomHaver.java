/*
 * Lets an item supply a zoom factor computed from a stack.
 */
package com.zaltabex.gunmod.common.items;

import net.minecraft.item.ItemStack;

public interface IZoomHaver {

	public float getZoom(ItemStack item);
}
