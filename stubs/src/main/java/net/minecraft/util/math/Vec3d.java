// Stand-in for Minecraft 1.12.2 (not the real game): immutable 3D double vector.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        if (x == -0.0D) {
            x = 0.0D;
        }
        if (y == -0.0D) {
            y = 0.0D;
        }
        if (z == -0.0D) {
            z = 0.0D;
        }
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    public Vec3d func_178788_d(Vec3d v) {
        return new Vec3d(field_72450_a - v.field_72450_a, field_72448_b - v.field_72448_b, field_72449_c - v.field_72449_c);
    }

    public Vec3d func_178787_e(Vec3d v) {
        return new Vec3d(field_72450_a + v.field_72450_a, field_72448_b + v.field_72448_b, field_72449_c + v.field_72449_c);
    }

    public Vec3d func_186678_a(double f) {
        return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f);
    }

    /** Rotated about the Y axis by angle radians. */
    public Vec3d func_178785_b(float angle) {
        // Math.cos and Math.sin are exact here; the game takes both from MathHelper's float lookup
        // table, so rotated coordinates can differ slightly.
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3d(field_72450_a * c + field_72449_c * s, field_72448_b, field_72449_c * c - field_72450_a * s);
    }

    public double func_72436_e(Vec3d v) {
        double dx = v.field_72450_a - field_72450_a;
        double dy = v.field_72448_b - field_72448_b;
        double dz = v.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Point on the segment this->end where field_72450_a equals the given value, or null if outside the segment. */
    public Vec3d func_72429_b(Vec3d end, double value) {
        return intermediate(end, end.field_72450_a - field_72450_a, value - field_72450_a);
    }

    public Vec3d func_72435_c(Vec3d end, double value) {
        return intermediate(end, end.field_72448_b - field_72448_b, value - field_72448_b);
    }

    public Vec3d func_72434_d(Vec3d end, double value) {
        return intermediate(end, end.field_72449_c - field_72449_c, value - field_72449_c);
    }

    private Vec3d intermediate(Vec3d end, double span, double offset) {
        if (span * span < 1.0000000116860974E-7D) {
            return null;
        }
        double t = offset / span;
        if (t < 0.0D || t > 1.0D) {
            return null;
        }
        return new Vec3d(field_72450_a + (end.field_72450_a - field_72450_a) * t, field_72448_b + (end.field_72448_b - field_72448_b) * t, field_72449_c + (end.field_72449_c - field_72449_c) * t);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vec3d)) {
            return false;
        }
        Vec3d v = (Vec3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0 && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        long h = Double.doubleToLongBits(field_72450_a);
        h = 31 * h + Double.doubleToLongBits(field_72448_b);
        h = 31 * h + Double.doubleToLongBits(field_72449_c);
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
