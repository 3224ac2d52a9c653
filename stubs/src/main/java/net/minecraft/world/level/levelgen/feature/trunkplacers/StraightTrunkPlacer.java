// Stand-in for Minecraft's StraightTrunkPlacer: a straight trunk of base + rand(a) + rand(b) blocks.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.util.RandomSource;

public record StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
    public int getTreeHeight(RandomSource random) { return baseHeight + random.nextInt(heightRandA + 1) + random.nextInt(heightRandB + 1); }

    public JsonObject toJson() {
        return PackOutput.json("type", "minecraft:straight_trunk_placer", "base_height", baseHeight, "height_rand_a", heightRandA, "height_rand_b", heightRandB);
    }

    /**
     * Reads heights without the range limits that Minecraft's codec puts on them.
     */
    public static StraightTrunkPlacer fromJson(JsonObject j) {
        return new StraightTrunkPlacer(j.get("base_height").getAsInt(), j.get("height_rand_a").getAsInt(), j.get("height_rand_b").getAsInt());
    }
}
