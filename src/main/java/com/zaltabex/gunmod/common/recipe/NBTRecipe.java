/*
 * A machine recipe for gun parts whose output is a clone of the origin, edited by a consumer given
 * at construction.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.machinelib.common.recipe.ItemModificationRecipe;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.item.ItemStack;

public class NBTRecipe extends ItemModificationRecipe {


    /**
     * Takes the clone and changes it in place; the changed clone is the output.
     */
    private final Consumer<ItemStack> getOutput;

    public NBTRecipe(int time, Consumer<ItemStack> getOutput) {
        super(stack -> stack.func_77973_b() instanceof ItemGunPart, time);
        this.getOutput = getOutput;
    }

    @Override
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        // If func_190926_b holds for the origin, the result is ItemStack.field_190927_a and the
        // consumer is not called; otherwise the consumer gets the clone, never the origin itself.
        if (!origin.func_190926_b()) {
            ItemStack clone = origin.func_77946_l();
            clone.func_190920_e(1);
            getOutput.accept(clone);
            return clone;
        }
        return ItemStack.field_190927_a;
    }
}
