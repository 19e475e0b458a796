/*
 * Returns two resource locations for an item stack, through two separate methods that each take
 * the stack.
 */
package com.zaltabex.gunmod.api.models;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Allows access to ResourceLocations
 *
 */
public interface IResourceLocation {
	ResourceLocation getLoctation(ItemStack stack);
	ResourceLocation getLoctation2(ItemStack stack);
}
