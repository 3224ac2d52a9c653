// Stand-in for Minecraft's FallingBlockEntity: falls and places its block where it lands.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.STONE.defaultBlockState();

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity e = new FallingBlockEntity(EntityTypes.FALLING_BLOCK, level);
        e.blockState = state;
        e.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.addFreshEntity(e);
        return e;
    }

    public BlockState getBlockState() { return blockState; }
    @Override protected double getGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        if (onGround()) {
            BlockPos pos = blockPosition();
            // If the landing spot is not air, the block is lost; Minecraft's entity places it into
            // replaceable blocks and otherwise drops it as an item.
            if (level().getBlockState(pos).isAir()) level().setBlock(pos, blockState, Block.UPDATE_ALL);
            discard();
        }
    }
}
