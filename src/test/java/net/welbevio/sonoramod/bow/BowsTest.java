/*
 * Drives each bow of the mod through a server-side player and checks the arrows, effects,
 * positions and damage that follow. Every player() call claims the next 40-block-wide region along
 * x and lays a stone floor there, so the shots and mobs of one test stay apart from another's.
 * shoot() equips the bow, uses it, ticks once, releases and ticks once more, so a short shot has
 * already landed when it returns. Targets are skeletons with a base movement speed of 0, so later
 * position checks measure what the bow did to them.
 */
package net.welbevio.sonoramod.bow;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.TestHost;
import org.junit.jupiter.api.Test;

class BowsTest {
    /**
     * Shared by every test in the class and never reset; each player() call takes the next value,
     * so two players in one test get neighbouring regions.
     */
    private static int region;

    private static ServerPlayer player(String name) {
        ServerLevel level = TestHost.server().overworld();
        // Region 0 is centred on x 0, region 1 on x 40, and so on; the floor spans x-4 to x+4 and
        // z -2 to 14, which covers targets up to z 12.5 and the wall at z 10.
        int x = region++ * 40;
        for (int dx = -4; dx <= 4; dx++) for (int z = -2; z <= 14; z++) stone(level, x + dx, 63, z);
        ServerPlayer p = TestHost.login(name);
        p.teleportTo(x + 0.5, 64, 0.5);
        return p;
    }

    private static void stone(ServerLevel level, int x, int y, int z) {
        level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
    }

    private static void wall(ServerPlayer p) {
        // A stone wall three blocks wide and two high across z 10, in the path of the player's
        // shots along +z, so the arrow hits a block rather than flying on.
        for (int dx = -1; dx <= 1; dx++) for (int y = 64; y <= 65; y++) stone(p.level(), (int) p.getX() + dx, y, 10);
    }

    /**
     * dx is measured from the player's x, but z is an absolute coordinate.
     */
    private static Skeleton mob(ServerPlayer p, double dx, double z) {
        Skeleton m = EntityTypes.SKELETON.create(p.level(), EntitySpawnReason.MOB_SUMMONED);
        m.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        m.setPos(p.getX() + dx, 64, z);
        p.level().addFreshEntity(m);
        return m;
    }

    private static void shoot(ServerPlayer p, ItemLike bow) {
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(bow));
        p.useItem(InteractionHand.MAIN_HAND);
        TestHost.tick(1);
        p.releaseUsing(19);
        TestHost.tick(1);
    }

    private static List<AbstractArrow> arrows(ServerPlayer p) {
        // Filtering by owner keeps out arrows of other tests, which the 99-block box could reach
        // in neighbouring regions.
        return p.level().getEntitiesOfClass(AbstractArrow.class, p.getBoundingBox().inflate(99), a -> a.getOwner() == p);
    }

    // Job 20: the storm bow's tracked shot adds 2-4 fanned clones (MULTI); a vanilla bow shoots one arrow.
    @Test
    void stormBowAddsTwoToFourClonesAndAVanillaBowNone() {
        ServerPlayer p = player("Storm");
        shoot(p, ModBows.STORM_BOW.get());
        TestHost.tick(2);
        List<AbstractArrow> shot = arrows(p);
        // Clones are told apart from the shot arrow by pickup being DISALLOWED.
        List<AbstractArrow> clones = shot.stream().filter(a -> a.pickup == AbstractArrow.Pickup.DISALLOWED).toList();
        // The shot arrow plus its clones, e.g. 3 clones give 4 arrows in all; the list is printed
        // if this fails.
        assertTrue(clones.size() >= 2 && clones.size() <= 4 && shot.size() == clones.size() + 1, shot.toString());
        clones.forEach(c -> {
            assertEquals(1.4, c.getBaseDamage());
            // A sideways x speed above 0.3 shows the clone was fanned out from the straight +z
            // line.
            assertTrue(Math.abs(c.getDeltaMovement().x) > 0.3);
        });
        // Clears this shot so the vanilla count below sees only the new arrow.
        shot.forEach(Entity::discard);
        shoot(p, Items.BOW);
        assertEquals(1, arrows(p).size());
    }

    // Job 20: HOMING steers the hunter bow's arrow into an enemy beside its line.
    @Test
    void hunterBowArrowHomesOntoAnEnemyBesideItsPath() {
        ServerPlayer p = player("Hunter");
        // Three blocks off the line of fire, so only a steered arrow can hit it.
        Skeleton m = mob(p, 3, 12.5);
        shoot(p, ModBows.HUNTER_BOW.get());
        TestHost.tick(8);
        assertTrue(m.getHealth() < m.getMaxHealth());
    }

    // Job 20: FREEZE slows, weakens and pins the hit mob; LEVITATE lifts the next one.
    @Test
    void glacialBowFreezesAndZeroGravityBowLevitates() {
        ServerPlayer p = player("Glacial");
        Skeleton m = mob(p, 0, 2.5);
        shoot(p, ModBows.GLACIAL_BOW.get());
        // Taken once the shot has landed, so the x and z checks below show the mob stayed pinned
        // over the next 5 ticks.
        Vec3 at = m.position();
        TestHost.tick(5);
        assertEquals(6, m.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(1, m.getEffect(MobEffects.WEAKNESS).getAmplifier());
        assertTrue(m.getTicksFrozen() > 100);
        assertEquals(at.x, m.getX());
        assertEquals(at.z, m.getZ());
        m.discard();
        Skeleton n = mob(p, 0, 2.5);
        shoot(p, ModBows.ZERO_GRAVITY_BOW.get());
        // Read straight after shoot() with no extra ticks; at 2 blocks the arrow hits within its
        // two ticks.
        assertEquals(1, n.getEffect(MobEffects.LEVITATION).getAmplifier());
        assertFalse(n.hasEffect(MobEffects.SLOWNESS));
        // An END_ROD particle is logged with its type followed by "@".
        assertTrue(p.level().particleLog.stream().anyMatch(s -> s.startsWith(ParticleTypes.END_ROD + "@")));
    }

    // Job 20: the gravity bow's block hit opens a vortex that pulls mobs and leaves players.
    @Test
    void gravityBowVortexPullsMobsButNotPlayers() {
        ServerPlayer p = player("Gravity");
        wall(p);
        Skeleton m = mob(p, 3, 9.5);
        ServerPlayer q = TestHost.login("Bystander");
        // Three blocks to the other side of the player's line, level with the mob, so a pull would
        // show on both.
        q.teleportTo(p.getX() - 3, 64, 9.5);
        shoot(p, ModBows.GRAVITY_BOW.get());
        TestHost.tick(20);
        assertEquals(p.getX() - 3, q.getX());
        // The mob ends within 1.5 blocks of the player's x, near the middle of the wall where the
        // arrow struck.
        assertTrue(Math.abs(m.getX() - p.getX()) < 1.5, "" + m.getX());
    }

    // Job 20: the void bow puts its shooter at the impact, but not again within 20 ticks.
    @Test
    void voidBowTeleportsToTheImpactWithACooldown() {
        ServerPlayer p = player("Void");
        wall(p);
        double x = p.getX();
        for (int i = 0; i < 3; i++) {
            shoot(p, ModBows.VOID_BOW.get());
            TestHost.tick(8);
            // Shot 0 lands on the wall and moves the player past z 9; shot 1 lands about 10 ticks
            // later, inside the cooldown, so the player stays; shot 2 comes after 15 more idle
            // ticks and teleports again.
            assertEquals(i != 1, p.getZ() > 9, "shot " + i);
            p.teleportTo(x, 64, 0.5);
            TestHost.tick(i * 15);
        }
    }

    // Job 20: a sovereign bow hit deals 1.5 times a glacial bow hit at the same draw.
    @Test
    void sovereignBowMultipliesArrowDamageByOneAndAHalf() {
        // Two players in neighbouring regions, each with a skeleton 2 blocks ahead, so both shots
        // have the same draw and range.
        ServerPlayer a = player("Plain"), b = player("Sovereign");
        Skeleton ma = mob(a, 0, 2.5), mb = mob(b, 0, 2.5);
        shoot(a, ModBows.GLACIAL_BOW.get());
        shoot(b, ModBows.SOVEREIGN_BOW.get());
        assertTrue(ma.getHealth() < ma.getMaxHealth());
        // For example, if the glacial hit takes 4 health, the sovereign hit must take 6, within
        // 1e-4.
        assertEquals(1.5f * (ma.getMaxHealth() - ma.getHealth()), mb.getMaxHealth() - mb.getHealth(), 1e-4);
    }
}
