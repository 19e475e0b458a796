package com.zaltabex.machinelib.client.gui;

import java.io.IOException;

import javax.vecmath.Vector2f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

/**
 * A container screen of xSize x ySize hosting GuiComponents, with one optional popup over it. The
 * owner is what the screen shows: its name is drawn as the title at (titleX, titleY), nothing
 * when it is null.
 */
public abstract class GuiWrapper extends GuiContainer implements IGuiScreen {
    protected final Object owner;
    protected final int titleX, titleY;
    protected IGuiComponent popup;
    private int mouseX, mouseY;

    public GuiWrapper(Object owner, MLContainer container, int titleX, int titleY, int xSize, int ySize) {
        super(container);
        this.owner = owner;
        this.titleX = titleX;
        this.titleY = titleY;
        this.field_146999_f = xSize;
        this.field_147000_g = ySize;
    }

    /**
     * Draws the screen, then the popup over it.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (popup != null) {
            popup.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY, new Vector2f(0, 0));
            popup.drawGuiContainerForegroundLayer(mouseX, mouseY, new Vector2f(0, 0));
        }
    }

    /**
     * An open popup gets the click first; if it does not use it, the popup closes and the click
     * goes on to the screen.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (popup != null) {
            if (popup.mouseClicked(mouseX, mouseY, mouseButton)) return;
            popup = null;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (popup != null) popup.mouseReleased(mouseX, mouseY, state);
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        if (owner != null) field_146289_q.func_78276_b(String.valueOf(owner), titleX, titleY, 0x404040);
    }

    @Override
    public Minecraft getMC() {
        return field_146297_k;
    }

    /**
     * The mouse position of the last frame drawn.
     */
    @Override
    public int getMouseX() {
        return mouseX;
    }

    @Override
    public int getMouseY() {
        return mouseY;
    }

    @Override
    public void setPopup(IGuiComponent popup) {
        this.popup = popup;
    }

    @Override
    public void drawItemBg(int x, int y, int mx, int my, ItemStack stack, int count) {
        field_146296_j.func_180450_b(stack, x, y);
    }

    /**
     * The count, right-aligned at the bottom of the icon; a count of 1 is not drawn.
     */
    @Override
    public void drawItemFg(int x, int y, int mx, int my, ItemStack stack, int count) {
        if (count == 1) return;
        String s = String.valueOf(count);
        field_146289_q.func_175063_a(s, x + 17 - field_146289_q.func_78256_a(s), y + 9, 0xFFFFFF);
    }

    @Override
    public void renderHoverTT(ItemStack stack, int mx, int my) {
        func_146285_a(stack, mx, my);
    }
}
