package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Timeline playhead. While the mouse is held on it, it tracks the mouse and sets gui.currentFrame.
 */
public class FrameSelector extends BasicWidgets.BoxWidget {

    public FrameSelector(AnimGui gui, int x, int y, int sx, int sy, Color color) {
        super(gui, x, y, sx, sy, color);
    }

    public boolean follow = false;

    @Override
    public boolean selectable() {
        return false;
    }

    @Override
    public void mouseDown() {
        super.mouseDown();
        this.follow = true;
    }

    @Override
    public void mouseUp() {
        super.mouseUp();
        this.follow = false;
    }

    public void follow(JFrame frame)
    {
        // Inverse of getXpos with a 9 px offset, clamped to frame 0: mouse x 127 gives (127 - 109)
        // / 9 = frame 2. With the mouse outside the window there is no position and nothing moves.
        Point mouse = frame.getMousePosition();
        if (mouse != null)
            this.gui.currentFrame = Math.max(0, (mouse.x - 109) / 9);
    }

    public int getXpos()
    {
        return this.gui.currentFrame * 9 + 100;
    }

    @Override
    public void update(JFrame frame, boolean selected) {
        // Follow runs before positioning, so the box moves in the same update as the mouse.
        if (this.follow)
            this.follow(frame);
        this.setPosition(this.getXpos(), this.posy);
        super.update(frame, selected);
    }
}
