// Stand-in for Minecraft's WeightedList: only what Sonora calls (entries of weight 1).
package net.minecraft.util.random;

import java.util.List;

public final class WeightedList<E> {
    private final List<E> entries;

    private WeightedList(List<E> entries) { this.entries = entries; }

    public static <E> WeightedList<E> of() { return new WeightedList<>(List.of()); }
    public static <E> WeightedList<E> of(E entry) { return new WeightedList<>(List.of(entry)); }

}
