// Stand-in for Minecraft's PushReaction: only what Sonora calls.
package net.minecraft.world.level.material;

public enum PushReaction { POPPED, IMMOVEABLE }
