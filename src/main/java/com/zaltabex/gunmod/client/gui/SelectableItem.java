/*
 * A clickable 18x18 item tile for a ModGui popup; a click hands its stack back to the gui through
 * clickStack.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.client.modmenu.ModGui;
import com.zaltabex.machinelib.client.gui.GuiItem;

import net.minecraft.item.ItemStack;

public class SelectableItem extends GuiItem {

    ModGui gui;

    public SelectableItem(ModGui parent, ItemStack stack, int x, int y) {
        super(parent, stack, stack.func_190916_E(), x, y, 18, 18);
        this.gui = parent;
    }

    public boolean onClicked(int mx, int my, int mouseButton) {
        // Always reports the click as handled.
        this.gui.clickStack(getStack());
        return true;
    }

    @Override
    public boolean mouseClicked(int mx, int my, int mouseButton) {
        return super.mouseClicked(mx, my, mouseButton);
    }
}
