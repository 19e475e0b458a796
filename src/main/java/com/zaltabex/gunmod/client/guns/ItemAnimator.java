/*
 * Wraps an AnimationController so that queueing, clearing and offset lookups all run under one
 * lock. getOffset hands back the result of copy() on the found keyframe rather than the
 * controller's own instance, or null when no keyframe is found.
 */
package com.zaltabex.gunmod.client.guns;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.AnimPriority;
import com.zaltabex.gunmod.client.model.animation.AnimTrack;
import com.zaltabex.gunmod.client.model.animation.AnimationController;
import com.zaltabex.gunmod.client.model.animation.Keyframe;

public class ItemAnimator {
    private final Object LOCK = new Object();
    private AnimationController animController;

    public ItemAnimator() {
        synchronized (LOCK) {
            this.animController = new AnimationController();
        }
    }
    protected void clearQueue(AnimPriority priority) {
        synchronized (LOCK) {
            this.animController.clearQueue(priority);
        }
    }
    protected void loadAnim(AnimTrack track, AnimPriority priority) {
        synchronized (LOCK) {
            this.animController.playAnimation(track, priority);
        }
    }

    public Keyframe getOffset(IBone bone, long timeMillis) {
        Keyframe kf = null;
        synchronized (LOCK) {
            Keyframe found = this.animController.getOffset(bone, timeMillis);
            if (found != null)
                kf = found.copy();
        }
        return kf;
    }
}
