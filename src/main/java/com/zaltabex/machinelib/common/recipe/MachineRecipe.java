package com.zaltabex.machinelib.common.recipe;

import com.zaltabex.machinelib.api.IMachineIngredient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * A timed machine recipe: item, tool and fluid ingredients, and item outputs (one output slot per
 * addOutput). The builders return this, so recipes are written as one chain.
 */
public class MachineRecipe {
    protected final int time;
    protected List<IMachineIngredient<ItemStack>> itemInputs = new ArrayList<>();
    protected List<IMachineIngredient<ItemStack>> itemToolInputs = new ArrayList<>();
    protected List<IMachineIngredient<FluidStack>> fluidInputs = new ArrayList<>();
    protected List<ItemStack> itemOutputs = new ArrayList<>();

    public MachineRecipe(int time) {
        this.time = time;
    }

    /**
     * The stack's count is the amount needed.
     */
    public MachineRecipe addInput(boolean strict, ItemStack stack) {
        itemInputs.add(new MItemIng(strict, stack));
        return this;
    }

    /**
     * One item of any stack registered under the ore name.
     */
    public MachineRecipe addInput(boolean strict, String oreName) {
        itemInputs.add(new MItemIng(strict, oreName));
        return this;
    }

    public MachineRecipe addInput(FluidStack fluid) {
        fluidInputs.add(new FluidIngredient(fluid));
        return this;
    }

    public MachineRecipe addInput(IMachineIngredient<ItemStack> ingredient) {
        itemInputs.add(ingredient);
        return this;
    }

    public MachineRecipe addToolInput(ToolIngredient tool) {
        itemToolInputs.add(tool);
        return this;
    }

    public MachineRecipe addOutput(ItemStack stack) {
        itemOutputs.add(stack);
        return this;
    }

    /**
     * Ticks one craft takes.
     */
    public int getTime() {
        return time;
    }

    /**
     * What one craft yields from these inputs: fresh copies of the outputs, since several recipes
     * share one output stack. It must be called before the inputs are consumed. Null means
     * nothing can be made from these inputs.
     */
    public List<ItemStack> getOutputs(List<ItemStack> items, List<String> texts) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack stack : itemOutputs) out.add(stack.func_77946_l());
        return out;
    }

    /**
     * Pairs each container stack with at most one still unused ingredient (first come, first
     * served) and, unless simulating, consumes the ingredient from it. True when every item, tool
     * and fluid ingredient found a stack; extra stacks do not matter. Null lists count as empty.
     */
    protected boolean checkInputs(boolean simulate, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        return pair(simulate, items, itemInputs) & pair(simulate, tools, itemToolInputs) & pair(simulate, fluids, fluidInputs);
    }

    private <T> boolean pair(boolean simulate, List<T> stacks, List<IMachineIngredient<T>> ingredients) {
        List<IMachineIngredient<T>> left = new ArrayList<>(ingredients);
        if (stacks != null) {
            for (T stack : stacks) {
                for (IMachineIngredient<T> ingredient : left) {
                    IMachineIngredient<T> match = getMatch(stack, ingredient);
                    if (match == null) continue;
                    if (!simulate) match.Consume(stack);
                    left.remove(ingredient);
                    break;
                }
            }
        }
        return left.isEmpty();
    }

    /**
     * The ingredient if the stack serves it, else null.
     */
    protected <T> IMachineIngredient<T> getMatch(T stack, IMachineIngredient<T> ing) {
        if (stack == null || ing == null) return null;
        return ing.matches(stack) ? ing : null;
    }

    /**
     * A fluid and amount; consuming drains the amount from the stack in place.
     */
    static class FluidIngredient implements IMachineIngredient<FluidStack> {
        private final FluidStack fluid;

        FluidIngredient(FluidStack fluid) {
            this.fluid = fluid;
        }

        @Override
        public boolean matches(FluidStack stack) {
            return stack != null && stack.getFluid() == fluid.getFluid() && stack.amount >= fluid.amount;
        }

        @Override
        public void Consume(FluidStack stack) {
            if (matches(stack)) stack.amount -= fluid.amount;
        }
    }
}
