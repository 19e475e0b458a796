/*
 * Pose of one bone at one clip frame, held as position and rotation vectors plus a version number.
 * combine adds two poses and scale multiplies one, each returning a new Keyframe.
 */
package com.zaltabex.gunmod.client.model.animation;

import com.zaltabex.gunmod.util.Utils;

import org.lwjgl.util.vector.Vector3f;

public class Keyframe {
    public final int version;
    public final Vector3f position, rotation;
    public int frame;

    public Keyframe(int frame, int version, Vector3f adjPos, Vector3f adjRot) {
        this.position = adjPos;
        this.rotation = adjRot;
        this.frame = frame;
        this.version = version;
    }

    public Keyframe(int frame, Vector3f adjPos, Vector3f adjRot) {
        this(frame, 0, adjPos, adjRot);
    }

    public Keyframe combine(Keyframe other) {
        Vector3f pos2 = Vector3f.add(position, other.position, new Vector3f());
        Vector3f rot2 = Vector3f.add(rotation, other.rotation, new Vector3f());
        // Keeps this frame but takes the other keyframe's version.
        return new Keyframe(frame, other.version, pos2, rot2);
    }

    public Keyframe scale(float strength) {
        return new Keyframe(frame, version, Utils.ScaleVector(position, strength), Utils.ScaleVector(rotation, strength));
    }

    /**
     * Shares the same position and rotation vectors; only frame, the one mutable field, can differ
     * afterwards.
     */
    public Keyframe copy() {
        return new Keyframe(frame, version, position, rotation);
    }
}
