// Stand-in for Minecraft's DifficultyInstance: only what Sonora calls.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty difficulty) {}
}
