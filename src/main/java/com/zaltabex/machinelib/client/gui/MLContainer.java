package com.zaltabex.machinelib.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

/**
 * A container showing the first {@code slots} slots of an inventory laid out like the player's:
 * index 9 onwards in rows of nine from (x, y), indices 0-8 as the hotbar 58 pixels below. With
 * 36 slots of a player inventory that is the usual inventory; with 0 it shows none.
 */
public class MLContainer extends Container {
    public static final int HOTBAR_OFFSET = 58;

    public MLContainer(IInventory inventory, int x, int y, int slots) {
        for (int i = 0; i < slots; i++) {
            if (i < 9) func_75146_a(new Slot(inventory, i, x + 18 * i, y + HOTBAR_OFFSET));
            else func_75146_a(new Slot(inventory, i, x + 18 * ((i - 9) % 9), y + 18 * ((i - 9) / 9)));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
