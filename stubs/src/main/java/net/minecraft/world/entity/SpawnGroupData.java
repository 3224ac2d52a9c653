// Stand-in for Minecraft's SpawnGroupData: only what Sonora calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
