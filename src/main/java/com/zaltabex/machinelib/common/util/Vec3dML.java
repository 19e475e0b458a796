package com.zaltabex.machinelib.common.util;

import net.minecraft.util.math.Vec3d;

/**
 * Immutable double vector. Every operation returns a new vector.
 */
public class Vec3dML {
    public static final Vec3dML ZERO = new Vec3dML(0, 0, 0);

    public final double x, y, z;

    public Vec3dML(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3dML(Vec3d vec) {
        this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    /**
     * Unit look vector for a pitch and yaw in degrees, with Minecraft's axes: yaw 0 faces +z,
     * yaw 90 faces -x, and a positive pitch looks down.
     */
    public static Vec3dML fromPitchYaw(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(yaw);
        double cp = Math.cos(p);
        return new Vec3dML(-Math.sin(yw) * cp, -Math.sin(p), Math.cos(yw) * cp);
    }

    public Vec3dML add(Vec3dML o) {
        return new Vec3dML(x + o.x, y + o.y, z + o.z);
    }

    public Vec3dML add(double dx, double dy, double dz) {
        return new Vec3dML(x + dx, y + dy, z + dz);
    }

    public Vec3dML sub(Vec3dML o) {
        return new Vec3dML(x - o.x, y - o.y, z - o.z);
    }

    public Vec3dML scale(double f) {
        return new Vec3dML(x * f, y * f, z * f);
    }

    public double lengthSquared() {
        return x * x + y * y + z * z;
    }

    public double length() {
        return Math.sqrt(lengthSquared());
    }

    /**
     * The zero vector (or one shorter than 1e-8) stays zero.
     */
    public Vec3dML normalize() {
        double len = length();
        return len < 1.0E-8D ? ZERO : new Vec3dML(x / len, y / len, z / len);
    }

    public double dotProduct(Vec3dML o) {
        return x * o.x + y * o.y + z * o.z;
    }

    public Vec3dML crossProduct(Vec3dML o) {
        return new Vec3dML(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x);
    }

    public double squareDistanceTo(Vec3dML o) {
        return sub(o).lengthSquared();
    }

    public double distanceTo(Vec3dML o) {
        return Math.sqrt(squareDistanceTo(o));
    }

    public Vec3dML min(Vec3dML o) {
        return new Vec3dML(Math.min(x, o.x), Math.min(y, o.y), Math.min(z, o.z));
    }

    public Vec3dML max(Vec3dML o) {
        return new Vec3dML(Math.max(x, o.x), Math.max(y, o.y), Math.max(z, o.z));
    }

    public Vec3dML abs() {
        return new Vec3dML(Math.abs(x), Math.abs(y), Math.abs(z));
    }

    /**
     * Rotates by Euler angles in radians (x = pitch, y = yaw, z = roll): first about Z, then X,
     * then Y, the same rotation as {@code Quat.fromEuler(euler).rotateVector(this)}.
     */
    public Vec3dML rotate(Vec3dML euler) {
        double cz = Math.cos(euler.z), sz = Math.sin(euler.z);
        double x1 = x * cz - y * sz;
        double y1 = x * sz + y * cz;
        double z1 = z;
        double cx = Math.cos(euler.x), sx = Math.sin(euler.x);
        double y2 = y1 * cx - z1 * sx;
        double z2 = y1 * sx + z1 * cx;
        double cy = Math.cos(euler.y), sy = Math.sin(euler.y);
        return new Vec3dML(x1 * cy + z2 * sy, y2, -x1 * sy + z2 * cy);
    }
}
