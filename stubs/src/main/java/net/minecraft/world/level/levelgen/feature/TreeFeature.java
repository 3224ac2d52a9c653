// Stand-in for Minecraft's tree feature: a straight trunk with a blob of leaves on top.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;

public record TreeFeature(BlockStateProvider trunk, StraightTrunkPlacer trunkPlacer, BlockStateProvider foliage, BlobFoliagePlacer foliagePlacer,
                          Optional<?> rootPlacer, TwoLayersFeatureSize minimumSize, List<?> decorators, boolean ignoreVines, BlockStateProvider dirt)
        implements Feature {
    public static final MapCodec<TreeFeature> CODEC = Feature.register("tree", MapCodec.of((t, out) -> {
        out.add("trunk_provider", t.trunk.toJson());
        out.add("trunk_placer", t.trunkPlacer.toJson());
        out.add("foliage_provider", t.foliage.toJson());
        out.add("foliage_placer", t.foliagePlacer.toJson());
        out.add("minimum_size", t.minimumSize.toJson());
        out.add("decorators", new com.google.gson.JsonArray());
        out.addProperty("ignore_vines", t.ignoreVines);
        out.add("dirt_provider", t.dirt.toJson());
    }, in -> new TreeFeature(BlockStateProvider.fromJson(in.getAsJsonObject("trunk_provider")),
            StraightTrunkPlacer.fromJson(in.getAsJsonObject("trunk_placer")),
            BlockStateProvider.fromJson(in.getAsJsonObject("foliage_provider")),
            BlobFoliagePlacer.fromJson(in.getAsJsonObject("foliage_placer")), Optional.empty(),
            TwoLayersFeatureSize.fromJson(in.getAsJsonObject("minimum_size")), List.of(),
            in.get("ignore_vines").getAsBoolean(), BlockStateProvider.fromJson(in.getAsJsonObject("dirt_provider")))));

    public TreeFeature {
        if (rootPlacer.isPresent() || !decorators.isEmpty()) throw new IllegalArgumentException("Root placers and decorators are not part of the stand-in");
    }

    @Override
    public MapCodec<TreeFeature> codec() { return CODEC; }

    /** Needs free space (air or leaves; the origin may hold the sapling) as wide as minimumSize says. */
    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        int x = origin.getX(), y0 = origin.getY(), z = origin.getZ();
        int height = trunkPlacer.getTreeHeight(random);
        BlockState leaves = foliage.getState(random, origin);
        for (int y = 0; y <= height + 1; y++) {
            int r = minimumSize.getSizeAtHeight(y);
            for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
                if (y == 0 && dx == 0 && dz == 0) continue;
                BlockState s = level.getBlockState(new BlockPos(x + dx, y0 + y, z + dz));
                // Only air or this tree's leaves count as free here, while Minecraft's tree also
                // lets replaceable plants and other leaves through.
                if (!s.isAir() && !s.is(leaves.getBlock())) return false;
            }
        }
        // The dirt provider and ignoreVines are unused, whereas Minecraft's tree also sets the
        // block under the trunk from the dirt provider.
        for (int y = 0; y < height; y++) {
            BlockPos pos = new BlockPos(x, y0 + y, z);
            level.setBlock(pos, trunk.getState(random, pos), 3);
        }
        int radius = foliagePlacer.radius().getValue(), top = y0 + height + foliagePlacer.offset().getValue();
        for (int i = 0; i < foliagePlacer.height(); i++) {
            int r = i == 0 ? Math.max(0, radius - 1) : radius;
            for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
                if (r > 0 && Math.abs(dx) == r && Math.abs(dz) == r && (i == 0 || random.nextInt(2) == 0)) continue;
                BlockPos pos = new BlockPos(x + dx, top - i, z + dz);
                if (level.getBlockState(pos).isAir()) level.setBlock(pos, foliage.getState(random, pos), 3);
            }
        }
        return true;
    }
}
