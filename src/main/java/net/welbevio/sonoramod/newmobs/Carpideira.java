package net.welbevio.sonoramod.newmobs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
 * Carpideira: base zumbi que não queima ao sol.
 *
 *  - LAMENTO: com o alvo perto e à vista, ela congela, um anel de almas se
 *    fecha ao redor dela e, no ápice, solta um uivo sônico — dano,
 *    escuridão, lentidão e empurrão em quem estiver a até 10 blocos.
 *  - PISCADA: ao levar dano, às vezes teleporta para as costas do atacante.
 *  - FÚRIA: abaixo de 50% de vida encurta o intervalo do lamento e
 *    convoca dois espectros-mudos.
 *  - MORTE: grito final que escurece e desacelera os jogadores próximos.
 */
public class Carpideira extends Zombie {
    // === Lamento ===
    private static final int LAMENT_WINDUP = 30;        // ticks de carga antes do uivo
    private static final double LAMENT_RADIUS = 10.0;
    // Ações animadas, enviadas ao cliente como evento de entidade 110 + ação.
    private static final int ACT_LAMENTO = 0, ACT_PEGADA = 1, ACT_BARRIL = 2;
    // Duração (ticks) de cada animação, indexada pela ação.
    private static final int[] ANIM_LEN = {56, 14, 44};
    private int lamentTick = -1;          // -1 = livre; >=0 = lamentando
    private int lamentCd = 80;
    private int blinkCd = 0;
    private boolean enraged = false;

    private int animKind = -1;
    private int animTicks = 0;

    public Carpideira(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.26)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Enraged", enraged);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        enraged = input.getBooleanOr("Enraged", false);
    }

    @Override
    public boolean isBaby() {
        return false;
    }

    @Override
    protected boolean isSunSensitive() {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.GHAST_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.VEX_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.GHAST_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // Silêncio que se move — não faz passo.
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // No melee while lamenting, even with the target in reach.
        if (lamentTick >= 0) return false;
        boolean hit = super.doHurtTarget(level, target);
        if (hit) {
            // PEGADA: escuridão + lentidão no alvo.
            playAnim(ACT_PEGADA);
            snd(level, SoundEvents.WARDEN_ATTACK_IMPACT, 0.8f, 1.5f);
            if (target instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0));
                living.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
            }
        }
        return hit;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        boolean hurt = super.hurtServer(level, source, amount);
        // isAlive() keeps a fatal hit from teleporting the body. If blinkBehind finds no free
        // spot, blinkCd is left unchanged, so the next hit may try again.
        if (hurt && blinkCd <= 0 && lamentTick < 0 && isAlive()
                && source.getEntity() instanceof LivingEntity attacker && attacker.isAlive()
                && random.nextFloat() < 0.35f) {
            blinkBehind(level, attacker);
        }
        return hurt;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (blinkCd > 0) blinkCd--;
        if (lamentCd > 0) lamentCd--;

        // Névoa mortuária: partículas finas surgindo dela.
        if (tickCount % 20 == 0) {
            level.sendParticles(ParticleTypes.SCULK_SOUL, getX(), getY() + 1.4, getZ(),
                    1, 0.3, 0.7, 0.3, 0.01);
        }

        // enraged is never reset and is saved with the entity, so this runs once per entity. It is
        // checked before the lament branch, so it can fire in the middle of a lament.
        if (!enraged && getHealth() < getMaxHealth() * 0.5f) {
            enrage(level);
        }

        // super has already run; freeze then cancels its movement. Returning here also means a new
        // lament can't start while one runs.
        if (lamentTick >= 0) {
            tickLament(level);
            return; // congelada, uivando — não faz mais nada
        }

        // Alvo vivo a menos de 14 blocos e à vista: começa o lamento.
        LivingEntity t = getTarget();
        // 196 is 14 squared, compared against squared distance. lamentCd starts at 80, so there is
        // no lament in the first 80 AI steps.
        if (t != null && t.isAlive() && lamentCd <= 0 && distanceToSqr(t) < 196.0 && hasLineOfSight(t)) {
            startLament(level);
        }
    }

    private void startLament(ServerLevel level) {
        lamentTick = 0;
        playAnim(ACT_LAMENTO);
        snd(level, SoundEvents.WARDEN_SONIC_CHARGE, 2.5f, 0.7f);
    }

    /**
     * The counter rises before the checks, so the phases are: ticks 1–29 closing ring, 30 the
     * wail, 31–40 expanding ring, 41–54 still frozen with nothing drawn, and the lament ends at
     * 55. 30 * 9 / 5 is integer math giving 54.
     */
    private void tickLament(ServerLevel level) {
        lamentTick++;
        freeze();
        LivingEntity t = getTarget();
        if (t != null) {
            getLookControl().setLookAt(t, 30f, 30f);
        }

        if (lamentTick < LAMENT_WINDUP) {
            // Anel de almas que se fecha de 10 para 1.5 blocos durante a carga.
            double r = 1.5 + 8.5 * (1.0 - lamentTick / (double) LAMENT_WINDUP);
            // At tick 15 the radius is 1.5 + 8.5 * 0.5 = 5.75 blocks. It is drawn only on even
            // ticks.
            if (lamentTick % 2 == 0) ring(level, getX(), getY() + 0.15, getZ(), r, ParticleTypes.SCULK_SOUL, 22);
            // Only ticks 10 and 20 reach this, with pitch 0.7 and then 0.9.
            if (lamentTick % 10 == 0) snd(level, SoundEvents.AMETHYST_BLOCK_RESONATE, 1.6f, 0.5f + lamentTick * 0.02f);
        } else if (lamentTick == LAMENT_WINDUP) {
            wail(level);
        } else if (lamentTick <= LAMENT_WINDUP + 10) {
            // The radius grows one block per tick and reaches 10 at tick 40.
            ring(level, getX(), getY() + 0.3, getZ(),
                    (lamentTick - LAMENT_WINDUP) * 1.0, ParticleTypes.END_ROD, 36);
        } else if (lamentTick > LAMENT_WINDUP * 9 / 5) {
            lamentTick = -1;
            // The cooldown counts from the end of the lament, not its start.
            lamentCd = enraged ? 90 : 150;
        }
    }

    private void wail(ServerLevel level) {
        snd(level, SoundEvents.WARDEN_SONIC_BOOM, 3.0f, 0.6f);
        snd(level, SoundEvents.GHAST_SCREAM, 3.0f, 0.5f);
        level.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getY() + 1.2, getZ(), 1, 0, 0, 0, 0);
        DamageSource src = level.damageSources().sonicBoom(this);
        for (ServerPlayer p : level.players()) {
            // Only players are affected. The distance is full 3D, so height counts too.
            if (!p.isAlive() || p.isSpectator() || p.distanceTo(this) > LAMENT_RADIUS) continue;
            p.hurtServer(level, src, enraged ? 8.0f : 6.0f);
            // Escuridão + lentidão e um empurrão para longe dela.
            p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, enraged ? 240 : 160, 0));
            p.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1));
            // The vector points from the player toward her, and knockback pushes against it.
            p.knockback(1.1, getX() - p.getX(), getZ() - p.getZ(), src, 0, false);
        }
    }

    private void blinkBehind(ServerLevel level, LivingEntity attacker) {
        Vec3 look = attacker.getLookAngle();
        Vec3 d = new Vec3(look.x, 0, look.z);
        // When the attacker looks straight up or down, there is almost no horizontal component, so
        // +X is used instead of normalizing a near-zero vector.
        d = d.lengthSqr() < 1.0E-4 ? new Vec3(1, 0, 0) : d.normalize();
        for (int i = 0; i < 6; i++) {
            // Cone atrás do atacante; as duas primeiras tentativas vão reto.
            // θ ∈ [-0.9, 0.9] rad.
            double ang = i < 2 ? 0.0 : (random.nextDouble() - 0.5) * 1.8;
            double cs = Math.cos(ang), sn = Math.sin(ang);
            // Rotates d by ang around the Y axis.
            Vec3 dir = new Vec3(d.x * cs - d.z * sn, 0, d.x * sn + d.z * cs);
            // Alterna 3.5/4.5 blocos de distância.
            Vec3 c = attacker.position().subtract(dir.scale(3.5 + (i % 2)));
            BlockPos bp = BlockPos.containing(c);
            // 5 candidatos de Y: 0, +1, -1, +2, -2.
            for (int dy : new int[]{0, 1, -1, 2, -2}) {
                BlockPos q = bp.above(dy);
                if (isFreeSpot(level, q)) {
                    // PORTAL onde ela estava, REVERSE_PORTAL onde aparece.
                    level.sendParticles(ParticleTypes.PORTAL, getX(), getY() + 1.3, getZ(), 30, 0.4, 1.0, 0.4, 0.3);
                    setPos(q.getX() + 0.5, q.getY(), q.getZ() + 0.5);
                    getNavigation().stop();
                    level.sendParticles(ParticleTypes.REVERSE_PORTAL, getX(), getY() + 1.3, getZ(), 30, 0.4, 1.0, 0.4, 0.3);
                    snd(level, SoundEvents.ENDERMAN_TELEPORT, 1.2f, 0.6f);
                    blinkCd = 100; // 5s
                    return;
                }
            }
        }
    }

    /**
     * Needs three stacked air blocks from q upward and a non-air block beneath.
     */
    private static boolean isFreeSpot(ServerLevel level, BlockPos q) {
        return level.getBlockState(q).isAir()
                && level.getBlockState(q.above()).isAir()
                && level.getBlockState(q.above(2)).isAir()
                && !level.getBlockState(q.below()).isAir();
    }

    private void enrage(ServerLevel level) {
        enraged = true;
        // A longer remaining cooldown is cut to 40 ticks, while a shorter one is kept.
        lamentCd = Math.min(lamentCd, 40);
        playAnim(ACT_BARRIL);
        snd(level, SoundEvents.ENDER_DRAGON_GROWL, 2.5f, 1.4f);
        level.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getY() + 1.2, getZ(), 1, 0, 0, 0, 0);
        // Convoca dois espectros-mudos em volta dela, a 3.5 blocos.
        for (int i = 0; i < 2; i++) {
            EspectroMudo e = SonoraMod.ESPECTRO_MUDO.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            // create may return null, and that spectre is then skipped.
            if (e != null) {
                double a = random.nextDouble() * Math.PI * 2.0;
                e.setPos(getX() + Math.cos(a) * 3.5, getY(), getZ() + Math.sin(a) * 3.5);
                level.addFreshEntity(e);
                // A spectre only gets a target if she has one at this moment.
                if (getTarget() != null) {
                    e.setTarget(getTarget());
                }
            }
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // The effects below run only on the server, after super.die. They reach 8 blocks, while
        // the ring is drawn at 4.
        if (!(level() instanceof ServerLevel level)) return;

        // Uivo fúnebre: raio menor, escurecimento curto.
        snd(level, SoundEvents.GHAST_SCREAM, 3.0f, 0.4f);
        level.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getY() + 1.2, getZ(), 1, 0, 0, 0, 0);
        ring(level, getX(), getY() + 0.3, getZ(), LAMENT_RADIUS * 0.4, ParticleTypes.SCULK_SOUL, 30);
        for (ServerPlayer p : level.players()) {
            if (!p.isAlive() || p.isSpectator() || p.distanceTo(this) > LAMENT_RADIUS * 0.8) continue;
            p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 140, 0));
            p.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        }
    }

    private void playAnim(int kind) {
        // The event byte is 110 + kind. Kinds must stay within ANIM_LEN and keep the sum below
        // 128; otherwise the byte wraps negative and handleEntityEvent passes it on to super.
        level().broadcastEntityEvent(this, (byte) (110 + kind));
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Ids 110 to 112 are consumed here, and any other id goes to the zombie handling. Each new
        // action needs a matching ANIM_LEN entry.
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
        // Contagem regressiva da animação, só no cliente.
        if (level().isClientSide() && animTicks > 0 && --animTicks == 0) {
            animKind = -1;
        }
    }

    public int getAnimKind() {
        // Returns -1 once the countdown is over, even if animKind still holds a value.
        return animTicks > 0 ? animKind : -1;
    }

    public float getAnimProgress(float partialTick) {
        if (animKind >= 0 && animTicks > 0) {
            int len = ANIM_LEN[animKind];
            // With ACT_PEGADA (length 14), 7 ticks left and partialTick 0, this gives 0.5.
            return Mth.clamp(1.0f - (animTicks - partialTick) / len, 0.0f, 1.0f);
        }
        return 0.0f;
    }

    // Para no lugar: sem navegação e com o deslocamento horizontal amortecido.
    private void freeze() {
        getNavigation().stop();
        // Speed 0 keeps the move control from walking her anywhere.
        getMoveControl().setWantedPosition(getX(), getY(), getZ(), 0.0);
        Vec3 v = getDeltaMovement();
        // Vertical speed is kept so falling still works. Horizontal speed drops to a fifth each
        // tick.
        setDeltaMovement(v.x * 0.2, v.y, v.z * 0.2);
    }

    private void snd(ServerLevel level, SoundEvent sound, float vol, float pitch) {
        level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, vol, pitch);
    }

    private void ring(ServerLevel level, double x, double y, double z, double r, ParticleOptions type, int points) {
        for (int i = 0; i < points; i++) {
            double a = i * (Math.PI * 2.0 / points);
            level.sendParticles(type, x + Math.cos(a) * r, y, z + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
    }
}
