package com.zaltabex.machinelib.api.hitbox;

import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;

/**
 * A collision shape. The transforms return new shapes and leave this one unchanged.
 */
public interface IHitbox {

    /**
     * The smallest extent of the shape.
     */
    double minDim();

    /**
     * Corners of the axis-aligned box around the shape: first the min, second the max.
     */
    Pair<Vec3dML, Vec3dML> minMax();

    /**
     * First is the unit normal pointing from this shape towards {@code other}, second the vector
     * that moves {@code other} out of this shape. Both are zero when the shapes do not overlap.
     */
    Pair<Vec3dML, Vec3dML> overlap(IHitbox other);

    /**
     * Rotates by Euler angles (radians) about the shape's own anchor.
     */
    IHitbox rotate(Vec3dML euler);

    IHitbox rotateArround(Vec3dML pivot, Vec3dML euler);

    IHitbox translate(Vec3dML offset);

    /**
     * The point of the shape furthest along {@code dir}.
     */
    Vec3dML getSupportPoint(Vec3dML dir);
}
