/*
 * Contract AnimationController drives: timing, looping, start and end callbacks, a follow-on track
 * and per-bone pose sampling.
 */
package com.zaltabex.gunmod.client.model.animation;

import com.zaltabex.gunmod.api.guns.parts.IBone;

public interface IAnimTrack {

    boolean doLoop();

    float getDuration();

    long getStart();

    void setStart(long start);

    Keyframe getPosition(IBone bone, float prog, Keyframe past);

    Runnable getOnEnded();

    Runnable getOnStart();

    AnimTrack getSequel();

    int getFrames();
}
