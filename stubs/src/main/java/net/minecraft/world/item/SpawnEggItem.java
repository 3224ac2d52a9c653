// Stand-in for Minecraft's SpawnEggItem: only what Sonora calls; spawns its type on the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Spawns its type on the clicked face. Unlike Minecraft's, it never sets a spawner's mob and uses
 * up the egg even in creative mode.
 */
public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }

    @Override public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.isClientSide() || spawnEggType() == null) return InteractionResult.PASS;
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Entity e = spawnEggType().create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (e == null) return InteractionResult.FAIL;
        e.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(e);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
