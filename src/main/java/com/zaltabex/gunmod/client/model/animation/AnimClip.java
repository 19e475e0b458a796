/*
 * Stores per-bone keyframe lists for one animation clip and samples them. getPosition maps a 0-1
 * progress onto the clip's frame count and blends position and rotation linearly between the
 * keyframes on either side of that frame. addKeyFrame, getKeyFrame and removeKeyframe edit the
 * lists by exact frame number. Each addKeyFrame re-sorts every list so getPosition can walk them
 * in ascending frame order.
 */
package com.zaltabex.gunmod.client.model.animation;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.guns.parts.IBone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lwjgl.util.vector.Vector3f;

public class AnimClip {
    /**
     * Maps bone name to keyframes; addKeyFrame keeps each list ascending by frame, but the field
     * is public, so lists filled in directly are not sorted.
     */
    public HashMap<String, List<Keyframe>> map = Maps.newHashMap();
    public final int frames;

    public AnimClip(int frames) {
        this.frames = frames;
    }

    /**
     * @param bone The bone to retrieve
     * @param prog The animation track as a percentage (0-1)
     * @param total Total transform
     * @return The position and rotation of the bone in the animation track
     */
    public Keyframe getPosition(IBone bone, float prog, Keyframe total) {
        // Frame being sampled, e.g. 20 frames at prog 0.5 gives 10.
        float frame = frames * prog;
        List<Keyframe> kfs = map.get(bone.getName());
        if (kfs == null || kfs.size() <= 0)
            return null;
        if (total == null)
            total = new Keyframe(-1, 1, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0));
        Keyframe kf = total;
        int f = 0;
        // Stops with kf as the first keyframe at or after the target frame and total as the one
        // before it: keys at 0, 8, 16 and frame 10 give total 8, kf 16. Past the last key it stops
        // on the last pair.
        while (kf.frame < frame && f < kfs.size()) {
            total = kf;
            kf = kfs.get(f);
            f++;
        }
        if (kfs.size() == 1 && frames == 1)
            kf = kfs.get(0);
        // Also returns when both ends share a frame, which would divide by zero below. If the
        // start pose is not before the target frame the loop never runs and the start pose itself
        // comes back.
        if (kf.frame == frame || total.frame == kf.frame)
            return kf;
        else {
            float diff = kf.frame - total.frame;
            float fpos = frame - total.frame;
            // Clamped at 1 so frames past the last key hold its pose: total 8, kf 16, frame 18
            // gives 10/8, used as 1; frame 10 gives 2/8 = 0.25.
            float framedProg = Math.min(1, fpos/diff);
            Vector3f prev = total.position;
            Vector3f next = kf.position;
            Vector3f adjPos = new Vector3f(framedProg * (next.x - prev.x) + prev.x, framedProg * (next.y - prev.y) + prev.y, framedProg * (next.z - prev.z) + prev.z);
            Vector3f prevR = total.rotation;
            Vector3f nextR = kf.rotation;
            Vector3f adjRot = new Vector3f(framedProg * (nextR.x - prevR.x) + prevR.x, framedProg * (nextR.y - prevR.y) + prevR.y, framedProg * (nextR.z - prevR.z) + prevR.z);
            return new Keyframe(0, kf.version, adjPos, adjRot);
        }
    }

    public void addKeyFrame(String name, Keyframe frame) {
        List<Keyframe> frs = map.get(name);
        if (frs == null) {
            frs = new ArrayList<>();
            map.put(name, frs);
        }
        Keyframe old = null;
        // If several entries share the frame, the last one found is replaced by the new one.
        for (Keyframe kf : frs)
            if (kf.frame == frame.frame)
                old = kf;
        if (old != null)
            frs.remove(old);
        frs.add(frame);
        sort();
    }

    /**
     * Selection sort of every bone's list into new lists that replace the old ones in the map, so
     * list references held elsewhere go stale; on equal frames the earlier entry stays first.
     */
    private void sort() {
        for (String name : map.keySet()) {
            List<Keyframe> sorted = new ArrayList<>();
            List<Keyframe> unsorted = map.get(name);
            int s = unsorted.size();
            for (int i = 0; i < s; i++) {
                Keyframe lo = null;
                for (Keyframe fr : unsorted) {
                    if (lo == null)
                        lo = fr;
                    if (fr.frame < lo.frame)
                        lo = fr;
                }
                unsorted.remove(lo);
                sorted.add(lo);
            }
            map.put(name, sorted);
        }
    }

    public Keyframe getKeyFrame(IBone selectedBone, int selectedFrame) {
        List<Keyframe> frs = map.get(selectedBone.getName());
        if (frs == null)
            return null;
        for (Keyframe fr : frs)
            if (fr.frame == selectedFrame)
                return fr;
        return null;
    }

    /**
     * Removes a single keyframe, the last exact match, and returns it, or null when there is none.
     */
    public Keyframe removeKeyframe(IBone selectedBone, int selectedFrame) {
        List<Keyframe> frs = map.get(selectedBone.getName());
        if (frs == null)
            return null;
        Keyframe removed = null;
        for (Keyframe fr : frs)
            if (fr.frame == selectedFrame)
                removed = fr;
        if (removed != null) frs.remove(removed);
        return removed;
    }
}
