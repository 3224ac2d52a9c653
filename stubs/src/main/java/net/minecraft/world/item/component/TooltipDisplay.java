// Stand-in for Minecraft's TooltipDisplay: only what Sonora calls.
package net.minecraft.world.item.component;

public final class TooltipDisplay {}
