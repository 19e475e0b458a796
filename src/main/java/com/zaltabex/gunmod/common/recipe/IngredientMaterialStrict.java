/*
 * An item ingredient whose tag check, when both stacks have tags, requires only the ingredient's
 * keys to match as strings; in other cases MItemIng's own check applies.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.machinelib.common.recipe.MItemIng;

import net.minecraft.item.ItemStack;

public class IngredientMaterialStrict extends MItemIng {

    public IngredientMaterialStrict(boolean strict, ItemStack... stacks) {
        super(strict, stacks);
    }

    @Override
    protected boolean NBTMatches(ItemStack stack1, ItemStack ingredient) {
        if (stack1.func_77942_o() && ingredient.func_77942_o()) {
            // every key of the ingredient's tag must hold the same string in the stack's tag
            for (String key : Utils.getStackCompound(ingredient).func_150296_c()) {
                if (Utils.getStackCompound(stack1).func_74779_i(key) != null && Utils.getStackCompound(stack1).func_74779_i(key).equals(Utils.getStackCompound(ingredient).func_74779_i(key)))
                    continue;
                return false;
            }
            return true;
        }
        return super.NBTMatches(stack1, ingredient);
    }
}
