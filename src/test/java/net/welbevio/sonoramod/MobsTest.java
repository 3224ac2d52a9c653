/*
 * Checks the mod's mobs on the shared test server's overworld: their health on spawn, the spawn
 * eggs, the spawn placements, the slime's jump effects, who targets and damages whom, and the two
 * boss-summoning items. Each test first lays a stone floor at y 63 around its own spot, and the
 * spots are a thousand blocks apart. It then spawns entities at y 64 through the static helpers,
 * all of which read the level from TestHost. Tests advance the server themselves and compare
 * health, logs and positions before and after each tick.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.welbevio.sonoramod.entity.*;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import org.junit.jupiter.api.Test;

class MobsTest {
    /**
     * Every helper fetches the overworld again from TestHost.server(), so all tests act on one
     * shared level.
     */
    static ServerLevel level() { return TestHost.server().overworld(); }

    /**
     * Fills a 25 by 25 square of stone (offsets -12 to 12) at y 63 centred on x, z, so that mobs
     * spawned at y 64 stand on it; flag 3 sends a block update and notifies clients.
     */
    static void floor(int x, int z) {
        for (int dx = -12; dx <= 12; dx++)
            for (int dz = -12; dz <= 12; dz++) level().setBlock(new BlockPos(x + dx, 63, z + dz), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * Creates the entity with reason MOB_SUMMONED, sets it at y 64 and adds it to the level. T is
     * inferred from the supplier's type, so callers need no cast.
     */
    static <T extends Entity> T spawn(Supplier<? extends EntityType<? extends T>> type, double x, double z) {
        T e = type.get().create(level(), EntitySpawnReason.MOB_SUMMONED);
        e.setPos(x, 64, z);
        level().addFreshEntity(e);
        return e;
    }

    /**
     * Logs in a new player through TestHost, moves it to (x, 64, z) without a teleport and puts
     * the given stack in its main hand, ready for useItemOn.
     */
    static ServerPlayer player(String name, double x, double z, ItemStack held) {
        ServerPlayer p = TestHost.login(name);
        p.setPos(x, 64, z);
        p.setItemSlot(EquipmentSlot.MAINHAND, held);
        return p;
    }

    /**
     * Searches a box 40 blocks across in x and z, from y 0 to 100, around the point.
     */
    static <T extends Entity> List<T> near(Class<T> c, double x, double z) {
        return level().getEntitiesOfClass(c, new net.minecraft.world.phys.AABB(x - 20, 0, z - 20, x + 20, 100, z + 20));
    }

    @Test // job 21: every type spawns with its attributes, the eggs spawn theirs, placements are registered
    void everyTypeSpawnsWithItsAttributesEggsAndPlacements() {
        floor(0, 1000);
        // Expected max health for each type. Map.of keeps no order, so the loop spawns the types
        // in an unspecified order, all at the same point.
        Map<Supplier<? extends EntityType<? extends LivingEntity>>, Double> health = Map.of(SonoraMod.HOLLOW_PRIEST, 150.0,
                SonoraMod.ECO_ERRANTE, 8.0, SonoraMod.GUARDIAO_RESSONANTE, 80.0, SonoraMod.ESPECTRO_MUDO, 24.0,
                SonoraMod.OVELHA_CRISTALINA, 8.0, SonoraMod.GELATINA_SONORA, 20.0, SonoraMod.MAESTRO_DISSONANTE, 300.0,
                SonoraMod.SOBERANO_RESSONANTE, 600.0, ModNewMobs.CARPIDEIRA, 80.0, ModNewMobs.CARRASCO_DISSONANTE, 140.0);
        health.forEach((type, max) -> {
            LivingEntity e = spawn(type, 0, 1000);
            // Both max and current health must equal the expected value, so each mob spawns at
            // full health; the type's name labels a failure.
            assertEquals(max, e.getMaxHealth(), type.get().toString());
            assertEquals(max, e.getHealth());
        });
        ServerPlayer p = player("Eggs", 0, 1000, new ItemStack(ModNewMobs.CARPIDEIRA_SPAWN_EGG.get()));
        // Using the egg on the top face of (5, 63, 1005) should put the mob on the block above, at
        // its centre.
        p.useItemOn(new BlockPos(5, 63, 1005), Direction.UP, InteractionHand.MAIN_HAND);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModNewMobs.CARRASCO_SPAWN_EGG.get()));
        p.useItemOn(new BlockPos(-5, 63, 995), Direction.UP, InteractionHand.MAIN_HAND);
        // Exactly one Carpideira must stand at (5.5, 64, 1005.5). Positions are compared exactly.
        assertEquals(1, near(net.welbevio.sonoramod.newmobs.Carpideira.class, 5.5, 1005.5).stream()
                .filter(c -> c.getX() == 5.5 && c.getY() == 64 && c.getZ() == 1005.5).count());
        // For the Carrasco only x and z are checked, at (-4.5, 995.5), the centre of the column
        // clicked at (-5, 995).
        assertEquals(1, near(net.welbevio.sonoramod.newmobs.CarrascoDissonante.class, -4.5, 995.5).stream()
                .filter(c -> c.getX() == -4.5 && c.getZ() == 995.5).count());
        for (var type : List.of(ModNewMobs.CARPIDEIRA.get(), ModNewMobs.CARRASCO_DISSONANTE.get())) {
            // The placement registered for each type must be ON_GROUND on the
            // MOTION_BLOCKING_NO_LEAVES heightmap.
            var placement = RegisterSpawnPlacementsEvent.placements().get(type);
            assertSame(SpawnPlacementTypes.ON_GROUND, placement.type());
            assertSame(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, placement.heightmap());
            @SuppressWarnings("unchecked")
            var rule = (net.minecraft.world.entity.SpawnPlacements.SpawnPredicate<Entity>) placement.predicates().get(0);
            // The first predicate must allow a NATURAL spawn at (0, 64, 1000), just above the
            // stone floor. The double cast through EntityType<?> is needed to fit the predicate's
            // Entity type.
            assertTrue(rule.test((EntityType<Entity>) (EntityType<?>) type, level(), EntitySpawnReason.NATURAL, new BlockPos(0, 64, 1000), level().random));
        }
    }

    @Test // job 22: the Gelatina Sonora chimes and sends one note particle above its head on every jump
    void gelatinaChimesWithOneNoteOnEachJump() {
        floor(1000, 0);
        GelatinaSonora g = spawn(SonoraMod.GELATINA_SONORA, 1000.5, 0.5);
        // Log entries are matched by prefix: the event's name, "@", then the slime's current x and
        // a comma, so only events at its position count.
        String chime = SoundEvents.NOTE_BLOCK_CHIME.value() + "@", note = ParticleTypes.NOTE + "@";
        int jumps = 0;
        for (int i = 0; i < 200; i++) {
            // Log sizes are recorded before the tick, so the subLists afterwards hold only that
            // tick's entries.
            int sounds = level().soundLog.size(), particles = level().particleLog.size();
            TestHost.tick(1);
            long chimes = level().soundLog.subList(sounds, level().soundLog.size()).stream().filter(e -> e.startsWith(chime + g.getX() + ",")).count();
            List<String> notes = level().particleLog.subList(particles, level().particleLog.size()).stream().filter(e -> e.startsWith(note + g.getX() + ",")).toList();
            // Every chime in a tick must pair with exactly one note particle at the same x.
            assertEquals(chimes, notes.size());
            if (chimes > 0) {
                jumps++;
                // The only note must sit at the slime's x and z with y at the top of its bounding
                // box (y plus bbHeight), using the position read after the tick.
                assertEquals(List.of(note + g.getX() + "," + (g.getY() + g.getBbHeight()) + "," + g.getZ()), notes);
            }
        }
        // Over 200 ticks, at least three ticks must contain a chime.
        assertTrue(jumps >= 3, "jumps " + jumps);
    }

    @Test // job 23: Eco Errante wanders harmlessly, Espectro Mudo hunts, and the Guardião swings
    void missingMobsDoWhatTheirCallersRead() {
        floor(-1000, 0);
        ServerPlayer p = player("Shepherd", -1000.5, 0.5, ItemStack.EMPTY);
        // Max health is raised to 1000 so that 400 ticks of hits cannot kill the player, and the
        // total loss can be checked at the end.
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        p.setHealth(1000);
        EcoErrante eco = spawn(SonoraMod.ECO_ERRANTE, -1001.5, 0.5);
        // The wanderer and the guardian must not implement Enemy; the spectre must.
        assertFalse(eco instanceof Enemy);
        GuardiaoRessonante golem = spawn(SonoraMod.GUARDIAO_RESSONANTE, -1000.5, 4.5);
        assertFalse(golem instanceof Enemy);
        EspectroMudo spectre = spawn(SonoraMod.ESPECTRO_MUDO, -1000.5, -4.5);
        assertTrue(spectre instanceof Enemy);
        int golemHits = 0, spectreHits = 0;
        for (int i = 0; i < 400; i++) {
            float before = p.getHealth();
            // The golem's animation tick is read before the tick. Afterwards it must be 9 (a new
            // swing) or one less than before, floored at 0: for example 9, 8, …, 0, then 0 until
            // the next swing.
            int anim = golem.getAttackAnimationTick();
            TestHost.tick(1);
            float lost = before - p.getHealth();
            // A tick where the animation is 9 counts as a golem hit, and the player must have lost
            // at least 12 health in it.
            if (golem.getAttackAnimationTick() == 9) { golemHits++; assertTrue(lost >= 12f); }
            else assertTrue(golem.getAttackAnimationTick() == Math.max(0, anim - 1));
            // Spectre hits are counted by an exact loss of 5, or of 17 when the spectre hits in
            // the same tick as a 12-point golem hit.
            if (lost == 5f || lost == 17f) spectreHits++;
            // The player is pinned back to its start each tick, so knockback cannot carry it away
            // from both mobs.
            p.setPos(-1000.5, 64, 0.5);
        }
        assertTrue(golemHits > 3 && spectreHits > 3, golemHits + " " + spectreHits);
        assertSame(p, golem.getTarget());
        assertSame(p, spectre.getTarget());
        assertNull(eco.getTarget());
        // The total loss must equal 12 per golem hit plus 5 per spectre hit, within 0.01. For
        // example, 5 golem hits and 6 spectre hits must leave exactly 910 health.
        assertEquals(0, (1000 - p.getHealth()) - golemHits * 12 - spectreHits * 5, 0.01);
    }

    @Test // job 14: the fork summons the Maestro Dissonante and the sigil the Soberano Ressonante, each consumed
    void forkAndSigilSummonTheirBosses() {
        floor(0, -1000);
        ServerPlayer p = player("Summoner", 0.5, -1000.5, new ItemStack(SonoraMod.DISSONANT_FORK.get()));
        // The fork is used on the top face of (3, 63, -1000), and the stack must be used up.
        p.useItemOn(new BlockPos(3, 63, -1000), Direction.UP, InteractionHand.MAIN_HAND);
        assertTrue(p.getMainHandItem().isEmpty());
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(SonoraMod.SOVEREIGN_SIGIL.get()));
        p.useItemOn(new BlockPos(-3, 63, -1000), Direction.NORTH, InteractionHand.MAIN_HAND);
        assertTrue(p.getMainHandItem().isEmpty());
        // The list is assumed to hold the Maestro first, then the Soberano, in the order they were
        // summoned.
        List<Mob> bosses = near(Mob.class, 0, -1000);
        assertEquals(2, bosses.size());
        assertInstanceOf(MaestroDissonante.class, bosses.get(0));
        // The Maestro is expected at x 3.5, y 64, the centre of the block above the clicked top
        // face.
        assertEquals(3.5, bosses.get(0).getX());
        assertEquals(64, bosses.get(0).getY());
        assertInstanceOf(SoberanoRessonante.class, bosses.get(1));
        // The sigil's boss is expected at the x and z centre of the clicked block itself, (-2.5,
        // -999.5), not of the block to its north; y is not checked.
        assertEquals(-2.5, bosses.get(1).getX());
        assertEquals(-999.5, bosses.get(1).getZ());
    }
}
