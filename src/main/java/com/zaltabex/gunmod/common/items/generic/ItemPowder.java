/*
 * Declares an item that carries a fixed Powder and an amount, and builds its display name from its
 * own registered name plus that amount.
 */
package com.zaltabex.gunmod.common.items.generic;

import com.zaltabex.gunmod.common.guns.bullet.Powder;
import com.zaltabex.gunmod.common.items.BaseItem;

import net.minecraft.item.ItemStack;

public class ItemPowder extends BaseItem {
    Powder pow;
    float amt;

    public ItemPowder(Powder pow, float amt,String name, String... oreTag) {
        super(name, oreTag);
        this.pow = pow;
        this.amt = amt;
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        // The first "ngm".length() + 2 = 5 characters are dropped and the rest is split on
        // underscores. For a result of "abcdeblack_powder" with amt 2.5, the name is "Black Powder
        // (2.5 grain)". Every segment must be non-empty, or charAt(0) throws.
        String[] name =  func_77658_a().substring("ngm".length() + 2).split("_");
        String r = "";
        for (String s : name) r+=String.valueOf(s.charAt(0)).toUpperCase()+s.substring(1)+" ";
        return r+"("+amt+" grain)";
    }

    public Powder getPow() {
        return pow;
    }

    public float getAmt() {
        return amt;
    }
}
