/*
 * Base for the editor's timeline items: it holds a pixel position, a size scale starting at 1 and
 * the owning AnimGui, while subclasses supply hooks to add their component to a frame, refresh it
 * with a selected flag, remove it and paint it. Being selectable and the mouse hooks default to
 * off and no-op.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;

public abstract class Widget {
    protected int posx, posy;
    protected float scaleX, scaleY;
    /**
     * Border colour the basic widgets show while selected.
     */
    public static final Color SELECTION_COLOR = Color.YELLOW;
    protected AnimGui gui;

    public Widget(AnimGui gui, int x, int y)
    {
        this.posx = x;
        this.posy = y;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.gui = gui;
    }

    public void setScale(float x, float y)
    {
        this.scaleX = x;
        this.scaleY = y;
    }

    public void setPosition(int x, int y)
    {
        this.posx = x;
        this.posy = y;
    }

    public boolean selectable()
    {
        return false;
    }

    public void mouseDown()
    {

    }

    public void mouseUp()
    {

    }

    public abstract void addToFrame(JFrame frame, boolean selected);
    public abstract void update(JFrame frame, boolean selected);

    public AnimGui getGui() {return gui;}

    public abstract void removeFromFrame(JFrame frame);
    public abstract void paint(Graphics g);
}
