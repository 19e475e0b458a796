package com.zaltabex.machinelib.api;

import com.zaltabex.machinelib.common.recipe.MachineRecipe;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * The recipes of one machine, tried in the order they were added.
 */
public interface IRecipeHandler {

    void addRecipe(MachineRecipe recipe);

    /**
     * Of the recipes whose inputs are all present in the given stacks, the one with the most
     * ingredients, of those the one taking the most items (the first of equals), or null.
     * Nothing is consumed.
     */
    MachineRecipe findRecipe(List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids);

    /**
     * Consumes the recipe's inputs from the given stacks (in place) and returns whether they were
     * all there.
     */
    boolean consumeInputs(MachineRecipe recipe, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids);
}
