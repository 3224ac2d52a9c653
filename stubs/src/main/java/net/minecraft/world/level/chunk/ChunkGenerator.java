// Stand-in for Minecraft's ChunkGenerator: only what Sonora calls (passed to features, unread).
package net.minecraft.world.level.chunk;

public class ChunkGenerator {}
