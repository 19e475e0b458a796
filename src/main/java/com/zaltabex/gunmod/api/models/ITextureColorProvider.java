/*
 * Supplies two texture layers for an item stack, each paired with an int color.
 */
package com.zaltabex.gunmod.api.models;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Provides two texture layers and their colors
 *
 */
public interface ITextureColorProvider {

	/**
	 * Layer 0 goes with getColor0, and layer 1 with getColor1.
	 */
	ResourceLocation getLayer0(ItemStack stack);
	
	int getColor0(ItemStack stack);
	
	ResourceLocation getLayer1(ItemStack stack);
	
	int getColor1(ItemStack stack);
	
}
