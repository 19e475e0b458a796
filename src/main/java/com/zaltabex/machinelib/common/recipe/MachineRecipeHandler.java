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
        for (MachineRecipe recipe : recipes) {
            if (recipe.checkInputs(true, items, tools, fluids)) return recipe;
        }
        return null;
    }

    @Override
    public boolean consumeInputs(MachineRecipe recipe, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        return recipe.checkInputs(false, items, tools, fluids);
    }
}
