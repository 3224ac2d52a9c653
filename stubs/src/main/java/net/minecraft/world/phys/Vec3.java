// Stand-in for Minecraft's Vec3: only what Sonora calls.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public static Vec3 atCenterOf(Vec3i p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }

    /** Degrees; yaw 0 looks along +Z, yaw 90 along -X, positive pitch looks down. */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        // Uses exact trigonometry, whereas Minecraft uses its Mth sine table, so the two can
        // differ slightly.
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
    public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSqr()); }
    public Vec3 normalize() { double l = length(); return l < 1.0E-5 ? ZERO : scale(1 / l); }
    public double dot(Vec3 v) { return x * v.x + y * v.y + z * v.z; }
    public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }

    /** Turns about the Y axis by the angle in radians. */
    public Vec3 yRot(float a) {
        // Exact cosine and sine again, where Minecraft's Mth table lookups round.
        double c = Math.cos(a), s = Math.sin(a);
        return new Vec3(x * c + z * s, y, z * c - x * s);
    }

    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
