/*
 * Spawns a boss mob one block above the clicked block, plays a sound and uses up one item. The
 * boss type comes from a supplier passed to the protected constructor, so a subclass only has to
 * choose another supplier.
 */
package net.welbevio.sonoramod.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import java.util.function.Supplier;
import net.welbevio.sonoramod.SonoraMod;

/**
 * Usado num bloco, o Diapasão Dissonante invoca o Maestro Dissonante por cima dele e gasta-se.
 */
public class DissonantForkItem extends Item {
    /**
     * Held as a supplier and only resolved by get() inside useOn, not when the item is built.
     */
    private final Supplier<? extends EntityType<? extends Mob>> boss;

    public DissonantForkItem(Properties properties) {
        this(properties, SonoraMod.MAESTRO_DISSONANTE);
    }

    protected DissonantForkItem(Properties properties, Supplier<? extends EntityType<? extends Mob>> boss) {
        super(properties);
        this.boss = boss;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the server creates the mob; on the client this block is skipped and the method
        // still reports SUCCESS.
        if (context.getLevel() instanceof ServerLevel level) {
            BlockPos pos = context.getClickedPos().above();
            Mob mob = boss.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            // If create returns null, the item is not consumed and the use fails.
            if (mob == null) return InteractionResult.FAIL;
            // Adding 0.5 to x and z puts the mob at the centre of the block above; y is that
            // block's floor.
            mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            level.addFreshEntity(mob);
            level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0F, 0.8F);
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
