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
        // The recipe using the most ingredients wins, so a pattern in the tool slot picks the
        // pattern's recipe over a plain one for the same material; of those, the one taking the
        // most items (7 propellant over 3), then the first.
        MachineRecipe best = null;
        int bestTaken = 0;
        for (MachineRecipe recipe : recipes) {
            if (best != null && size(recipe) < size(best) || !recipe.checkInputs(true, items, tools, fluids)) continue;
            int taken = itemsTaken(recipe, items, tools, fluids);
            if (best == null || size(recipe) > size(best) || taken > bestTaken) {
                best = recipe;
                bestTaken = taken;
            }
        }
        return best;
    }

    private static int size(MachineRecipe r) {
        return r.itemInputs.size() + r.itemToolInputs.size() + r.fluidInputs.size();
    }

    /**
     * The number of items the recipe would take from the stacks, counted on copies.
     */
    private static int itemsTaken(MachineRecipe recipe, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        List<ItemStack> itemCopies = new ArrayList<>(), toolCopies = new ArrayList<>();
        List<FluidStack> fluidCopies = new ArrayList<>();
        int taken = 0;
        for (ItemStack stack : items) {
            itemCopies.add(stack.func_77946_l());
            taken += stack.func_190916_E();
        }
        for (ItemStack stack : tools) toolCopies.add(stack.func_77946_l());
        for (FluidStack stack : fluids) fluidCopies.add(stack.copy());
        recipe.checkInputs(false, itemCopies, toolCopies, fluidCopies);
        for (ItemStack stack : itemCopies) taken -= stack.func_190916_E();
        return taken;
    }

    @Override
    public boolean consumeInputs(MachineRecipe recipe, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        return recipe.checkInputs(false, items, tools, fluids);
    }
}
