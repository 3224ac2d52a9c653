/*
 * A large zombie-based boss mob that picks between a frontal cleave and a ground slam based on
 * distance and a cooldown, and roars once when it falls below half health. The server AI step runs
 * a small state machine (atk, atkTick, cooldown): begin() starts an attack, run() advances it one
 * tick and end() returns to idle with a new cooldown. Each attack step also broadcasts an entity
 * event, and the client uses it to run a timer that renderers read through getAnimKind and
 * getAnimProgress. The roar also spawns spectres and permanently raises speed and damage.
 */
package net.welbevio.sonoramod.newmobs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.entity.EspectroMudo;

/**
 * Carrasco Dissonante.
 *
 * <p>Um zumbi maciço que alterna entre um golpe em arco e uma martelada central e,
 * abaixo de metade da vida, solta um rugido que o acelera, aumenta o dano e
 * invoca espectros.</p>
 */
public class CarrascoDissonante extends Zombie {

    /**
     * NONE means idle, counting down the cooldown; any other value means run() owns the mob's
     * movement until end().
     */
    private enum Atk { NONE, CLEAVE, SLAM, ROAR }

    // Duração em ticks de cada animação: 0 cleave, 1 slam, 2 roar, 3 strike.
    private static final int[] ANIM_LEN = {34, 46, 40, 16};

    /**
     * Used both for the slam's warning ring and for its hit test, so the visual edge matches the
     * damage edge.
     */
    private static final double SLAM_RADIUS = 7.0;

    private Atk atk = Atk.NONE;
    /**
     * Ticks since begin(); customServerAiStep increments it before run(), so the first run() call
     * sees 1.
     */
    private int atkTick = 0;
    /**
     * Ticks left before the next cleave or slam may start; the initial 60 delays the first attack
     * after spawning.
     */
    private int cooldown = 60;
    /**
     * This is set only in begin(ROAR), never cleared and saved with the mob, so the roar fires at
     * most once per mob.
     */
    private boolean enraged = false;

    /**
     * Animação em curso ({@code 0..3}) recebida por evento de entidade, ou
     * {@code -1} quando nenhuma está em curso. Cliente apenas; o temporizador
     * conta a duração de {@code ANIM_LEN} no tick.
     */
    private int animKind = -1;
    /**
     * Client-side countdown loaded from ANIM_LEN when an animation event arrives and decremented
     * in tick().
     */
    private int animTicks = 0;

    public CarrascoDissonante(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Base stats; the roar later raises the movement speed and attack damage base values in place.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 140.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.ATTACK_DAMAGE, 14.0)
                .add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Persisting the flag stops a reloaded mob that is already below half health from roaring
        // again.
        output.putBoolean("Enraged", enraged);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        enraged = input.getBooleanOr("Enraged", false);
    }

    @Override
    public boolean isBaby() { return false; }

    @Override
    protected boolean isSunSensitive() { return false; }

    @Override
    protected SoundEvent getAmbientSound() { return SoundEvents.RAVAGER_AMBIENT; }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.RAVAGER_HURT; }

    @Override
    protected SoundEvent getDeathSound() { return SoundEvents.RAVAGER_DEATH; }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.IRON_GOLEM_STEP, 1.3f, 0.5f);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // For example, a 10-damage arrow is reduced to 6 before the normal zombie damage handling
        // runs.
        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
            amount *= 0.6f; // projéteis causam menos dano
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Returning false blocks the vanilla melee hit while a cleave, slam or roar is in
        // progress, so the attacks cannot overlap.
        if (atk != Atk.NONE) return false; // não ataca no meio de um ataque especial
        boolean hit = super.doHurtTarget(level, target);
        if (hit) {
            playAnim(3); // strike
            snd(level, SoundEvents.IRON_GOLEM_ATTACK, 1.6f, 0.6f);
            if (target instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
            }
        }
        return hit;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Every 8 ticks an enraged mob emits sparks above its head, which shows players its state.
        if (enraged && tickCount % 8 == 0) {
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, getX(), getY() + 2.2, getZ(),
                    3, 0.5, 0.8, 0.5, 0.05);
        }
        LivingEntity t = getTarget();

        if (atk == Atk.NONE) {
            // The roar check comes before the cooldown check, so dropping below half health
            // triggers it at once, even while the cooldown is still running.
            if (!enraged && getHealth() < getMaxHealth() * 0.5f) {
                begin(Atk.ROAR);
            } else if (cooldown > 0) {
                cooldown--;
            } else if (t != null && t.isAlive()) {
                double d = distanceTo(t);
                // Under 5 blocks there is a 55% chance of a cleave and otherwise a slam. Between 5
                // and 7.5 blocks there is only a 4% chance per tick of a slam, and farther away
                // the mob keeps chasing.
                if (d < 5.0) {
                    begin(random.nextFloat() < 0.55f ? Atk.CLEAVE : Atk.SLAM);
                } else if (d < 7.5 && random.nextFloat() < 0.04f) {
                    begin(Atk.SLAM);
                }
            }
        } else {
            atkTick++;
            run(level, t);
        }
    }

    private void begin(Atk a) {
        atk = a;
        atkTick = 0;
        // Avisa o cliente da animação do ataque.
        switch (a) {
            case CLEAVE -> playAnim(0);
            case SLAM -> playAnim(1);
            case ROAR -> {
                // The flag is set when the roar starts, not when roar() fires, so the health check
                // in customServerAiStep cannot start a second roar during the 40-tick wind-up.
                enraged = true;
                playAnim(2);
            }
            default -> { }
        }
    }

    private void end(int cd) {
        atk = Atk.NONE;
        cooldown = cd;
    }

    private void run(ServerLevel level, LivingEntity t) {
        // Called every tick of an attack, so the mob stays rooted while the wind-up and the hit
        // play out.
        freeze();
        switch (atk) {
            case CLEAVE -> {
                // Turning stops at tick 14, so a player who moves aside late can dodge the hit at
                // tick 20.
                if (t != null && atkTick < 14) faceTarget(t, 12f);
                if (atkTick == 1) snd(level, SoundEvents.IRON_GOLEM_ATTACK, 2f, 0.5f);
                if (atkTick > 3 && atkTick < 20 && atkTick % 3 == 0)
                    arc(level, 5.0, ParticleTypes.ELECTRIC_SPARK);
                if (atkTick == 20) cleave(level);
                // Tick 34 matches ANIM_LEN[0]. Once enraged, the following cooldown halves from 80
                // to 40 ticks.
                if (atkTick >= 34) end(enraged ? 40 : 80);
            }
            case SLAM -> {
                if (t != null && atkTick < 20) faceTarget(t, 12f);
                if (atkTick == 1) snd(level, SoundEvents.IRON_GOLEM_ATTACK, 2.5f, 0.4f);
                if (atkTick > 3 && atkTick < 28 && atkTick % 2 == 0)
                    ring(level, getX(), getY() + 0.15, getZ(), SLAM_RADIUS, ParticleTypes.ELECTRIC_SPARK, 28);
                if (atkTick == 28) slam(level);
                // After the hit, the smoke ring grows by 0.9 per tick, from 0.9 at tick 29 to 7.2
                // at tick 36, which roughly reaches SLAM_RADIUS.
                if (atkTick > 28 && atkTick <= 36)
                    ring(level, getX(), getY() + 0.25, getZ(), (atkTick - 28) * 0.9, ParticleTypes.LARGE_SMOKE, 30);
                if (atkTick >= 46) end(enraged ? 60 : 90);
            }
            case ROAR -> {
                if (atkTick == 1) snd(level, SoundEvents.ENDER_DRAGON_GROWL, 3f, 0.6f);
                if (atkTick == 20) roar(level);
                if (atkTick >= 40) end(30);
            }
            // Any other state is returned to idle with a 40-tick cooldown.
            default -> end(40);
        }
    }

    /** Golpe em arco à frente. */
    private void cleave(ServerLevel level) {
        snd(level, SoundEvents.WARDEN_ATTACK_IMPACT, 2.5f, 0.7f);
        // The flat forward vector from yaw alone; each loop below rotates it about the Y axis.
        Vec3 fwd = Vec3.directionFromRotation(0.0f, getYRot());
        // Seven sweep directions 16 degrees apart span ±48 degrees, each with particles at radii
        // 2, 3.5 and 5.
        for (int i = -3; i <= 3; i++) {
            double a = Math.toRadians(i * 16.0);
            double cs = Math.cos(a), sn = Math.sin(a);
            Vec3 d = new Vec3(fwd.x * cs - fwd.z * sn, 0, fwd.x * sn + fwd.z * cs);
            for (double r = 2.0; r <= 5.0; r += 1.5) {
                Vec3 p = position().add(d.scale(r));
                level.sendParticles(ParticleTypes.SWEEP_ATTACK, p.x, getY() + 1.2, p.z, 1, 0, 0, 0, 0);
            }
        }
        // With the base 14 damage this is 19.6, and 23.8 once the roar has raised the base to 17.
        float dmg = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 1.4f;
        DamageSource src = level.damageSources().mobAttack(this);
        for (ServerPlayer p : level.players()) {
            if (!p.isAlive() || p.isSpectator() || p.distanceTo(this) > 5.6f) continue;
            Vec3 to = new Vec3(p.getX() - getX(), 0, p.getZ() - getZ());
            double len = to.length();
            // Skips a player standing almost exactly on the mob's centre, where the direction
            // cannot be normalised.
            if (len < 1e-3) continue;
            // A dot product above 0.64 means within about 50 degrees of facing, which matches the
            // ±48-degree particle fan. Players must also be within 3 blocks vertically.
            if (fwd.dot(to.scale(1.0 / len)) > 0.64 && Math.abs(p.getY() - getY()) < 3.0) {
                p.hurtServer(level, src, dmg);
                // The knockback direction is mob minus player, so the player is pushed away from
                // the mob.
                p.knockback(1.3, getX() - p.getX(), getZ() - p.getZ(), src, 0f, false);
                p.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 0));
                p.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 1));
            }
        }
    }

    /** Martelada central: onda de choque pelo chão. */
    private void slam(ServerLevel level) {
        snd(level, SoundEvents.WARDEN_ATTACK_IMPACT, 3f, 0.5f);
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, getX(), getY() + 0.3, getZ(), 1, 0, 0, 0, 0);
        // A fixed amount, unlike the cleave, so the roar's attack-damage raise does not affect it;
        // enraging only moves it from 16 to 20.
        float dmg = enraged ? 20f : 16f;
        DamageSource src = level.damageSources().mobAttack(this);
        for (ServerPlayer p : level.players()) {
            if (!p.isAlive() || p.isSpectator()) continue;
            double d = Math.hypot(p.getX() - getX(), p.getZ() - getZ());
            // Uses horizontal distance, and only players less than one block above the mob's feet
            // are hit, so jumping or standing higher avoids the shockwave.
            if (d <= SLAM_RADIUS && p.getY() - getY() < 1.0) {
                p.hurtServer(level, src, dmg);
                p.knockback(1.8, getX() - p.getX(), getZ() - p.getZ(), src, 0f, false);
                p.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 1));
            }
        }
    }

    /** Rugido: acelera, bate mais forte e invoca espectros. */
    private void roar(ServerLevel level) {
        level.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getY() + 2.0, getZ(), 1, 0, 0, 0, 0);
        DamageSource src = level.damageSources().mobAttack(this);
        for (ServerPlayer p : level.players()) {
            if (p.isAlive() && !p.isSpectator() && p.distanceTo(this) <= 8f) {
                p.hurtServer(level, src, 4f);
                p.knockback(1.5, getX() - p.getX(), getZ() - p.getZ(), src, 0f, false);
            }
        }
        // Two spectres appear at a random angle, 4.5 blocks out, at the mob's own Y, and take its
        // current target if it has one.
        for (int i = 0; i < 2; i++) {
            EspectroMudo e = SonoraMod.ESPECTRO_MUDO.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            if (e != null) {
                double a = random.nextDouble() * Math.PI * 2;
                e.setPos(getX() + Math.cos(a) * 4.5, getY(), getZ() + Math.sin(a) * 4.5);
                level.addFreshEntity(e);
                if (getTarget() != null) e.setTarget(getTarget());
            }
        }
        // These are base-value changes, so they last for the rest of the mob's life but are not
        // written by addAdditionalSaveData.
        if (getAttribute(Attributes.MOVEMENT_SPEED) != null)
            getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.27);
        if (getAttribute(Attributes.ATTACK_DAMAGE) != null)
            getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(17.0);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (level() instanceof ServerLevel level) {
            snd(level, SoundEvents.AMETHYST_CLUSTER_BREAK, 2.5f, 0.5f);
            level.sendParticles(ParticleTypes.END_ROD, getX(), getY() + 2.0, getZ(),
                    40, 0.8, 1.2, 0.8, 0.15);
        }
    }

    // ---- Animações -----------------------------------------------------------
    //
    // O servidor só avisa qual animação começou; os bytes 110..113 do evento de
    // entidade identificam cada uma.

    private void playAnim(int kind) {
        // Entity event ids 110 to 113 stand for the animation index; handleEntityEvent turns them
        // back into that index on the client.
        level().broadcastEntityEvent(this, (byte) (110 + kind));
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Only ids inside the ANIM_LEN range are taken here; all others go to the zombie's own
        // handling.
        if (id >= 110 && id < 110 + ANIM_LEN.length) {
            animKind = id - 110;
            animTicks = ANIM_LEN[animKind];
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // The pre-decrement ends the animation on the exact tick the counter reaches zero.
        if (level().isClientSide() && animTicks > 0 && --animTicks == 0) {
            animKind = -1; // animação terminou
        }
    }

    /** Animação em curso ({@code 0..3}) ou {@code -1}. Cliente apenas. */
    public int getAnimKind() { return animTicks > 0 ? animKind : -1; }

    /** Progresso 0→1 da animação em curso, no {@code partialTick}. */
    public float getAnimProgress(float partialTick) {
        if (animKind < 0 || animTicks <= 0) return 0f;
        int len = ANIM_LEN[animKind];
        // For a 34-tick cleave, animTicks of 17 with partialTick 0 gives 1 - 17/34 = 0.5.
        return Mth.clamp(1f - (animTicks - partialTick) / len, 0f, 1f);
    }

    private void freeze() {
        getNavigation().stop();
        // A wanted position equal to the current position at speed 0 cancels any movement the move
        // control already had queued.
        getMoveControl().setWantedPosition(getX(), getY(), getZ(), 0.0);
        Vec3 v = getDeltaMovement();
        // Horizontal velocity is cut to 20% each tick, so knockback and momentum die out quickly,
        // while vertical velocity stays unchanged so gravity still applies.
        setDeltaMovement(v.x * 0.2, v.y, v.z * 0.2);
    }

    private void faceTarget(LivingEntity t, float maxStep) {
        // atan2 gives the math angle from the X axis; subtracting 90 converts it to Minecraft's
        // yaw, where 0 faces +Z.
        float want = (float) (Mth.atan2(t.getZ() - getZ(), t.getX() - getX()) * 180.0 / Math.PI) - 90.0f;
        float diff = Mth.wrapDegrees(want - getYRot());
        // A turn of at most maxStep degrees per tick; wrapDegrees makes it take the shorter way
        // round.
        setYRot(getYRot() + Mth.clamp(diff, -maxStep, maxStep));
        yBodyRot = getYRot();
    }

    private void arc(ServerLevel level, double r, ParticleOptions type) {
        Vec3 fwd = Vec3.directionFromRotation(0.0f, getYRot());
        // Eleven particles 10 degrees apart, ±50 degrees, trace the cleave's danger zone at radius
        // r on the ground.
        for (int i = -5; i <= 5; i++) {
            double a = Math.toRadians(i * 10.0);
            double cs = Math.cos(a), sn = Math.sin(a);
            Vec3 d = new Vec3(fwd.x * cs - fwd.z * sn, 0, fwd.x * sn + fwd.z * cs);
            Vec3 p = position().add(d.scale(r));
            level.sendParticles(type, p.x, getY() + 0.15, p.z, 1, 0, 0, 0, 0);
        }
    }

    private void ring(ServerLevel level, double x, double y, double z, double r, ParticleOptions type, int points) {
        for (int i = 0; i < points; i++) {
            // Points are evenly spaced, for example 28 points are about 12.9 degrees apart.
            double a = i * (2 * Math.PI / points);
            level.sendParticles(type, x + Math.cos(a) * r, y, z + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
    }

    private void snd(ServerLevel level, SoundEvent sound, float vol, float pitch) {
        // A null player plays the sound for everyone nearby, including any player who caused it.
        level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, vol, pitch);
    }
}
