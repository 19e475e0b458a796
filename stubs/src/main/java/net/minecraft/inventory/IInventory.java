// Stand-in for Minecraft 1.12.2 (not the real game): a fixed number of item stack slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public interface IInventory {
    int func_70302_i_();

    boolean func_191420_l();

    ItemStack func_70301_a(int index);

    /** Removes up to count items from the slot and returns them. */
    ItemStack func_70298_a(int index, int count);

    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    default int func_70297_j_() {
        return 64;
    }

    default void func_70296_d() {
    }

    void func_174888_l();

    default String func_70005_c_() {
        return "container.inventory";
    }

    default ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }
}
