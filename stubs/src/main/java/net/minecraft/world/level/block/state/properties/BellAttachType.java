// Stand-in for Minecraft's BellAttachType: only what Sonora calls.
package net.minecraft.world.level.block.state.properties;

public enum BellAttachType { FLOOR, CEILING }
