/*
 * The server AI step adds two moves on top of melee. It counts down both cooldowns and runs a live
 * ritual every step; otherwise it starts a ritual on a visible target player within 12 blocks, or
 * blinks next to one that is farther away. The ritual session lives only on the server.
 * RitualNetwork.sendState keeps the bound player's client informed, and receiveRitualClick feeds
 * clicks back by entity id and nonce. endRitual is the single exit, reached on a break, a timeout,
 * a lost player, death or removal. Animations travel as entity-event bytes into counters that tick
 * down on both sides.
 */
package net.welbevio.sonoramod.entity.priest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.network.RitualNetwork;

/**
 * Sacerdote Oco: o inimigo da última prova do altar.
 *
 *  - RITUAL DE PARALISIA: lança sobre o jogador que tem por alvo uma sessão com nonce novo,
 *    contagem de cliques e tempo limite; o jogador fica preso no lugar. 20 cliques quebram o
 *    ritual; se o tempo acabar primeiro, o ritual toma conta (possessão + dano de ataque).
 *  - PISCADA: quando o alvo se afasta, teleporta para junto dele.
 *  - FASE: segue a vida (0, 1, 2).
 */
public class HollowPriest extends Monster {
    /**
     * 20 clicks inside 120 ticks, which is six seconds at 20 ticks per second, needs a little over
     * three clicks a second.
     */
    private static final int RITUAL_CLICKS = 20;
    private static final int RITUAL_TIME = 120;     // ticks para quebrar o ritual
    private static final double RITUAL_RANGE = 12.0;
    // Eventos de entidade enviados ao cliente.
    private static final byte EV_CHANT_ON = 110, EV_CHANT_OFF = 111, EV_POSSESSION = 112,
            EV_ATTACK = 113, EV_TELEPORT = 114;
    /**
     * Lengths in ticks. The chant eases in and out over 10 ticks; the others are one-shot
     * countdowns read through progress.
     */
    private static final int CHANT_RAMP = 10, POSSESSION_LEN = 40, ATTACK_LEN = 10, TELEPORT_LEN = 16;

    // Sessão do ritual (servidor): ritualPlayer == null quando não há ritual.
    private ServerPlayer ritualPlayer;
    private Vec3 ritualAnchor = Vec3.ZERO;
    /**
     * Grows by a random 1 to 1048576 with each ritual, so a click tagged with an earlier session's
     * nonce no longer matches.
     */
    private int ritualNonce;
    private int ritualClicks;
    private int ritualTicks;
    /**
     * Starts at 60, so the first ritual cannot come before 60 AI steps; endRitual resets it to
     * 160.
     */
    private int ritualCd = 60;
    private int blinkCd = 40;

    // Animações (ambos os lados).
    private boolean chanting = false;
    private int chant, chantO;
    private int possessionTicks, attackTicks, teleportTicks;

    public HollowPriest(EntityType<? extends HollowPriest> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 150.0)
                .add(Attributes.ARMOR, 6.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    // ── Ritual ──────────────────────────────────────────────────────────────

    /**
     * Clique vindo da rede (ModNetwork não verifica nada): só conta se este sacerdote existe no
     * nível do jogador e corre um ritual sobre ele com este nonce.
     */
    public static void receiveRitualClick(ServerPlayer player, int priestId, int nonce) {
        // ritualPlayer is null when no ritual is running, so a stray click then fails the identity
        // check.
        if (player.level().getEntity(priestId) instanceof HollowPriest priest
                && priest.ritualPlayer == player && priest.ritualNonce == nonce) {
            priest.countClick();
        }
    }

    private void countClick() {
        ritualClicks++;
        // The 20th counted click ends the session; each earlier click resends the new count to the
        // player's client.
        if (ritualClicks >= RITUAL_CLICKS) {
            // Quebrado: o jogador escapa.
            playSound(SoundEvents.AMETHYST_CLUSTER_BREAK, 1.5f, 0.6f);
            endRitual();
        } else {
            RitualNetwork.sendState(ritualPlayer, getId(), ritualNonce, true, ritualClicks, ritualTicks);
        }
    }

    private void startRitual(ServerLevel level, ServerPlayer p) {
        ritualPlayer = p;
        ritualAnchor = p.position();
        ritualNonce += 1 + random.nextInt(1 << 20);
        ritualClicks = 0;
        ritualTicks = RITUAL_TIME;
        // Stopping navigation keeps it standing still while it chants; tickRitual repeats this
        // every step.
        getNavigation().stop();
        anim(level, EV_CHANT_ON);
        snd(level, SoundEvents.WARDEN_SONIC_CHARGE, 2.0f, 0.6f);
        RitualNetwork.sendState(p, getId(), ritualNonce, true, 0, ritualTicks);
    }

    private void tickRitual(ServerLevel level) {
        ServerPlayer p = ritualPlayer;
        // A player who left, died or changed dimension ends the ritual with no damage and no
        // possession.
        if (p.isRemoved() || !p.isAlive() || p.level() != level) {
            endRitual();
            return;
        }
        getNavigation().stop();
        getLookControl().setLookAt(p, 30f, 30f);
        // Preso no lugar: volta à âncora se algo o mexer.
        if (p.position().subtract(ritualAnchor).lengthSqr() > 0.01) {
            // Squared distance 0.01 means any drift of more than 0.1 block snaps the player back.
            p.teleportTo(ritualAnchor.x, ritualAnchor.y, ritualAnchor.z);
        }
        if (tickCount % 4 == 0) {
            level.sendParticles(ParticleTypes.SOUL, p.getX(), p.getY() + 1.0, p.getZ(), 3, 0.4, 0.6, 0.4, 0.01);
        }
        // Pre-decrement from 120, so the 120th step reaches 0 and the timeout fires.
        if (--ritualTicks <= 0) {
            // O tempo acabou primeiro: o ritual toma conta.
            anim(level, EV_POSSESSION);
            snd(level, SoundEvents.WITHER_SPAWN, 1.0f, 1.4f);
            // The damage equals the attack attribute, 10 by default, dealt as an ordinary mob
            // attack.
            p.hurtServer(level, level.damageSources().mobAttack(this),
                    (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
            endRitual();
        }
    }

    /** Fecha a sessão e manda o estado final (active = false) ao jogador. */
    private void endRitual() {
        ServerPlayer p = ritualPlayer;
        // die and remove both call this, so the second call returns at once.
        if (p == null) return;
        ritualPlayer = null;
        // Every way out, broken or not, sets the same 160-step cooldown before a new ritual.
        ritualCd = 160;
        if (!p.isRemoved()) {
            RitualNetwork.sendState(p, getId(), ritualNonce, false, ritualClicks, Math.max(0, ritualTicks));
        }
        if (level() instanceof ServerLevel level) anim(level, EV_CHANT_OFF);
    }

    // ── AI ──────────────────────────────────────────────────────────────────

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Both cooldowns keep falling during a ritual, so a blink may be ready when the ritual
        // ends.
        if (ritualCd > 0) ritualCd--;
        if (blinkCd > 0) blinkCd--;
        if (ritualPlayer != null) {
            tickRitual(level);
            return;
        }
        // Only a living, non-spectator ServerPlayer target leads to either move.
        if (!(getTarget() instanceof ServerPlayer p) || !p.isAlive() || p.isSpectator()) return;
        double d = distanceTo(p);
        // The ritual wins when both moves could apply, and at exactly 12 blocks neither fires. For
        // example, a visible target 8 blocks away with the cooldown at 0 gets a ritual.
        if (ritualCd <= 0 && d < RITUAL_RANGE && hasLineOfSight(p)) {
            startRitual(level, p);
        } else if (blinkCd <= 0 && d > RITUAL_RANGE) {
            blinkTo(level, p);
        }
    }

    /** Aparece a 2–3 blocos do alvo, do lado de onde vinha, num sítio livre. */
    private void blinkTo(ServerLevel level, LivingEntity t) {
        // Horizontal direction from the target toward the priest, so the priest lands on the side
        // it came from.
        Vec3 d = new Vec3(getX() - t.getX(), 0, getZ() - t.getZ());
        // If the two stand on the same spot, east is used instead of normalising a near-zero
        // vector.
        d = d.lengthSqr() < 1.0E-4 ? new Vec3(1, 0, 0) : d.normalize();
        for (int i = 0; i < 4; i++) {
            // Candidates lie 2, 2.5, 3 and 3.5 blocks from the target; for example, a priest due
            // east gets spots 2 to 3.5 blocks east of the target.
            BlockPos bp = BlockPos.containing(t.position().add(d.scale(2.0 + i * 0.5)));
            // At each distance it tries the same height, then one up, then one down. It takes the
            // first spot with two air blocks over a non-air floor.
            for (int dy : new int[]{0, 1, -1}) {
                BlockPos q = bp.above(dy);
                if (level.getBlockState(q).isAir() && level.getBlockState(q.above()).isAir()
                        && !level.getBlockState(q.below()).isAir()) {
                    // Particles are sent before setPos, so they mark the spot the priest leaves.
                    level.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 1.0, getZ(), 20, 0.3, 0.8, 0.3, 0.2);
                    anim(level, EV_TELEPORT);
                    setPos(q.getX() + 0.5, q.getY(), q.getZ() + 0.5);
                    getNavigation().stop();
                    snd(level, SoundEvents.ENDERMAN_TELEPORT, 1.0f, 0.7f);
                    // Set only on success; if no spot fits, blinkCd stays at 0 and the search
                    // repeats next step.
                    blinkCd = 100;
                    return;
                }
            }
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Durante o ritual só entoa.
        if (ritualPlayer != null) return false;
        boolean hit = super.doHurtTarget(level, target);
        if (hit) anim(level, EV_ATTACK);
        return hit;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Closes any ritual so the bound player is released and told it ended.
        endRitual();
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Descartado (p. ex. prova falhada): o ecrã do jogador não pode ficar aberto.
        endRitual();
        super.remove(reason);
    }

    // ── Animações ───────────────────────────────────────────────────────────

    private void anim(ServerLevel level, byte id) {
        level.broadcastEntityEvent(this, id);
    }

    @Override
    public void handleEntityEvent(byte id) {
        switch (id) {
            // chanting is a flag that the tick ramp follows; each of the other ids restarts a
            // countdown at full length. None of these five ids reach the base handler.
            case EV_CHANT_ON -> chanting = true;
            case EV_CHANT_OFF -> chanting = false;
            case EV_POSSESSION -> possessionTicks = POSSESSION_LEN;
            case EV_ATTACK -> attackTicks = ATTACK_LEN;
            case EV_TELEPORT -> teleportTicks = TELEPORT_LEN;
            default -> super.handleEntityEvent(id);
        }
    }

    @Override
    public void tick() {
        super.tick();
        chantO = chant;
        // Moves one step a tick toward 10 while chanting and back toward 0 afterwards, so the pose
        // eases in and out over half a second.
        chant = chanting ? Math.min(chant + 1, CHANT_RAMP) : Math.max(chant - 1, 0);
        if (possessionTicks > 0) possessionTicks--;
        if (attackTicks > 0) attackTicks--;
        if (teleportTicks > 0) teleportTicks--;
    }

    /** 0 acima de 66% da vida, 1 acima de 33%, 2 abaixo. */
    public int getPhase() {
        // Example: 120/150 = 0.8 gives 0, 90/150 = 0.6 gives 1, and 45/150 = 0.3 gives 2.
        float ratio = getHealth() / getMaxHealth();
        return ratio > 0.66f ? 0 : ratio > 0.33f ? 1 : 2;
    }

    public float getChantAnimation(float partialTick) {
        // Interpolates between the last two ticks and scales to 0..1. For example, chantO 4 and
        // chant 5 at partialTick 0.5 give 0.45.
        return Mth.clamp((chantO + (chant - chantO) * partialTick) / CHANT_RAMP, 0.0f, 1.0f);
    }

    public float getPossessionAnimation(float partialTick) {
        return progress(possessionTicks, POSSESSION_LEN, partialTick);
    }

    public float getAttackAnimation(float partialTick) {
        return progress(attackTicks, ATTACK_LEN, partialTick);
    }

    public float getTeleportAnimation(float partialTick) {
        return progress(teleportTicks, TELEPORT_LEN, partialTick);
    }

    private static float progress(int ticks, int len, float partialTick) {
        // Counters count down, so progress grows from 0 toward 1. For example, an attack with 5
        // ticks left at partialTick 0.5 gives 1 - 4.5/10 = 0.55. A finished counter returns 0, not
        // 1.
        return ticks > 0 ? Mth.clamp(1.0f - (ticks - partialTick) / len, 0.0f, 1.0f) : 0.0f;
    }

    private void snd(ServerLevel level, SoundEvent sound, float vol, float pitch) {
        // A null player sends the sound to everyone nearby, in the hostile category, from the
        // priest's block.
        level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, vol, pitch);
    }
}
