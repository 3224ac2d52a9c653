// Stand-in for Minecraft's Biome: only what Sonora calls (a registry type for keys and tags).
package net.minecraft.world.level.biome;

public class Biome {}
