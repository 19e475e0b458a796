/*
 * Routes mouse presses on a widget's Swing component into the editor: a press marks the gui's
 * mouse as down, tells the widget, and queues selection actions; a release clears the flag and
 * tells the widget. Clicks, enter and exit do nothing.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.listener;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;
import com.zaltabex.gunmod.client.model.animation.editor2.action.BasicActions;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.Widget;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class WidgetMouseListener implements MouseListener {

    public Widget w;

    public WidgetMouseListener(Widget w)
    {
        this.w = w;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {
        this.w.getGui().mouseDown = true;
        AnimGui gui = this.w.getGui();
        this.w.mouseDown();
        // Without Shift the old selection is cleared first, so the click replaces it; with Shift
        // the widget is added to what is already selected.
        if (!e.isShiftDown())
            gui.addAction(new BasicActions.ClearSelection());
        if (this.w.selectable())
            gui.addAction(new BasicActions.SelectAction(this.w));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        this.w.getGui().mouseDown = false;
        this.w.mouseUp();
    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }
}
