// Stand-in for Minecraft's Attribute: only what Sonora calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    private final double defaultValue, min, max;

    public Attribute(String name, double defaultValue, double min, double max) {
        this.name = name; this.defaultValue = defaultValue; this.min = min; this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }
    /**
     * Clamps as RangedAttribute does; the real base class doesn't.
     */
    public double sanitizeValue(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
    @Override public String toString() { return "minecraft:" + name; }
}
