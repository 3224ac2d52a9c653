// Stand-in for Minecraft's BlockHitResult: only what Sonora calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {}
}
