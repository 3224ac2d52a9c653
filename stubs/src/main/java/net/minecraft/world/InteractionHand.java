// Stand-in for Minecraft's InteractionHand: only what Sonora calls.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
