// Stand-in for Minecraft's MobCategory: only what Sonora calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, AMBIENT, MISC }
