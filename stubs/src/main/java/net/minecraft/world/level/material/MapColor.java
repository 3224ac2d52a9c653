// Stand-in for Minecraft's MapColor: only what Sonora calls.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_CYAN = new MapColor("color_cyan");
    public static final MapColor COLOR_PURPLE = new MapColor("color_purple");
    public static final MapColor COLOR_GRAY = new MapColor("color_gray");

    /**
     * Only a name here; Minecraft's MapColor carries a numeric id and an RGB colour.
     */
    private final String name;

    private MapColor(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
