/*
 * Each level hands its children the mouse position minus its own x and y, and while drawing it
 * pushes a GL translation by that same offset, so a child's coordinates are local to its parent.
 * The absolute vector adds up these offsets for code that needs screen positions, such as
 * tooltips.
 */
package com.zaltabex.machinelib.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector2f;

import net.minecraft.client.renderer.GlStateManager;

/**
 * A rectangle at (x, y) in its parent's space holding child components, which are placed
 * relative to it. Clicks inside are offered to the children (last added first, as it is drawn
 * on top) until one uses it.
 */
public class GuiComponent implements IGuiComponent {
    protected final IGuiScreen parent;
    public int x, y, w, h;
    protected final List<IGuiComponent> children = new ArrayList<>();

    public GuiComponent(IGuiScreen parent, int x, int y, int w, int h) {
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void addChild(IGuiComponent child) {
        children.add(child);
    }

    public boolean isInside(int mouseX, int mouseY) {
        // The left and top edges count as inside and the right and bottom do not: a 10-wide box at
        // x=5 covers 5 to 14.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Checking the bounds first means a child that sticks out of this rectangle gets no clicks
        // there.
        if (!isInside(mouseX, mouseY)) return false;
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i).mouseClicked(mouseX - x, mouseY - y, mouseButton)) return true;
        }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        // Releases reach every child without a bounds check, so a child is told of a release even
        // after the mouse has left it.
        for (IGuiComponent child : children) child.mouseReleased(mouseX - x, mouseY - y, state);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY, Vector2f absolute) {
        // The child origin is the parent's absolute origin plus this offset: absolute (100, 50)
        // with x, y of (10, 20) gives (110, 70).
        Vector2f inner = new Vector2f(absolute.x + x, absolute.y + y);
        // The push and pop around the translation keep siblings drawn afterwards from being
        // shifted.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        for (IGuiComponent child : children) child.drawGuiContainerBackgroundLayer(partialTicks, mouseX - x, mouseY - y, inner);
        GlStateManager.func_179121_F();
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY, Vector2f absolute) {
        Vector2f inner = new Vector2f(absolute.x + x, absolute.y + y);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        for (IGuiComponent child : children) child.drawGuiContainerForegroundLayer(mouseX - x, mouseY - y, inner);
        GlStateManager.func_179121_F();
    }
}
