// Stand-in for Minecraft's UniformGenerator: a number drawn uniformly from MIN to MAX.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;

public record UniformGenerator(float min, float max) {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(min, max); }

    public JsonObject toJson() { return PackOutput.json("type", "minecraft:uniform", "min", min, "max", max); }
}
