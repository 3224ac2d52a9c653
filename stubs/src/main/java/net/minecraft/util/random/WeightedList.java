// Stand-in for Minecraft's WeightedList: only what Sonora calls (entries of weight 1).
package net.minecraft.util.random;

public final class WeightedList<E> {
    public static <E> WeightedList<E> of() { return new WeightedList<>(); }
    public static <E> WeightedList<E> of(E entry) { return new WeightedList<>(); }
}
