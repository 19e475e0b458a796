/*
 * Plays a clip once and, for the bone named "rhand", adds a random recoil offset on top of the
 * clip pose. Each new RecoilTrack adds Gaussian kicks to static accumulators shared by all
 * instances. Every "rhand" sample reads those accumulators, scales them and then decays them by
 * 10%.
 */
package com.zaltabex.gunmod.client.model.animation;

import com.zaltabex.gunmod.api.guns.parts.IBone;

import java.util.Random;

import org.lwjgl.util.vector.Vector3f;

public class RecoilTrack extends AnimTrack {
    Random r = new Random();
    private float strength;
    /**
     * Extra recoil multiplier: the applied scale is strength * (1 + RECOIL_AMT).
     */
    public static float RECOIL_AMT = 0;
    private float lastFrame = 0;
    static float rx = 0;
    static float ry = 0;
    static float rz = 0;
    static float px = 0;
    static float py = 0;
    static float pz = 0;

    //single use
    public RecoilTrack(AnimClip clip, float strength, float duration, Runnable onEnded, Runnable onStart) {
        super(clip, duration, false, onEnded, onStart, null);
        this.strength = strength;
        // These kicks only push rx and pz negative; the other four take either sign.
        rx += strength * -Math.abs((float)r.nextGaussian());
        ry += strength * (float)r.nextGaussian();
        rz += strength * (float)r.nextGaussian();
        px += strength * (float)r.nextGaussian();
        py += strength * (float)r.nextGaussian();
        pz += strength * -Math.abs((float)r.nextGaussian());
    }

    /**
     * @param bone The bone to retrieve
     * @param frame The animation track as a percentage (0-1)
     * @return The position and rotation of the bone in the animation track
     */
    @Override
    public Keyframe getPosition(IBone bone, float frame, Keyframe past) {
        Keyframe kf = super.getPosition(bone, frame, past);
        // Applies only when the clip has keyframes for this bone, since otherwise the parent
        // returns null.
        if (bone.getName().equals("rhand") && kf != null) {
            float frameRate = clip.frames / duration;
            float elapsed = frameRate * (frame - lastFrame);
            lastFrame = frame;
            // Position z is held at 0.
            Keyframe recoil = new Keyframe(kf.frame, new Vector3f(px, py, 0), new Vector3f(rx, ry, rz));
            recoil = recoil.scale(strength + strength * RECOIL_AMT);
            // Decay happens per sample, not per unit of time, so faster sampling fades recoil
            // sooner.
            rx *= 0.9f;
            ry *= 0.9f;
            rz *= 0.9f;
            px *= 0.9f;
            py *= 0.9f;
            pz *= 0.9f;
            // Scaled again by progress / 60: strength 2 and RECOIL_AMT 0.5 give 3, which at
            // progress 0.3 becomes 0.015. The sum keeps the clip keyframe's version.
            kf = recoil.scale(frame/60).combine(kf);
        }
        return kf;
    }
}
