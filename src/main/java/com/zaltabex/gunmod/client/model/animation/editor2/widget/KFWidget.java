package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

import java.awt.Color;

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
        // Writes into the shared Keyframe. There is no clamp, so mouse x 90 gives (90 - 109) / 9 =
        // -2.
        this.kframe.frame = (frame.getMousePosition().x - 109) / 9;
    }

}
