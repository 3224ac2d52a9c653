/*
 * Grants abilities to players wearing or holding the Soberano Ressonante items and enforces those
 * abilities through NeoForge game events. A once-per-second player tick reads the four armor slots
 * and the main hand, applies hidden effects, and every fifth second repairs damaged pieces. The
 * other handlers act on their own events: they stop hostile mobs from targeting full-set wearers,
 * give the chestplate a chance to cancel incoming hits, remove fall damage for the boots and add
 * an area shockwave to sword hits. The item checks compare stacks against the registered items,
 * and hasFullSet is public so code elsewhere can reuse the full-set test.
 */
package net.welbevio.sonoramod.item;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;
import net.welbevio.sonoramod.entity.MaestroDissonante;
import net.welbevio.sonoramod.entity.SoberanoRessonante;

/**
 * Soberano Ressonante — as roupas e ferramentas CONCEDEM a habilidade:
 *
 * <p><b>Capacete</b>      — visão noturna + respiração aquática.
 * <b>Peitoral</b>     — 15% de cancelar dano recebido de uma entidade.
 * <b>Calças</b>       — velocidade + salto aprimorados.
 * <b>Botas</b>        — sem dano de queda.
 * <b>Conjunto</b>     — resistência + fogo + regeneração leve.
 * <b>Ferramentas</b>  — pressa (mina mais rápido).
 * <b>Espada</b>       — onda sônica em área ao acertar.
 *
 * <p>Cada peça/ferramenta se regenera devagar (1 de durabilidade a cada 5s).
 * Com o conjunto completo, mobs hostis comuns ignoram o jogador, a menos que
 * ele os tenha ferido.
 */
@EventBusSubscriber(modid = "sonoramod")
public class SovereignEvents {

    /**
     * Re-entry guard for onDamageDone: the shockwave's own hurtServer calls fire
     * LivingDamageEvent.Post again, and while this flag is set those nested events return at once
     * instead of chaining further shockwaves; it is shared by all players and only true during the
     * loop.
     */
    private static boolean busy = false;

    // ── Identificação das peças ──────────────────────────────────────────────

    private static boolean isHelmet(ItemStack s) {
        return s.is(SonoraMod.SOVEREIGN_HELMET.get());
    }

    private static boolean isChestplate(ItemStack s) {
        return s.is(SonoraMod.SOVEREIGN_CHESTPLATE.get());
    }

    private static boolean isLeggings(ItemStack s) {
        return s.is(SonoraMod.SOVEREIGN_LEGGINGS.get());
    }

    private static boolean isBoots(ItemStack s) {
        return s.is(SonoraMod.SOVEREIGN_BOOTS.get());
    }

    private static boolean isSovereignTool(ItemStack s) {
        return s.is(SonoraMod.SOVEREIGN_PICKAXE.get())
            || s.is(SonoraMod.SOVEREIGN_AXE.get())
            || s.is(SonoraMod.SOVEREIGN_SHOVEL.get())
            || s.is(SonoraMod.SOVEREIGN_HOE.get());
    }

    private static boolean isSovereign(ItemStack s) {
        return isHelmet(s) || isChestplate(s) || isLeggings(s) || isBoots(s)
            || isSovereignTool(s) || s.is(SonoraMod.SOVEREIGN_SWORD.get());
    }

    /**
     * True only when all four armor slots hold the matching piece; the hands are not checked, so
     * tools and the sword do not count toward the set.
     */
    public static boolean hasFullSet(Player p) {
        return isHelmet(p.getItemBySlot(EquipmentSlot.HEAD))
            && isChestplate(p.getItemBySlot(EquipmentSlot.CHEST))
            && isLeggings(p.getItemBySlot(EquipmentSlot.LEGS))
            && isBoots(p.getItemBySlot(EquipmentSlot.FEET));
    }

    // ── Habilidades concedidas ───────────────────────────────────────────────

    private static void give(Player p, Holder<MobEffect> effect, int amp, int dur) {
        p.addEffect(new MobEffectInstance(effect, dur, amp, true, false, false));
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        // With 20 ticks per second this runs once per second; durations of 100 ticks or more are
        // refreshed long before they end, so an effect lasts at most about 5 s after its piece is
        // removed.
        if (p.tickCount % 20 != 0) return;  // check a cada 1s

        ItemStack head = p.getItemBySlot(EquipmentSlot.HEAD);
        ItemStack chest = p.getItemBySlot(EquipmentSlot.CHEST);
        ItemStack legs = p.getItemBySlot(EquipmentSlot.LEGS);
        ItemStack feet = p.getItemBySlot(EquipmentSlot.FEET);
        ItemStack hand = p.getMainHandItem();

        // Capacete — visão noturna + respiração aquática
        if (isHelmet(head)) {
            // Night vision gets 400 ticks, a wider margin than the others, so it stays far from
            // expiry between refreshes.
            give(p, MobEffects.NIGHT_VISION, 0, 400);
            give(p, MobEffects.WATER_BREATHING, 0, 100);
        }

        // Calças — velocidade e salto
        if (isLeggings(legs)) {
            give(p, MobEffects.SPEED, 1, 100);
            give(p, MobEffects.JUMP_BOOST, 1, 100);
        }

        // Ferramenta na mão — pressa
        if (isSovereignTool(hand)) {
            give(p, MobEffects.HASTE, 1, 100);
        }

        // Conjunto completo — bônus combinado
        if (hasFullSet(p)) {
            give(p, MobEffects.RESISTANCE, 0, 100);
            give(p, MobEffects.FIRE_RESISTANCE, 0, 100);
            give(p, MobEffects.REGENERATION, 0, 100);
        }

        // Durabilidade: a cada 5 segundos, cada peça/item recupera 1 de durabilidade
        if (p.tickCount % 100 == 0) {
            // The offhand is included, so a sovereign tool or sword held there also regenerates;
            // empty or foreign stacks fail isSovereign and are skipped.
            for (ItemStack s : new ItemStack[]{head, chest, legs, feet, hand, p.getOffhandItem()}) {
                if (isSovereign(s) && s.isDamaged()) {
                    // Lowers damage by one point, for example from 37 to 36; Math.max keeps it
                    // from going below zero.
                    s.setDamageValue(Math.max(0, s.getDamageValue() - 1));
                }
            }
        }
    }

    // ── Conjunto completo — mobs hostis ignoram o jogador ───────────────────

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewAboutToBeSetTarget() instanceof Player p)) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Apenas mobs hostis e Guardiões. Soberano, Maestro e bosses ficam de fora.
        boolean hostile = (mob instanceof Enemy) || (mob instanceof GuardiaoRessonante);
        if (!hostile) return;
        if (mob instanceof SoberanoRessonante || mob instanceof MaestroDissonante
                || mob.getMaxHealth() >= 100f) return;   // boss fica de fora
        if (!hasFullSet(p)) return;
        // Se o jogador feriu o mob, o mob pode revidar.
        if (mob.getLastHurtByMob() == p) return;
        // Clearing the new target leaves the mob without a target instead of locking onto the
        // player.
        event.setNewAboutToBeSetTarget(null);
    }

    // ── Peitoral — 15% de cancelar dano recebido ────────────────────────────

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        if (!isChestplate(p.getItemBySlot(EquipmentSlot.CHEST))) return;
        // Only hits with an attacking entity qualify; fall, fire, drowning and similar sources
        // carry no entity and are never cancelled.
        if (event.getSource().getEntity() == null) return;
        // nextFloat returns a value in [0, 1), so values under 0.15 give a 15% chance per hit.
        if (p.getRandom().nextFloat() < 0.15f) {
            // Cancelling at this stage stops the hit before any damage is applied; the particles
            // and chime mark the dodge.
            event.setCanceled(true);
            ServerLevel level = p.level();
            level.sendParticles(ParticleTypes.CLOUD, p.getX(), p.getY() + 1, p.getZ(),
                    12, 0.4, 0.6, 0.4, 0.05);
            level.playSound(null, p.blockPosition(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0f, 1.6f);
        }
    }

    // ── Botas — sem dano de queda ───────────────────────────────────────────

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player p)) return;
        if (isBoots(p.getItemBySlot(EquipmentSlot.FEET))) {
            // A multiplier of zero turns any fall distance into zero damage while still letting
            // the fall event complete.
            event.setDamageMultiplier(0f);
        }
    }

    // ── Espada — onda sônica em área ao acertar ──────────────────────────────

    @SubscribeEvent
    public static void onDamageDone(LivingDamageEvent.Post event) {
        if (busy) return;
        DamageSource src = event.getSource();
        if (!(src.getEntity() instanceof ServerPlayer p)) return;
        // Requiring the player to be the direct entity limits the shockwave to melee hits, since a
        // projectile would be the direct entity instead.
        if (src.getDirectEntity() != p) return;
        if (!p.getMainHandItem().is(SonoraMod.SOVEREIGN_SWORD.get())) return;

        LivingEntity victim = event.getEntity();
        ServerLevel level = p.level();

        level.sendParticles(ParticleTypes.SONIC_BOOM,
                victim.getX(), victim.getY() + 1, victim.getZ(),
                1, 0, 0, 0, 0);
        level.playSound(null, victim.blockPosition(),
                SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.PLAYERS, 1.0f, 0.6f);

        busy = true;
        try {
            // The box is the victim's hitbox grown by 3.5 blocks in every direction, so the area
            // follows the victim's size.
            for (LivingEntity e : level.getEntitiesOfClass(
                    LivingEntity.class,
                    victim.getBoundingBox().inflate(3.5))) {
                if (e == victim || e == p) continue;
                // Other players are never hit, so the wave cannot harm allies or start PvP.
                if (e instanceof Player) continue;
                // Each nearby entity takes a flat 5 damage, attributed to the player through the
                // sonic boom source.
                e.hurtServer(level, level.damageSources().sonicBoom(p), 5f);
                // The direction vector points from the entity toward the player, with a strength
                // of 0.8.
                e.knockback(0.8,
                        p.getX() - e.getX(),
                        p.getZ() - e.getZ(),
                        level.damageSources().sonicBoom(p), 0f, false);
            }
        } finally {
            // Clearing the flag in finally re-arms the shockwave even if damage or knockback
            // throws.
            busy = false;
        }
    }
}
