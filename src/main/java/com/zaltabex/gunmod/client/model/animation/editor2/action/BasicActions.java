/*
 * Undoable editor steps applied to the AnimGui passed in: clearing the widget selection, selecting
 * a widget, and placing a keyframe on a bone's track together with its orange timeline widget.
 * Each step keeps what its undo needs in its own fields, so one instance serves one exec and undo
 * pair.
 */
package com.zaltabex.gunmod.client.model.animation.editor2.action;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.AnimGui;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.KFWidget;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.Widget;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class BasicActions {
    public static class ClearSelection implements IAction {

        /**
         * Copied before clearSelection runs, so undo still has the widgets even if getSelection
         * hands back the gui's live collection.
         */
        List<Widget> selection;

        @Override
        public void exec(AnimGui gui) {
            this.selection = new ArrayList<>();
            this.selection.addAll(gui.getSelection());
            gui.clearSelection();
        }

        @Override
        public void undo(AnimGui gui) {
            for (Widget w : this.selection) gui.selectWidget(w);
        }
    }

    public static class SelectAction implements IAction {

        Widget toSelect;

        public SelectAction(Widget toSelect) {this.toSelect = toSelect;}

        @Override
        public void exec(AnimGui gui) {
            gui.selectWidget(this.toSelect);
        }

        @Override
        public void undo(AnimGui gui) {
            gui.deSelect(this.toSelect);
        }
    }

    public static class AddKF implements IAction {

        /**
         * Set by exec when the bone already had a keyframe on the same frame number; undo uses it
         * to choose between removing and restoring.
         */
        Keyframe replaced = null;
        Keyframe frame;
        IBone bone;
        AnimClip clip;

        public AddKF(AnimClip clip, IBone bone, Keyframe frame) {
            this.frame = frame;
            this.bone = bone;
            this.clip = clip;
        }

        @Override
        public void exec(AnimGui gui) {
            // Keyframes are grouped by bone name; a bone with no list yet gets an empty one, so
            // its first keyframe starts the track.
            List<Keyframe> frames = clip.map.get(bone.getName());
            if (frames == null) {
                frames = new ArrayList<>();
                clip.map.put(bone.getName(), frames);
            }
            // If several keyframes share the frame, the last match in list order is kept, and only
            // that one is removed below.
            for (Keyframe existing : frames) {
                if (existing.frame == this.frame.frame)
                    this.replaced = existing;
            }
            if (this.replaced != null) {
                frames.remove(this.replaced);
                gui.removeKFWidget(this.replaced);
            }
            // Timeline scale is 9 px per frame from x 100: frame 3 sits at 3 * 9 + 100 = 127, on
            // row y 20, 14 by 14 px.
            gui.addWidget(new KFWidget(gui, bone, frame, this.frame.frame * 9 + 100, 20, 14, 14, Color.ORANGE));
            frames.add(frame);
        }

        @Override
        public void undo(AnimGui gui) {
            // With nothing replaced, the keyframe added here and its widget are removed.
            if (this.replaced == null) {
                clip.map.get(bone.getName()).remove(frame);
                gui.removeKFWidget(frame);
                return;
            }
            // Once executed, this step's exec finds the keyframe added here on the same frame,
            // removes it and its widget, and puts the earlier keyframe back.
            gui.addAction(new AddKF(this.clip, this.bone, this.replaced));
        }
    }

}
