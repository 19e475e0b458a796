package com.zaltabex.machinelib.client.gui;

import javax.vecmath.Vector2f;

import net.minecraft.client.gui.Gui;

/**
 * A popup panel with a dark background. A click inside is always used (whether or not a child
 * takes it); a click outside is used only when the popup is modal, so a non-modal popup lets
 * its screen close it and handle the click.
 */
public class PopupBG extends GuiComponent {
    private final boolean modal;

    public PopupBG(IGuiScreen parent, int x, int y, int w, int h, boolean modal) {
        super(parent, x, y, w, h);
        this.modal = modal;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!isInside(mouseX, mouseY)) return modal;
        super.mouseClicked(mouseX, mouseY, mouseButton);
        return true;
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY, Vector2f absolute) {
        Gui.func_73734_a(x - 2, y - 2, x + w + 2, y + h + 2, 0xC0101010);
        super.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY, absolute);
    }
}
