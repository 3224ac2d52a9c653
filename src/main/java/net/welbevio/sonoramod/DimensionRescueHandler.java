/*
 * Saves players from dying in the resonance realm. When a hit on a server-side player there would
 * bring health to zero or less, the damage is cancelled. The player is then moved to the Overworld
 * respawn point with partial health, two seconds of protective effects, a chat message and a totem
 * sound. All of this happens in one damage listener, so the rescue repeats on every lethal hit in
 * that dimension.
 */
package net.welbevio.sonoramod;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = SonoraMod.MODID)
public class DimensionRescueHandler {

    /**
     * Must name the same dimension that the harmonic plate and tuning wand send players to, or the
     * dimension check below never matches.
     */
    private static final net.minecraft.resources.ResourceKey<Level> RESONANCE_KEY =
            net.minecraft.resources.ResourceKey.create(
                    net.minecraft.core.registries.Registries.DIMENSION,
                    Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm")
            );

    @SubscribeEvent
    public static void onPlayerDamage(LivingIncomingDamageEvent event) {
        // Só tratamos jogadores do lado do servidor
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {

            Level level = serverPlayer.level();

            // Verifica dimensão
            if (level.dimension().equals(RESONANCE_KEY)) {

                // Se o player for morrer, cancelamos
                if (serverPlayer.getHealth() - event.getAmount() <= 0) {
                    event.setCanceled(true);

                    net.minecraft.server.level.ServerLevel overworld =
                            serverPlayer.level().getServer().getLevel(Level.OVERWORLD);

                    // If the Overworld is not loaded, the lethal hit is still cancelled but the
                    // player stays where they are.
                    if (overworld != null) {
                        // Adding 0.5 to X and Z below centres the player on the spawn block.
                        net.minecraft.core.BlockPos spawnPos = overworld.getRespawnData().pos();

                        // Teleporte usando TeleportTransition
                        serverPlayer.teleport(new net.minecraft.world.level.portal.TeleportTransition(
                                overworld,
                                new net.minecraft.world.phys.Vec3(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5),
                                net.minecraft.world.phys.Vec3.ZERO, // Velocidade 0 (não herda momento)
                                serverPlayer.getYRot(),
                                serverPlayer.getXRot(),
                                net.minecraft.world.level.portal.TeleportTransition.DO_NOTHING
                        ));

                        // Curas e Escudo de Emergência
                        serverPlayer.setHealth(6.0F);
                        // Amplifier 4 is Resistance V for 40 ticks, with Regeneration II
                        // alongside, covering the first two seconds after arrival.
                        serverPlayer.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                                net.minecraft.world.effect.MobEffects.RESISTANCE, 40, 4, false, false));
                        serverPlayer.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                                net.minecraft.world.effect.MobEffects.REGENERATION, 40, 1, false, false));

                        serverPlayer.sendSystemMessage(net.minecraft.network.chat.Component.literal(
                                "`§d[Sonora] The harmonic instability rejected your death and ejected you to the Overworld!`"));

                        overworld.playSound(null, spawnPos, net.minecraft.sounds.SoundEvents.TOTEM_USE,
                                net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.0f);
                    }
                }
            }
        }
    }
}
