package com.zaltabex.machinelib.common.recipe;

import com.zaltabex.machinelib.api.IRecipeHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class MachineRecipeHandler implements IRecipeHandler {
    private final List<MachineRecipe> recipes = new ArrayList<>();

    public MachineRecipeHandler() {
    }

    @Override
    public void addRecipe(MachineRecipe recipe) {
        recipes.add(recipe);
    }

    @Override
    public MachineRecipe findRecipe(List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        // The recipe using the most ingredients wins (the first of equals), so a pattern in the tool
        // slot picks the pattern's recipe over a plain one for the same material.
        MachineRecipe best = null;
        for (MachineRecipe recipe : recipes) {
            if ((best == null || size(recipe) > size(best)) && recipe.checkInputs(true, items, tools, fluids)) best = recipe;
        }
        return best;
    }

    private static int size(MachineRecipe r) {
        return r.itemInputs.size() + r.itemToolInputs.size() + r.fluidInputs.size();
    }

    @Override
    public boolean consumeInputs(MachineRecipe recipe, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        return recipe.checkInputs(false, items, tools, fluids);
    }
}
