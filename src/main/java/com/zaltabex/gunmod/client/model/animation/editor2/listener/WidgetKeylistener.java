/*
 * Listens for AWT key events on behalf of an AnimGui and calls its undo on Ctrl+Z; typed and
 * released keys are ignored.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.listener;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Keys of the timeline editor: Ctrl+Z undoes the last action.
 */
public class WidgetKeylistener implements KeyListener {

    public AnimGui gui;

    public WidgetKeylistener(AnimGui gui)
    {
        this.gui = gui;
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Handled on press, because a keyTyped event has no key code, and Ctrl must already be
        // held when Z goes down.
        if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_Z)
            gui.undo();
    }

    @Override
    public void keyReleased(KeyEvent e) {

    }
}
