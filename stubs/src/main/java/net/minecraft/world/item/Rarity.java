// Stand-in for Minecraft's Rarity: only what Sonora calls.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
