/*
 * A SquareComponent under another name; the colour-only form gives a zero-size rectangle at the
 * origin.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import java.awt.Color;

public class CustomPanel extends SquareComponent {

    private static final long serialVersionUID = -3214780156181731815L;

    public CustomPanel(Color color, int x, int y, int sx, int sy) {
        super(color, x, y, sx, sy);
    }
    public CustomPanel(Color color) {
        super(color, 0, 0, 0, 0);
    }

}
