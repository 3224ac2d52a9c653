// Stand-in for Minecraft's Property: only what Sonora calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) { this.name = name; this.values = List.copyOf(values); }

    /** The first value is the one a fresh state takes. */
    public List<T> getPossibleValues() { return values; }

    @Override public String toString() { return name; }
}
