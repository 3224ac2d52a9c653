// Stand-in for Minecraft's ore feature: a vein of SIZE blocks replacing the blocks its targets match.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;
import com.google.gson.JsonElement;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.data.PackOutput;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record OreFeature(List<BlockReplacement> targets, int size) implements Feature {
    public static final MapCodec<OreFeature> CODEC = Feature.register("ore", MapCodec.of((ore, out) -> {
        out.addProperty("size", ore.size);
        // Writes a fixed discard chance of 0, whereas Minecraft's ore configuration keeps it as a
        // field.
        out.addProperty("discard_chance_on_air_exposure", 0.0f);
        out.add("targets", PackOutput.array(ore.targets.stream().map(BlockReplacement::toJson).toList()));
    }, in -> {
        List<BlockReplacement> targets = new ArrayList<>();
        for (JsonElement t : in.getAsJsonArray("targets")) targets.add(BlockReplacement.fromJson(t.getAsJsonObject()));
        return new OreFeature(targets, in.get("size").getAsInt());
    }));

    public OreFeature {
        targets = List.copyOf(targets);
    }

    @Override
    public MapCodec<OreFeature> codec() { return CODEC; }

    /** A random walk of SIZE steps from the origin; each visited block a target matches becomes its ore. */
    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        int[] p = {origin.getX(), origin.getY(), origin.getZ()};
        boolean placed = false;
        // Minecraft's ore feature fills a stretched blob of up to SIZE blocks instead of taking
        // this walk.
        for (int i = 0; i < size; i++) {
            BlockPos pos = new BlockPos(p[0], p[1], p[2]);
            for (BlockReplacement t : targets) {
                if (t.target().test(level.getBlockState(pos), random)) {
                    placed |= level.setBlock(pos, t.state(), 2);
                    break;
                }
            }
            p[random.nextInt(3)] += random.nextInt(2) * 2 - 1;
        }
        return placed;
    }
}
