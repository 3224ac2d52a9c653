/*
 * Declares the mod's blocks, items, a sound, entity types and its creative tab as static deferred
 * registrations, then attaches them to the mod event bus when the loader constructs the class.
 * During static initialisation the fields only receive lazy holders; the real objects exist once
 * the registry events fire, so other holders are read through get() inside factories, the tab's
 * icon supplier and its contents lambda, never at field time. Because Java runs static
 * initialisers top to bottom, each register object is declared above every field that registers
 * into it. The constructor also attaches helper registries kept in other classes, the common
 * config and two listeners that only log.
 */
package net.welbevio.sonoramod;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.blocks.EchoOreBlock;
import net.welbevio.sonoramod.bow.ModBows;
import net.welbevio.sonoramod.church.ModChurch;
import net.welbevio.sonoramod.entity.EcoErrante;
import net.welbevio.sonoramod.entity.EspectroMudo;
import net.welbevio.sonoramod.entity.GelatinaSonora;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;
import net.welbevio.sonoramod.entity.MaestroDissonante;
import net.welbevio.sonoramod.entity.OvelhaCristalina;
import net.welbevio.sonoramod.entity.SoberanoRessonante;
import net.welbevio.sonoramod.entity.priest.HollowPriest;
import net.welbevio.sonoramod.item.DissonantForkItem;
import net.welbevio.sonoramod.item.SigiloSoberanoItem;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import net.welbevio.sonoramod.tags.ModArmorMaterials;
import net.welbevio.sonoramod.tags.ModToolMaterials;

import org.slf4j.Logger;

/**
 * The loader finds the entry class through this annotation and calls the two-argument constructor
 * below, passing the mod bus and the mod container.
 */
@Mod(SonoraMod.MODID)
public class SonoraMod {

    public static final String MODID = "sonoramod";
    /**
     * Shared logger used by the two lifecycle listeners at the end of the class.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    // Registos
    public static final DeferredRegister.Blocks     BLOCKS     = DeferredRegister.createBlocks(MODID);
    /**
     * Item register. The block-item helpers used below pair a block holder with an item. The
     * overload without a name takes the path from the block holder; the named overload repeats it
     * by hand.
     */
    public static final DeferredRegister.Items      ITEMS      = DeferredRegister.createItems(MODID);
    /**
     * Generic register for the creative tab, since there is no typed helper for tabs as there is
     * for blocks, items and entities.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * registerItem applies the properties function before calling the constructor, so
     * TuningWandItem is built with a stack limit of 1. This item's default instance is also the
     * tab icon.
     */
    public static final DeferredItem<Item> TUNING_WAND = ITEMS.registerItem(
            "tuning_wand", TuningWandItem::new, p -> p.stacksTo(1));

    /**
     * Uses BLOCKS.register with hand-built properties, so the registry key is not filled in
     * automatically and has to be set with setId. The path there repeats the registration name.
     * RotatedPillarBlock adds an axis state, and requiresCorrectToolForDrops makes the log drop
     * nothing unless it is broken with a proper tool.
     */
    public static final DeferredBlock<Block> RESONANT_LOG = BLOCKS.register("resonant_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK,
                            Identifier.fromNamespaceAndPath(MODID, "resonant_log")))
                    .strength(2.0f).sound(SoundType.WOOD).requiresCorrectToolForDrops()));
    /**
     * This overload takes the item's path from the block holder, so the item id equals the block
     * id.
     */
    public static final DeferredItem<BlockItem> RESONANT_LOG_ITEM =
            ITEMS.registerSimpleBlockItem(RESONANT_LOG);

    /**
     * Built the same way as the log, with setId set by hand. The light function ignores the state,
     * so every state emits level 7. noOcclusion stops the block from hiding the faces of
     * neighbouring blocks.
     */
    public static final DeferredBlock<Block> CRYSTAL_LEAVES = BLOCKS.register("crystal_leaves",
            () -> new Block(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK,
                            Identifier.fromNamespaceAndPath(MODID, "crystal_leaves")))
                    .strength(0.2f).sound(SoundType.AMETHYST).lightLevel(s -> 7).noOcclusion()));
    public static final DeferredItem<BlockItem> CRYSTAL_LEAVES_ITEM =
            ITEMS.registerSimpleBlockItem(CRYSTAL_LEAVES);

    /**
     * The anonymous subclass makes isFoil return true for every stack, so the shard always shows
     * the enchantment glint whether or not it is enchanted.
     */
    public static final DeferredItem<Item> ECHO_SHARD = ITEMS.registerItem("echo_shard",
            p -> new Item(p) { @Override public boolean isFoil(ItemStack s) { return true; } });

    // Árvores e blocos adicionais
    public static final DeferredBlock<SaplingBlock> RESONANT_SAPLING =
            BLOCKS.registerBlock("resonant_sapling",
                p -> new SaplingBlock(ModTreeGrowers.RESONANT,
                    p.mapColor(MapColor.COLOR_CYAN).instabreak()
                     .sound(SoundType.GRASS).pushReaction(PushReaction.POPPED)));
    /**
     * The named overload is used, and its name must match the block's path so the item and block
     * share one id. The sapling block itself grows through the ModTreeGrowers.RESONANT grower,
     * breaks instantly and pops off as a drop when pushed by a piston.
     */
    public static final DeferredItem<BlockItem> RESONANT_SAPLING_ITEM =
            ITEMS.registerSimpleBlockItem("resonant_sapling", RESONANT_SAPLING);

    /**
     * registerBlock passes properties that already carry the registry key into the factory.
     * strength(2.5f, 3.0f) sets hardness 2.5 and blast resistance 3.0. Its item is registered
     * further down at ECHO_ORE_ITEM.
     */
    public static final DeferredBlock<EchoOreBlock> ECHO_ORE =
            BLOCKS.registerBlock("echo_ore", p -> new EchoOreBlock(p.strength(2.5f, 3.0f)));

    /**
     * Hardness 2.0 and resistance 3.0, with wood sounds. Unlike the log, this block sets no
     * requiresCorrectToolForDrops, so it drops whatever tool breaks it.
     */
    public static final DeferredBlock<Block> RESONANT_PLANKS =
            BLOCKS.registerBlock("resonant_planks",
                p -> new Block(p.mapColor(MapColor.COLOR_CYAN).strength(2.0f, 3.0f).sound(SoundType.WOOD)));
    public static final DeferredItem<BlockItem> RESONANT_PLANKS_ITEM =
            ITEMS.registerSimpleBlockItem("resonant_planks", RESONANT_PLANKS);
    public static final DeferredItem<BlockItem> ECHO_ORE_ITEM =
            ITEMS.registerSimpleBlockItem("echo_ore", ECHO_ORE);
    /**
     * The constructor reference receives the keyed properties straight from registerBlock.
     */
    public static final DeferredBlock<HarmonicPlateBlock>
            HARMONIC_PLATE = BLOCKS.registerBlock("harmonic_plate", HarmonicPlateBlock::new);
    /**
     * Written as a full registerItem instead of registerSimpleBlockItem so the item can carry a
     * lore line. HARMONIC_PLATE.get() is only called inside the factory, which runs after the
     * block registry has been filled. useBlockDescriptionPrefix makes the item use the block's
     * translation key, so both show the same name.
     */
    public static final DeferredItem<Item> HARMONIC_PLATE_ITEM = ITEMS.registerItem(
            "harmonic_plate", p -> new BlockItem(HARMONIC_PLATE.get(), p),
            p -> p.useBlockDescriptionPrefix().component(DataComponents.LORE,
                    new ItemLore(List.of(Component.translatable("item.sonoramod.harmonic_plate.desc")
                            .withStyle(ChatFormatting.LIGHT_PURPLE)))));

    /**
     * registerSimpleBlock creates a plain Block. The one-argument strength(4.0f) sets both
     * hardness and blast resistance to 4.0.
     */
    public static final DeferredBlock<Block> MEMORY_GEODE = BLOCKS.registerSimpleBlock("memory_geode",
            p -> p.mapColor(MapColor.COLOR_CYAN).strength(4.0f));
    public static final DeferredItem<BlockItem> MEMORY_GEODE_ITEM =
            ITEMS.registerSimpleBlockItem("memory_geode", MEMORY_GEODE);

    /**
     * Registered with a plain supplier, so the properties are created here and the item key must
     * be set with setId. The item has no extra behaviour.
     */
    public static final DeferredItem<Item> FREQUENCY_WATERFALL = ITEMS.register("frequency_waterfall",
            () -> new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM,
                            Identifier.fromNamespaceAndPath(MODID, "frequency_waterfall")))));

    // Sons de cristal
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, MODID);
    /**
     * The sound id repeats the registration name. A variable-range event has a hearing distance
     * that grows with the volume it is played at, instead of a fixed range.
     */
    public static final Supplier<SoundEvent> CRYSTAL_WIND_CHIMES = SOUND_EVENTS.register(
            "crystal_wind_chimes", () -> SoundEvent.createVariableRangeEvent(
                    Identifier.fromNamespaceAndPath(MODID, "crystal_wind_chimes")));

    // Armadura especial
    public static final DeferredItem<Item> INVS_CLOTH = ITEMS.registerItem("invs_cloth",
            InvsCloth::new, p -> p.humanoidArmor(ArmorMaterials.LEATHER, ArmorType.CHESTPLATE)
                    .rarity(Rarity.EPIC).fireResistant().durability(100));

    // Armas e ferramentas do Eco
    public static final DeferredItem<Item> ECHO_SWORD = ITEMS.registerItem("echo_sword",
            Item::new, p -> p.sword(ModToolMaterials.ECHO_TOOL, 3.0f, -2.4f));
    /**
     * The two numbers are the attack damage bonus and the attack speed modifier. The speed is
     * added to the player's base of 4.0, so -2.8 gives 1.2 swings per second, while the sword's
     * -2.4 gives 1.6. Every tool set below repeats these pairs, so the sets differ only in their
     * materials.
     */
    public static final DeferredItem<Item> ECHO_PICKAXE = ITEMS.registerItem("echo_pickaxe",
            Item::new, p -> p.pickaxe(ModToolMaterials.ECHO_TOOL, 1.0f, -2.8f));
    public static final DeferredItem<Item> ECHO_SHOVEL = ITEMS.registerItem("echo_shovel",
            Item::new, p -> p.shovel(ModToolMaterials.ECHO_TOOL, 1.5f, -3.0f));
    /**
     * An axe modifier of -3.0 leaves 1.0 swing per second, but its damage bonus of 5.0 is the
     * largest of the set.
     */
    public static final DeferredItem<Item> ECHO_AXE = ITEMS.registerItem("echo_axe",
            Item::new, p -> p.axe(ModToolMaterials.ECHO_TOOL, 5.0f, -3.0f));
    /**
     * The hoe gets a -3.0 damage bonus and no speed change, so it attacks at the full base rate of
     * 4.0 per second.
     */
    public static final DeferredItem<Item> ECHO_HOE = ITEMS.registerItem("echo_hoe",
            Item::new, p -> p.hoe(ModToolMaterials.ECHO_TOOL, -3.0f, 0.0f));

    // Capacete
    public static final DeferredItem<Item> ECHO_HELMET = ITEMS.registerItem("echo_shard_helmet",
            Item::new, p -> p.humanoidArmor(ModArmorMaterials.ECHO_ARMOR, ArmorType.HELMET));

    // Peitoral
    public static final DeferredItem<Item> ECHO_CHESTPLATE = ITEMS.registerItem("echo_shard_chestplate",
            Item::new, p -> p.humanoidArmor(ModArmorMaterials.ECHO_ARMOR, ArmorType.CHESTPLATE));

    // Calças
    public static final DeferredItem<Item> ECHO_LEGGINGS = ITEMS.registerItem("echo_shard_leggings",
            Item::new, p -> p.humanoidArmor(ModArmorMaterials.ECHO_ARMOR, ArmorType.LEGGINGS));

    // Botas
    public static final DeferredItem<Item> ECHO_BOOTS = ITEMS.registerItem("echo_shard_boots",
            Item::new, p -> p.humanoidArmor(ModArmorMaterials.ECHO_ARMOR, ArmorType.BOOTS));

    // Entidades + item especial
    public static final DeferredRegister.Entities ENTITY_TYPES =
            DeferredRegister.createEntities(MODID);

    /**
     * sized takes the hitbox width and height in blocks. clientTrackingRange is how many chunks
     * away clients keep tracking the entity. build needs a ResourceKey whose path equals the
     * registration name. MONSTER counts this mob toward the hostile spawn cap.
     */
    public static final Supplier<EntityType<HollowPriest>> HOLLOW_PRIEST =
            ENTITY_TYPES.register("hollow_priest", () -> EntityType.Builder
                    .of(HollowPriest::new, MobCategory.MONSTER).sized(0.6f, 1.8f).clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "hollow_priest"))));

    /**
     * AMBIENT puts this small 0.35 by 0.6 mob under the ambient spawn cap rather than the hostile
     * one. updateInterval(2) sends position updates every 2 ticks.
     */
    public static final Supplier<EntityType<EcoErrante>> ECO_ERRANTE =
            ENTITY_TYPES.register("eco_errante", () -> EntityType.Builder
                    .of(EcoErrante::new, MobCategory.AMBIENT).sized(0.35f, 0.6f).clientTrackingRange(8).updateInterval(2)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "eco_errante"))));

    /**
     * A large 1.4 by 2.7 hitbox, tracked from 10 chunks away.
     */
    public static final Supplier<EntityType<GuardiaoRessonante>> GUARDIAO_RESSONANTE =
            ENTITY_TYPES.register("guardiao_ressonante", () -> EntityType.Builder
                    .of(GuardiaoRessonante::new, MobCategory.MONSTER).sized(1.4f, 2.7f).clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "guardiao_ressonante"))));

    /**
     * Width 0.6 and height 1.95, with the shorter tracking range of 8 chunks.
     */
    public static final Supplier<EntityType<EspectroMudo>> ESPECTRO_MUDO =
            ENTITY_TYPES.register("espectro_mudo", () -> EntityType.Builder
                    .of(EspectroMudo::new, MobCategory.MONSTER).sized(0.6f, 1.95f).clientTrackingRange(8)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "espectro_mudo"))));

    /**
     * Also an ambient mob, with a 0.9 by 1.3 hitbox.
     */
    public static final Supplier<EntityType<OvelhaCristalina>> OVELHA_CRISTALINA =
            ENTITY_TYPES.register("ovelha_cristalina", () -> EntityType.Builder
                    .of(OvelhaCristalina::new, MobCategory.AMBIENT).sized(0.9f, 1.3f)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "ovelha_cristalina"))));

    /**
     * Equal width and height give a 0.52 block cube hitbox.
     */
    public static final Supplier<EntityType<GelatinaSonora>> GELATINA_SONORA =
            ENTITY_TYPES.register("gelatina_sonora", () -> EntityType.Builder
                    .of(GelatinaSonora::new, MobCategory.MONSTER).sized(0.52f, 0.52f)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "gelatina_sonora"))));

    /**
     * A wide, short body at 1.95 wide by 2.2 tall.
     */
    public static final Supplier<EntityType<MaestroDissonante>> MAESTRO_DISSONANTE =
            ENTITY_TYPES.register("maestro_dissonante", () -> EntityType.Builder
                    .of(MaestroDissonante::new, MobCategory.MONSTER).sized(1.95f, 2.2f)
                    .clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "maestro_dissonante"))));

    /**
     * By far the largest hitbox, at 4.2 wide by 10 tall. fireImmune means it takes no fire or lava
     * damage. A tracking range of 20 chunks keeps it visible to clients from twice the distance of
     * the others.
     */
    public static final Supplier<EntityType<SoberanoRessonante>> SOBERANO_RESSONANTE =
            ENTITY_TYPES.register("soberano_ressonante", () -> EntityType.Builder
                    .of(SoberanoRessonante::new, MobCategory.MONSTER).sized(4.2f, 10.0f).fireImmune()
                    .clientTrackingRange(20)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "soberano_ressonante"))));

    /**
     * registerSimpleItem creates a plain Item with default properties under this name.
     */
    public static final DeferredItem<Item> SOVEREIGN_CORE =
            ITEMS.registerSimpleItem("sovereign_core");

    /**
     * The stack limit is 1, and a single lore line is set directly as the LORE component. For one
     * key this gives the same result as the lore helper.
     */
    public static final DeferredItem<Item> SOVEREIGN_SIGIL =
            ITEMS.registerItem("sovereign_sigil", SigiloSoberanoItem::new,
                    p -> p.stacksTo(1).component(DataComponents.LORE,
                            new ItemLore(List.of(Component.translatable("item.sonoramod.sovereign_sigil.desc")
                                    .withStyle(ChatFormatting.LIGHT_PURPLE)))));

    // Drops novos das mobs
    public static final DeferredItem<Item> HARMONIC_CORE =
            ITEMS.registerSimpleItem("harmonic_core");
    /**
     * Plain mob drop with no behaviour of its own, like the other simple items around it.
     */
    public static final DeferredItem<Item> SILENT_VEIL =
            ITEMS.registerSimpleItem("silent_veil");
    public static final DeferredItem<Item> ECHO_CORE =
            ITEMS.registerSimpleItem("echo_core");
    public static final DeferredItem<Item> MAESTRO_HEART =
            ITEMS.registerSimpleItem("maestro_heart");
    /**
     * Same shape as the sigil: stacks to one, with one light-purple lore line built from its
     * translation key.
     */
    public static final DeferredItem<Item> DISSONANT_FORK =
            ITEMS.registerItem("dissonant_fork", DissonantForkItem::new,
                    p -> p.stacksTo(1).component(DataComponents.LORE,
                            new ItemLore(List.of(Component.translatable("item.sonoramod.dissonant_fork.desc")
                                    .withStyle(ChatFormatting.LIGHT_PURPLE)))));

    // Ores e metais
    public static final DeferredItem<Item> HARMONIC_CRYSTAL =
            ITEMS.registerSimpleItem("harmonic_crystal");
    /**
     * Raw material with default properties.
     */
    public static final DeferredItem<Item> SILENT_SHARD =
            ITEMS.registerSimpleItem("silent_shard");
    /**
     * Plain ingot item. Its tab entry comes last in the tab's contents.
     */
    public static final DeferredItem<Item> SONORITE_INGOT =
            ITEMS.registerSimpleItem("sonorite_ingot");

    /**
     * Hardness 4.0 and resistance 6.0. With requiresCorrectToolForDrops, mining with an inadequate
     * tool yields no drop; this class does not decide which tools count.
     */
    public static final DeferredBlock<Block> HARMONIC_ORE = BLOCKS.registerSimpleBlock("harmonic_ore",
            p -> p.mapColor(MapColor.COLOR_CYAN).strength(4.0f, 6.0f).requiresCorrectToolForDrops());
    /**
     * Slightly harder than the harmonic ore, at 5.0 against 4.0, with the same resistance of 6.0.
     */
    public static final DeferredBlock<Block> SILENT_ORE = BLOCKS.registerSimpleBlock("silent_ore",
            p -> p.mapColor(MapColor.COLOR_GRAY).strength(5.0f, 6.0f).requiresCorrectToolForDrops());
    public static final DeferredBlock<Block> HARMONIC_BLOCK = BLOCKS.registerSimpleBlock("harmonic_block",
            p -> p.mapColor(MapColor.COLOR_CYAN).strength(5.0f, 6.0f).requiresCorrectToolForDrops());
    public static final DeferredBlock<Block> SILENT_BLOCK = BLOCKS.registerSimpleBlock("silent_block",
            p -> p.mapColor(MapColor.COLOR_GRAY).strength(5.0f, 6.0f).requiresCorrectToolForDrops());
    /**
     * Hardness 6.0 with a blast resistance of 1200.0, so explosions practically cannot destroy it.
     */
    public static final DeferredBlock<Block> SONORITE_BLOCK = BLOCKS.registerSimpleBlock("sonorite_block",
            p -> p.mapColor(MapColor.COLOR_PURPLE).strength(6.0f, 1200.0f).requiresCorrectToolForDrops());

    /**
     * Each path string repeats its block's name so the item and block share an id.
     */
    public static final DeferredItem<BlockItem> HARMONIC_ORE_ITEM = ITEMS.registerSimpleBlockItem("harmonic_ore", HARMONIC_ORE);
    public static final DeferredItem<BlockItem> SILENT_ORE_ITEM   = ITEMS.registerSimpleBlockItem("silent_ore",   SILENT_ORE);
    public static final DeferredItem<BlockItem> HARMONIC_BLOCK_ITEM = ITEMS.registerSimpleBlockItem("harmonic_block", HARMONIC_BLOCK);
    public static final DeferredItem<BlockItem> SILENT_BLOCK_ITEM    = ITEMS.registerSimpleBlockItem("silent_block",    SILENT_BLOCK);
    public static final DeferredItem<BlockItem> SONORITE_BLOCK_ITEM  = ITEMS.registerSimpleBlockItem("sonorite_block",  SONORITE_BLOCK);

    // Ferramentas e armaduras em metal
    public static final DeferredItem<Item> HARMONIC_SWORD   = ITEMS.registerItem("harmonic_sword",   Item::new, p -> p.sword(ModToolMaterials.HARMONIC_TOOL, 3.0f, -2.4f));
    /**
     * Same damage and speed pairs as the echo tools. Durability, mining tier and damage come from
     * ModToolMaterials.HARMONIC_TOOL.
     */
    public static final DeferredItem<Item> HARMONIC_PICKAXE = ITEMS.registerItem("harmonic_pickaxe", Item::new, p -> p.pickaxe(ModToolMaterials.HARMONIC_TOOL, 1.0f, -2.8f));
    public static final DeferredItem<Item> HARMONIC_AXE     = ITEMS.registerItem("harmonic_axe",     Item::new, p -> p.axe(ModToolMaterials.HARMONIC_TOOL, 5.0f, -3.0f));
    public static final DeferredItem<Item> HARMONIC_SHOVEL  = ITEMS.registerItem("harmonic_shovel",  Item::new, p -> p.shovel(ModToolMaterials.HARMONIC_TOOL, 1.5f, -3.0f));
    public static final DeferredItem<Item> HARMONIC_HOE     = ITEMS.registerItem("harmonic_hoe",     Item::new, p -> p.hoe(ModToolMaterials.HARMONIC_TOOL, -3.0f, 0.0f));
    /**
     * Armor pieces only choose a material and a slot; defense and durability come from
     * ModArmorMaterials.HARMONIC_ARMOR.
     */
    public static final DeferredItem<Item> HARMONIC_HELMET     = ITEMS.registerItem("harmonic_helmet",     Item::new, p -> p.humanoidArmor(ModArmorMaterials.HARMONIC_ARMOR, ArmorType.HELMET));
    public static final DeferredItem<Item> HARMONIC_CHESTPLATE = ITEMS.registerItem("harmonic_chestplate", Item::new, p -> p.humanoidArmor(ModArmorMaterials.HARMONIC_ARMOR, ArmorType.CHESTPLATE));
    public static final DeferredItem<Item> HARMONIC_LEGGINGS   = ITEMS.registerItem("harmonic_leggings",   Item::new, p -> p.humanoidArmor(ModArmorMaterials.HARMONIC_ARMOR, ArmorType.LEGGINGS));
    public static final DeferredItem<Item> HARMONIC_BOOTS      = ITEMS.registerItem("harmonic_boots",      Item::new, p -> p.humanoidArmor(ModArmorMaterials.HARMONIC_ARMOR, ArmorType.BOOTS));

    /**
     * Silent tools repeat the same numeric layout with the SILENT_TOOL material.
     */
    public static final DeferredItem<Item> SILENT_SWORD   = ITEMS.registerItem("silent_sword",   Item::new, p -> p.sword(ModToolMaterials.SILENT_TOOL, 3.0f, -2.4f));
    public static final DeferredItem<Item> SILENT_PICKAXE = ITEMS.registerItem("silent_pickaxe", Item::new, p -> p.pickaxe(ModToolMaterials.SILENT_TOOL, 1.0f, -2.8f));
    public static final DeferredItem<Item> SILENT_AXE     = ITEMS.registerItem("silent_axe",     Item::new, p -> p.axe(ModToolMaterials.SILENT_TOOL, 5.0f, -3.0f));
    public static final DeferredItem<Item> SILENT_SHOVEL  = ITEMS.registerItem("silent_shovel",  Item::new, p -> p.shovel(ModToolMaterials.SILENT_TOOL, 1.5f, -3.0f));
    public static final DeferredItem<Item> SILENT_HOE     = ITEMS.registerItem("silent_hoe",     Item::new, p -> p.hoe(ModToolMaterials.SILENT_TOOL, -3.0f, 0.0f));
    public static final DeferredItem<Item> SILENT_HELMET     = ITEMS.registerItem("silent_helmet",     Item::new, p -> p.humanoidArmor(ModArmorMaterials.SILENT_ARMOR, ArmorType.HELMET));
    public static final DeferredItem<Item> SILENT_CHESTPLATE = ITEMS.registerItem("silent_chestplate", Item::new, p -> p.humanoidArmor(ModArmorMaterials.SILENT_ARMOR, ArmorType.CHESTPLATE));
    public static final DeferredItem<Item> SILENT_LEGGINGS   = ITEMS.registerItem("silent_leggings",   Item::new, p -> p.humanoidArmor(ModArmorMaterials.SILENT_ARMOR, ArmorType.LEGGINGS));
    public static final DeferredItem<Item> SILENT_BOOTS      = ITEMS.registerItem("silent_boots",      Item::new, p -> p.humanoidArmor(ModArmorMaterials.SILENT_ARMOR, ArmorType.BOOTS));

    /**
     * Sonorite tools follow the same layout with the SONORITE_TOOL material.
     */
    public static final DeferredItem<Item> SONORITE_SWORD   = ITEMS.registerItem("sonorite_sword",   Item::new, p -> p.sword(ModToolMaterials.SONORITE_TOOL, 3.0f, -2.4f));
    public static final DeferredItem<Item> SONORITE_PICKAXE = ITEMS.registerItem("sonorite_pickaxe", Item::new, p -> p.pickaxe(ModToolMaterials.SONORITE_TOOL, 1.0f, -2.8f));
    public static final DeferredItem<Item> SONORITE_AXE     = ITEMS.registerItem("sonorite_axe",     Item::new, p -> p.axe(ModToolMaterials.SONORITE_TOOL, 5.0f, -3.0f));
    public static final DeferredItem<Item> SONORITE_SHOVEL  = ITEMS.registerItem("sonorite_shovel",  Item::new, p -> p.shovel(ModToolMaterials.SONORITE_TOOL, 1.5f, -3.0f));
    public static final DeferredItem<Item> SONORITE_HOE     = ITEMS.registerItem("sonorite_hoe",     Item::new, p -> p.hoe(ModToolMaterials.SONORITE_TOOL, -3.0f, 0.0f));
    public static final DeferredItem<Item> SONORITE_HELMET     = ITEMS.registerItem("sonorite_helmet",     Item::new, p -> p.humanoidArmor(ModArmorMaterials.SONORITE_ARMOR, ArmorType.HELMET));
    public static final DeferredItem<Item> SONORITE_CHESTPLATE = ITEMS.registerItem("sonorite_chestplate", Item::new, p -> p.humanoidArmor(ModArmorMaterials.SONORITE_ARMOR, ArmorType.CHESTPLATE));
    public static final DeferredItem<Item> SONORITE_LEGGINGS   = ITEMS.registerItem("sonorite_leggings",   Item::new, p -> p.humanoidArmor(ModArmorMaterials.SONORITE_ARMOR, ArmorType.LEGGINGS));
    public static final DeferredItem<Item> SONORITE_BOOTS      = ITEMS.registerItem("sonorite_boots",      Item::new, p -> p.humanoidArmor(ModArmorMaterials.SONORITE_ARMOR, ArmorType.BOOTS));

    /**
     * Plain ingot. The sovereign equipment below only references it through translation keys in
     * its lore.
     */
    public static final DeferredItem<Item> SOVEREIGN_INGOT =
            ITEMS.registerSimpleItem("sovereign_ingot");

    // Armas e ferramentas Soberanas
    public static final DeferredItem<Item> SOVEREIGN_SWORD = ITEMS.registerItem(
            "sovereign_sword", Item::new,
            p -> lore(p.sword(ModToolMaterials.SOVEREIGN_TOOL, 3.0f, -2.4f),
                    "item.sonoramod.sovereign_sword.desc", "item.sonoramod.sovereign.repair"));
    /**
     * The lore helper adds its keys as lines in argument order, so here the shared tool line comes
     * before the repair line. The sword above uses its own description key in place of the tool
     * line.
     */
    public static final DeferredItem<Item> SOVEREIGN_PICKAXE = ITEMS.registerItem(
            "sovereign_pickaxe", Item::new,
            p -> lore(p.pickaxe(ModToolMaterials.SOVEREIGN_TOOL, 1.0f, -2.8f),
                    "item.sonoramod.sovereign.tool", "item.sonoramod.sovereign.repair"));
    public static final DeferredItem<Item> SOVEREIGN_AXE = ITEMS.registerItem(
            "sovereign_axe", Item::new,
            p -> lore(p.axe(ModToolMaterials.SOVEREIGN_TOOL, 5.0f, -3.0f),
                    "item.sonoramod.sovereign.tool", "item.sonoramod.sovereign.repair"));
    public static final DeferredItem<Item> SOVEREIGN_SHOVEL = ITEMS.registerItem(
            "sovereign_shovel", Item::new,
            p -> lore(p.shovel(ModToolMaterials.SOVEREIGN_TOOL, 1.5f, -3.0f),
                    "item.sonoramod.sovereign.tool", "item.sonoramod.sovereign.repair"));
    public static final DeferredItem<Item> SOVEREIGN_HOE = ITEMS.registerItem(
            "sovereign_hoe", Item::new,
            p -> lore(p.hoe(ModToolMaterials.SOVEREIGN_TOOL, -3.0f, 0.0f),
                    "item.sonoramod.sovereign.tool", "item.sonoramod.sovereign.repair"));

    // Conjunto Soberano
    public static final DeferredItem<Item> SOVEREIGN_HELMET = ITEMS.registerItem(
            "sovereign_helmet", Item::new,
            p -> lore(p.humanoidArmor(ModArmorMaterials.SOVEREIGN_ARMOR, ArmorType.HELMET),
                    "item.sonoramod.sovereign_helmet.desc", "item.sonoramod.sovereign.repair",
                    "item.sonoramod.sovereign.set"));
    /**
     * Armor pieces pass three keys: a piece description, the shared repair line and the shared set
     * line, which appear in that order.
     */
    public static final DeferredItem<Item> SOVEREIGN_CHESTPLATE = ITEMS.registerItem(
            "sovereign_chestplate", Item::new,
            p -> lore(p.humanoidArmor(ModArmorMaterials.SOVEREIGN_ARMOR, ArmorType.CHESTPLATE),
                    "item.sonoramod.sovereign_chestplate.desc", "item.sonoramod.sovereign.repair",
                    "item.sonoramod.sovereign.set"));
    public static final DeferredItem<Item> SOVEREIGN_LEGGINGS = ITEMS.registerItem(
            "sovereign_leggings", Item::new,
            p -> lore(p.humanoidArmor(ModArmorMaterials.SOVEREIGN_ARMOR, ArmorType.LEGGINGS),
                    "item.sonoramod.sovereign_leggings.desc", "item.sonoramod.sovereign.repair",
                    "item.sonoramod.sovereign.set"));
    public static final DeferredItem<Item> SOVEREIGN_BOOTS = ITEMS.registerItem(
            "sovereign_boots", Item::new,
            p -> lore(p.humanoidArmor(ModArmorMaterials.SOVEREIGN_ARMOR, ArmorType.BOOTS),
                    "item.sonoramod.sovereign_boots.desc", "item.sonoramod.sovereign.repair",
                    "item.sonoramod.sovereign.set"));

    // Tab
    public static final net.neoforged.neoforge.registries.DeferredHolder<
            CreativeModeTab,
            CreativeModeTab> SONORA_TAB =
            CREATIVE_MODE_TABS.register("sonora_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.sonoramod.sonora_tab"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> TUNING_WAND.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // The tab lists items in the order of these accept calls.
                        output.accept(TUNING_WAND.get());
                        output.accept(ECHO_ORE_ITEM.get());
                        output.accept(ECHO_SHARD.get());
                        output.accept(HARMONIC_PLATE_ITEM.get());
                        output.accept(MEMORY_GEODE_ITEM.get());
                        output.accept(FREQUENCY_WATERFALL.get());
                        // Blocks are passed here instead of their item holders. This works because
                        // a block resolves to its registered block item when added.
                        output.accept(RESONANT_LOG.get());
                        output.accept(CRYSTAL_LEAVES.get());
                        output.accept(RESONANT_PLANKS_ITEM.get());
                        // Like the log and leaves, the sapling goes in as a block and resolves to
                        // RESONANT_SAPLING_ITEM.
                        output.accept(RESONANT_SAPLING.get());
                        // Armas do Eco
                        output.accept(ECHO_SWORD.get());
                        output.accept(ECHO_PICKAXE.get());
                        output.accept(ECHO_AXE.get());
                        output.accept(ECHO_SHOVEL.get());
                        output.accept(ECHO_HOE.get());
                        // Armadura do Eco
                        output.accept(ECHO_HELMET.get());
                        output.accept(ECHO_CHESTPLATE.get());
                        output.accept(ECHO_LEGGINGS.get());
                        output.accept(ECHO_BOOTS.get());
                        // The special cloth chestplate is listed right after the echo armor, even
                        // though its properties use the leather material.
                        output.accept(INVS_CLOTH.get());
                        // Armas Harmonic
                        output.accept(HARMONIC_SWORD.get());
                        output.accept(HARMONIC_PICKAXE.get());
                        output.accept(HARMONIC_AXE.get());
                        output.accept(HARMONIC_SHOVEL.get());
                        output.accept(HARMONIC_HOE.get());
                        // Armadura Harmonic
                        output.accept(HARMONIC_HELMET.get());
                        output.accept(HARMONIC_CHESTPLATE.get());
                        output.accept(HARMONIC_LEGGINGS.get());
                        output.accept(HARMONIC_BOOTS.get());
                        // Armas Silent
                        output.accept(SILENT_SWORD.get());
                        output.accept(SILENT_PICKAXE.get());
                        output.accept(SILENT_AXE.get());
                        output.accept(SILENT_SHOVEL.get());
                        output.accept(SILENT_HOE.get());
                        // Armadura Silent
                        output.accept(SILENT_HELMET.get());
                        output.accept(SILENT_CHESTPLATE.get());
                        output.accept(SILENT_LEGGINGS.get());
                        output.accept(SILENT_BOOTS.get());
                        // Armas Sonorite
                        output.accept(SONORITE_SWORD.get());
                        output.accept(SONORITE_PICKAXE.get());
                        output.accept(SONORITE_AXE.get());
                        output.accept(SONORITE_SHOVEL.get());
                        output.accept(SONORITE_HOE.get());
                        // Armadura Sonorite
                        output.accept(SONORITE_HELMET.get());
                        output.accept(SONORITE_CHESTPLATE.get());
                        output.accept(SONORITE_LEGGINGS.get());
                        output.accept(SONORITE_BOOTS.get());
                        // Ores e blocos metálicos
                        output.accept(HARMONIC_ORE_ITEM.get());
                        output.accept(SILENT_ORE_ITEM.get());
                        output.accept(HARMONIC_BLOCK_ITEM.get());
                        output.accept(SILENT_BLOCK_ITEM.get());
                        output.accept(SONORITE_BLOCK_ITEM.get());
                        // Drops de mobs
                        output.accept(HARMONIC_CORE.get());
                        output.accept(SILENT_VEIL.get());
                        output.accept(ECHO_CORE.get());
                        output.accept(MAESTRO_HEART.get());
                        output.accept(DISSONANT_FORK.get());
                        // Set Soberano no mesmo tab do Eco/Harmonic/Silent
                        output.accept(SOVEREIGN_CORE.get());
                        // The sigil and core sit before the sovereign gear.
                        output.accept(SOVEREIGN_SIGIL.get());
                        output.accept(SOVEREIGN_INGOT.get());
                        output.accept(SOVEREIGN_SWORD.get());
                        output.accept(SOVEREIGN_PICKAXE.get());
                        output.accept(SOVEREIGN_AXE.get());
                        output.accept(SOVEREIGN_SHOVEL.get());
                        output.accept(SOVEREIGN_HOE.get());
                        output.accept(SOVEREIGN_HELMET.get());
                        output.accept(SOVEREIGN_CHESTPLATE.get());
                        output.accept(SOVEREIGN_LEGGINGS.get());
                        output.accept(SOVEREIGN_BOOTS.get());
                        // Acessórios
                        ModAccessories.ALL.forEach(i -> output.accept(i.get()));
                        // Arcos
                        ModBows.ALL.forEach(b -> output.accept(b.get()));
                        // Ovos de spawn dos mobs novos
                        output.accept(ModNewMobs.CARPIDEIRA_SPAWN_EGG.get());
                        // Spawn eggs come from ModNewMobs. The raw metals after them close the
                        // list, so they appear after every other entry.
                        output.accept(ModNewMobs.CARRASCO_SPAWN_EGG.get());
                        output.accept(HARMONIC_CRYSTAL.get());
                        output.accept(SILENT_SHARD.get());
                        output.accept(SONORITE_INGOT.get());
                    }).build());

    /**
     * The DeferredRegisters must be attached during construction, before the mod bus fires its
     * registry events. A register never attached here stays empty, and get() on its holders fails
     * later. The helper classes called below attach their own registers the same way.
     */
    public SonoraMod(final IEventBus modEventBus, final ModContainer modContainer) {
        // commonSetup has no @SubscribeEvent annotation, so it is added to the mod bus explicitly
        // here.
        modEventBus.addListener(this::commonSetup);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        // GuideBook, ModAccessories, ModChurch, ModBows and ModNewMobs each receive the same mod
        // bus to attach what they declare.
        GuideBook.register(modEventBus);
        ModAccessories.register(modEventBus);
        ModChurch.register(modEventBus);
        ModBows.register(modEventBus);
        ModNewMobs.register(modEventBus);
        // Subscribes this instance's @SubscribeEvent methods, here onServerStarting, on the game
        // bus rather than the mod bus.
        NeoForge.EVENT_BUS.register(this);
        // Registers Config.SPEC as this mod's common configuration.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Turns each translation key into one light-purple lore line, in argument order, and stores
     * the list as the LORE component on the given properties. It returns the same properties so it
     * can end a registerItem lambda. With no keys the lore list is empty, and any LORE component
     * set earlier on these properties is replaced.
     */
    private static Item.Properties lore(
            Item.Properties p, String... translationKeys) {
        List<Component> lines = new java.util.ArrayList<>();
        for (String k : translationKeys)
            lines.add(Component.translatable(k).withStyle(ChatFormatting.LIGHT_PURPLE));
        return p.component(DataComponents.LORE, new ItemLore(lines));
    }

    /**
     * Runs once on the mod bus during common setup and only writes a log line.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Sonora: A Fratura Harmónica inicializado.");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Servidor a iniciar com o mod Sonora.");
    }
}
