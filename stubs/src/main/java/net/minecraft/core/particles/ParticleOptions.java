// Stand-in for Minecraft's ParticleOptions: only what Sonora calls.
package net.minecraft.core.particles;

public interface ParticleOptions {}
