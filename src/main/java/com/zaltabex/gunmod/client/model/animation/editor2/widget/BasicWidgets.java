/*
 * Two non-selectable widgets, each wrapping one Swing component: a read-only text area and a
 * coloured CustomPanel box. Each wires mouse and key listeners to its component when built, adds
 * or removes that component on the frame, and on update moves it to the widget position, scales
 * its size and shows a yellow and black border while selected.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.widget;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;
import com.zaltabex.gunmod.client.model.animation.editor2.listener.WidgetKeylistener;
import com.zaltabex.gunmod.client.model.animation.editor2.listener.WidgetMouseListener;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicBorders;

public class BasicWidgets {
    public static class TextBoxWidget extends Widget {

        /**
         * Unscaled width and height in pixels; update multiplies them by the widget scale.
         */
        protected int sx, sy;
        protected Color color;
        protected JTextArea panel;

        public TextBoxWidget(AnimGui gui, int x, int y, int sx, int sy, Color color) {
            super(gui, x, y);
            this.sx = sx;
            this.sy = sy;
            this.color = color;
            this.panel = new JTextArea();
            // Presses on the text area still go through WidgetMouseListener, so clicking it clears
            // the selection unless Shift is held, though the box itself is never selected.
            this.panel.addMouseListener(new WidgetMouseListener(this));
            this.panel.addKeyListener(new WidgetKeylistener(gui));
            this.panel.setEditable(false);
        }

        @Override
        public boolean selectable() {
            return false;
        }

        public void setText(String text)
        {
            this.panel.setText(text);
        }

        @Override
        public void addToFrame(JFrame frame, boolean selected) {
            frame.add(this.panel);
        }

        @Override
        public void update(JFrame frame, boolean selected) {
            this.panel.setLocation(this.posx, this.posy);
            // The scaled size is truncated to whole pixels: sx 14 at scale 1.3 gives 18.2, set as
            // 18.
            this.panel.setSize((int) (this.sx * this.scaleX), (int) (this.sy * this.scaleY));
            this.panel.setBackground(this.color);
            if (selected) {
                this.panel.setBorder(new BasicBorders.ButtonBorder(SELECTION_COLOR, Color.BLACK, SELECTION_COLOR, Color.BLACK));
            } else {
                // A null border drops the selection frame once the widget is no longer selected.
                this.panel.setBorder(null);
            }
        }

        @Override
        public void removeFromFrame(JFrame frame) {
            frame.remove(this.panel);
        }

        @Override
        public void paint(Graphics g) {
            this.panel.paint(g);
        }
    }

    public static class BoxWidget extends Widget {

        protected int sx, sy;
        protected Color color;
        protected CustomPanel panel;

        public BoxWidget(AnimGui gui, int x, int y, int sx, int sy, Color color) {
            super(gui, x, y);
            this.sx = sx;
            this.sy = sy;
            this.color = color;
            // The panel paints the rectangle given here; update's setLocation and setSize change
            // its bounds, not the coordinates it draws with.
            this.panel = new CustomPanel(color, x, y, sx, sy);
            this.panel.addMouseListener(new WidgetMouseListener(this));
            this.panel.addKeyListener(new WidgetKeylistener(gui));
        }

        @Override
        public boolean selectable() {
            return false;
        }

        @Override
        public void addToFrame(JFrame frame, boolean selected) {
            frame.add(this.panel);
        }

        @Override
        public void update(JFrame frame, boolean selected) {
            this.panel.setLocation(this.posx, this.posy);
            this.panel.setSize((int) (this.sx * this.scaleX), (int) (this.sy * this.scaleY));
            this.panel.setBackground(this.color);
            if (selected) {
                this.panel.setBorder(new BasicBorders.ButtonBorder(SELECTION_COLOR, Color.BLACK, SELECTION_COLOR, Color.BLACK));
            } else {
                this.panel.setBorder(null);
            }
        }

        @Override
        public void removeFromFrame(JFrame frame) {
            frame.remove(this.panel);
        }

        @Override
        public void paint(Graphics g) {
            this.panel.paint(g);
        }
    }
}
