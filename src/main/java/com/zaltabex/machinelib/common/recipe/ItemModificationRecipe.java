package com.zaltabex.machinelib.common.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * A recipe whose single output is made from one of its inputs, the origin: by default the first
 * input stack that passes the origin filter. The output is computed from the inputs before they
 * are consumed, so lastItemInputs still shows them whole.
 */
public class ItemModificationRecipe extends MachineRecipe {
    protected final Predicate<ItemStack> originFilter;
    /**
     * The container's item inputs at the last check, the same stack objects.
     */
    protected List<ItemStack> lastItemInputs = new ArrayList<>();

    public ItemModificationRecipe(Predicate<ItemStack> originFilter, int time) {
        super(time);
        this.originFilter = originFilter;
    }

    @Override
    protected boolean checkInputs(boolean simulate, List<ItemStack> items, List<ItemStack> tools, List<FluidStack> fluids) {
        lastItemInputs = items;
        return super.checkInputs(simulate, items, tools, fluids);
    }

    protected ItemStack getOriginStack(List<ItemStack> stacks) {
        if (stacks != null) {
            for (ItemStack stack : stacks) {
                if (!stack.func_190926_b() && originFilter.test(stack)) return stack;
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Default: one item copied from the origin, or a copy of the first output without one.
     */
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        if (!origin.func_190926_b()) {
            ItemStack copy = origin.func_77946_l();
            copy.func_190920_e(1);
            return copy;
        }
        return itemOutputs.isEmpty() ? ItemStack.field_190927_a : itemOutputs.get(0).func_77946_l();
    }

    /**
     * getOutput is called even when no input passes the filter (the origin is then empty). The
     * result is copied, as getOutput may hand back an input; an empty result gives null: nothing
     * can be made.
     */
    @Override
    public List<ItemStack> getOutputs(List<ItemStack> items, List<String> texts) {
        lastItemInputs = items;
        ItemStack result = getOutput(getOriginStack(items), texts);
        if (result == null || result.func_190926_b()) return null;
        List<ItemStack> out = new ArrayList<>();
        out.add(result.func_77946_l());
        return out;
    }
}
