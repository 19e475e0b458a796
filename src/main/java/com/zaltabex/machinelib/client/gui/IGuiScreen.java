package com.zaltabex.machinelib.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The screen that components live in.
 */
public interface IGuiScreen {
    Minecraft getMC();

    int getMouseX();

    int getMouseY();

    /**
     * Shows the component over the screen until replaced (null closes it).
     */
    void setPopup(IGuiComponent popup);

    ResourceLocation getBackground();

    void drawItemBg(int x, int y, int mx, int my, ItemStack stack, int count);

    void drawItemFg(int x, int y, int mx, int my, ItemStack stack, int count);

    void renderHoverTT(ItemStack stack, int mx, int my);
}
