// Stand-in for Minecraft's Enemy marker: only what Sonora calls.
package net.minecraft.world.entity.monster;

public interface Enemy {}
