package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Keyframe marker. Dragging it moves the keyframe itself to another frame index.
 */
public class KFWidget extends FrameSelector {

    IBone bone;
    public Keyframe kframe;

    public KFWidget(AnimGui gui, IBone bone, Keyframe frame, int x, int y, int sx, int sy, Color color) {
        super(gui, x, y, sx, sy, color);
        this.kframe = frame;
        this.bone = bone;
    }

    @Override
    public int getXpos()
    {
        return this.kframe.frame * 9 + 100;
    }

    @Override
    public void follow(JFrame frame)
    {
        // Writes into the shared Keyframe, clamped to frame 0 as the playhead is. With the mouse
        // outside the window there is no position and nothing moves.
        Point mouse = frame.getMousePosition();
        if (mouse != null)
            this.kframe.frame = Math.max(0, (mouse.x - 109) / 9);
    }

}
