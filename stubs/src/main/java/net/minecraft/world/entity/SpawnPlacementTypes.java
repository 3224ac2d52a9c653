// Stand-in for Minecraft's SpawnPlacementTypes: only what Sonora calls.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType("on_ground");

    private SpawnPlacementTypes() {}
}
