// Stand-in for Minecraft's Half: only what Sonora calls.
package net.minecraft.world.level.block.state.properties;

public enum Half { BOTTOM, TOP }
