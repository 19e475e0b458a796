/*
 * Implements IHitbox for a rotated box: the world axes, half sizes and centre are rebuilt from
 * corner, size and quaternion on each call, and the bounds, support point and overlap queries are
 * built on them. Transforms return a new box with the same size and a composed orientation, never
 * changing this one. Overlap with a shape that is not a box uses an unrotated box over that
 * shape's bounds.
 */
package com.zaltabex.machinelib.api.hitbox;

import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;

/**
 * Oriented box anchored at a corner: it spans {@code pos + R * (u * size)} for u in [0, 1]^3,
 * where R is the box's rotation. Rotations turn it about that corner.
 */
public class BoxHitbox implements IHitbox {
    public final Vec3dML pos, size;
    /**
     * Kept as a quaternion so that rotations compose by multiplication instead of by adding Euler
     * angles.
     */
    private final Quat orientation;

    public BoxHitbox(double x, double y, double z, double sx, double sy, double sz, double rx, double ry, double rz) {
        this(new Vec3dML(x, y, z), new Vec3dML(sx, sy, sz), new Vec3dML(rx, ry, rz));
    }

    public BoxHitbox(Vec3dML cornerPos, Vec3dML size, Vec3dML rot) {
        this(cornerPos, size, Quat.fromEuler(rot));
    }

    private BoxHitbox(Vec3dML pos, Vec3dML size, Quat orientation) {
        this.pos = pos;
        this.size = size;
        this.orientation = orientation;
    }

    /**
     * The box's local x, y and z unit axes expressed in world space.
     */
    private Vec3dML[] axes() {
        return new Vec3dML[]{
                orientation.rotateVector(new Vec3dML(1, 0, 0)),
                orientation.rotateVector(new Vec3dML(0, 1, 0)),
                orientation.rotateVector(new Vec3dML(0, 0, 1))};
    }

    private double[] halves() {
        return new double[]{size.x / 2, size.y / 2, size.z / 2};
    }

    /**
     * The corner is the anchor, so the centre is the corner plus the rotated half-size vector; an
     * unrotated box at (0,0,0) with size (2,4,6) has its centre at (1,2,3).
     */
    private Vec3dML center() {
        return pos.add(orientation.rotateVector(size.scale(0.5)));
    }

    @Override
    public double minDim() {
        // Absolute values stop a negative size component from counting as the smallest extent.
        return Math.min(Math.abs(size.x), Math.min(Math.abs(size.y), Math.abs(size.z)));
    }

    @Override
    public Pair<Vec3dML, Vec3dML> minMax() {
        Vec3dML[] a = axes();
        double[] h = halves();
        // The world half-extent is the sum of the absolute scaled local axes; a 2x2x2 box turned
        // 45 degrees about Y gets about 1.414 on x and z instead of 1.
        Vec3dML extent = a[0].scale(h[0]).abs().add(a[1].scale(h[1]).abs()).add(a[2].scale(h[2]).abs());
        Vec3dML c = center();
        return new Pair<>(c.sub(extent), c.add(extent));
    }

    @Override
    public Vec3dML getSupportPoint(Vec3dML dir) {
        Vec3dML[] a = axes();
        double[] h = halves();
        Vec3dML p = center();
        for (int i = 0; i < 3; i++) {
            // Each axis adds plus or minus its half size, depending on which side of dir it faces,
            // which picks the corner furthest along dir; a zero dot product takes the plus side.
            p = p.add(a[i].scale(a[i].dotProduct(dir) >= 0 ? h[i] : -h[i]));
        }
        return p;
    }

    @Override
    public IHitbox rotate(Vec3dML euler) {
        return rotateArround(pos, euler);
    }

    @Override
    public IHitbox rotateArround(Vec3dML pivot, Vec3dML euler) {
        Quat q = Quat.fromEuler(euler);
        // The corner swings around the pivot, and q is applied after the existing orientation, so
        // repeated rotations add up.
        return new BoxHitbox(pivot.add(q.rotateVector(pos.sub(pivot))), size, q.mul(orientation));
    }

    @Override
    public IHitbox translate(Vec3dML offset) {
        return new BoxHitbox(pos.add(offset), size, orientation);
    }

    /**
     * Separating-axis test over the 3 + 3 face normals and the 9 edge cross products. The axis of
     * least penetration gives the normal; another kind of shape is tested as its minMax box.
     */
    @Override
    public Pair<Vec3dML, Vec3dML> overlap(IHitbox other) {
        BoxHitbox o;
        if (other instanceof BoxHitbox) o = (BoxHitbox) other;
        else {
            Pair<Vec3dML, Vec3dML> mm = other.minMax();
            // The minimum corner becomes the anchor and max minus min the size, with no rotation.
            o = new BoxHitbox(mm.first, mm.second.sub(mm.first), Vec3dML.ZERO);
        }
        Vec3dML[] a = axes(), b = o.axes();
        double[] ha = halves(), hb = o.halves();
        // Its projection on each test axis is compared against the two boxes' projected radii.
        Vec3dML d = o.center().sub(center());

        Vec3dML[] tests = new Vec3dML[15];
        for (int i = 0; i < 3; i++) {
            tests[i] = a[i];
            tests[3 + i] = b[i];
            // Slots 0 to 2 hold this box's face axes, 3 to 5 the other box's, and 6 to 14 the
            // products a[i] x b[j] at 6 + 3i + j.
            for (int j = 0; j < 3; j++) tests[6 + i * 3 + j] = a[i].crossProduct(b[j]);
        }

        double best = Double.MAX_VALUE;
        Vec3dML bestAxis = null;
        for (int k = 0; k < tests.length; k++) {
            Vec3dML axis = tests[k];
            if (axis.lengthSquared() < 1.0E-10D) continue; // parallel edges: covered by face axes
            axis = axis.normalize();
            double ra = 0, rb = 0;
            for (int i = 0; i < 3; i++) {
                // ra and rb are the half-widths of each box's shadow on the axis.
                ra += Math.abs(ha[i] * a[i].dotProduct(axis));
                rb += Math.abs(hb[i] * b[i].dotProduct(axis));
            }
            double dist = d.dotProduct(axis);
            double depth = ra + rb - Math.abs(dist);
            // An axis with no positive overlap separates the boxes, so the first such axis ends
            // the test with the zero pair.
            if (depth <= 0) return new Pair<>(Vec3dML.ZERO, Vec3dML.ZERO);
            // Edge axes must be clearly better than a face axis to win, which keeps resting
            // contacts on face normals.
            if (k >= 6 ? depth < best * 0.95 : depth < best) {
                best = depth;
                // The axis is flipped to point from this centre towards the other, so the returned
                // push moves other away.
                bestAxis = dist < 0 ? axis.scale(-1) : axis;
            }
        }
        // The face axes are unit vectors and are never skipped, so bestAxis has been set by the
        // time the loop ends.
        return new Pair<>(bestAxis, bestAxis.scale(best));
    }
}
