// Stand-in for Minecraft's Feature: a configured piece of world generation (the mod's own types are configured).
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public interface Feature {
    MapCodec<? extends Feature> codec();

    boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin);

    /** Host-internal: a vanilla feature type, registered as minecraft:NAME. */
    static <F extends Feature> MapCodec<F> register(String name, MapCodec<F> codec) {
        return BuiltInRegistries.FEATURE_TYPE.register(ResourceKey.create(Registries.FEATURE_TYPE, Identifier.withDefaultNamespace(name)), codec);
    }

    /** Host-internal: {"type": feature type id, "config": the codec's fields}. */
    @SuppressWarnings("unchecked")
    static JsonObject toJson(Feature feature) {
        Identifier type = BuiltInRegistries.FEATURE_TYPE.getKey(feature.codec());
        if (type == null) throw new IllegalStateException("Unregistered feature type of " + feature.getClass().getName());
        JsonObject config = new JsonObject();
        ((MapCodec<Feature>) feature.codec()).encodeFields(feature, config);
        return PackOutput.json("type", type, "config", config);
    }
}
