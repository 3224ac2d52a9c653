// Stand-in for Minecraft's WorldGenLevel: only what Sonora calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Offers only block reads and writes, height lookups and block-entity lookups.
 */
public interface WorldGenLevel {
    BlockState getBlockState(BlockPos pos);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    boolean isEmptyBlock(BlockPos pos);
    int getHeight(Heightmap.Types type, int x, int z);
    BlockEntity getBlockEntity(BlockPos pos);
}
