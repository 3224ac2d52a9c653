// Stand-in for Minecraft's SoundType: only what Sonora calls.
package net.minecraft.world.level.block;

/**
 * Holds only a name, while Minecraft's also holds sounds, volume and pitch.
 */
public final class SoundType {
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType AMETHYST = new SoundType("amethyst");

    private final String name;

    private SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
