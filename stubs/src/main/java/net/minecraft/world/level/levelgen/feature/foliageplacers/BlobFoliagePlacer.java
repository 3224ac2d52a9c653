// Stand-in for Minecraft's BlobFoliagePlacer: HEIGHT layers of leaves of RADIUS around the trunk top.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.util.valueproviders.ConstantInt;

/**
 * Takes only constant radius and offset, while Minecraft's accepts any int provider.
 */
public record BlobFoliagePlacer(ConstantInt radius, ConstantInt offset, int height) {
    public JsonObject toJson() {
        return PackOutput.json("type", "minecraft:blob_foliage_placer", "radius", radius.getValue(), "offset", offset.getValue(), "height", height);
    }

    public static BlobFoliagePlacer fromJson(JsonObject j) {
        return new BlobFoliagePlacer(ConstantInt.of(j.get("radius").getAsInt()), ConstantInt.of(j.get("offset").getAsInt()), j.get("height").getAsInt());
    }
}
