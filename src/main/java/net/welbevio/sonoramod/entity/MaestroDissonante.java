/*
 * A Ravager-based boss with more health, armor and damage that never despawns. It shows a purple
 * progress boss bar to every player currently tracking it. On each server AI step it sets the bar
 * to the fraction of health left, counts ticks to fire a sonic wave every 120 steps, and turns the
 * health fraction into a phase. When the phase goes up, it summons muted spectres around itself.
 * The phase is saved with the entity, so reloading does not repeat a summon that already happened.
 */
package net.welbevio.sonoramod.entity;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.welbevio.sonoramod.SonoraMod;

public class MaestroDissonante extends Ravager {

    /**
     * Each boss instance gets its own random id for the bar. The bar shows nothing on its own,
     * because players are added and removed only through startSeenByPlayer and stopSeenByPlayer.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            UUID.randomUUID(),
            Component.translatable("entity.sonoramod.maestro_dissonante"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * This counter is not saved, so after a reload the 120-tick wave cycle starts again from zero.
     */
    private int tickCounter = 0;
    /**
     * Only ever increases and is saved with the boss, so each phase summons at most once.
     */
    private int phase = 0; // fase atual baseada na vida

    /**
     * setPersistenceRequired, together with removeWhenFarAway returning false, keeps the boss from
     * despawning however far away the players are.
     */
    public MaestroDissonante(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
    }

    /**
     * Starts from the Ravager's attributes and replaces five values. MAX_HEALTH of 300 is the
     * denominator of the health fraction that decides both the bar and the phase.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Ravager.createAttributes()
                .add(Attributes.MAX_HEALTH, 300.0)
                .add(Attributes.ARMOR, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 14.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("Phase", phase);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Save data without a Phase key loads as phase 0.
        phase = input.getIntOr("Phase", 0);
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        // Example: at 90 of 300 health the fraction is 0.3, so the bar shows 30% and newPhase
        // below becomes 2.
        float ratio = getHealth() / getMaxHealth();
        bossEvent.setProgress(ratio);

        // The counter goes up only on server AI steps, so the wave cadence follows server ticks.
        tickCounter++;

        // Habilidade especial a cada 6 segundos
        if (tickCounter % 120 == 0) {
            soundWave(level);
        }

        // Invoca espectros mudos ao mudar de fase
        int newPhase = ratio < 0.33f ? 2 : ratio < 0.66f ? 1 : 0;
        // Phases only go up, so healing never triggers another summon. A single hit that takes the
        // fraction from above 0.66 to below 0.33 jumps straight to phase 2 and summons 4 spectres,
        // skipping phase 1's group of 3.
        if (newPhase > phase) {
            phase = newPhase;
            summonSpectres(level, 2 + newPhase); // 3 ou 4 espectros
        }
    }

    /**
     * A null player in playSound sends the sound to every nearby player, including anyone who
     * would otherwise be left out as the source.
     */
    private void soundWave(ServerLevel level) {
        level.playSound(null, getX(), getY(), getZ(),
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.HOSTILE, 3.0f, 0.8f);

        level.sendParticles(ParticleTypes.SONIC_BOOM,
                getX(), getY() + 1.5, getZ(), 1, 0, 0, 0, 0);

        // The search area is the boss's bounding box grown by 10 blocks in each direction, so
        // reach is counted from the box edges as a box, not a sphere. Only players are hit, and
        // other mobs are left alone.
        for (ServerPlayer p : level.getEntitiesOfClass(ServerPlayer.class,
                getBoundingBox().inflate(10))) {
            // Every player in range takes 8 damage per wave from the sonic boom damage source,
            // which names this boss as the attacker.
            p.hurtServer(level, damageSources().sonicBoom(this), 8.0f);
            // The x and z offsets point from the player toward the boss and set the direction of
            // the 1.5-strength knockback.
            p.knockback(1.5, getX() - p.getX(), getZ() - p.getZ(),
                    damageSources().sonicBoom(this), 0, false);
        }
    }

    private void summonSpectres(ServerLevel level, int count) {
        // The sound plays once for each phase change, before any spectre is created.
        this.playSound(SoundEvents.AMETHYST_BLOCK_RESONATE, 3.0f, 0.4f);
        for (int i = 0; i < count; i++) {
            EspectroMudo spectre = SonoraMod.ESPECTRO_MUDO.get()
                    .create(level, EntitySpawnReason.MOB_SUMMONED);
            // If create returns null, that spectre is skipped and not retried, so fewer than count
            // may appear.
            if (spectre != null) {
                // Each spectre appears at the boss's Y, within plus or minus 3 blocks of it on x
                // and on z, picked uniformly. For example, a random draw of 0.9 gives an offset of
                // (0.9 - 0.5) * 6 = 2.4.
                spectre.setPos(
                        getX() + (random.nextDouble() - 0.5) * 6,
                        getY(),
                        getZ() + (random.nextDouble() - 0.5) * 6
                );
                level.addFreshEntity(spectre);
            }
        }
    }
}
