// Stand-in for Minecraft's TooltipFlag: only what Sonora calls.
package net.minecraft.world.item;

public interface TooltipFlag {}
