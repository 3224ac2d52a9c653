/*
 * A Slime that plays a note-block chime instead of the usual jump sound. On each jump it also
 * shows a note particle just above its bounding box, but only when the jump runs on the server.
 */
package net.welbevio.sonoramod.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.Level;

public class GelatinaSonora extends Slime {

    public GelatinaSonora(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    @Override
    protected SoundEvent getJumpSound() {
        return SoundEvents.NOTE_BLOCK_CHIME.value();
    }

    @Override
    public void jumpFromGround() {
        super.jumpFromGround();
        // The particle is sent only from the server, which passes it on to nearby clients.
        // Client-side runs of jumpFromGround skip this step, so no duplicate particle appears.
        if (level() instanceof ServerLevel server) {
            server.sendParticles(
                    ParticleTypes.NOTE,
                    getX(), getY() + getBbHeight(), getZ(),
                    1, 0.2, 0.2, 0.2, 1.0
            );
        }
    }
}
