/*
 * Matches and picks its origin the same way as ElectroplaterRecipe, but the output copy gets
 * Bullet.setPenetrator with the inherited penetrator stack instead of a jacket.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.guns.bullet.Bullet;

import java.util.List;

import net.minecraft.item.ItemStack;

public class PenetratorPressRecipe extends ElectroplaterRecipe {
    public PenetratorPressRecipe(int time, ItemStack penetrator) {
        super(time, penetrator);
    }

    @Override
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        ItemStack copy = origin.func_77946_l();
        copy.func_190920_e(1);
        Bullet.setPenetrator(copy, penetrator);
        return copy;
    }
}
