// Stand-in for Minecraft's Difficulty: only what Sonora calls.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL }
