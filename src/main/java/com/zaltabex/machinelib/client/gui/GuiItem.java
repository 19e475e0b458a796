package com.zaltabex.machinelib.client.gui;

import javax.vecmath.Vector2f;

import net.minecraft.item.ItemStack;

/**
 * A clickable item icon. A click inside it calls onClicked, which subclasses define; hovering
 * shows the item's tooltip.
 */
public class GuiItem extends GuiComponent {
    private final ItemStack stack;
    private final int count;

    public GuiItem(IGuiScreen parent, ItemStack stack, int count, int x, int y, int w, int h) {
        super(parent, x, y, w, h);
        this.stack = stack;
        this.count = count;
    }

    public ItemStack getStack() {
        return stack;
    }

    /**
     * Called for a click inside the item; true when it was used. By default it is not.
     */
    public boolean onClicked(int mouseX, int mouseY, int mouseButton) {
        return false;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!isInside(mouseX, mouseY)) return false;
        return super.mouseClicked(mouseX, mouseY, mouseButton) || onClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY, Vector2f absolute) {
        if (!stack.func_190926_b()) parent.drawItemBg(x, y, mouseX, mouseY, stack, count);
        super.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY, absolute);
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY, Vector2f absolute) {
        if (!stack.func_190926_b()) {
            parent.drawItemFg(x, y, mouseX, mouseY, stack, count);
            if (isInside(mouseX, mouseY)) parent.renderHoverTT(stack, (int) absolute.x + mouseX, (int) absolute.y + mouseY);
        }
        super.drawGuiContainerForegroundLayer(mouseX, mouseY, absolute);
    }
}
