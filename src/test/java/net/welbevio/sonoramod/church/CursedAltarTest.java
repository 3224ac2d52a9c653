/*
 * Plays each trial of the cursed altar block on the server. Each test builds a stone arena, places
 * an altar with a given TRIAL value, logs in a player and clicks the altar; it then drives ticks
 * and reads the altar's STATE and STEP properties, the foes around it, and the player's chat and
 * overlay messages. Each test works in its own z band from 6000 to 6600, so arenas and their mobs
 * do not meet. tick() puts every listed player back on the spot kept in HOME and refills their
 * health before each server tick, so only the altar's own logic decides the outcome. Waves are
 * cleared by discarding the foes rather than by fighting them.
 */
package net.welbevio.sonoramod.church;

import static net.welbevio.sonoramod.church.CursedAltarBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.TestHost;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.entity.*;
import net.welbevio.sonoramod.entity.priest.HollowPriest;
import org.junit.jupiter.api.Test;

class CursedAltarTest {
    /**
     * Where each player was placed, keyed by player; tick() relies on an entry from player() for
     * every player passed to it.
     */
    static final Map<ServerPlayer, Vec3> HOME = new HashMap<>();

    static ServerLevel level() { return TestHost.server().overworld(); }

    /**
     * Note the argument order: z comes before y. The 21 by 21 stone floor is always laid at y 63
     * around (x, z), whatever y the altar gets.
     */
    static BlockPos altar(int trial, int x, int z, int y) {
        for (int dx = -10; dx <= 10; dx++)
            for (int dz = -10; dz <= 10; dz++) level().setBlock(new BlockPos(x + dx, 63, z + dz), Blocks.STONE.defaultBlockState(), 3);
        BlockPos pos = new BlockPos(x, y, z);
        level().setBlock(pos, ModChurch.CURSED_ALTAR.get().defaultBlockState().setValue(TRIAL, trial), 3);
        return pos;
    }

    static ServerPlayer player(String name, BlockPos at) {
        ServerPlayer p = TestHost.login(name);
        // With a base of 1000 and tick() refilling to 1000, one tick of mob damage cannot end the
        // test early.
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        // One block south of the altar, on a block centre.
        p.setPos(at.getX() + 0.5, 64, at.getZ() + 1.5);
        HOME.put(p, p.position());
        return p;
    }

    static void tick(int n, ServerPlayer... ps) {
        for (int i = 0; i < n; i++) {
            for (ServerPlayer p : ps) { Vec3 v = HOME.get(p); p.setPos(v.x, v.y, v.z); p.setHealth(1000); }
            TestHost.tick(1);
        }
    }

    static List<Mob> foes(BlockPos pos, int r) {
        // Counts mobs that are Enemy, and lists the guardian explicitly as well.
        return level().getEntitiesOfClass(Mob.class, box(pos).inflate(r), m -> m instanceof Enemy || m instanceof GuardiaoRessonante);
    }

    static int get(BlockPos pos, net.minecraft.world.level.block.state.properties.IntegerProperty prop) {
        return level().getBlockState(pos).getValue(prop);
    }

    static AABB box(BlockPos p) { return new AABB(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

    /**
     * Takes the newest message; it throws on an empty list, so callers use it only after a message
     * is expected.
     */
    static MutableComponent msg(List<Component> messages) { return (MutableComponent) messages.get(messages.size() - 1); }

    static String last(List<Component> messages) { return msg(messages).key(); }

    static void click(ServerPlayer p, BlockPos pos) { p.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND); }

    static void won(BlockPos pos, Item reward, int orbs) {
        assertEquals(DONE, get(pos, STATE));
        // Rewards are looked for within one block of the block above the altar.
        AABB box = box(pos.above()).inflate(1);
        assertTrue(level().getEntitiesOfClass(ItemEntity.class, box).stream().anyMatch(e -> e.getItem().is(reward)));
        // The number of orb entities must match exactly, so each trial's experience count is
        // checked.
        assertEquals(orbs, level().getEntitiesOfClass(ExperienceOrb.class, box).size());
    }

    @Test // job 25: peaceful refusal, trial 0 start read in English, waves at steps 3, 6, 9, win on a clear arena with ring and experience, done altar sealed
    void trialZeroRefusedInPeacefulThenWavesAndWins() {
        BlockPos pos = altar(0, 0, 6000, 64);
        ServerPlayer p = player("Zero", pos);
        TestHost.server().setDifficulty(Difficulty.PEACEFUL);
        click(p, pos);
        assertEquals(DORMANT, get(pos, STATE));
        assertEquals("message.sonoramod.church.peaceful", last(p.overlayMessages));
        TestHost.server().setDifficulty(Difficulty.NORMAL);
        click(p, pos);
        assertEquals(ACTIVE, get(pos, STATE));
        // The whole chat list is compared, so these two lines must be the only chat messages sent
        // so far.
        assertEquals(List.of("Trial begun: Trial of the Beat", "Survive the waves of Gelatina Sonora and clear the arena"),
                p.chatMessages.stream().map(Component::getString).toList());
        // The first wave spawns at the click itself.
        assertEquals(3, foes(pos, 5).stream().filter(m -> m instanceof GelatinaSonora).count());
        click(p, pos);
        assertEquals("message.sonoramod.church.in_progress", last(p.overlayMessages));
        List<Integer> waves = new ArrayList<>();
        // Up to 1200 ticks while the altar stays ACTIVE; on any tick with foes, the current STEP
        // is recorded, the wave size is checked as 3 and the wave is removed at once.
        for (int i = 0; i < 1200 && get(pos, STATE) == ACTIVE; i++) {
            List<Mob> f = foes(pos, 5);
            if (!f.isEmpty()) { waves.add(get(pos, STEP)); assertEquals(3, f.size()); f.forEach(Mob::discard); }
            tick(1, p);
        }
        // Step 0 is the wave spawned on the click; the others arrive as STEP reaches 3, 6 and 9.
        assertEquals(List.of(0, 3, 6, 9), waves);
        won(pos, ModAccessories.HARMONIC_RING_ITEM.get(), 4);
        assertEquals("message.sonoramod.church.win", last(p.chatMessages));
        click(p, pos);
        assertEquals("message.sonoramod.church.sealed", last(p.overlayMessages));
        assertEquals(DONE, get(pos, STATE));
    }

    @Test // job 25: trial 1 holds hunger at 6, sends a second wave of 4, wins and feeds back to 16
    void trialOneHoldsHungerAndSendsSecondWave() {
        BlockPos pos = altar(1, 0, 6100, 64);
        ServerPlayer p = player("One", pos);
        click(p, pos);
        assertEquals(3, foes(pos, 5).stream().filter(m -> m instanceof EspectroMudo).count());
        // After 21 ticks the food level must sit at 6.
        tick(21, p);
        assertEquals(6, p.getFoodData().getFoodLevel());
        foes(pos, 5).forEach(Mob::discard);
        // Twenty ticks after the first wave is cleared, a second wave of four arrives while the
        // trial is still running.
        tick(20, p);
        assertEquals(4, foes(pos, 5).size());
        assertEquals(ACTIVE, get(pos, STATE));
        foes(pos, 5).forEach(Mob::discard);
        tick(20, p);
        won(pos, ModAccessories.LEECH_RING_ITEM.get(), 6);
        assertEquals(16, p.getFoodData().getFoodLevel());
    }

    @Test // job 25: trial 2 fails on time at step 10, trial 3 wins after 12 steps with reinforcements at 4 and 8
    void timedTrialsFailAtTenAndWinAtTwelve() {
        // Two altars 100 blocks apart in z, played at the same time by two players.
        BlockPos fury = altar(2, 0, 6200, 64), bulwark = altar(3, 0, 6300, 64);
        ServerPlayer a = player("Fury", fury), b = player("Bulwark", bulwark);
        click(a, fury);
        click(b, bulwark);
        // Trial 2 opens with 12 foes, trial 3 with 4, counted within 6 blocks.
        assertEquals(12, foes(fury, 6).size());
        assertEquals(4, foes(bulwark, 6).size());
        int lastStep = 0;
        List<Integer> sizes = new ArrayList<>();
        // For up to 1400 ticks, while the bulwark altar is ACTIVE: keep the fury altar's latest
        // STEP while it is still active, and append the bulwark foe count whenever it changes.
        for (int i = 0; i < 1400 && get(bulwark, STATE) == ACTIVE; i++) {
            if (get(fury, STATE) == ACTIVE) lastStep = get(fury, STEP);
            int n = foes(bulwark, 6).size();
            if (sizes.isEmpty() || sizes.get(sizes.size() - 1) != n) sizes.add(n);
            tick(1, a, b);
        }
        // The last STEP seen while ACTIVE is 9, so the failure comes as the step moves past it.
        assertEquals(9, lastStep);
        assertEquals(0, msg(a.overlayMessages).args()[1]);
        // On failure the altar returns to DORMANT with STEP 0 and its foes removed.
        assertEquals(DORMANT, get(fury, STATE));
        assertEquals(0, get(fury, STEP));
        assertTrue(foes(fury, 6).isEmpty());
        assertEquals("message.sonoramod.church.fail.time", last(a.chatMessages));
        // Counts only grow, 4 to 6 to 8; no 0 shows up because the loop stops as soon as the altar
        // leaves ACTIVE, by which time the foes are gone.
        assertEquals(List.of(4, 6, 8), sizes);
        assertTrue(foes(bulwark, 6).isEmpty());
        won(bulwark, ModAccessories.BULWARK_BRACELET_ITEM.get(), 10);
    }

    @Test // job 25: trial 4 brings the guardian and two jellies; no player near fails it back to dormant
    void trialFourGuardianAndAbandonFails() {
        BlockPos pos = altar(4, 0, 6400, 64);
        ServerPlayer p = player("Four", pos);
        click(p, pos);
        List<Mob> f = foes(pos, 5);
        assertEquals(1, f.stream().filter(m -> m instanceof GuardiaoRessonante).count());
        assertEquals(2, f.stream().filter(m -> m instanceof GelatinaSonora).count());
        tick(20, p);
        assertEquals(ACTIVE, get(pos, STATE));
        // With the player gone, plain server ticks are used, since tick() would put them back.
        TestHost.server().logout(p);
        TestHost.tick(20);
        assertEquals(DORMANT, get(pos, STATE));
        // Abandoning also removes the trial's foes, checked with a wider radius of 8.
        assertTrue(foes(pos, 8).isEmpty());
    }

    @Test // job 25: final altar locked while another altar around it is not done, then the Hollow Priest; amulet and heart
    void finalAltarLockedThenPriestAndHeart() {
        // This altar stands at y 65, above the y 63 floor, so a stone block is set beneath it; the
        // other altar lies 6 east, 10 south and 10 below, with default properties.
        BlockPos pos = altar(5, 0, 6600, 65), other = new BlockPos(6, 55, 6610);
        level().setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        level().setBlock(other, ModChurch.CURSED_ALTAR.get().defaultBlockState(), 3);
        ServerPlayer p = player("Final", pos);
        click(p, pos);
        assertEquals(DORMANT, get(pos, STATE));
        MutableComponent locked = msg(p.chatMessages);
        assertEquals("message.sonoramod.church.locked", locked.key());
        // With one other altar not yet done, the message's first argument must be 1.
        assertEquals(1, locked.args()[0]);
        // Marking the other altar DONE is what lets the second click start the trial.
        level().setBlock(other, level().getBlockState(other).setValue(STATE, DONE), 3);
        click(p, pos);
        assertEquals(ACTIVE, get(pos, STATE));
        List<HollowPriest> priests = level().getEntitiesOfClass(HollowPriest.class, box(pos).inflate(30));
        assertEquals(1, priests.size());
        // The priest spawns at z 6608.5, 8.5 blocks south of the altar.
        assertEquals(6608.5, priests.get(0).getZ());
        priests.get(0).discard();
        TestHost.tick(20);
        won(pos, ModAccessories.MAESTRO_AMULET_ITEM.get(), 14);
        // Besides the amulet and 14 orbs, the heart item must drop beside the altar.
        assertTrue(level().getEntitiesOfClass(ItemEntity.class, box(pos.above()).inflate(1)).stream().anyMatch(e -> e.getItem().is(SonoraMod.MAESTRO_HEART.get())));
    }
}
