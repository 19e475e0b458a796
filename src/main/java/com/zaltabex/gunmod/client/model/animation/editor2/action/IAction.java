/*
 * One reversible editor step: exec applies it to the gui, undo reverts it.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.action;

import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;

public interface IAction {
    void exec(AnimGui gui);
    void undo(AnimGui gui);
}
