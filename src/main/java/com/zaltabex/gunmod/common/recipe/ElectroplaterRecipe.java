/*
 * A machine recipe that accepts any origin stack and outputs a copy of it with Bullet.setJacket
 * applied using the stored penetrator stack.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.machinelib.common.recipe.ItemModificationRecipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ElectroplaterRecipe extends ItemModificationRecipe {
    ItemStack penetrator;

    public ElectroplaterRecipe(int time, ItemStack penetrator) {
        super(stack -> true, time);
        this.penetrator = penetrator;
    }


    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        ItemStack copy = origin.func_77946_l();
        copy.func_190920_e(1);
        Bullet.setJacket(copy, penetrator);
        return copy;
    }

    @Override
    protected ItemStack getOriginStack(List<ItemStack> stacks) {
        // The origin is the first stack whose item equals the item of the first output; if there
        // is none, the base class chooses. itemOutputs must have at least one entry.
        for (ItemStack stack : stacks) {
            if (stack.func_77973_b() == itemOutputs.get(0).func_77973_b()) return stack;
        }
        return super.getOriginStack(stacks);
    }
}
