/*
 * Swing component that draws a filled rectangle with an outline, using a position and size fixed
 * at construction.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class SquareComponent extends JComponent {

    private static final long serialVersionUID = 9063323863301807095L;

    Color color, borderColor;
    int x, y, sx, sy;

    public SquareComponent(Color color, int x, int y, int sx, int sy) {
        this.color = color;
        // The outline starts in the fill colour, so it only stands out after setBorderColor.
        this.borderColor = color;
        this.x = x;
        this.y = y;
        this.sx = sx;
        this.sy = sy;
    }

    public void setBorderColor(Color color) {this.borderColor = color;}

    @Override
    public void paint(Graphics g) {
        Color old = g.getColor();
        g.setColor(this.color);
        g.fillRect(this.x, this.y, this.sx, this.sy);
        g.setColor(this.borderColor);
        // drawRect covers one pixel more than fillRect on the right and bottom, so the outline
        // extends just past the fill.
        g.drawRect(this.x, this.y, this.sx, this.sy);
        // Restores the caller's Graphics colour for whatever paints next.
        g.setColor(old);
    }
}
