// Stand-in for Minecraft's RandomSource: only what Sonora calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Backed by java.util.Random; Minecraft's create() uses its own generator.
     */
    static RandomSource create() { return new Impl(new Random()); }

    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();

    record Impl(Random random) implements RandomSource {
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
    }
}
