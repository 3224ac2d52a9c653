/*
 * Runs a live client and server through TestHost to check the accessory system end to end: opening
 * the menu with its key, attribute modifiers from worn items, tick, hurt and damage-dealt effects,
 * cooldowns across relog and death, and item tooltips. Most tests log in their own player on a
 * separate stone strip at a distinct x. The worn items given to player() go into accessory slots 0
 * to 5 in order; as the tests place them, 0 and 1 take rings, 2 and 3 bracelets, 4 a vest and 5 an
 * amulet.
 */
package net.welbevio.sonoramod;

import static net.welbevio.sonoramod.acessory.ModAccessories.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.welbevio.sonoramod.acessory.AccessoryItem;
import net.welbevio.sonoramod.acessory.AccessoryMenu;
import net.welbevio.sonoramod.acessory.PlayerAccessories;
import net.welbevio.sonoramod.acessory.client.AccessoryClient;
import net.welbevio.sonoramod.acessory.client.AccessoryScreen;
import org.junit.jupiter.api.Test;

class AccessoriesTest {
    /**
     * Shared by every test; the menu test works on this client's own player, and the others use
     * players from player().
     */
    static final Minecraft mc = TestHost.client("Dev");

    /**
     * Lays a 29 by 7 stone floor at y 64 around the given x (for x 100 that is x 86 to 114, z -3
     * to 3) and stands the player on it. A null entry in worn leaves that slot as it was.
     */
    static ServerPlayer player(String name, int x, Supplier<?>... worn) {
        ServerPlayer p = TestHost.login(name);
        for (int dx = -14; dx <= 14; dx++) for (int dz = -3; dz <= 3; dz++)
            p.level().setBlock(new BlockPos(x + dx, 64, dz), Blocks.STONE.defaultBlockState(), 3);
        p.teleportTo(x + 0.5, 65, 0.5);
        for (int i = 0; i < worn.length; i++) if (worn[i] != null) PlayerAccessories.get(p).setItem(i, stack(worn[i]));
        return p;
    }

    /**
     * Throws ClassCastException if the supplier does not give an AccessoryItem.
     */
    static ItemStack stack(Supplier<?> item) { return new ItemStack((AccessoryItem) item.get()); }

    static Skeleton skeleton(ServerPlayer p, double dx) {
        Skeleton s = EntityTypes.SKELETON.create(p.level(), EntitySpawnReason.MOB_SUMMONED);
        s.setPos(p.getX() + dx, p.getY(), p.getZ());
        p.level().addFreshEntity(s);
        return s;
    }

    /**
     * Returns -1 when the effect is absent, so an absent effect can sit in the same list as
     * amplifiers, where 0 means level I.
     */
    static int amp(LivingEntity e, Holder<MobEffect> effect) { return e.hasEffect(effect) ? e.getEffect(effect).getAmplifier() : -1; }

    /**
     * A null attacker gives fall damage, a player gives a player attack and any other entity a mob
     * attack, so each hook sees the kind of source it reacts to.
     */
    static void hit(LivingEntity e, LivingEntity by, float amount) {
        ServerLevel l = (ServerLevel) e.level();
        e.hurtServer(l, by == null ? l.damageSources().fall() : by instanceof ServerPlayer sp ? l.damageSources().playerAttack(sp) : l.damageSources().mobAttack(by), amount);
    }

    @Test // job 16: the key sends the open request; the server's menu works on the player's own container, the screen on the
    // client's menu from the mod's factory, which shows it; shift-clicks on the screen move items on the server; a slot takes only its type
    void openKeyOpensMenuOnOwnContainerAndSlotsTakeOnlyTheirType() {
        ServerPlayer p = mc.player;
        Inventory inv = p.getInventory();
        List<Supplier<?>> items = List.of(HARMONIC_RING_ITEM, LUCK_RING_ITEM, JUMP_RING_ITEM, CRYSTAL_VEST_ITEM);
        // Inventory slots 20 to 23 show up as menu slots 17 to 20, an offset of 3 that the clicks
        // below rely on.
        for (int i = 0; i < 4; i++) inv.setItem(20 + i, stack(items.get(i)));
        AccessoryClient.OPEN_KEY.press();
        TestHost.tick(1);
        AccessoryScreen screen = assertInstanceOf(AccessoryScreen.class, mc.gui.screen());
        AccessoryMenu menu = screen.getMenu();
        PlayerAccessories acc = PlayerAccessories.get(p);
        // The server menu works on the player's own PlayerAccessories object, while the client
        // menu holds a separate SimpleContainer.
        assertSame(acc, assertInstanceOf(AccessoryMenu.class, p.containerMenu).container());
        assertInstanceOf(SimpleContainer.class, menu.container());
        // Set back to false at the end, since the client is shared with the other tests.
        mc.gui.shiftDown = true;
        for (int i = 17; i < 21; i++) click(screen, i);
        assertSame(HARMONIC_RING_ITEM.get(), menu.slots.get(0).getItem().getItem());
        assertSame(HARMONIC_RING_ITEM.get(), acc.getItem(0).getItem());
        assertSame(LUCK_RING_ITEM.get(), acc.getItem(1).getItem());
        // Both ring slots are already filled by the first two rings, so the third ring stays in
        // the inventory.
        assertSame(JUMP_RING_ITEM.get(), inv.getItem(22).getItem());
        assertSame(CRYSTAL_VEST_ITEM.get(), acc.getItem(4).getItem());
        assertTrue(acc.getItem(2).isEmpty() && acc.getItem(3).isEmpty() && acc.getItem(5).isEmpty());
        // Slot 4 takes a vest and refuses a ring.
        assertFalse(menu.slots.get(4).mayPlace(stack(JUMP_RING_ITEM)));
        click(screen, 0);
        assertTrue(acc.getItem(0).isEmpty() && menu.slots.get(0).getItem().isEmpty());
        assertSame(HARMONIC_RING_ITEM.get(), inv.getItem(8).getItem());
        mc.gui.shiftDown = false;
    }

    static void click(AccessoryScreen screen, int slot) {
        Slot s = screen.getMenu().slots.get(slot);
        // Centres the 176 by 166 panel and clicks 8 px into the slot, the middle of a 16 px slot;
        // on a 480 wide screen the panel's left edge is at (480 - 176) / 2 = 152.
        assertTrue(mc.gui.click((screen.width - 176) / 2 + s.x + 8, (screen.height - 166) / 2 + s.y + 8, 0));
    }

    @Test // job 17: equipped accessories add their modifiers (once per item) within 10 ticks and lose them when taken off
    void equippedAccessoriesAddModifiersAndLoseThemWhenRemoved() {
        ServerPlayer p = player("Mods", 100, HARMONIC_RING_ITEM, HARMONIC_RING_ITEM, null, null, null, MAESTRO_AMULET_ITEM);
        double speed = p.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
        TestHost.tick(10);
        // Two harmonic rings give 1.08 times the speed, not 1.16, and the extra 4 health comes
        // from the amulet, since the ring's lore lists no health.
        assertEquals(speed * 1.08, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(24, p.getMaxHealth());
        for (int i : new int[] {0, 1, 5}) PlayerAccessories.get(p).setItem(i, ItemStack.EMPTY);
        TestHost.tick(10);
        assertEquals(speed, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(20, p.getMaxHealth());
    }

    @Test // job 18: tick hooks: fury under 40% health, renewal with its cooldown, owl, magnet
    void tickHooks() {
        ServerPlayer p = player("Ticks", 200, null, null, FURY_BRACELET_ITEM, RENEWAL_BRACELET_ITEM, null, OWL_AMULET_ITEM);
        TestHost.tick(10);
        assertEquals(List.of(-1, -1, 0), List.of(amp(p, MobEffects.STRENGTH), amp(p, MobEffects.REGENERATION), amp(p, MobEffects.NIGHT_VISION)));
        p.setHealth(8);
        TestHost.tick(10);
        assertEquals(0, amp(p, MobEffects.STRENGTH));
        assertEquals(0, amp(p, MobEffects.REGENERATION));
        p.removeAllEffects();
        TestHost.tick(10);
        // Renewal is cooling down, so the cleared Regeneration does not come back.
        assertEquals(-1, amp(p, MobEffects.REGENERATION));
        PlayerAccessories.get(p).setItem(5, stack(MAGNET_AMULET_ITEM));
        ItemEntity near = new ItemEntity(p.level(), p.getX() + 5, 65, p.getZ(), new ItemStack(Blocks.STONE));
        ItemEntity far = new ItemEntity(p.level(), p.getX() + 12, 65, p.getZ(), new ItemStack(Blocks.STONE));
        p.level().addFreshEntity(near);
        p.level().addFreshEntity(far);
        TestHost.tick(30);
        // The item at 5 blocks is pulled in and the item at 12 blocks stays exactly where it was.
        assertTrue(near.getX() < p.getX() + 4.5, "x " + near.getX());
        assertEquals(p.getX() + 12, far.getX(), 1e-9);
    }

    @Test // job 18: maestro amulet slows, weakens and pushes enemies within 6, then waits 8 s
    void maestroAmuletWavesEnemiesWithinSixWithCooldown() {
        ServerPlayer p = player("Maestro", 300, null, null, null, null, null, MAESTRO_AMULET_ITEM);
        // Keeps the player alive through the skeleton's attacks over the next 170 ticks.
        p.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        p.setHealth(1000);
        Skeleton far = skeleton(p, 13);
        TestHost.tick(10);
        assertEquals(-1, amp(far, MobEffects.SLOWNESS));
        far.discard();
        Skeleton near = skeleton(p, 4);
        TestHost.tick(10);
        // Slowness III and Weakness I.
        assertEquals(List.of(2, 0), List.of(amp(near, MobEffects.SLOWNESS), amp(near, MobEffects.WEAKNESS)));
        near.removeAllEffects();
        // 140 ticks after the first wave is still inside the 160 tick wait; the 20 ticks after
        // that cross it.
        TestHost.tick(140);
        assertEquals(-1, amp(near, MobEffects.SLOWNESS));
        TestHost.tick(20);
        assertEquals(2, amp(near, MobEffects.SLOWNESS));
        near.discard();
    }

    @Test // job 18: hurt hooks: bulwark from 6 with 30 s cooldown, crystal reflects 25% without re-entering, phoenix saves a lethal hit
    void hurtHooksBulwarkCrystalVestPhoenix() {
        ServerPlayer p = player("Hurt", 400, null, null, BULWARK_BRACELET_ITEM, null, CRYSTAL_VEST_ITEM, PHOENIX_AMULET_ITEM);
        // The attacker wears a crystal vest too, so reflected damage coming back to p would show
        // up in p's health.
        ServerPlayer b = player("Hitter", 403, null, null, null, null, CRYSTAL_VEST_ITEM);
        hit(p, null, 5.9f);
        assertEquals(-1, amp(p, MobEffects.ABSORPTION));
        hit(p, b, 8);
        // Absorption II gives 8 points, which take the whole 8 damage: p stays at 14.1 and b loses
        // 25% of 8, that is 2.
        assertEquals(1, amp(p, MobEffects.ABSORPTION));
        assertEquals(20 - 5.9f, p.getHealth(), 1e-4);
        assertEquals(18, b.getHealth(), 1e-4);
        p.removeAllEffects();
        // 590 ticks is still inside the 600 tick cooldown, so the next hit of 6 gets no
        // absorption; 10 more ticks end it.
        TestHost.tick(590);
        hit(p, null, 6);
        assertEquals(-1, amp(p, MobEffects.ABSORPTION));
        TestHost.tick(10);
        hit(p, null, 6);
        assertEquals(1, amp(p, MobEffects.ABSORPTION));
        hit(p, null, 9);
        // 14.1 - 6 = 8.1; then 6 goes into the 8 absorption points, and of the 9 that follows, 2
        // are absorbed and 7 go to health: 8.1 - 7 = 1.1.
        assertEquals(1.1f, p.getHealth(), 1e-4);
        hit(p, null, 100);
        assertEquals(10, p.getHealth());
        assertEquals(List.of(1, 1), List.of(amp(p, MobEffects.REGENERATION), amp(p, MobEffects.RESISTANCE)));
    }

    @Test // job 18: vest hooks: ember cuts fire damage to 30% only, frost slows the attacker
    void emberAndFrostVests() {
        ServerPlayer p = player("Vests", 500, null, null, null, null, EMBER_VEST_ITEM);
        ServerLevel l = p.level();
        p.setRemainingFireTicks(100);
        p.hurtServer(l, l.damageSources().onFire(), 10);
        // 30% of 10 fire damage is 3, so health is 17, and the burning is put out.
        assertEquals(17, p.getHealth(), 1e-4);
        assertEquals(0, p.getRemainingFireTicks());
        hit(p, null, 5);
        assertEquals(12, p.getHealth(), 1e-4);
        PlayerAccessories.get(p).setItem(4, stack(FROST_VEST_ITEM));
        Skeleton s = skeleton(p, 2);
        hit(p, s, 1);
        assertEquals(List.of(1, 0), List.of(amp(s, MobEffects.SLOWNESS), amp(s, MobEffects.WEAKNESS)));
        s.discard();
    }

    @Test // job 18: damage-dealt hooks: leech heals 12%, flame sets fire, venom poisons by chance
    void dealtHooksLeechFlameVenom() {
        ServerPlayer p = player("Dealt", 600, LEECH_RING_ITEM, FLAME_RING_ITEM, VENOM_BRACELET_ITEM);
        p.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10);
        p.setHealth(10);
        Skeleton s = skeleton(p, 1);
        // A 1000 health pool and a reset before each swing keep the skeleton alive and clear of
        // old fire and poison for all 60 hits.
        s.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        int poisoned = 0;
        for (int i = 0; i < 60; i++) {
            s.setHealth(1000);
            s.removeAllEffects();
            s.setRemainingFireTicks(0);
            assertTrue(p.attack(s));
            assertEquals(80, s.getRemainingFireTicks());
            if (s.hasEffect(MobEffects.POISON)) poisoned++;
        }
        assertEquals(20, p.getHealth(), 1e-4);
        // The range only checks that poison is applied by chance, neither on every hit nor never.
        assertTrue(poisoned > 5 && poisoned < 45, "poisoned " + poisoned);
        p.setHealth(10);
        p.attack(s);
        // 12% of the 10 damage dealt is 1.2.
        assertEquals(11.2f, p.getHealth(), 1e-4);
        s.discard();
    }

    @Test // job 19: the container and its cooldowns survive relog and death; the lore shows slot, stats and ability
    void containerAndCooldownsSurviveRelogAndDeathLoreShowsSlotStatsAbility() {
        ServerPlayer p = player("Keep", 700, HARMONIC_RING_ITEM, null, null, null, null, PHOENIX_AMULET_ITEM);
        hit(p, null, 100);
        assertEquals(10, p.getHealth());
        mc.server.logout(p);
        // No items are passed, so whatever the container holds comes from the player's saved data.
        p = player("Keep", 700);
        PlayerAccessories acc = PlayerAccessories.get(p);
        assertSame(HARMONIC_RING_ITEM.get(), acc.getItem(0).getItem());
        TestHost.tick(11990);
        hit(p, null, 100);
        // The phoenix is still cooling down after the relog, so this lethal hit is not saved:
        // health reads 20, not 10, and there is no Resistance.
        assertEquals(20, p.getHealth());
        assertEquals(-1, amp(p, MobEffects.RESISTANCE));
        TestHost.tick(10);
        hit(p, null, 100);
        assertEquals(10, p.getHealth());

        for (var h : ALL) {
            List<String> lore = stack(h).get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
            var def = h.get().def();
            String ability = Component.translatable("item.sonoramod." + def.name() + ".ability").getString();
            assertEquals(Component.translatable(def.slot().tooltipKey()).getString(), lore.get(0));
            // An untranslated key comes back as the key itself, which starts with "item.", so this
            // also checks that every ability text has a translation.
            assertEquals(def.tick() != null || def.hurt() != null || def.dealt() != null, lore.contains(ability) && !ability.startsWith("item."), def.name());
        }
        assertEquals(List.of("Ring", "+8% Movement Speed", "+10% Attack Speed"),
                stack(HARMONIC_RING_ITEM).get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
        assertEquals(List.of("Bracelet", "+2 Attack Damage", "Below 40% health: Strength I"),
                stack(FURY_BRACELET_ITEM).get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
    }
}
