/*
 * Runs a boss whose behaviour is driven from the server AI step. Each step updates the boss bar,
 * picks a target, and advances queued block drops and thrown blocks. It then either walks toward
 * the target while a cooldown runs out, or advances the current attack by one tick. startAttack
 * draws from a pool weighted by phase and distance, runAttack times each attack's effects off the
 * shared attackTick counter, and endAttack returns to NONE with a cooldown that depends on the
 * phase. Falling health raises the phase, which never goes back down, and each raise opens a
 * shield window. Animations reach clients as entity events from 110 up, which set the client-side
 * animKind and animTicks read by getAnimKind and getAnimProgress.
 */
package net.welbevio.sonoramod.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.SonoraMod;

/**
 * SOBERANO RESSONANTE — mini-boss con estado de ataque + tick en la AI del servidor:
 *  - Camina hacia ti con empuje vertical para subir y rompe troncos/hojas a su paso.
 *  - Repertorio: volley de bloques, lluvia de bloques, anillo expansor, rayo sónico
 *    (con aviso), vórtice de succión + onda de bloques, blink+onda, swing de espada.
 *  - Reacción al daño: campo defensivo, multiplicadores por tipo, tope por golpe.
 *    Fases con conjuntos distintos.
 */
public class SoberanoRessonante extends Monster {

    /**
     * NONE means idle; any other value is the attack that runAttack advances each AI step until
     * endAttack resets it.
     */
    private enum Attack {
        NONE, VOLLEY, RAIN, RING, BEAM, VORTEX, BLINK, SWING
    }

    /**
     * launchBlock picks one of these at random for every thrown or dropped block; tickThrown later
     * removes a landed block if it is still in place.
     */
    private static final Block[] PALETTE = {
            Blocks.STONE, Blocks.DEEPSLATE, Blocks.AMETHYST_BLOCK, Blocks.CALCITE,
            Blocks.TUFF, Blocks.OBSIDIAN,
    };

    /**
     * A marked ground point for a delayed drop; delay counts down once per AI step in tickPending,
     * and the block falls when it reaches zero.
     */
    private static class Pending {
        double x, y, z;
        int delay;
        Pending(double x, double y, double z, int delay) {
            this.x = x; this.y = y; this.z = z; this.delay = delay;
        }
    }

    /**
     * Shown only to players who track this entity, through startSeenByPlayer and stopSeenByPlayer;
     * its progress is refreshed every AI step and its colour changes on phase raises.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            UUID.randomUUID(),
            Component.translatable("entity.sonoramod.soberano_ressonante"),
            BossEvent.BossBarColor.PINK, BossEvent.BossBarOverlay.NOTCHED_10);

    /**
     * Drop marks queued by RAIN and BLINK; they outlive the attack that queued them, because
     * tickPending runs every AI step whatever the current attack or target.
     */
    private final List<Pending> pending = new ArrayList<>();
    /**
     * Falling blocks spawned by launchBlock, watched by tickThrown for player contact, the
     * 200-tick age limit and cleanup after landing.
     */
    private final List<FallingBlockEntity> thrown = new ArrayList<>();

    private Attack attack = Attack.NONE;
    private Attack lastAttack = Attack.NONE;
    /**
     * Ticks since the current attack began; it is incremented before runAttack, so the first value
     * an attack sees is 1, never 0.
     */
    private int attackTick = 0;
    /**
     * Counts down only while there is a target, no attack and no shield, so the initial 80 delays
     * the first attack by 80 such steps.
     */
    private int cooldown = 80;
    /**
     * While positive, hurtServer rejects damage that does not bypass invulnerability, and the AI
     * step stands still instead of updating the phase or attacking.
     */
    private int shieldTicks = 0;
    /**
     * Ranges from 1 to 3 and is only ever raised by updatePhase; it is saved, so a reloaded boss
     * does not repeat a transition it already made.
     */
    private int phase = 1;

    /**
     * Client animation lengths in ticks, indexed by kind as startAttack maps them: 0 swing, 1
     * ring, 2 volley, 3 rain, 4 beam, 5 vortex, 6 blink.
     */
    private static final int[] ANIM_LEN = {24, 40, 56, 26, 90, 74, 42};
    /**
     * Client-side only: set by handleEntityEvent and counted down in tick; -1 means no animation.
     */
    private int animKind = -1;
    private int animTicks = 0;
    /**
     * Aim point for BEAM; reset to zero when each attack starts and refreshed while the beam is
     * aiming.
     */
    private Vec3 lockPos = Vec3.ZERO;
    /**
     * Centre of the RING attack, fixed on its first tick so the waves follow neither the boss nor
     * the target.
     */
    private double ringX, ringY, ringZ;

    public SoberanoRessonante(EntityType<? extends SoberanoRessonante> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps the boss from despawning.
        setPersistenceRequired();
        bossEvent.setDarkenScreen(true);
    }

    /**
     * Attributes for registering the type: full knockback resistance, plus a 2.5 step height that
     * lets it walk up low ledges; approach adds a jump for taller walls.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 600.0)
                .add(Attributes.ARMOR, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 14.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 64.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.STEP_HEIGHT, 2.5);
    }

    @Override
    protected void registerGoals() {
        // Only look and targeting goals are registered here; movement comes from approach and halt
        // setting velocity directly in customServerAiStep.
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 48.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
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
        // Falls back to phase 1 when the value is absent, matching a freshly spawned boss.
        phase = input.getIntOr("Phase", 1);
    }

    // ───────────────────────────── Daño ─────────────────────────────

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        // Boss bar membership follows entity tracking, so a player sees the bar only while
        // tracking the boss.
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    /**
     * Filters damage before the normal handling: no suffocation or fall damage, nothing through
     * the shield unless the source bypasses invulnerability, projectiles halved, explosions cut to
     * 30 percent and each hit capped at 30. For example, an explosion of 120 becomes 36 and then
     * 30, and an arrow of 40 becomes 20.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (source.is(DamageTypes.IN_WALL) || source.is(DamageTypeTags.IS_FALL)) return false;
        if (shieldTicks > 0 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        if (source.is(DamageTypeTags.IS_PROJECTILE)) amount *= 0.5F;
        if (source.is(DamageTypeTags.IS_EXPLOSION)) amount *= 0.3F;
        amount = Math.min(amount, 30.0F);
        return super.hurtServer(level, source, amount);
    }

    // ───────────────────────────── AI ─────────────────────────────

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Progress is the health fraction, so 300 of 600 shows half a bar.
        bossEvent.setProgress(getHealth() / getMaxHealth());

        // Falls back to the nearest player within 56 blocks when there is no living target; a
        // spectator found this way is not taken.
        if (getTarget() == null || !getTarget().isAlive()) {
            Player p = level.getNearestPlayer(this, 56.0);
            if (p != null && !p.isSpectator()) setTarget(p);
        }

        LivingEntity target = getTarget();
        // Drops and thrown blocks advance before the target check, so they keep running while the
        // boss has no target or is shielded.
        tickPending(level);
        tickThrown(level);

        // Without a target the boss drops its attack, brakes, and regains 10 health once every 20
        // ticks.
        if (target == null) {
            attack = Attack.NONE;
            halt();
            if (tickCount % 20 == 0 && getHealth() < getMaxHealth()) heal(10.0F);
            return;
        }

        getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Turns at most 5 degrees per step, so the front that swingSword uses can lag behind a
        // target moving around it.
        faceTarget(target, 5.0F);
        smashObstacles(level);
        rescueIfFallen(target);

        // Shield window after a phase raise: 80 steps of standing still, with a particle ring on
        // every second step and no phase checks or attacks.
        if (shieldTicks > 0) {
            shieldTicks--;
            if (tickCount % 2 == 0)
                ring(level, position().add(0, 2.0, 0), 3.0, ParticleTypes.END_ROD, 16);
            halt();
            return;
        }

        // The phase is checked only outside the shield, so a further raise waits until the current
        // shield ends.
        updatePhase(level);

        // Idle: walks until 7 blocks away horizontally and counts down the cooldown; this is the
        // only place attacks start.
        if (attack == Attack.NONE) {
            approach(target, 7.0);
            if (--cooldown <= 0) startAttack();
        } else {
            attackTick++;
            runAttack(level, target);
        }
    }

    // ───────────────────────────── Fases ─────────────────────────────

    private void updatePhase(ServerLevel level) {
        float ratio = getHealth() / getMaxHealth();
        // Health-fraction thresholds: with 600 max health, above 396 is phase 1, above 198 is
        // phase 2, and anything lower is phase 3.
        int np = ratio > 0.66f ? 1 : (ratio > 0.33f ? 2 : 3);
        // Only raises: healing back above a threshold keeps the phase, and a drop from phase 1
        // straight to 3 runs onPhaseChange once.
        if (np > phase) {
            phase = np;
            onPhaseChange(level);
        }
    }

    private void onPhaseChange(ServerLevel level) {
        // Cancels any running attack, gives 80 shielded steps, then a 40-step cooldown before the
        // next attack.
        shieldTicks = 80;
        attack = Attack.NONE;
        cooldown = 40;
        // Purple only for phase 2; a jump from phase 1 straight to 3 shows red.
        bossEvent.setColor(phase == 2 ? BossEvent.BossBarColor.PURPLE : BossEvent.BossBarColor.RED);
        snd(level, SoundEvents.ENDER_DRAGON_GROWL, 3.0F, 0.7F);
        // Every player within 16 blocks takes 8 damage and is thrown away from the boss.
        for (ServerPlayer p : targets(level, 16.0))
            hit(level, p, 8.0F, false, position(), 2.2, 0.6);
        // Invoca dos espectros mudos a su alrededor.
        for (int i = 0; i < 2; i++) {
            EspectroMudo e = SonoraMod.ESPECTRO_MUDO.get()
                    .create(level, EntitySpawnReason.MOB_SUMMONED);
            if (e != null) {
                // Each spawned entity is placed 6 blocks out at a random angle, at the boss's own
                // height.
                double a = random.nextDouble() * Math.PI * 2;
                e.setPos(getX() + Math.cos(a) * 6, getY(), getZ() + Math.sin(a) * 6);
                level.addFreshEntity(e);
            }
        }
    }

    // ───────────────────────────── Ataques ─────────────────────────────

    private void startAttack() {
        // Builds a weighted pool in which duplicate entries raise an attack's odds.
        List<Attack> pool = new ArrayList<>(List.of(Attack.VOLLEY, Attack.RAIN, Attack.RING, Attack.BEAM));
        if (phase >= 2) pool.add(Attack.VORTEX);
        if (phase >= 3) { pool.add(Attack.BLINK); pool.add(Attack.RAIN); pool.add(Attack.VOLLEY); }
        LivingEntity t = getTarget();
        // Horizontal distance only, so a difference in height does not count.
        boolean close = t != null && Math.hypot(t.getX() - getX(), t.getZ() - getZ()) < 11.0;
        if (close) {
            // Espada: peso grande cuando el objetivo está cerca.
            pool.add(Attack.SWING); pool.add(Attack.SWING); pool.add(Attack.SWING);
            pool.add(Attack.RING);
        }
        // remove drops only the first copy of the last attack, so an attack with duplicates can
        // still repeat, and NONE removes nothing. Example: in phase 3 and close after a SWING, the
        // pool has 12 entries, then 11 after removal, two of them SWING.
        pool.remove(lastAttack);
        attack = pool.get(random.nextInt(pool.size()));
        lastAttack = attack;
        attackTick = 0;
        // Clears the beam aim so a BEAM never starts from an old lock.
        lockPos = Vec3.ZERO;
        // Sends the matching client animation; each number indexes ANIM_LEN.
        switch (attack) {
            case VOLLEY -> playAnim(2);
            case RAIN -> playAnim(3);
            case RING -> playAnim(1);
            case BEAM -> playAnim(4);
            case VORTEX -> playAnim(5);
            case BLINK -> playAnim(6);
            case SWING -> playAnim(0);
            default -> {}
        }
    }

    private void endAttack() {
        attack = Attack.NONE;
        // Idle pauses between attacks shorten by phase: 50, 35 or 20 steps.
        cooldown = phase == 1 ? 50 : (phase == 2 ? 35 : 20);
    }

    private void runAttack(ServerLevel level, LivingEntity t) {
        switch (attack) {
            case VOLLEY -> {
                // Ráfagas en cadena, cada una anunciada 8 ticks antes.
                approach(t, 16.0);
                // Phase 3 fires four waves 12 ticks apart, other phases three waves 16 apart; each
                // wave gets a sound 8 ticks earlier, for example at tick 4 for the wave at 12.
                int[] waves = phase >= 3 ? new int[]{10, 22, 34, 46} : new int[]{12, 28, 44};
                for (int w : waves) {
                    if (attackTick == w - 8) snd(level, SoundEvents.AMETHYST_BLOCK_RESONATE, 2.0F, 0.6F);
                    if (attackTick == w) volley(level, t);
                }
                if (attackTick > 56) endAttack();
            }
            case RAIN -> {
                // Marca el suelo y, tras el aviso, caen los bloques.
                halt();
                // Every mark is queued on the first tick: one on the target's current spot and n
                // more 1.5 to 8 blocks around it, dropping 30, 33, 36 and so on ticks later. In
                // phase 2, n is 12, so the last drop falls 63 ticks after queueing.
                if (attackTick == 1) {
                    snd(level, SoundEvents.BEACON_ACTIVATE, 2.0F, 0.5F);
                    int n = 6 + phase * 3;
                    scheduleRain(t.getX(), t.getY(), t.getZ(), 30);
                    for (int i = 0; i < n; i++) {
                        double a = random.nextDouble() * Math.PI * 2;
                        double r = 1.5 + random.nextDouble() * 6.5;
                        scheduleRain(t.getX() + Math.cos(a) * r, t.getY(), t.getZ() + Math.sin(a) * r, 30 + i * 3);
                    }
                }
                // The attack ends after 20 ticks while the queued drops keep falling through
                // tickPending.
                if (attackTick > 20) endAttack();
            }
            case RING -> {
                halt();
                if (attackTick == 1) {
                    // The boss's X and Z with the target's height; ringWave measures its vertical
                    // band from this height.
                    ringX = getX(); ringZ = getZ(); ringY = t.getY();
                    snd(level, SoundEvents.WARDEN_SONIC_CHARGE, 3.0F, 0.8F);
                }
                // Before tick 30, a warning ring is drawn every third tick, growing from 4.9
                // blocks at tick 3 to 12.1 at tick 27.
                if (attackTick < 30) {
                    if (attackTick % 3 == 0)
                        ringAt(level, ringX, ringY + 0.1, ringZ, 4.0 + attackTick * 0.3,
                                ParticleTypes.ENCHANT, 24);
                } else {
                    // From tick 30 the wave grows 0.9 blocks per tick; ringWave ignores radii
                    // above 30, so it stops after tick 63. Phase 3 adds a second wave that starts
                    // at tick 45.
                    ringWave(level, (attackTick - 30) * 0.9);
                    if (phase >= 3 && attackTick >= 45) ringWave(level, (attackTick - 45) * 0.9);
                }
                if (attackTick > 78) endAttack();
            }
            case BEAM -> {
                // Cada rayo: 25 ticks de apuntado siguiendo al objetivo, luego queda fijo y dispara.
                halt();
                // Each beam is a 40-tick cycle: ticks 1 to 24 follow the target, 25 to 39 hold the
                // lock with spark particles, and the next multiple of 40 fires. One beam fires at
                // 40 and ends at 44; two fire at 40 and 80 and end at 84.
                int beams = phase >= 3 ? 2 : 1;
                int local = attackTick % 40;
                Vec3 eye = this.getEyePosition();
                if (local < 25) {
                    // Aims 0.3 below the target's eye; local 0 is skipped, so the firing tick uses
                    // the held lock rather than a fresh position.
                    if (local > 0) lockPos = t.getEyePosition().subtract(0, 0.3, 0);
                    if (local == 1 && attackTick < beams * 40) snd(level, SoundEvents.WARDEN_SONIC_CHARGE, 3.0F, 1.0F);
                }
                // The guide line is drawn only before the last beam's firing tick.
                if (local < 40 && attackTick < beams * 40)
                    line(level, eye, lockPos, local < 25 ? ParticleTypes.END_ROD : ParticleTypes.ELECTRIC_SPARK, 2.0);
                if (local == 0 && attackTick > 0 && attackTick <= beams * 40)
                    fireBeam(level, eye);
                if (attackTick >= beams * 40 + 4) endAttack();
            }
            case VORTEX -> {
                // Succiona durante el canal; al estallar, lanza bloques en anillo.
                halt();
                // Pulls toward a point 2 blocks above the boss's feet, and the burst happens there
                // too.
                Vec3 c = position().add(0, 2.0, 0);
                if (attackTick == 1) snd(level, SoundEvents.BEACON_AMBIENT, 3.0F, 0.5F);
                if (attackTick <= 60) {
                    for (ServerPlayer p : targets(level, 28.0)) {
                        Vec3 to = c.subtract(p.position());
                        // knockback pushes away from the given x/z, so passing the player minus
                        // the center pulls players in. Pulling stops once a player is within one
                        // block of the center.
                        // hurtMarked sends the new motion to the player's own client, which
                        // moves the player; no damage here marks it.
                        if (to.lengthSqr() > 1.0) {
                            p.knockback(0.12, p.getX() - c.x, p.getZ() - c.z,
                                    level.damageSources().sonicBoom(this), 0F, false);
                            p.hurtMarked = true;
                        }
                    }
                    // Three particle arms 2.09 radians apart (about 120 degrees) spiral inward:
                    // the radius 14 * (1 - t/60) + 2 shrinks from about 15.8 at tick 1 to 2 at
                    // tick 60.
                    double a = attackTick * 0.5;
                    for (int i = 0; i < 3; i++) {
                        double aa = a + i * 2.09;
                        double r = 14.0 * (1.0 - attackTick / 60.0) + 2.0;
                        level.sendParticles(ParticleTypes.REVERSE_PORTAL,
                                c.x + Math.cos(aa) * r, c.y - 1 + Math.sin(a * 0.3) * 2,
                                c.z + Math.sin(aa) * r, 1, 0, 0, 0, 0);
                    }
                } else if (attackTick == 62) {
                    // Tick 61 is a pause; on tick 62, players within 6.5 blocks take 18 damage and
                    // 12 blocks fly out 30 degrees apart from 3.5 blocks off the centre.
                    snd(level, SoundEvents.WARDEN_SONIC_BOOM, 4.0F, 0.6F);
                    level.sendParticles(ParticleTypes.SONIC_BOOM, c.x, c.y, c.z, 1, 0, 0, 0, 0);
                    for (ServerPlayer p : targets(level, 6.5))
                        hit(level, p, 18.0F, false, c, 1.8, 0.7);
                    int n = 12;
                    for (int i = 0; i < n; i++) {
                        double a = i * (Math.PI * 2 / n);
                        // The small upward component, kept through normalizing, gives each block
                        // some lift.
                        Vec3 dir = new Vec3(Math.cos(a), 0.2, Math.sin(a)).normalize();
                        launchBlock(level, c.add(dir.scale(3.5)), dir.scale(0.9));
                    }
                }
                if (attackTick > 72) endAttack();
            }
            case BLINK -> {
                halt();
                if (attackTick == 1) snd(level, SoundEvents.ENDERMAN_TELEPORT, 3.0F, 0.5F);
                // Ticks 1 to 13 are a particle wind-up at the boss's current spot.
                if (attackTick < 14) {
                    level.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 2, getZ(), 12, 1, 2, 1, 0.2);
                } else if (attackTick == 14) {
                    // The destination is 7 blocks behind where the target faces horizontally and
                    // 0.5 up; a target looking straight up or down gives the fallback +X
                    // direction, so the boss lands 7 blocks toward -X.
                    Vec3 look = t.getLookAngle();
                    Vec3 d = new Vec3(look.x, 0, look.z);
                    d = d.lengthSqr() < 1e-4 ? new Vec3(1, 0, 0) : d.normalize();
                    Vec3 dest = t.position().subtract(d.scale(7.0)).add(0, 0.5, 0);
                    level.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 2, getZ(), 40, 1, 2, 1, 0.3);
                    setPos(dest.x, dest.y, dest.z);
                    level.sendParticles(ParticleTypes.REVERSE_PORTAL, getX(), getY() + 2, getZ(), 40, 1, 2, 1, 0.3);
                } else if (attackTick > 14 && attackTick < 28) {
                    // A warning ring shrinks around the new position, from 6.1 blocks at tick 15
                    // to 1.3 at tick 27.
                    ring(level, position().add(0, -0.5, 0), 6.5 - (attackTick - 14) * 0.4,
                            ParticleTypes.ELECTRIC_SPARK, 20);
                } else if (attackTick == 28) {
                    snd(level, SoundEvents.WARDEN_SONIC_BOOM, 4.0F, 0.5F);
                    // Players within 6.5 blocks of the new position take 20 damage; then five
                    // drops are queued 2 to 7 blocks around the boss, at the target's height,
                    // falling 18 to 30 ticks later.
                    for (ServerPlayer p : targets(level, 6.5))
                        hit(level, p, 20.0F, false, position(), 1.4, 1.0);
                    level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, getX(), getY() - 1, getZ(), 1, 0, 0, 0, 0);
                    for (int i = 0; i < 5; i++) {
                        double a = random.nextDouble() * Math.PI * 2;
                        double r = 2.0 + random.nextDouble() * 5.0;
                        scheduleRain(getX() + Math.cos(a) * r, t.getY(), getZ() + Math.sin(a) * r, 18 + i * 3);
                    }
                }
                if (attackTick > 40) endAttack();
            }
            case SWING -> {
                // Espadazo frontal; en fase 3 encadena un segundo tajo.
                halt();
                if (attackTick == 1) snd(level, SoundEvents.IRON_GOLEM_ATTACK, 2.5F, 0.5F);
                // Deals 24, 26 or 28 by phase; phase 3 replays the animation at tick 18 and
                // slashes again for 24 at tick 35, ending after tick 46 instead of 30.
                if (attackTick == 16) swingSword(level, 22.0F + phase * 2.0F);
                if (phase >= 3 && attackTick == 18) playAnim(0);
                if (phase >= 3 && attackTick == 35) swingSword(level, 24.0F);
                if (attackTick > (phase >= 3 ? 46 : 30)) endAttack();
            }
            // Only NONE reaches here, and customServerAiStep never calls runAttack with NONE.
            default -> endAttack();
        }
    }

    /** Barrido de espada por el frente real: solo entra lo que está delante. */
    private void swingSword(ServerLevel level, float dmg) {
        snd(level, SoundEvents.WARDEN_ATTACK_IMPACT, 3.0F, 0.6F);
        // The forward vector uses yaw only; the particles trace nine rays from -68 to +68 degrees
        // in 17-degree steps, at 3.0, 6.2 and 9.4 blocks.
        Vec3 fwd = Vec3.directionFromRotation(0, this.getYRot());
        for (int i = -4; i <= 4; i++) {
            double a = Math.toRadians(i * 17.0);
            double cs = Math.cos(a), sn = Math.sin(a);
            Vec3 d = new Vec3(fwd.x * cs - fwd.z * sn, 0, fwd.x * sn + fwd.z * cs);
            for (double r = 3.0; r <= 9.5; r += 3.2) {
                Vec3 p = position().add(d.scale(r));
                level.sendParticles(ParticleTypes.SWEEP_ATTACK, p.x, getY() + 1.4, p.z, 1, 0, 0, 0, 0);
            }
        }
        // Damage uses its own test: within 11 blocks, a cosine to forward above 0.34 (about 70
        // degrees either side), and less than 9 blocks of height difference.
        for (ServerPlayer p : targets(level, 11.0)) {
            Vec3 to = new Vec3(p.getX() - getX(), 0, p.getZ() - getZ());
            double len = to.length();
            // A player at the boss's exact X and Z has no direction and is skipped.
            if (len < 1e-3) continue;
            if (!(fwd.dot(to.scale(1 / len)) > 0.34)) continue; // fuera del cono frontal
            if (!(Math.abs(p.getY() - getY()) < 9)) continue;   // demasiado arriba o abajo
            hit(level, p, dmg, false, position(), 1.7, 0.6);
        }
    }

    private void volley(ServerLevel level, LivingEntity t) {
        // Launches from three quarters of the boss's height.
        Vec3 from = position().add(0, getBbHeight() * 0.75, 0);
        snd(level, SoundEvents.AMETHYST_CLUSTER_BREAK, 2.5F, 0.5F);
        // Throws 3, 4 or 5 blocks by phase.
        int n = 2 + phase;
        for (int i = 0; i < n; i++) {
            // Each block leads the target by 8 ticks of its current velocity and aims at
            // mid-height, with a random spread before normalizing again. It starts 2.5 blocks out
            // along that direction at speed 1.2, plus a 0.1 upward push.
            Vec3 aim = t.position().add(t.getDeltaMovement().scale(8.0))
                    .add(0, t.getBbHeight() * 0.5, 0).subtract(from);
            Vec3 dir = aim.normalize().add((random.nextDouble() - 0.5) * 0.25,
                    (random.nextDouble() - 0.5) * 0.15, (random.nextDouble() - 0.5) * 0.25).normalize();
            launchBlock(level, from.add(dir.scale(2.5)), dir.scale(1.2).add(0, 0.1, 0));
        }
    }

    private void fireBeam(ServerLevel level, Vec3 eye) {
        Vec3 dir = lockPos.subtract(eye);
        // A direction shorter than 0.01 blocks cannot be normalized, so no beam fires.
        if (dir.lengthSqr() < 1e-4) return;
        dir = dir.normalize();
        snd(level, SoundEvents.WARDEN_SONIC_BOOM, 4.0F, 1.0F);
        List<ServerPlayer> all = targets(level, 60.0);
        // Samples 49 points one block apart, with a particle on every third. Each point tests a
        // 2.2-block cube, so hit is called once for every point a player overlaps.
        for (double d = 1; d < 50; d += 1.0) {
            Vec3 p = eye.add(dir.scale(d));
            if ((int) d % 3 == 0)
                level.sendParticles(ParticleTypes.SONIC_BOOM, p.x, p.y, p.z, 1, 0, 0, 0, 0);
            AABB box = new AABB(p, p).inflate(1.1);
            for (ServerPlayer pl : all)
                if (pl.getBoundingBox().intersects(box))
                    hit(level, pl, 16.0F, true, eye, 0.8, 0.3);
        }
    }

    private void ringWave(ServerLevel level, double r) {
        // Radii outside the range above 0 and up to 30 do nothing.
        if (r <= 0 || r > 30) return;
        ringAt(level, ringX, ringY + 0.15, ringZ, r, ParticleTypes.END_ROD, 40);
        for (ServerPlayer p : targets(level, 40.0)) {
            double d = Math.hypot(p.getX() - ringX, p.getZ() - ringZ);
            // Hits players whose horizontal distance is within 1.6 of the radius and whose feet
            // are between 4 below and 1.1 above the ring height. Because the wave moves 0.9 per
            // tick, a standing player can sit in the 3.2-wide band on up to four consecutive
            // ticks.
            if (Math.abs(d - r) < 1.6 && p.getY() < ringY + 1.1 && p.getY() > ringY - 4)
                hit(level, p, 14.0F, false, new Vec3(ringX, ringY, ringZ), 0.9, 0.5);
        }
    }

    // ───────────────────────────── Bloques ─────────────────────────────

    private void scheduleRain(double x, double y, double z, int delay) {
        pending.add(new Pending(x, y, z, delay));
    }

    private void tickPending(ServerLevel level) {
        // Iterates over a copy because entries are removed inside the loop; each mark shows
        // particles on every step until it drops.
        for (Pending p : new ArrayList<>(pending)) {
            level.sendParticles(ParticleTypes.END_ROD, p.x, p.y + 0.1, p.z, 2, 0.6, 0, 0.6, 0.0);
            if (--p.delay <= 0) {
                pending.remove(p);
                // Busca aire sobre la marca, de arriba abajo, desde donde soltar el bloque.
                for (int dy = 14; dy >= 5; dy -= 3) {
                    Vec3 from = new Vec3(p.x, p.y + dy, p.z);
                    if (level.getBlockState(BlockPos.containing(from)).isAir()) {
                        launchBlock(level, from, new Vec3(0, -0.6, 0));
                        break;
                    }
                }
            }
        }
    }

    private void launchBlock(ServerLevel level, Vec3 from, Vec3 vel) {
        BlockPos pos = BlockPos.containing(from);
        // Skips the launch when the starting cell is not air.
        if (!level.getBlockState(pos).isAir()) return;
        BlockState state = PALETTE[random.nextInt(PALETTE.length)].defaultBlockState();
        // The block is created at the cell, then moved to the exact start point and given the
        // launch velocity.
        FallingBlockEntity fb = FallingBlockEntity.fall(level, pos, state);
        fb.setPos(from.x, from.y, from.z);
        fb.setDeltaMovement(vel);
        thrown.add(fb);
    }

    private void tickThrown(ServerLevel level) {
        for (FallingBlockEntity fb : new ArrayList<>(thrown)) {
            // A removed block has landed or been discarded; if the block at its last position
            // matches its type, that block is cleared with a break event, undoing any placement on
            // landing.
            if (fb.isRemoved()) {
                thrown.remove(fb);
                BlockPos bp = fb.blockPosition();
                BlockState st = fb.getBlockState();
                if (level.getBlockState(bp).is(st.getBlock())) {
                    level.setBlock(bp, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
                    level.levelEvent(2001, bp, Block.getId(st));
                }
            } else if (fb.tickCount > 200) {
                fb.discard();
            } else {
                // In flight, touching a player (box grown by 0.4) deals 12, 15 or 18 damage by
                // phase and discards the block, so each block hits at most one player. Knockback
                // comes from one velocity step behind the block, which pushes the player along the
                // block's path.
                AABB box = fb.getBoundingBox().inflate(0.4);
                for (ServerPlayer p : level.players()) {
                    if (p.isAlive() && !p.isSpectator() && p.getBoundingBox().intersects(box)) {
                        hit(level, p, 9.0F + phase * 3.0F, false, fb.position().subtract(fb.getDeltaMovement()), 1.0, 0.4);
                        fb.discard();
                        break;
                    }
                }
            }
        }
    }

    // ───────────────────────────── Movimiento ─────────────────────────────

    private void approach(LivingEntity t, double stopDist) {
        // Sets horizontal velocity straight toward the target and keeps the vertical speed: 0.42
        // beyond 30 blocks, otherwise 0.26. Inside stopDist it brakes through halt.
        double dx = t.getX() - getX(), dz = t.getZ() - getZ();
        double d = Math.hypot(dx, dz);
        Vec3 v = getDeltaMovement();
        if (d > stopDist) {
            double speed = d > 30 ? 0.42 : 0.26; // al estar lejos, corre para alcanzarte
            setDeltaMovement(dx / d * speed, v.y, dz / d * speed);
            // When blocked while on the ground, it jumps with 0.8 upward speed to climb walls
            // higher than its step height.
            if (horizontalCollision && onGround())
                setDeltaMovement(getDeltaMovement().x, 0.8, getDeltaMovement().z);
        } else {
            halt();
        }
    }

    private void halt() {
        // Keeps 30 percent of horizontal speed per call; called on every step, about 2.7 percent
        // remains after three steps.
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x * 0.3, v.y, v.z * 0.3);
    }

    private void faceTarget(LivingEntity t, float maxStep) {
        // atan2 gives the angle from +X in degrees, and subtracting 90 converts it to yaw, where 0
        // faces +Z. The wrapped difference is clamped, so a target 90 degrees off takes 18 steps
        // at 5 degrees each.
        float want = (float) (Mth.atan2(t.getZ() - getZ(), t.getX() - getX()) * 180.0 / Math.PI) - 90.0F;
        float diff = Mth.wrapDegrees(want - getYRot());
        setYRot(getYRot() + Mth.clamp(diff, -maxStep, maxStep));
        // The body rotation follows, so the model faces the same way as the yaw the attacks use.
        yBodyRot = getYRot();
    }

    /** Rompe troncos y hojas que estorben su avance (máx. 24 por pasada, cada 4 ticks). */
    private void smashObstacles(ServerLevel level) {
        // Every fourth tick, scans the boss's box widened 0.6 horizontally. It starts half a block
        // above the feet, so the ground underneath is left alone. destroyBlock is called without
        // drops.
        if (tickCount % 4 != 0) return;
        AABB box = getBoundingBox().inflate(0.6, 0, 0.6);
        BlockPos min = BlockPos.containing(box.minX, box.minY + 0.5, box.minZ);
        BlockPos max = BlockPos.containing(box.maxX, box.maxY, box.maxZ);
        int broken = 0;
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState st = level.getBlockState(pos);
            if (st.is(BlockTags.LOGS) || st.is(BlockTags.LEAVES)
                    || st.is(SonoraMod.CRYSTAL_LEAVES.get()) || st.is(SonoraMod.RESONANT_LOG.get())) {
                level.destroyBlock(pos, false);
                if (++broken >= 24) return;
            }
        }
    }

    /** Si cae muy por debajo de su objetivo, lo recoloca junto a él. */
    private void rescueIfFallen(LivingEntity t) {
        // More than 25 blocks below the target, the boss moves to 6 blocks along +X and 1 up from
        // the target, with its motion cleared.
        if (getY() < t.getY() - 25) {
            Vec3 dest = t.position().add(6, 1, 0);
            setPos(dest.x, dest.y, dest.z);
            setDeltaMovement(Vec3.ZERO);
        }
    }

    // ───────────────────────────── Animaciones ─────────────────────────────

    private void playAnim(int kind) {
        // Event ids 110 to 116 carry the animation kind to clients; handleEntityEvent removes the
        // offset.
        level().broadcastEntityEvent(this, (byte) (110 + kind));
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Ids in the animation range restart the animation at full length; all other ids go to the
        // default handling.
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
        // The countdown runs only on the client, where these events arrive.
        if (level().isClientSide() && animTicks > 0) {
            animTicks--;
            if (animTicks == 0) animKind = -1;
        }
    }

    /** {@code -1} si no hay animación. */
    public int getAnimKind() {
        return animTicks > 0 ? animKind : -1;
    }

    /** Progreso 0→1 de la animación actual. */
    public float getAnimProgress(float partialTick) {
        // Returns 0 when idle, otherwise the fraction elapsed; for example, length 40 with 30
        // ticks left and partialTick 0.5 gives 1 - 29.5/40 = 0.2625.
        if (animKind < 0 || animTicks <= 0) return 0f;
        int len = ANIM_LEN[animKind];
        return Mth.clamp(1.0f - (animTicks - partialTick) / len, 0.0f, 1.0f);
    }

    // ───────────────────────────── Varios ─────────────────────────────

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.IRON_GOLEM_STEP, 2.0F, 0.45F);
    }

    /**
     * Returns a new list of living, non-spectator players within range, measured by 3D distance to
     * the boss.
     */
    private List<ServerPlayer> targets(ServerLevel level, double range) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : level.players())
            if (p.isAlive() && !p.isSpectator() && p.distanceTo(this) <= range) out.add(p);
        return out;
    }

    private void hit(ServerLevel level, ServerPlayer p, float dmg, boolean pierce, Vec3 from, double kb, double up) {
        // pierce picks the sonic-boom damage source instead of a mob attack. Knockback follows the
        // damage call whatever it returns, pushing the player away from the point from with
        // strength kb.
        DamageSource src = pierce ? level.damageSources().sonicBoom(this) : level.damageSources().mobAttack(this);
        p.hurtServer(level, src, dmg);
        p.knockback(kb, from.x - p.getX(), from.z - p.getZ(), src, 0F, false);
    }

    private void ring(ServerLevel level, Vec3 c, double r, ParticleOptions type, int points) {
        ringAt(level, c.x, c.y, c.z, r, type, points);
    }

    private void ringAt(ServerLevel level, double x, double y, double z, double r,
                        ParticleOptions type, int points) {
        // Spreads the points evenly around a horizontal circle of radius r.
        for (int i = 0; i < points; i++) {
            double a = i * (Math.PI * 2 / points);
            level.sendParticles(type, x + Math.cos(a) * r, y, z + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
    }

    private void line(ServerLevel level, Vec3 a, Vec3 b, ParticleOptions type, double step) {
        Vec3 d = b.subtract(a);
        double len = d.length();
        if (len < 1e-3) return;
        d = d.normalize();
        // Starts one block out and runs up to 12 blocks past b, stopping at 50 blocks from a.
        for (double s = 1; s < Math.min(len + 12, 50); s += step) {
            Vec3 p = a.add(d.scale(s));
            level.sendParticles(type, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }

    private void snd(ServerLevel level, SoundEvent sound, float vol, float pitch) {
        // A null player sends the sound to everyone nearby, placed at the boss's block position.
        level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, vol, pitch);
    }
}
