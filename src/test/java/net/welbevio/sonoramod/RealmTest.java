/*
 * Tests the tuning wand, the harmonic plate, the rescue from death and the gravity rules by moving
 * logged-in players between the overworld and the mod's resonance_realm dimension. It then asserts
 * on interaction results, chat lines, motion, cooldowns, effects and attributes. The helpers build
 * a player teleported into a given level with an item in hand, and summoned skeletons to act as
 * push targets. Chat is read from the player's recorded messages. Each test uses its own player
 * name and coordinates, so tests sharing one server stay apart.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RealmTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Looks the realm up by the key "resonance_realm" in the mod's namespace. A null result here
     * makes later calls on it fail.
     */
    static ServerLevel realm() {
        return TestHost.server().getLevel(ResourceKey.create(Registries.DIMENSION,
                Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm")));
    }

    /**
     * Teleports with zero velocity, zero rotation and a DO_NOTHING post-transition, so the player
     * lands exactly at (x, y, z) in the given level before it gets its held item.
     */
    static ServerPlayer at(String name, ServerLevel level, double x, double y, double z, ItemStack held) {
        ServerPlayer p = TestHost.login(name);
        p.teleport(new TeleportTransition(level, new Vec3(x, y, z), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING));
        p.setItemSlot(EquipmentSlot.MAINHAND, held);
        return p;
    }

    /**
     * A summoned skeleton serves as a living target that starts with zero motion, so any velocity
     * it has afterwards comes from the wand.
     */
    static Skeleton skeleton(ServerLevel level, double x, double y, double z) {
        Skeleton s = EntityTypes.SKELETON.create(level, EntitySpawnReason.MOB_SUMMONED);
        s.setPos(x, y, z);
        level.addFreshEntity(s);
        return s;
    }

    /**
     * Returns the text of the newest chat message, or an empty string when there is none.
     */
    static String last(ServerPlayer p) {
        return p.chatMessages.isEmpty() ? "" : p.chatMessages.get(p.chatMessages.size() - 1).getString();
    }

    /**
     * Compares positions by squared distance within 1e-9 and shows the actual position on failure.
     */
    static void assertAt(Vec3 want, Vec3 got) { assertEquals(0, want.distanceToSqr(got), 1e-9, got.toString()); }

    static ItemStack wand() { return new ItemStack(SonoraMod.TUNING_WAND.get()); }

    @Test // job 5: sneak-use cycles Alpha -> Beta -> Gamma -> Alpha with its chat line; sneaking neither pushes nor cools down
    void wandSneakUseCyclesFrequencies() {
        ServerLevel ow = TestHost.server().overworld();
        ServerPlayer p = at("Cycler", ow, -300, 64, 0, wand());
        Skeleton near = skeleton(ow, -298, 64, 0);
        // With shift held, each use moves to the next frequency. The start is Alpha, so three uses
        // pass through Beta and Gamma and end back at Alpha.
        p.setShiftKeyDown(true);
        for (String f : List.of("Beta (Medium - Stabilization)", "Gamma (High - Resonance)", "Alpha (Low - Tuning)")) {
            assertEquals(InteractionResult.SUCCESS, p.useItem(MAIN));
            assertEquals("§b[Sonora] Frequency changed to: " + f, last(p));
        }
        // The skeleton two blocks away must not move, because sneaking does not push.
        assertEquals(Vec3.ZERO, near.getDeltaMovement());
        assertFalse(p.getCooldowns().isOnCooldown(p.getMainHandItem()));
    }

    @Test // job 5: use outside the realm pushes living entities within 5 blocks and starts a 35-tick cooldown
    void wandPushesNearbyLivingAndCoolsDown() {
        ServerLevel ow = TestHost.server().overworld();
        ServerPlayer p = at("Pusher", ow, 300, 64, 0, wand());
        // The near skeleton stands 3 blocks east and the far one 7 blocks east, on either side of
        // the 5-block radius.
        Skeleton near = skeleton(ow, 303, 64, 0), far = skeleton(ow, 307, 64, 0);
        // An item entity one block away checks that only living entities are pushed.
        ItemEntity item = new ItemEntity(ow, 301, 64, 0, wand());
        ow.addFreshEntity(item);
        Vec3 itemMotion = item.getDeltaMovement();
        assertEquals(InteractionResult.SUCCESS, p.useItem(MAIN));
        // The skeleton 3 blocks along +x must receive exactly 1.2 in x and 0.4 upward; z is not
        // checked.
        assertEquals(1.2, near.getDeltaMovement().x, 1e-9);
        assertEquals(0.4, near.getDeltaMovement().y, 1e-9);
        assertEquals(Vec3.ZERO, far.getDeltaMovement());
        assertEquals(itemMotion, item.getDeltaMovement());
        // The user itself must not be pushed.
        assertEquals(Vec3.ZERO, p.getDeltaMovement());
        // After 34 ticks the cooldown still blocks the wand, so use returns PASS. The 35th tick
        // ends it and use succeeds again.
        TestHost.tick(34);
        assertEquals(InteractionResult.PASS, p.useItem(MAIN));
        TestHost.tick(1);
        assertEquals(InteractionResult.SUCCESS, p.useItem(MAIN));
    }

    @Test // job 5: in the realm the wand returns the player to the respawn point, without push or cooldown
    void wandInRealmReturnsToRespawnPoint() {
        ServerPlayer p = at("Returner", realm(), 5, 100, 5, wand());
        // The respawn point is set in the overworld at (40, 70, -8). The wand must place the
        // player at (40.5, 70, -7.5), the centre of that block's column at the block's own y.
        p.setRespawnPosition(Level.OVERWORLD, new BlockPos(40, 70, -8));
        Skeleton near = skeleton(realm(), 7, 100, 5);
        assertEquals(InteractionResult.SUCCESS, p.useItem(MAIN));
        assertSame(TestHost.server().overworld(), p.level());
        assertAt(new Vec3(40.5, 70, -7.5), p.position());
        // The skeleton two blocks away must stay still, because in the realm the wand teleports
        // instead of pushing.
        assertEquals(Vec3.ZERO, near.getDeltaMovement());
        assertFalse(p.getCooldowns().isOnCooldown(p.getMainHandItem()));
    }

    @Test // jobs 5 and 6: the wand on a plate answers with its line; an empty hand on it enters the realm at y 100
    void harmonicPlateAnswersWandAndSendsToRealm() {
        ServerLevel ow = TestHost.server().overworld();
        // The plate sits at (600, 63, 20), with a plain stone block one step east for comparison.
        BlockPos plate = new BlockPos(600, 63, 20), stone = plate.relative(Direction.EAST);
        ow.setBlock(plate, SonoraMod.HARMONIC_PLATE.get().defaultBlockState(), Block.UPDATE_ALL);
        ow.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer p = at("Plater", ow, 600.5, 64, 20.5, wand());
        // The wand on plain stone must send no chat line at all.
        p.useItemOn(stone, Direction.UP, MAIN);
        assertTrue(p.chatMessages.isEmpty());
        assertEquals(InteractionResult.SUCCESS, p.useItemOn(plate, Direction.UP, MAIN));
        assertEquals("§d[Sonora] Harmonic plate tuned and reactivated!", last(p));
        assertSame(ow, p.level());
        p.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // An empty hand on the plate must move the player into the realm at the plate's x and z
        // centre, at y 100.
        assertEquals(InteractionResult.SUCCESS, p.useItemOn(plate, Direction.UP, MAIN));
        assertSame(realm(), p.level());
        assertAt(new Vec3(600.5, 100, 20.5), p.position());
    }

    @Test // job 7: a lethal hit in the realm is cancelled and rescues; non-lethal or elsewhere untouched
    void realmRescueCancelsOnlyLethalHitsInTheRealm() {
        ServerLevel realm = realm();
        ServerPlayer p = at("Rescued", realm, 0, 100, 0, ItemStack.EMPTY);
        p.setRespawnPosition(Level.OVERWORLD, new BlockPos(40, 70, -8));
        // Five fall damage out of 20 is not lethal: it applies, leaves 15 health and keeps the
        // player in the realm.
        assertTrue(p.hurtServer(realm, p.damageSources().fall(), 5));
        assertEquals(15, p.getHealth());
        assertSame(realm, p.level());
        // Fifteen more damage equals the remaining health. The hit must be cancelled (false), and
        // the player is sent to the overworld's shared respawn data, not to the player's own
        // respawn point set above.
        assertFalse(p.hurtServer(realm, p.damageSources().fall(), 15));
        ServerLevel ow = TestHost.server().overworld();
        BlockPos spawn = ow.getRespawnData().pos();
        assertSame(ow, p.level());
        assertAt(new Vec3(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5), p.position());
        // After the rescue the player must have 6 health, Resistance with amplifier 4 and
        // Regeneration with amplifier 1.
        assertEquals(6, p.getHealth());
        assertEquals(4, p.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertEquals(1, p.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertTrue(last(p).contains("rejected your death"));
        // A lethal 30-point fall in the overworld must go through untouched: it applies, gives no
        // Resistance and sends no chat.
        ServerPlayer q = at("Mortal", ow, 0, 64, 0, ItemStack.EMPTY);
        assertTrue(q.hurtServer(ow, q.damageSources().fall(), 30));
        assertFalse(q.hasEffect(MobEffects.RESISTANCE));
        assertTrue(q.chatMessages.isEmpty());
    }

    @Test // job 8: gravity 0.028 with the waterfall in hand or a geode within 10 blocks in the realm, else 0.08
    void realmGravityFollowsItsSources() {
        ServerLevel realm = realm();
        ServerPlayer p = at("Floater", realm, 200.5, 100, 0.5, new ItemStack(SonoraMod.FREQUENCY_WATERFALL.get()));
        // The attribute is updated on a tick, so one tick must pass before each gravity check.
        TestHost.tick(1);
        assertEquals(0.028, p.getAttributeValue(Attributes.GRAVITY), 1e-9);
        p.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // A geode at x 211, with the player at x 200.5, lies outside the 10-block range, so
        // gravity must return to 0.08 once the hand is empty.
        realm.setBlock(new BlockPos(211, 100, 0), SonoraMod.MEMORY_GEODE.get().defaultBlockState(), Block.UPDATE_ALL);
        TestHost.tick(1);
        assertEquals(0.08, p.getAttributeValue(Attributes.GRAVITY), 1e-9);
        // A second geode at x 210 is inside the range and brings gravity back to 0.028, even
        // though the far geode is still there.
        realm.setBlock(new BlockPos(210, 100, 0), SonoraMod.MEMORY_GEODE.get().defaultBlockState(), Block.UPDATE_ALL);
        TestHost.tick(1);
        assertEquals(0.028, p.getAttributeValue(Attributes.GRAVITY), 1e-9);
        // In the overworld, with an empty hand, gravity must be 0.08 even though the realm's
        // geodes remain.
        p.teleport(new TeleportTransition(TestHost.server().overworld(), new Vec3(200.5, 64, 0.5), Vec3.ZERO, 0, 0,
                TeleportTransition.DO_NOTHING));
        TestHost.tick(1);
        assertEquals(0.08, p.getAttributeValue(Attributes.GRAVITY), 1e-9);
    }
}
