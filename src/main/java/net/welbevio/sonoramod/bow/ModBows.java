/*
 * Registers seven endgame bows in one deferred item register. Each is a SonoraBowItem with its
 * rarity, durability, trait set, clone range, freeze length and damage multiplier. The bow helper
 * builds every item the same way, attaching one light-purple tooltip line from the translation key
 * item.sonoramod.<name>.desc. register must be given the mod event bus for the entries to be
 * created.
 */
package net.welbevio.sonoramod.bow;

import java.util.EnumSet;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.neoforged.bus.api.IEventBus;

/** Arcos do endgame. */
public final class ModBows {

    public static final net.neoforged.neoforge.registries.DeferredRegister.Items ITEMS =
            net.neoforged.neoforge.registries.DeferredRegister.createItems("sonoramod");

    // --- Raros ---
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> GLACIAL_BOW =
            bow("glacial_bow", Rarity.RARE, 700, EnumSet.of(BowTrait.FREEZE), 0, 0, 60, 1.0f);

    /**
     * Bows without MULTI or FREEZE pass 0 for the clone and freeze numbers, since BowEvents reads
     * those only for those traits.
     */
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> ZERO_GRAVITY_BOW =
            bow("zero_gravity_bow", Rarity.RARE, 700, EnumSet.of(BowTrait.LEVITATE), 0, 0, 0, 1.0f);

    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> GRAVITY_BOW =
            bow("gravity_bow", Rarity.RARE, 700, EnumSet.of(BowTrait.GRAVITY), 0, 0, 0, 1.0f);

    /**
     * Two to four clones per shot, at normal damage.
     */
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> STORM_BOW =
            bow("storm_bow", Rarity.RARE, 700, EnumSet.of(BowTrait.MULTI), 2, 4, 0, 1.0f);

    // --- Épicos ---
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> HUNTER_BOW =
            bow("hunter_bow", Rarity.EPIC, 1400, EnumSet.of(BowTrait.HOMING), 0, 0, 0, 1.2f);

    /**
     * Epic bows get 1400 durability and a 1.2 damage multiplier.
     */
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> VOID_BOW =
            bow("void_bow", Rarity.EPIC, 1400, EnumSet.of(BowTrait.VOID), 0, 0, 0, 1.2f);

    /**
     * Combines clones, homing and freezing: exactly two clones each shot, a 40-tick freeze and
     * 1.5× damage.
     */
    public static final net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> SOVEREIGN_BOW =
            bow("sovereign_bow", Rarity.EPIC, 2500, EnumSet.of(BowTrait.MULTI, BowTrait.HOMING, BowTrait.FREEZE), 2, 2, 40, 1.5f);

    /** Todos os arcos. */
    public static final java.util.List<net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem>> ALL = java.util.List.of(
            GLACIAL_BOW, ZERO_GRAVITY_BOW, GRAVITY_BOW, STORM_BOW,
            HUNTER_BOW, VOID_BOW, SOVEREIGN_BOW);

    /**
     * The values after traits go to SonoraBowItem in order: minExtra, maxExtra, freezeTicks and
     * dmg. A maxExtra of 0 means no clones even with MULTI.
     */
    private static net.neoforged.neoforge.registries.DeferredItem<SonoraBowItem> bow(
            String name, Rarity rarity, int durability, EnumSet<BowTrait> traits,
            int minExtra, int maxExtra, int freezeTicks, float dmg) {
        return ITEMS.registerItem(name, props -> new SonoraBowItem(
                props.durability(durability)
                        .rarity(rarity)
                        .component(DataComponents.LORE, new ItemLore(java.util.List.of(
                                Component.translatable("item.sonoramod." + name + ".desc").withStyle(ChatFormatting.LIGHT_PURPLE)))),
                traits, minExtra, maxExtra, freezeTicks, dmg));
    }

    /**
     * Hooks the register to the mod bus; until then the DeferredItem holders have no item.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    private ModBows() {}
}
