// Stand-in for Minecraft's SpawnPlacementType: only what Sonora calls.
package net.minecraft.world.entity;

public record SpawnPlacementType(String name) {}
