package com.zaltabex.gunmod.client.model.animation;

import com.zaltabex.gunmod.api.guns.parts.IBone;

import javax.annotation.Nullable;

/**
 * Plays a clip over duration seconds; a start below zero means the track has not begun.
 */
public class AnimTrack implements IAnimTrack {
    protected final AnimClip clip;
    protected final float duration;
    protected long start;
    protected final boolean loop;
    @Nullable protected final Runnable onEnded;
    @Nullable protected final Runnable onStart;
    @Nullable protected final AnimTrack sequel;

    /**
     * The sequel is queued at the same priority once this track ends.
     */
    public AnimTrack(AnimClip clip, float duration, boolean loop, @Nullable Runnable onEnded, @Nullable Runnable onStart, @Nullable AnimTrack sequel) {
        this.clip = clip;
        this.duration = duration;
        // -1 makes the controller stamp the real start time and run onStart on the first sample.
        setStart(-1);
        this.loop = loop;
        this.onEnded = onEnded;
        this.sequel = sequel;
        this.onStart = onStart;
    }

    public AnimTrack(AnimClip clip, float duration, boolean loop, Runnable onEnded) {
        this(clip, duration, loop, onEnded, null, null);
    }

    public AnimTrack(AnimClip clip, float duration, boolean loop) {
        this(clip, duration, loop, null);
    }

    @Override
    public Runnable getOnEnded() {
        return onEnded;
    }

    @Override
    public Runnable getOnStart() {
        return onStart;
    }

    @Override
    public AnimTrack getSequel() {
        return sequel;
    }

    @Override
    public boolean doLoop() {
        return loop;
    }

    /**
     * @param bone The bone to retrieve
     * @param frame The animation track as a percentage (0-1)
     * @param last Total transform
     * @return The position and rotation of the bone in the animation track
     */
    @Override
    public Keyframe getPosition(IBone bone, float frame, Keyframe last) {
        return clip.getPosition(bone, frame, last);
    }

    /**
     * @return Duration of the animation in seconds
     */
    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public void setStart(long start) {
        this.start = start;
    }

    /**
     * @return Total frames in the animation
     */
    @Override
    public int getFrames() {
        return clip.frames;
    }
}
