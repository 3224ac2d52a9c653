// Stand-in for Minecraft's Mth: only what Sonora calls.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    /**
     * Exact here; Minecraft reads a lookup table, so results differ slightly.
     */
    public static float sin(double a) { return (float) Math.sin(a); }
    public static float cos(double a) { return (float) Math.cos(a); }
    public static float abs(float v) { return Math.abs(v); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static float wrapDegrees(float d) {
        float w = d % 360.0f;
        if (w >= 180.0f) w -= 360.0f;
        if (w < -180.0f) w += 360.0f;
        return w;
    }

    private Mth() {}
}
