// Stand-in for Minecraft's TwoLayersFeatureSize: free space a tree needs, LOWER wide below LIMIT, UPPER above.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;

public record TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
    public int getSizeAtHeight(int y) { return y < limit ? lowerSize : upperSize; }

    public JsonObject toJson() {
        return PackOutput.json("type", "minecraft:two_layers_feature_size", "limit", limit, "lower_size", lowerSize, "upper_size", upperSize);
    }

    public static TwoLayersFeatureSize fromJson(JsonObject j) {
        return new TwoLayersFeatureSize(j.get("limit").getAsInt(), j.get("lower_size").getAsInt(), j.get("upper_size").getAsInt());
    }
}
