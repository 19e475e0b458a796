package com.zaltabex.machinelib.client.gui;

import javax.vecmath.Vector2f;

/**
 * A piece of a screen. Mouse coordinates are in the parent's space (screen space at the top);
 * {@code absolute} is the screen position of that space.
 */
public interface IGuiComponent {

    /**
     * True when the click was used.
     */
    boolean mouseClicked(int mouseX, int mouseY, int mouseButton);

    void mouseReleased(int mouseX, int mouseY, int state);

    void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY, Vector2f absolute);

    void drawGuiContainerForegroundLayer(int mouseX, int mouseY, Vector2f absolute);
}
