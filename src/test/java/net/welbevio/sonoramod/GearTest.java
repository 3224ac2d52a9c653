/*
 * Checks armour sets, the cloth, ore drops, sovereign gear and tier data on the shared server.
 * Each test logs in its own player on a stone patch at a distinct x so effects and entities do not
 * mix. Gear is put on through wear, and effect levels are read through amp; most checks then
 * advance time with TestHost.tick and assert on effects, durability or health.
 */
package net.welbevio.sonoramod;

import static net.welbevio.sonoramod.SonoraMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.tags.ModTags;
import org.junit.jupiter.api.Test;

class GearTest {
    /**
     * Yields air, which makes an empty stack, so wear can leave a slot bare while still filling
     * the later ones.
     */
    static final Supplier<Item> NONE = () -> Items.AIR;

    /**
     * Lays a 7x7 stone patch at y 64 around the given x and stands the player on it. Then it
     * empties slot 0, where GuideBookTest shows the login book lands.
     */
    static ServerPlayer player(String name, int x) {
        ServerPlayer p = TestHost.login(name);
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++)
            p.level().setBlock(new BlockPos(x + dx, 64, dz), Blocks.STONE.defaultBlockState(), 3);
        p.teleportTo(x + 0.5, 65, 0.5);
        p.getInventory().setItem(0, ItemStack.EMPTY);
        return p;
    }

    @SafeVarargs
    static void wear(Player p, Supplier<? extends Item>... pieces) {
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) p.setItemSlot(slots[i], i < pieces.length ? new ItemStack(pieces[i].get()) : ItemStack.EMPTY);
    }

    /**
     * Places the mob dx blocks along x from the player, at the same height and z.
     */
    static <T extends Mob> T spawn(Supplier<EntityType<T>> type, Player p, double dx) {
        T mob = type.get().create(p.level(), EntitySpawnReason.MOB_SUMMONED);
        mob.setPos(p.getX() + dx, p.getY(), p.getZ());
        p.level().addFreshEntity(mob);
        return mob;
    }

    /**
     * Returns -1 when the effect is absent, so a missing effect is never confused with amplifier
     * 0.
     */
    static int amp(Player p, Holder<MobEffect> e) { return p.hasEffect(e) ? p.getEffect(e).getAmplifier() : -1; }

    // Job 9: each full set gives its effects, and the regenerating sets heal while worn; a mixed set gives nothing.
    @Test
    void fullSetsGiveTheirBonusesMixedSetsNothing() {
        ServerPlayer p = player("Sets", 100);
        wear(p, ECHO_HELMET, ECHO_CHESTPLATE, ECHO_LEGGINGS, ECHO_BOOTS);
        TestHost.tick(1);
        assertEquals(1, amp(p, MobEffects.REGENERATION));
        p.setHealth(10);
        TestHost.tick(50);
        // Echo regeneration at amplifier 1 restores 2 health over 50 ticks, from 10 to 12.
        assertEquals(12, p.getHealth());
        wear(p, HARMONIC_HELMET, HARMONIC_CHESTPLATE, HARMONIC_LEGGINGS, HARMONIC_BOOTS);
        // Clears the echo set's effects so the haste check sees only what the harmonic set gives.
        p.removeAllEffects();
        TestHost.tick(1);
        assertEquals(1, amp(p, MobEffects.HASTE));
        wear(p, SILENT_HELMET, SILENT_CHESTPLATE, SILENT_LEGGINGS, SILENT_BOOTS);
        TestHost.tick(1);
        assertEquals(0, amp(p, MobEffects.RESISTANCE));
        wear(p, SONORITE_HELMET, SONORITE_CHESTPLATE, SONORITE_LEGGINGS, SONORITE_BOOTS);
        p.removeAllEffects();
        TestHost.tick(1);
        assertEquals(2, amp(p, MobEffects.REGENERATION));
        assertEquals(0, amp(p, MobEffects.STRENGTH));
        p.setHealth(10);
        TestHost.tick(36);
        // Sonorite regeneration at amplifier 2 restores 3 health in 36 ticks.
        assertEquals(13, p.getHealth());
        wear(p, HARMONIC_HELMET, SILENT_CHESTPLATE, SONORITE_LEGGINGS, ECHO_BOOTS);
        p.removeAllEffects();
        TestHost.tick(1);
        assertTrue(p.getActiveEffects().isEmpty());
    }

    // Job 10: the cloth on the chest gives invisibility and wears 1 every 30 ticks; elsewhere nothing.
    @Test
    void invisibilityClothWorksOnlyOnTheChest() {
        ServerPlayer p = player("Cloth", 200);
        wear(p, NONE, INVS_CLOTH);
        TestHost.tick(60);
        ItemStack cloth = p.getItemBySlot(EquipmentSlot.CHEST);
        assertTrue(p.hasEffect(MobEffects.INVISIBILITY));
        // At one point of wear per 30 ticks, 60 ticks on the chest cost 2.
        assertEquals(2, cloth.getDamageValue());
        wear(p);
        // Placed in inventory slot 5 instead, the cloth gives no invisibility and keeps its damage
        // at 2.
        p.getInventory().setItem(5, cloth);
        TestHost.tick(60);
        assertFalse(p.hasEffect(MobEffects.INVISIBILITY));
        assertEquals(2, cloth.getDamageValue());
    }

    // Job 11: echo ore drops 1-2 shards to a pickaxe, nothing to a hand or sword.
    @Test
    void echoOreDropsShardsOnlyToAPickaxe() {
        ServerPlayer p = player("Miner", 300);
        BlockPos pos = new BlockPos(300, 66, 2);
        Set<Integer> counts = new HashSet<>();
        for (Item tool : new Item[]{ECHO_PICKAXE.get(), Items.AIR, ECHO_SWORD.get()}) {
            p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(tool));
            // Each tool breaks a freshly placed ore 30 times and records every drop. A shard from
            // the hand is recorded as -1 and one from the sword as -2, so any such drop breaks the
            // final set equality.
            for (int i = 0; i < 30; i++) {
                p.level().setBlock(pos, ECHO_ORE.get().defaultBlockState(), 3);
                assertTrue(p.breakBlock(pos));
                assertTrue(p.level().getBlockState(pos).isAir());
                for (var e : p.level().entityList())
                    if (e instanceof ItemEntity ie && !ie.isRemoved()) {
                        assertTrue(ie.getItem().is(ECHO_SHARD.get()));
                        counts.add(tool == Items.AIR ? -1 : tool == ECHO_SWORD.get() ? -2 : ie.getItem().getCount());
                        ie.discard();
                    }
            }
        }
        // Both 1 and 2 must appear from the pickaxe, and nothing else may.
        assertEquals(Set.of(1, 2), counts);
    }

    // Job 12: sovereign pieces give their effects, full set more; sovereign gear repairs 1 per 100 ticks.
    @Test
    void sovereignPiecesGiveEffectsAndRepair() {
        ServerPlayer p = player("Piece", 400);
        wear(p, SOVEREIGN_HELMET, NONE, SOVEREIGN_LEGGINGS);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(SOVEREIGN_PICKAXE.get()));
        p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ECHO_SWORD.get()));
        for (EquipmentSlot s : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND})
            p.getItemBySlot(s).setDamageValue(10);
        // In 100 ticks the sovereign helmet and pickaxe each repair by 1, from 10 to 9. The echo
        // sword in the off hand stays at 10.
        TestHost.tick(100);
        assertEquals(0, amp(p, MobEffects.NIGHT_VISION));
        assertEquals(0, amp(p, MobEffects.WATER_BREATHING));
        assertEquals(1, amp(p, MobEffects.SPEED));
        assertEquals(1, amp(p, MobEffects.JUMP_BOOST));
        assertEquals(1, amp(p, MobEffects.HASTE));
        // With only some pieces worn there is no resistance; the full set adds resistance, fire
        // resistance and regeneration.
        assertFalse(p.hasEffect(MobEffects.RESISTANCE));
        assertEquals(9, p.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
        assertEquals(9, p.getMainHandItem().getDamageValue());
        assertEquals(10, p.getOffhandItem().getDamageValue());
        wear(p, SOVEREIGN_HELMET, SOVEREIGN_CHESTPLATE, SOVEREIGN_LEGGINGS, SOVEREIGN_BOOTS);
        TestHost.tick(20);
        assertEquals(0, amp(p, MobEffects.RESISTANCE));
        assertEquals(0, amp(p, MobEffects.FIRE_RESISTANCE));
        assertEquals(0, amp(p, MobEffects.REGENERATION));
    }

    // Job 12: the chestplate cancels ~15% of hits from entities, never environmental ones; the boots stop fall damage.
    @Test
    void chestplateDodgesAndBootsStopFallDamage() {
        ServerPlayer p = player("Dodger", 500), foe = player("Foe", 510);
        ServerLevel level = p.level();
        wear(p, NONE, SOVEREIGN_CHESTPLATE);
        int dodged = 0;
        for (int i = 0; i < 400; i++) {
            // The tiny amount keeps the player alive through 400 rounds. About 15% of 400 is 60
            // dodges, checked loosely as between 31 and 94, while every fall hit must land.
            if (!p.hurtServer(level, p.damageSources().playerAttack(foe), 0.001f)) dodged++;
            assertTrue(p.hurtServer(level, p.damageSources().fall(), 0.001f));
        }
        assertTrue(dodged > 30 && dodged < 95, "dodged " + dodged);
        for (boolean boots : new boolean[]{false, true}) {
            wear(p, NONE, NONE, NONE, boots ? SOVEREIGN_BOOTS : NONE);
            p.setHealth(20);
            // Teleports to y 80 above the floor at 64, a fall of about 15 blocks. Health stays at
            // 20 only when the boots are worn.
            p.teleportTo(500.5, 80, 0.5);
            p.setDeltaMovement(Vec3.ZERO);
            TestHost.tick(40);
            assertTrue(p.onGround());
            assertEquals(boots, p.getHealth() == 20, "boots " + boots);
        }
    }

    // Job 12: the sword's melee hit sends a wave that hurts nearby mobs but not players; an arrow does not.
    @Test
    void swordWaveOnMeleeHitNotOnArrow() {
        ServerPlayer p = player("Swordsman", 600), friend = player("Friend", 602);
        // The friend is moved to about 3.2 blocks from the swordsman, close to the mob 3 blocks
        // away, but as a player it must not be hurt.
        friend.teleportTo(602.5, 65, 3);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(SOVEREIGN_SWORD.get()));
        Mob victim = spawn(ESPECTRO_MUDO, p, 1.5), near = spawn(ESPECTRO_MUDO, p, 3);
        assertTrue(p.attack(victim));
        // The wave costs the second mob 1 health, from 20 to 19.
        assertEquals(19, near.getHealth());
        assertEquals(20, friend.getHealth());
        assertTrue(p.level().particleLog.stream().anyMatch(s -> s.startsWith("minecraft:sonic_boom")));
        float before = victim.getHealth();
        Arrow arrow = new Arrow(p.level(), p, new ItemStack(Items.ARROW), new ItemStack(Items.BOW));
        arrow.setPos(victim.getX() - 0.8, victim.getY() + 1, victim.getZ());
        // The arrow starts just short of the victim moving fast along +x, so it hits within one
        // tick. The second mob must stay at 19, showing arrows make no wave.
        arrow.setDeltaMovement(new Vec3(1.5, 0, 0));
        p.level().addFreshEntity(arrow);
        TestHost.tick(1);
        assertTrue(victim.getHealth() < before);
        assertEquals(19, near.getHealth());
    }

    // Job 12: hostile mobs ignore a full-set wearer until hurt by them; bosses do not.
    @Test
    void hostileMobsIgnoreFullSetWearerUntilHurtBossesDoNot() {
        // The two players stand 200 blocks apart so the mob and the boss each see only their own
        // wearer.
        ServerPlayer p = player("Sovereign", 700), q = player("Ruler", 900);
        wear(p, SOVEREIGN_HELMET, SOVEREIGN_CHESTPLATE, SOVEREIGN_LEGGINGS, SOVEREIGN_BOOTS);
        wear(q, SOVEREIGN_HELMET, SOVEREIGN_CHESTPLATE, SOVEREIGN_LEGGINGS, SOVEREIGN_BOOTS);
        Mob mob = spawn(ESPECTRO_MUDO, p, 3), boss = spawn(SOBERANO_RESSONANTE, q, 3);
        TestHost.tick(3);
        assertNull(mob.getTarget());
        assertSame(q, boss.getTarget());
        p.attack(mob);
        TestHost.tick(1);
        // Once hit by the wearer, the mob targets that wearer.
        assertSame(p, mob.getTarget());
    }

    // Job 15: the echo tier carries its stats and its own incorrect-for-drops tag, which holds silent ore; every tier's
    // tools and armour repair with its material, read from the generated data on the run classpath.
    @Test
    void tiersCarryTheirStatsAndTags() {
        // Only starts the server, so that registries and tags are loaded before materials and tags
        // are read.
        TestHost.server();
        Item tool = ECHO_PICKAXE.get(), chest = ECHO_CHESTPLATE.get();
        assertSame(ModTags.INCORRECT_FOR_ECHO_TOOL, tool.toolMaterial().incorrectBlocksForDrops());
        assertTrue(SILENT_ORE.get().defaultBlockState().is(tool.toolMaterial().incorrectBlocksForDrops()));
        assertFalse(ECHO_ORE.get().defaultBlockState().is(tool.toolMaterial().incorrectBlocksForDrops()));
        assertEquals(1561, new ItemStack(tool).getMaxDamage());
        // Chestplate durability is 16 times the material's multiplier of 33, which is 528.
        assertEquals(16 * 33, new ItemStack(chest).getMaxDamage());
        assertEquals(5f, tool.attackDamage());
        List<List<Supplier<Item>>> tiers = List.of(List.of(ECHO_PICKAXE, ECHO_CHESTPLATE, ECHO_SHARD),
                List.of(HARMONIC_PICKAXE, HARMONIC_CHESTPLATE, HARMONIC_CRYSTAL), List.of(SILENT_PICKAXE, SILENT_CHESTPLATE, SILENT_SHARD),
                List.of(SONORITE_PICKAXE, SONORITE_CHESTPLATE, SONORITE_INGOT), List.of(SOVEREIGN_PICKAXE, SOVEREIGN_CHESTPLATE, SOVEREIGN_INGOT));
        for (List<Supplier<Item>> t : tiers) {
            ItemStack material = new ItemStack(t.get(2).get());
            // For each tier, the third entry must repair both its pickaxe and its chestplate.
            assertTrue(material.is(t.get(0).get().toolMaterial().repairItems()), material.getItem().toString());
            assertTrue(material.is(t.get(1).get().armorMaterial().repairIngredient()), material.getItem().toString());
        }
    }
}
