/*
 * A machine recipe that adds a primer to a gun-part stack. getPrimer scans lastItemInputs, so that
 * list must already be filled before getOutput runs. getOutput returns a copy of the origin that
 * carries the primer and, optionally, a custom name.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.bullet.ItemPrimer;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.machinelib.common.recipe.ItemModificationRecipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public class PrimingRecipe extends ItemModificationRecipe {


    public PrimingRecipe(int time) {
        super(stack -> stack.func_77973_b() instanceof ItemGunPart, time);
    }

    protected ItemStack getPrimer() {

        // Returns the first ItemPrimer stack, or ItemStack.field_190927_a if there is none.
        for (ItemStack stack : lastItemInputs) {
            if (stack.func_77973_b() instanceof ItemPrimer) return stack;
        }

        return ItemStack.field_190927_a;
    }

    
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        ItemStack primer = getPrimer();
        // Without a primer the origin itself is returned, not a copy, so a caller that changes the
        // result also changes the origin.
        if (primer.func_77973_b() instanceof ItemPrimer) {
            ItemStack ret = origin.func_77946_l();
            Cartridge.setPrimer(ret, primer);
            // Only a non-null, non-empty first text input becomes the custom name.
            if (lastTextInputs.size() > 0) {
                String name = lastTextInputs.get(0);
                if (name != null && !"".equals(name)) Cartridge.setCustomName(ret, name);
            }
            ret.func_190920_e(1);
            return ret;
        }
        return origin;
    }

    @Override
    protected ItemStack getOriginStack(List<ItemStack> stacks) {
        // Picks the first stack whose item equals the first output's item, so that stack is the
        // one that gets primed; otherwise the base class chooses.
        for (ItemStack stack : stacks) {
            if (stack.func_77973_b() == itemOutputs.get(0).func_77973_b()) return stack;
        }
        return super.getOriginStack(stacks);
    }
}
