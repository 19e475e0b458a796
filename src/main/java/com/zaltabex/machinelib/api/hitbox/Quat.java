package com.zaltabex.machinelib.api.hitbox;

import com.zaltabex.machinelib.common.util.Vec3dML;

/**
 * Rotation quaternion (x, y, z vector part, w scalar part).
 */
public class Quat {
    public double x, y, z, w;

    public Quat(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    private static Quat axisAngle(double ax, double ay, double az, double angle) {
        double s = Math.sin(angle / 2);
        return new Quat(ax * s, ay * s, az * s, Math.cos(angle / 2));
    }

    /**
     * The rotation of Vec3dML.rotate: Euler angles in radians applied about Z, then X, then Y.
     */
    public static Quat fromEuler(Vec3dML euler) {
        return axisAngle(0, 1, 0, euler.y).mul(axisAngle(1, 0, 0, euler.x)).mul(axisAngle(0, 0, 1, euler.z));
    }

    /**
     * Hamilton product: the result applies {@code o} first, then this.
     */
    public Quat mul(Quat o) {
        return new Quat(
                w * o.x + x * o.w + y * o.z - z * o.y,
                w * o.y - x * o.z + y * o.w + z * o.x,
                w * o.z + x * o.y - y * o.x + z * o.w,
                w * o.w - x * o.x - y * o.y - z * o.z);
    }

    public Quat inverse() {
        double n = x * x + y * y + z * z + w * w;
        if (n == 0) return new Quat(0, 0, 0, 1);
        return new Quat(-x / n, -y / n, -z / n, w / n);
    }

    public Vec3dML rotateVector(Vec3dML v) {
        // t = 2 * (q.xyz x v); v' = v + w * t + q.xyz x t
        double tx = 2 * (y * v.z - z * v.y);
        double ty = 2 * (z * v.x - x * v.z);
        double tz = 2 * (x * v.y - y * v.x);
        return new Vec3dML(
                v.x + w * tx + (y * tz - z * ty),
                v.y + w * ty + (z * tx - x * tz),
                v.z + w * tz + (x * ty - y * tx));
    }
}
