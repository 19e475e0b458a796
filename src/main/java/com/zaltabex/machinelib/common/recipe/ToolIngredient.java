package com.zaltabex.machinelib.common.recipe;

import net.minecraft.item.ItemStack;

/**
 * A tool: it must be present but is not used up. Each craft costs it one point of durability and
 * breaks it (one item is removed) past its maximum; a tool without durability lasts forever.
 * Damage is metadata in this game, so metadata is never compared for a damageable tool.
 */
public class ToolIngredient extends MItemIng {

    public ToolIngredient(boolean strict, ItemStack tool) {
        super(strict, tool);
    }

    public ToolIngredient(boolean strict, String oreName) {
        super(strict, oreName);
    }

    @Override
    boolean metaMatches(ItemStack stack, ItemStack alt) {
        return stack.func_77958_k() > 0 || super.metaMatches(stack, alt);
    }

    @Override
    public void Consume(ItemStack stack) {
        if (getMatching(stack) == null) return;
        int max = stack.func_77958_k();
        if (max <= 0) return;
        int damage = stack.func_77960_j() + 1;
        if (damage > max) {
            stack.func_190918_g(1);
            stack.func_77964_b(0);
        } else {
            stack.func_77964_b(damage);
        }
    }
}
