package net.welbevio.sonoramod.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.entity.SoberanoRessonante;

/**
 * Usado num bloco, o Sigilo Soberano invoca o Soberano Ressonante por cima dele e gasta-se.
 */
public class SigiloSoberanoItem extends Item {

    public SigiloSoberanoItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel() instanceof ServerLevel level) {
            BlockPos pos = context.getClickedPos().above();
            SoberanoRessonante boss = SonoraMod.SOBERANO_RESSONANTE.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            if (boss == null) return InteractionResult.FAIL;
            boss.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            level.addFreshEntity(boss);
            level.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.0F, 0.8F);
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
