// Stand-in for Minecraft's BlockTags: only what Sonora calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BASE_STONE_NETHER = tag("base_stone_nether");
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = tag("deepslate_ore_replaceables");
    public static final TagKey<Block> DIRT = tag("dirt");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = tag("incorrect_for_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = tag("incorrect_for_netherite_tool");
    public static final TagKey<Block> LEAVES = tag("leaves");
    public static final TagKey<Block> LOGS = tag("logs");
    public static final TagKey<Block> MINEABLE_WITH_AXE = tag("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_HOE = tag("mineable/hoe");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = tag("mineable/pickaxe");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = tag("needs_diamond_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = tag("needs_iron_tool");
    public static final TagKey<Block> PLANKS = tag("planks");
    public static final TagKey<Block> SAPLINGS = tag("saplings");
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = tag("stone_ore_replaceables");

    private static TagKey<Block> tag(String name) { return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)); }

    private BlockTags() {}
}
