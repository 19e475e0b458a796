/*
 * A crafting-recipe object that stores only its registry name; each recipe callback here answers
 * false or null whatever the grid holds, so it never matches or yields an item on its own.
 */
package com.zaltabex.gunmod.api.recipes.minecraft;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Recipe implements IRecipe {
	/**
	 * Null until setRegistryName is called; getRegistryName returns that same reference.
	 */
	ResourceLocation regName;

	@Override
	public IRecipe setRegistryName(ResourceLocation name) {
		this.regName = name;
		return this;
	}

	@Override
	public ResourceLocation getRegistryName() {
		return regName;
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		return false;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		return null;
	}

	@Override
	public boolean func_194133_a(int width, int height) {
		return false;
	}

	@Override
	public ItemStack func_77571_b() {
		return null;
	}

	public Class<IRecipe> getRegistryType() {

		return IRecipe.class;
	}
}
