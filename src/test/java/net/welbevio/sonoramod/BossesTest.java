/*
 * Exercises the boss mobs by driving the shared test server one tick at a time through TestHost,
 * using MobsTest's static helpers to lay floors, spawn mobs and players and count nearby spectres.
 * Each test works in its own far-off area, at z 2000, z -2000 or x ±2000, so one boss's waves,
 * spectres and sounds stay out of another test's counts. Damage is read through hold, which
 * refills a pinned player and returns only what one tick took away; tough players get 1000 health
 * so long fights never kill them.
 */
package net.welbevio.sonoramod;

import static net.welbevio.sonoramod.MobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.entity.EspectroMudo;
import net.welbevio.sonoramod.entity.MaestroDissonante;
import net.welbevio.sonoramod.entity.SoberanoRessonante;
import net.welbevio.sonoramod.newmobs.Carpideira;
import net.welbevio.sonoramod.newmobs.CarrascoDissonante;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import org.junit.jupiter.api.Test;

class BossesTest {
    // The client start, so that the Soberano's animation reaches its client copy.
    static final Minecraft mc = TestHost.client("Dev");

    /**
     * Raises the base max health before setting health, because health is capped at the max and
     * setHealth(1000) alone would stop at the default.
     */
    static ServerPlayer tough(String name, double x, double z) {
        ServerPlayer p = player(name, x, z, ItemStack.EMPTY);
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        p.setHealth(1000);
        return p;
    }

    /**
     * Pins the player in place, refills it to 1000, runs one tick and returns the loss rounded to
     * one decimal. For example, a loss of 19.6000004 becomes 196 and then 19.6, so float noise
     * does not break exact comparisons like 19.6f or 8.
     */
    static float hold(ServerPlayer p, double x, double z) {
        p.setPos(x, 64, z);
        p.setDeltaMovement(Vec3.ZERO);
        p.setHealth(1000);
        float h = p.getHealth();
        TestHost.tick(1);
        return Math.round((h - p.getHealth()) * 10) / 10f;
    }

    /**
     * A damage source with no direct or causing entity, so only the rules tied to the damage type
     * apply.
     */
    static DamageSource plain(net.minecraft.resources.ResourceKey<net.minecraft.world.damagesource.DamageType> type) {
        return new DamageSource(type, null, null);
    }

    @Test // job 22: Maestro Dissonante's boss bar, 120-tick wave and spectres at 66% and 33%, each once, also across a reload
    void maestroBarWaveAndSpectrePhases() {
        ServerLevel l = level();
        floor(0, 2000);
        // Builds a stone shell around the boss: walls on the ring four blocks out in x and z, plus
        // a roof at y 68.
        for (int dx = -4; dx <= 4; dx++)
            for (int dz = -4; dz <= 4; dz++)
                for (int y = 64; y <= 68; y++)
                    if (y == 68 || Math.max(Math.abs(dx), Math.abs(dz)) == 4) l.setBlock(new BlockPos(dx, y, 2000 + dz), Blocks.STONE.defaultBlockState(), 3);
        MaestroDissonante m = spawn(SonoraMod.MAESTRO_DISSONANTE, 0.5, 2000.5);
        ServerPlayer near = player("Near", 8.5, 2000.5, ItemStack.EMPTY), far = player("Far", -11.5, 2000.5, ItemStack.EMPTY);
        TestHost.tick(1);
        BossEvent bar = near.bossBars.iterator().next();
        // Far stands 12 blocks from the boss, yet it must see the very same single bar as Near.
        assertEquals(List.of(bar), List.copyOf(far.bossBars));
        // Spectre count expected after hit i sits at index i+1. Tracing with the bar at
        // health/300: 99 leaves 201 (67%) with none; 4 leaves 197 (below 66%) giving 3; healing 30
        // then hitting 30 returns to 197 and must not add more; 100 leaves 97 (below 33%) bringing
        // the total to 7.
        int[] spectres = {0, 0, 3, 3, 7, 7};
        float[] hurts = {99, 4, 30, 100};
        for (int i = 0; i < hurts.length; i++) {
            // The heal lifts the boss back above 66% so the next hit crosses that line a second
            // time, proving the phase fires only once.
            if (i == 2) m.heal(30);
            m.hurtServer(l, plain(DamageTypes.FALL), hurts[i]);
            TestHost.tick(1);
            assertEquals(m.getHealth() / 300f, bar.getProgress());
            assertEquals(spectres[i + 1], near(EspectroMudo.class, 0, 2000).size());
            if (i == 3) {
                // Ticks until tickCount reaches 119, so the next tick is the wave tick. Near, 8
                // blocks away, loses 8 and is pushed outward, while Far, 12 blocks away, is left
                // untouched.
                for (int t = 0; t < 200 && m.tickCount < 119; t++) TestHost.tick(1);
                assertEquals(20, near.getHealth());
                TestHost.tick(1);
                assertEquals(12, near.getHealth());
                assertTrue(near.getX() > 8.5);
                assertEquals(20, far.getHealth());
                assertEquals(-11.5, far.getX());
            }
        }
        // After a reload the phase record must survive, so the count stays at 7 and no phase
        // spectres are spawned again.
        m = (MaestroDissonante) m.reload();
        TestHost.tick(1);
        assertEquals(7, near(EspectroMudo.class, 0, 2000).size());
        // Killing the boss removes the bar from both players.
        m.hurtServer(l, plain(DamageTypes.FALL), 100);
        assertTrue(near.bossBars.isEmpty() && far.bossBars.isEmpty());
    }

    @Test // job 22: the Soberano shrugs off falls and walls, halves projectiles, cuts explosions, caps hits, shields once per phase, also across a reload
    void soberanoDamageRulesAndPhaseShields() {
        ServerLevel l = level();
        floor(0, -2000);
        SoberanoRessonante s = spawn(SonoraMod.SOBERANO_RESSONANTE, 0.5, -1999.5);
        s.setPos(0.5, 90, -1999.5);
        ServerPlayer p = tough("Knight", 10.5, -1999.5);
        // Dropping the boss from y 90 onto the floor must leave it at its full 600, which shows
        // falls are ignored.
        for (int i = 0; i < 200 && !s.onGround(); i++) TestHost.tick(1);
        assertTrue(s.onGround());
        assertEquals(600, s.getHealth());
        // Wall damage is refused outright, while the arrow's 20 only takes 10 and the explosion's
        // 50 only takes 15.
        assertFalse(s.hurtServer(l, plain(DamageTypes.IN_WALL), 50));
        s.hurtServer(l, l.damageSources().arrow(p, p), 20);
        assertEquals(590, s.getHealth());
        s.hurtServer(l, plain(DamageTypes.EXPLOSION), 50);
        assertEquals(575, s.getHealth());
        // Two 100-point hits, melee then arrow, take just 60 between them, so the cap applies to
        // both sources.
        s.hurtServer(l, l.damageSources().playerAttack(p), 100);
        s.hurtServer(l, l.damageSources().arrow(p, p), 100);
        assertEquals(515, s.getHealth());
        // Each health value sits just past a phase line. On the next tick the player loses 8 and
        // two spectres appear. Together with that first tick, 79 more ticks make 80, and hits are
        // still refused then; one more tick later a hit lands in full.
        for (float health : new float[]{390, 190}) {
            s.setHealth(health);
            assertEquals(8, hold(p, 10.5, -1999.5));
            List<EspectroMudo> spectres = near(EspectroMudo.class, 0, -2000);
            assertEquals(2, spectres.size());
            spectres.forEach(EspectroMudo::discard);
            for (int i = 0; i < 79; i++) hold(p, 10.5, -1999.5);
            assertFalse(s.hurtServer(l, l.damageSources().playerAttack(p), 10));
            TestHost.tick(1);
            assertTrue(s.hurtServer(l, l.damageSources().playerAttack(p), 10));
            assertEquals(health - 10, s.getHealth());
        }
        // After a reload with both phases already used, no spectres return and no shield blocks
        // the hit.
        s = (SoberanoRessonante) s.reload();
        TestHost.tick(1);
        assertTrue(near(EspectroMudo.class, 0, -2000).isEmpty());
        assertTrue(s.hurtServer(l, l.damageSources().playerAttack(p), 10));
    }

    @Test // job 22: the Soberano's beam fires at the aim held after the lock and misses a player who stepped aside
    void soberanoBeamFiresAtTheHeldAim() {
        floor(2000, 2000);
        SoberanoRessonante s = spawn(SonoraMod.SOBERANO_RESSONANTE, 2000.5, 2000.5);
        ServerPlayer p = tough("Dodger", 2000.5, 2012.5);
        // Waits, for up to 8000 ticks, until the client copy shows animation kind 4, the state
        // this test treats as the beam lock.
        for (int i = 0; i < 8000 && (TestHost.copy(s) == null || TestHost.copy(s).getAnimKind() != 4); i++) hold(p, 2000.5, 2012.5);
        assertEquals(4, TestHost.copy(s).getAnimKind());
        int aiming = level().soundLog.size();
        for (int i = 0; i < 30; i++) hold(p, 2000.5, 2012.5);
        // Sound log entries begin with the event, then "@" and the position; these prefixes match
        // on event alone, or on event plus the boss's block-centre x.
        String charge = SoundEvents.WARDEN_SONIC_CHARGE + "@";
        assertTrue(level().soundLog.subList(aiming, level().soundLog.size()).stream().anyMatch(e -> e.startsWith(charge)));
        // The player steps 6 blocks aside for the rest of the aim. The firing tick must then deal
        // 0 damage, log the boom from the boss and log no new charge sound.
        for (int i = 0; i < 9; i++) hold(p, 2006.5, 2012.5);
        int sounds = level().soundLog.size();
        assertEquals(0, hold(p, 2006.5, 2012.5));
        String boom = SoundEvents.WARDEN_SONIC_BOOM + "@" + (s.blockPosition().getX() + 0.5) + ",";
        List<String> firing = level().soundLog.subList(sounds, level().soundLog.size());
        assertTrue(firing.stream().anyMatch(e -> e.startsWith(boom)) && firing.stream().noneMatch(e -> e.startsWith(charge)));
    }

    @Test // job 22: Carpideira blinks behind an attacker, wails at players within 10, enrages once, wails at death
    void carpideiraBlinkWailEnrageAndDeathWail() {
        ServerLevel l = level();
        floor(2000, 0);
        Carpideira c = spawn(ModNewMobs.CARPIDEIRA, 2004.5, 2.5);
        ServerPlayer a = tough("Mourner", 2004.5, 0.5), b = tough("Bystander", 1989.5, 0.5);
        // Attacks until the Carpideira has left positive z. It must then stand at z -2.5, three
        // blocks past the attacker on the side opposite where it began.
        for (int i = 0; i < 40 && c.getZ() > 0; i++) a.attack(c);
        assertEquals(2004.5, c.getX());
        assertEquals(-2.5, c.getZ());
        float lost = 0;
        // Waits for a tick that costs exactly 6, the wail. The Bystander, 15 blocks away, must get
        // no effect and no damage.
        for (int i = 0; i < 300 && lost != 6; i++) lost = hold(a, 2004.5, 0.5);
        assertEquals(1, a.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertNotNull(a.getEffect(MobEffects.DARKNESS));
        assertTrue(b.getActiveEffects().isEmpty() && b.getHealth() == 1000);
        // Dropping the health to 39 triggers the enrage. After 30 ticks there are exactly two
        // spectres, and they target the attacker.
        c.setHealth(39);
        TestHost.tick(30);
        List<EspectroMudo> spectres = near(EspectroMudo.class, 2004, 0);
        assertEquals(2, spectres.size());
        assertSame(a, spectres.get(0).getTarget());
        // The Widow stands 5 blocks from the Carpideira at its death, so the death wail gives her
        // 140 ticks of darkness and level-0 slowness. The Bystander stays clear.
        ServerPlayer d = player("Widow", c.getX() + 5, c.getZ(), ItemStack.EMPTY);
        c.hurtServer(l, plain(DamageTypes.FALL), 100);
        assertEquals(140, d.getEffect(MobEffects.DARKNESS).getDuration());
        assertEquals(0, d.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertTrue(b.getActiveEffects().isEmpty());
    }

    @Test // job 22: Carrasco cleaves (1.4x attack) and slams (16), and roars once under half health
    void carrascoCleaveSlamAndOneRoar() {
        floor(-2000, 0);
        CarrascoDissonante c = spawn(ModNewMobs.CARRASCO_DISSONANTE, -2000.5, 0.5);
        ServerPlayer p = tough("Victim", -1997.5, 0.5);
        List<Float> hits = new ArrayList<>();
        // 19.6 is 1.4 times an attack of 14 (the cleave), and 16 is the slam. The loop keeps going
        // until both have been seen, for up to 6000 ticks.
        for (int i = 0; i < 6000 && !(hits.contains(19.6f) && hits.contains(16f)); i++) hits.add(hold(p, -1997.5, 0.5));
        assertTrue(hits.contains(19.6f) && hits.contains(16f));
        // Setting health to 69 puts the Carrasco under half. Over 400 ticks the 4-damage roar must
        // show up exactly once, leaving attack at 17 and two spectres.
        c.setHealth(69);
        hits.clear();
        for (int i = 0; i < 400; i++) hits.add(hold(p, -1997.5, 0.5));
        assertEquals(1, hits.stream().filter(h -> h == 4f).count());
        assertEquals(17, c.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(2, near(EspectroMudo.class, -2000, 0).size());
    }
}
