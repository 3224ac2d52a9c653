// Stand-in for Minecraft's Blocks: only the vanilla blocks Sonora names, as plain instances.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

/**
 * Registers only the blocks named here, nearly all as plain Block instances; only the chest gets a
 * block entity.
 */
public final class Blocks {
    public static final Block AIR = reg("air", Properties.of().air());
    /** Host: a fluid, so the ocean-floor heightmap sees through it. */
    public static final Block WATER = reg("water", Properties.of().noCollision());
    public static final Block STONE = reg("stone"), DEEPSLATE = reg("deepslate"), TUFF = reg("tuff"),
            CALCITE = reg("calcite"), END_STONE = reg("end_stone"), OBSIDIAN = reg("obsidian"),
            CRYING_OBSIDIAN = reg("crying_obsidian"), AMETHYST_BLOCK = reg("amethyst_block"),
            BONE_BLOCK = reg("bone_block"), BOOKSHELF = reg("bookshelf"), COBWEB = reg("cobweb"),
            DIRT = reg("dirt"), COARSE_DIRT = reg("coarse_dirt"), GRASS_BLOCK = reg("grass_block"),
            PODZOL = reg("podzol"), GRAVEL = reg("gravel"), COBBLESTONE = reg("cobblestone"),
            COBBLED_DEEPSLATE = reg("cobbled_deepslate"), POLISHED_DEEPSLATE = reg("polished_deepslate"),
            DEEPSLATE_BRICKS = reg("deepslate_bricks"), CRACKED_DEEPSLATE_BRICKS = reg("cracked_deepslate_bricks"),
            DEEPSLATE_TILES = reg("deepslate_tiles"), STONE_BRICKS = reg("stone_bricks"),
            CRACKED_STONE_BRICKS = reg("cracked_stone_bricks"), MOSSY_STONE_BRICKS = reg("mossy_stone_bricks"),
            POLISHED_BLACKSTONE_BRICKS = reg("polished_blackstone_bricks"), DARK_OAK_PLANKS = reg("dark_oak_planks"),
            ENCHANTING_TABLE = reg("enchanting_table"), IRON_BLOCK = reg("iron_block"), LECTERN = reg("lectern"),
            MAGMA_BLOCK = reg("magma_block"), NETHER_WART_BLOCK = reg("nether_wart_block"),
            NOTE_BLOCK = reg("note_block"), SKELETON_SKULL = reg("skeleton_skull"), SOUL_SOIL = reg("soul_soil"),
            SOUL_FIRE = reg("soul_fire", Properties.of().noCollision()),
            DARK_OAK_LOG = reg("dark_oak_log", Properties.of(), AXIS),
            DARK_OAK_STAIRS = reg("dark_oak_stairs", Properties.of(), HORIZONTAL_FACING, HALF),
            DEEPSLATE_BRICK_STAIRS = reg("deepslate_brick_stairs", Properties.of(), HORIZONTAL_FACING, HALF),
            POLISHED_BLACKSTONE_BRICK_STAIRS = reg("polished_blackstone_brick_stairs", Properties.of(), HORIZONTAL_FACING, HALF),
            DEEPSLATE_BRICK_SLAB = reg("deepslate_brick_slab", Properties.of(), SLAB_TYPE),
            STONE_BRICK_SLAB = reg("stone_brick_slab", Properties.of(), SLAB_TYPE),
            IRON_BARS = reg("iron_bars", Properties.of(), NORTH, EAST, SOUTH, WEST),
            CANDLE = reg("candle", Properties.of(), CANDLES, LIT),
            SOUL_LANTERN = reg("soul_lantern", Properties.of(), HANGING),
            LADDER = reg("ladder", Properties.of(), HORIZONTAL_FACING),
            BELL = reg("bell", Properties.of(), HORIZONTAL_FACING, BELL_ATTACHMENT),
            CHEST = reg("chest", new Block(Properties.of(), HORIZONTAL_FACING) {
                @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
            });
    /**
     * Each colour set registers only black, red and purple variants.
     */
    public static final ColorSet CARPET = new ColorSet("carpet");
    public static final ColorSet STAINED_GLASS = new ColorSet("stained_glass");
    public static final CopperSet LIGHTNING_ROD = new CopperSet(reg("lightning_rod"));

    static {
        // Only these tag entries are filled; other vanilla members of these tags are not added.
        TagRegistry.add(BlockTags.LOGS, DARK_OAK_LOG);
        TagRegistry.add(BlockTags.STONE_ORE_REPLACEABLES, STONE);
        TagRegistry.add(BlockTags.DEEPSLATE_ORE_REPLACEABLES, DEEPSLATE);
        TagRegistry.add(BlockTags.DEEPSLATE_ORE_REPLACEABLES, TUFF);
        for (Block b : new Block[] {DIRT, COARSE_DIRT, GRASS_BLOCK, PODZOL}) TagRegistry.add(BlockTags.DIRT, b);
    }

    private Blocks() {}

    private static Block reg(String name) { return reg(name, Properties.of()); }
    private static Block reg(String name, Properties p, Property<?>... props) { return reg(name, new Block(p, props)); }
    private static Block reg(String name, Block b) {
        BuiltInRegistries.BLOCK.register(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), b);
        return b;
    }

    /** The dyed variants of one block that Sonora picks by colour. */
    public static final class ColorSet {
        private final Block black, red, purple;

        ColorSet(String base) { black = reg("black_" + base); red = reg("red_" + base); purple = reg("purple_" + base); }

        public Block black() { return black; }
        public Block red() { return red; }
        public Block purple() { return purple; }
    }

    /** The copper stages of one block; Sonora asks only for the unaffected one. */
    public static final class CopperSet {
        private final Block unaffected;

        CopperSet(Block unaffected) { this.unaffected = unaffected; }

        public CopperSet weathering() { return this; }
        public Block unaffected() { return unaffected; }
    }
}
