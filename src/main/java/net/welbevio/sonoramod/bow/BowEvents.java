/*
 * Runs every effect of the mod's bows on the server, with all state kept in static maps keyed by
 * player and entity UUIDs. On each player tick it first notes which bow is being drawn in HELD. It
 * then adopts that player's fresh arrows as Shot entries and advances that player's shots: homing,
 * and detecting a block hit when an arrow stops moving. Entity hits arrive through onHurt, which
 * marks the shot done so the block path cannot fire again. Both paths can queue gravity vortices
 * or the void teleport. Frozen mobs and vortices are stepped from whichever player's tick runs in
 * their level, each at most once per game tick.
 */
package net.welbevio.sonoramod.bow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;
import net.welbevio.sonoramod.entity.MaestroDissonante;
import net.welbevio.sonoramod.entity.SoberanoRessonante;

/** Estado + efeitos de todos os arcos do SonoraMod (servidor, UUID-based). */
@EventBusSubscriber(modid = "sonoramod")
public final class BowEvents {

    /**
     * One tracked arrow. last is its previous position, used to spot it stopping, and stationary
     * counts consecutive still ticks. done keeps the impact effects to at most one run, whether
     * they come from a block stop, an entity hit or the arrow vanishing.
     */
    private static final class Shot {
        final UUID owner;
        final ServerLevel level;
        final SonoraBowItem bow;
        Vec3 last;
        int age;
        int stationary;
        boolean done;
        Shot(UUID owner, ServerLevel level, SonoraBowItem bow, Vec3 pos) {
            this.owner = owner;
            this.level = level;
            this.bow = bow;
            this.last = pos;
        }
    }

    /**
     * The bow last seen drawn and the game time it was seen; arrows are tied to it only while this
     * is at most 3 ticks old.
     */
    private record Held(SonoraBowItem bow, long time) {}

    /**
     * A non-boss mob pinned in place until untilTick. lastTick stops several players in the same
     * level from stepping it twice in one tick.
     */
    private static final class Frozen {
        final ServerLevel level;
        final UUID id;
        final long untilTick;     // fim normal do congelamento
        final long expireMs;      // limpeza à força caso a entidade suma
        long lastTick = -1;
        Frozen(ServerLevel level, UUID id, long untilTick) {
            this.level = level;
            this.id = id;
            this.untilTick = untilTick;
            // Wall-clock deadline checked from any player's tick in any level, so the entry goes
            // after 15 seconds even if its own level is never stepped again.
            this.expireMs = System.currentTimeMillis() + 15_000L;
        }
    }

    /**
     * A pull point that lasts 3 seconds of real time from creation, not a count of game ticks.
     */
    private static final class Vortex {
        final ServerLevel level;
        final Vec3 pos;
        final long endMs;
        long lastTick = -1;    // 1x por tick (não N-vezes por N jogadores)
        Vortex(ServerLevel level, Vec3 pos) {
            this.level = level;
            this.pos = pos;
            this.endMs = System.currentTimeMillis() + 3_000L;
        }
    }

    /**
     * Shared by every player and level, and reached only from the server event handlers below.
     */
    private static final Map<UUID, Shot> SHOTS = new HashMap<>();
    private static final Map<UUID, Held> HELD = new HashMap<>();
    private static final Map<UUID, Frozen> FROZEN = new HashMap<>();
    /**
     * Game time of each player's last void teleport, giving a 20-tick cooldown.
     */
    private static final Map<UUID, Long> TP_COOLDOWN = new HashMap<>();
    private static final List<Vortex> VORTICES = new ArrayList<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side ticks are ignored, since all state here lives on the server.
        if (!(event.getEntity() instanceof ServerPlayer p)) return;
        ServerLevel level = p.level();
        long now = level.getGameTime();
        UUID pid = p.getUUID();

        // Registra o bow atualmente em uso (para identificar o próprio disparo)
        if (p.isUsingItem() && p.getUseItem().getItem() instanceof SonoraBowItem bow) {
            HELD.put(pid, new Held(bow, now));
        }
        Held h = HELD.get(pid);
        // Arrows are adopted only within 3 ticks of the bow being seen in use, and only if they
        // are owned by this player, at most 3 ticks old, not yet tracked and within 6 blocks. For
        // example, a bow released at tick 100 leaves HELD at 100, so arrows found at ticks 101 to
        // 103 are registered.
        if (h != null && now - h.time <= 3) {
            List<AbstractArrow> fresh = level.getEntitiesOfClass(AbstractArrow.class,
                    p.getBoundingBox().inflate(6.0),
                    a -> a.getOwner() == p && a.tickCount <= 3 && !SHOTS.containsKey(a.getUUID()));
            for (AbstractArrow a : fresh) registerShot(level, p, a, h.bow);
        }

        // Projéteis próprios: homing, impacto, vida
        Iterator<Map.Entry<UUID, Shot>> it = SHOTS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Shot> en = it.next();
            Shot s = en.getValue();
            // Each player advances only its own shots; the others wait for their owner's tick.
            if (!s.owner.equals(pid)) continue;
            // An arrow left behind in another dimension is dropped with no impact, since its
            // positions belong to that level and not to the player's current one.
            if (s.level != level) { it.remove(); continue; }
            Entity ent = level.getEntity(en.getKey());
            if (!(ent instanceof AbstractArrow a) || a.isRemoved()) {
                // Flecha sumiu: aplica o impacto pendente e limpa o registro.
                if (!s.done) impact(level, p, s, s.last);
                it.remove();
                continue;
            }
            s.age++;
            // age counts the owner's ticks, and past 600 ticks (30 s at 20 ticks per second) the
            // entry is dropped with no impact.
            if (s.age > 600) { it.remove(); continue; } // ~30s de segurança
            if (s.bow.has(BowTrait.HOMING) && !s.done) {
                // Gravity is switched off on the first tracked tick so the steering is not fought
                // by the drop.
                if (s.age == 1) a.setNoGravity(true); // flecha reta → órbita limpa
                // Steering runs while age is under 100 and stops once the arrow has been still for
                // two ticks. At exactly 100 the first branch fails and gravity comes back.
                if (s.age < 100 && s.stationary < 2) {
                    home(level, p, a);
                } else if (s.age == 100) {
                    a.setNoGravity(false);            // volta a cair suavemente
                }
            }
            // Detecção de impacto NO BLOCO: flecha parada
            Vec3 pos = a.position();
            // A move of under 0.01 blocks (squared distance under 1e-4) counts as still. The first
            // 3 ticks are skipped so a fresh arrow is not mistaken for stuck, and two still ticks
            // in a row mark a block hit.
            if (s.age > 3 && pos.distanceToSqr(s.last) < 1e-4) s.stationary++;
            else s.stationary = 0;
            s.last = pos;
            if (s.stationary >= 2 && !s.done) {
                s.done = true;
                impact(level, p, s, pos);
                if (s.bow.has(BowTrait.VOID)) a.discard(); // Buraco Negro: sem cair
            }
        }

        tickFrozen(p, level, now);
        tickVortices(p, level, now);
        // purge runs when game time is a multiple of 200.
        if (now % 200 == 0) purge(now);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player's tracked arrows go when it leaves, so no old impact fires when it returns.
        UUID pid = event.getEntity().getUUID();
        SHOTS.values().removeIf(s -> s.owner.equals(pid));
    }

    // ==================== PROJÉTEIS / MULTI / HOMING ====================

    private static void registerShot(ServerLevel level, ServerPlayer p, AbstractArrow src, SonoraBowItem bow) {
        // The source arrow is tracked first. MULTI clones are then tracked with the same bow, so
        // they carry its traits.
        SHOTS.put(src.getUUID(), new Shot(p.getUUID(), level, bow, src.position()));
        if (bow.has(BowTrait.MULTI) && bow.maxExtra() > 0) {
            // The number of extras is uniform over minExtra..maxExtra inclusive; for minExtra 2
            // and maxExtra 4, nextInt(3) gives 2, 3 or 4 clones.
            int extras = bow.minExtra() + level.getRandom().nextInt(bow.maxExtra() - bow.minExtra() + 1);
            double step = 11.0; // leque compacto
            for (int i = 0; i < extras; i++) {
                // Clones alternate sides and widen with every pair: i=0 gives +11°, i=1 gives
                // −11°, i=2 gives +22° and i=3 gives −22°.
                int ring = (i / 2) + 1;
                double angle = ((i % 2 == 0) ? 1 : -1) * step * ring;
                spawnClone(level, p, src, bow, angle);
            }
            level.playSound(null, p.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                    SoundSource.PLAYERS, 0.7F, 1.6F);
        }
    }

    private static void spawnClone(ServerLevel level, ServerPlayer p, AbstractArrow src, SonoraBowItem bow, double angleDeg) {
        // A clone has the source's entity type; if creation does not yield an arrow, nothing
        // spawns.
        Entity created = src.getType().create(level, EntitySpawnReason.MOB_SUMMONED);
        if (!(created instanceof AbstractArrow clone)) return;
        clone.setOwner(p);
        clone.setPos(src.getX(), src.getY(), src.getZ());
        // The source velocity is rotated about the vertical axis by angleDeg, so speed is kept and
        // only the heading fans out.
        clone.setDeltaMovement(src.getDeltaMovement().yRot((float) Math.toRadians(angleDeg)));
        // Clones use a fixed base damage of 1.4 and cannot be picked up.
        clone.setBaseDamage(1.4);
        clone.setCritArrow(src.isCritArrow());
        clone.pickup = AbstractArrow.Pickup.DISALLOWED;
        // The clone is tracked before it enters the level, so homing and impact apply from its
        // first tick.
        SHOTS.put(clone.getUUID(), new Shot(p.getUUID(), level, bow, clone.position()));
        level.addFreshEntity(clone);
    }

    private static void home(ServerLevel level, ServerPlayer p, AbstractArrow arrow) {
        Vec3 v = arrow.getDeltaMovement();
        double speed = v.length();
        // Arrows slower than 0.1 are not steered, which also keeps the division below away from a
        // near-zero length.
        if (speed < 0.1) return;
        Vec3 dir = v.scale(1.0 / speed);
        LivingEntity best = null;
        double bestD = Double.MAX_VALUE;
        for (LivingEntity t : level.getEntitiesOfClass(LivingEntity.class,
                arrow.getBoundingBox().inflate(20.0),
                e -> e != p && e.isAlive() && (e instanceof Enemy || e instanceof GuardiaoRessonante))) {
            Vec3 to = t.getBoundingBox().getCenter().subtract(arrow.position());
            double d = to.length();
            if (d < 0.5) continue;
            // A target must lie within about 69.5° of the flight direction (cosine 0.35), and the
            // nearest of those wins.
            if (to.scale(1.0 / d).dot(dir) < 0.35) continue; // só o que está à frente
            if (d < bestD) { bestD = d; best = t; }
        }
        if (best == null) return;
        Vec3 want = best.getBoundingBox().getCenter().subtract(arrow.position()).normalize();
        // The new heading is 65% of the current direction plus 35% toward the target, normalised
        // and scaled back to the old speed. The arrow therefore turns gradually and never speeds
        // up.
        arrow.setDeltaMovement(dir.scale(0.65).add(want.scale(0.35)).normalize().scale(speed));
    }

    // ==================== IMPACTO EM ENTIDADE ====================

    @SubscribeEvent
    public static void onHurt(LivingIncomingDamageEvent event) {
        // Only damage whose direct source is a tracked, not yet done arrow owned by a server
        // player is changed.
        if (!(event.getSource().getDirectEntity() instanceof AbstractArrow arrow)) return;
        Shot s = SHOTS.get(arrow.getUUID());
        if (s == null || s.done) return;
        if (!(arrow.getOwner() instanceof ServerPlayer p)) return;
        LivingEntity victim = event.getEntity();
        // The shooter hitting itself changes nothing and leaves the shot still live.
        if (victim == p) return;

        // The shot is marked done before its effects, so a later stop in a block or a second hit
        // cannot apply them again.
        s.done = true;
        ServerLevel level = p.level();

        // Multiplicador de dano do arco
        if (s.bow.damageMult() != 1.0F) {
            // Damage is scaled before it lands; a multiplier of 1.5 turns 8 into 12.
            event.setAmount(event.getAmount() * s.bow.damageMult());
        }
        if (s.bow.has(BowTrait.FREEZE)) {
            freeze(level, victim, s.bow.freezeTicks());
        }
        if (s.bow.has(BowTrait.LEVITATE)) {
            // Levitação + partículas END_ROD
            victim.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 50, 1));
            level.sendParticles(ParticleTypes.END_ROD,
                    victim.getX(), victim.getY() + 1.0, victim.getZ(), 12, 0.3, 0.5, 0.3, 0.05);
        }
        // The vortex is fixed at the victim's centre at the moment of the hit and does not follow
        // the victim.
        if (s.bow.has(BowTrait.GRAVITY)) VORTICES.add(new Vortex(level, victim.getBoundingBox().getCenter()));
        if (s.bow.has(BowTrait.VOID)) voidTeleport(level, p, victim.position());
    }

    /**
     * Block or vanish impacts run only the positional traits; freeze and levitate need a victim,
     * so they come only through onHurt.
     */
    private static void impact(ServerLevel level, ServerPlayer p, Shot s, Vec3 pos) {
        if (s.bow.has(BowTrait.GRAVITY)) VORTICES.add(new Vortex(level, pos));
        if (s.bow.has(BowTrait.VOID)) voidTeleport(level, p, pos);
    }

    // ==================== CONGELAMENTO ====================

    private static boolean isBoss(LivingEntity e) {
        // Bosses do mod + qualquer entidade de vida alta
        return e.getMaxHealth() >= 150f
                || e instanceof MaestroDissonante
                || e instanceof SoberanoRessonante;
    }

    private static void freeze(ServerLevel level, LivingEntity target, int ticks) {
        boolean boss = isBoss(target);
        // Bosses get Slowness IV and others Slowness VII (amplifiers 3 and 6), and both get
        // Weakness II. The effects hide their particles but show the icon.
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, ticks, boss ? 3 : 6, false, false, true));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, ticks, 1, false, false, true));
        // Frozen ticks only grow here: a longer existing value is kept, otherwise ticks + 60 is
        // set, so 60 ticks gives 120.
        target.setTicksFrozen(Math.max(target.getTicksFrozen(), ticks + 60)); // shader de congelado
        // Only non-boss mobs that are not players are pinned by tickFrozen; bosses and players
        // just get the effects.
        if (!boss && !(target instanceof Player)) {
            FROZEN.put(target.getUUID(), new Frozen(level, target.getUUID(), level.getGameTime() + ticks));
        }
        level.sendParticles(ParticleTypes.SNOWFLAKE,
                target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ(),
                25, 0.4, 0.6, 0.4, 0.02);
        level.playSound(null, target.blockPosition(), SoundEvents.AMETHYST_BLOCK_RESONATE,
                SoundSource.PLAYERS, 1.0F, 0.6F);
    }

    /**
     * The wall-clock check comes before the level check, so expired entries from any level are
     * removed on any player's tick.
     */
    private static void tickFrozen(ServerPlayer p, ServerLevel level, long now) {
        Iterator<Frozen> it = FROZEN.values().iterator();
        long ms = System.currentTimeMillis();
        while (it.hasNext()) {
            Frozen f = it.next();
            // Se o estado ficou preso por >15s, limpa à força
            // sem mexer na entidade (que fica só lenta/fraca).
            if (ms > f.expireMs) { it.remove(); continue; }
            if (f.level != level) continue;
            if (f.lastTick == now) continue; // 1x por tick de servidor
            f.lastTick = now;
            // Release is by game time, so with 60 freeze ticks a mob hit at tick 1000 is let go at
            // tick 1060.
            if (now >= f.untilTick) { it.remove(); continue; }
            Entity e = level.getEntity(f.id);
            if (!(e instanceof LivingEntity le) || !le.isAlive()) { it.remove(); continue; }
            Vec3 m = le.getDeltaMovement();
            le.setDeltaMovement(0.0, Math.min(m.y, 0.0), 0.0); // afunda de leve, sem drift lateral
            if (le instanceof Mob mob) {
                // Mobs lose their target and path on every step, so they cannot resume a chase
                // until release.
                mob.setTarget(null);
                mob.getNavigation().stop();
            }
        }
    }

    // ==================== VÓRTICE DE GRAVIDADE ====================

    private static void tickVortices(ServerPlayer p, ServerLevel level, long now) {
        long ms = System.currentTimeMillis();
        Iterator<Vortex> it = VORTICES.iterator();
        while (it.hasNext()) {
            Vortex v = it.next();
            // Expiry is by wall clock. The closing sound and particles play only if this player is
            // in the vortex's level, but the entry is removed either way.
            if (ms > v.endMs) {
                if (v.level == level) {
                    level.playSound(null, BlockPos.containing(v.pos), SoundEvents.ENDERMAN_TELEPORT,
                            SoundSource.PLAYERS, 0.8F, 0.5F);
                    level.sendParticles(ParticleTypes.PORTAL, v.pos.x, v.pos.y, v.pos.z, 40, 0.8, 0.8, 0.8, 0.5);
                }
                it.remove();
                continue;
            }
            // Vortices in other levels wait for a player there, and lastTick keeps several players
            // from pulling twice in one tick.
            if (v.level != level || v.lastTick == now) continue;
            v.lastTick = now;
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, v.pos.x, v.pos.y, v.pos.z, 8, 1.8, 1.0, 1.8, 0.1);
            // A 12-block cube, 6 blocks each way from the centre.
            AABB box = new AABB(v.pos, v.pos).inflate(6.0);
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box,
                    x -> x.isAlive() && !(x instanceof Player) && !isBoss(x))) {
                Vec3 to = v.pos.subtract(e.getBoundingBox().getCenter());
                double d = to.length();
                if (d < 0.8) continue; // zona morta perto do centro
                // Each step keeps 80% of the current velocity and adds 0.22 toward the centre,
                // because to / d is a unit vector. A still mob 4 blocks away thus gains speed 0.22
                // toward the centre.
                e.setDeltaMovement(e.getDeltaMovement().scale(0.8).add(to.scale(0.22 / d)));
            }
        }
    }

    // ==================== BURACO NEGRO (teleport) ====================

    private static void voidTeleport(ServerLevel level, ServerPlayer p, Vec3 pos) {
        long now = level.getGameTime();
        Long last = TP_COOLDOWN.get(p.getUUID());
        // Within 20 ticks of the last teleport nothing happens.
        if (last != null && now - last < 20) return;

        // Ponto seguro: tenta 6 alturas, subindo 1 bloco se a hitbox não couber
        Vec3 target = pos;
        boolean ok = false;
        for (int i = 0; i < 6; i++) {
            // The player's box is shifted so the feet sit at target; heights from pos up to pos +
            // 5 are tried.
            AABB box = p.getBoundingBox().move(target.x - p.getX(), target.y - p.getY(), target.z - p.getZ());
            if (level.noCollision(p, box)) { ok = true; break; }
            target = target.add(0, 1, 0);
        }
        // If all six heights collide, the teleport is skipped and no cooldown is set.
        if (!ok) return;

        // The cooldown starts only once a free spot is found.
        TP_COOLDOWN.put(p.getUUID(), now);
        level.sendParticles(ParticleTypes.PORTAL, p.getX(), p.getY() + 1.0, p.getZ(), 30, 0.4, 0.8, 0.4, 0.5);
        level.playSound(null, p.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);
        p.teleportTo(target.x, target.y, target.z);
        // Fall distance built up before the teleport is cleared, so it cannot cause fall damage at
        // the landing spot.
        p.resetFallDistance();
        level.sendParticles(ParticleTypes.PORTAL, target.x, target.y + 1.0, target.z, 30, 0.4, 0.8, 0.4, 0.5);
        level.playSound(null, BlockPos.containing(target), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.2F);
    }

    private static void purge(long now) {
        // Entries older than 200 ticks go; that is far past the 3-tick and 20-tick windows they
        // serve.
        HELD.values().removeIf(h -> now - h.time > 200);
        TP_COOLDOWN.values().removeIf(t -> now - t > 200);
    }

    private BowEvents() {}
}
