/*
 * Builds a ruined church with a crypt, a bell tower and a graveyard as a world-generation feature.
 * place samples terrain heights around the chunk centre and rejects flooded, uneven or low sites.
 * Otherwise it passes a floor height to a Builder, whose steps write blocks at offsets from (cx,
 * floorY, cz), sharing one mutable position and the generation random. The steps run in a fixed
 * order, and later ones overwrite earlier ones where they overlap. The stairway cuts through the
 * nave floor and the crypt roof, and the tower rebuilds the nave's south wall and then reopens it.
 */
package net.welbevio.sonoramod.church;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BellAttachType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.storage.loot.LootTable;

public class CursedChurchFeature implements Feature {
    /**
     * The feature has no configuration, so the codec reads nothing and creates a new instance on
     * each decode.
     */
    public static final MapCodec<CursedChurchFeature> CODEC = MapCodec.unit(CursedChurchFeature::new);
    /**
     * Loot table key attached to every chest placed by chest(), in the tower's treasure room and
     * at the north end of the corridor.
     */
    private static final ResourceKey<LootTable> LOOT = ResourceKey.create(
            Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("sonoramod", "chests/cursed_church"));

    @Override
    public MapCodec<CursedChurchFeature> codec() {
        return CODEC;
    }

    // Samples a 3x3 grid around the chunk centre; builds only on dry, fairly level ground at y 50 or above.
    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        // The shift pair rounds down to the chunk's minimum block, including for negative values,
        // and +8 moves to its centre: x 37 gives 32+8=40, and x -5 gives -16+8=-8.
        int cx = (origin.getX() >> 4 << 4) + 8;
        int cz = (origin.getZ() >> 4 << 4) + 8;
        int sum = 0;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        int n = 0;
        // Nine samples at dx -18, 0, 18 and dz -20, 0, 20, roughly the corners, edge midpoints and
        // centre of the area the builder later levels.
        for (int dx = -18; dx <= 18; dx += 18) {
            for (int dz = -20; dz <= 20; dz += 20) {
                int surface = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, cx + dx, cz + dz);
                int oceanFloor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, cx + dx, cz + dz);
                // WORLD_SURFACE_WG counts any non-air block while OCEAN_FLOOR_WG counts only
                // motion-blocking ones, so the two differ when something like water sits on the
                // ground.
                if (surface != oceanFloor) {
                    return false; // water above the ground
                }
                sum += surface;
                n++;
                min = Math.min(min, surface);
                max = Math.max(max, surface);
            }
        }
        // The spread may be at most 7. Samples ranging from 64 to 71 pass, and 64 to 72 fail.
        if (max - min > 7) {
            return false; // ground too uneven
        }
        // Heightmaps give the first free y above the top block, so the rounded average minus one
        // is a ground-block level. Samples averaging 70.4 round to 70, which gives floorY 69.
        int floorY = Math.round((float) sum / n) - 1;
        // The crypt reaches down to floorY-10, so this keeps the deepest layer at y 40 or above.
        if (floorY < 50) {
            return false; // too low
        }
        // Each step relies on blocks the earlier ones wrote. For example, cell() checks for air
        // left by crypt's chamber carving, and the tower reopens the nave wall it overwrites.
        Builder generator = new Builder(level, cx, floorY, cz, random);
        generator.prepareSite();
        generator.crypt();
        generator.nave();
        generator.tower();
        generator.crypticStairs();
        generator.yard();
        return true;
    }

    /**
     * Every coordinate passed to its methods is an offset from (cx, floorY, cz). y 0 is the floor
     * layer, positive y is above it and negative y is underground.
     */
    private static final class Builder {
        final WorldGenLevel level;
        final int cx;
        final int floorY;
        final int cz;
        final RandomSource random;
        /**
         * Shared scratch position reused by set, get, chest and prepareSite. It is overwritten on
         * each call, so it holds no value between calls.
         */
        final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        Builder(WorldGenLevel level, int cx, int floorY, int cz, RandomSource random) {
            this.level = level;
            this.cx = cx;
            this.floorY = floorY;
            this.cz = cz;
            this.random = random;
        }

        /**
         * Translates an offset into world coordinates and writes through the shared position.
         */
        void set(int x, int y, int z, BlockState state) {
            pos.set(cx + x, floorY + y, cz + z);
            // UPDATE_CLIENTS sends the change to clients but skips neighbour updates.
            level.setBlock(pos, state, Block.UPDATE_CLIENTS);
        }

        /**
         * Inclusive box; the corners may be given in either order because each axis runs from min
         * to max.
         */
        void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
            for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
                for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                    for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                        set(x, y, z, state);
                    }
                }
            }
        }

        /**
         * The supplier is called once per block, so random suppliers such as brick() vary block by
         * block. The x, then y, then z order fixes the sequence of random draws.
         */
        void fillR(int x1, int y1, int z1, int x2, int y2, int z2, Supplier<BlockState> state) {
            for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
                for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                    for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                        set(x, y, z, state.get());
                    }
                }
            }
        }

        void air(int x1, int y1, int z1, int x2, int y2, int z2) {
            fill(x1, y1, z1, x2, y2, z2, AIR);
        }

        /**
         * Reads the current state at an offset; cell() uses it so carpets only go where air
         * remains.
         */
        BlockState get(int x, int y, int z) {
            pos.set(cx + x, floorY + y, cz + z);
            return level.getBlockState(pos);
        }

        static final BlockState AIR = Blocks.AIR.defaultBlockState();

        /**
         * Of ten rolls, 0 to 4 give stone bricks, 5 to 6 cracked, 7 to 8 mossy, and 9 cobblestone,
         * so 50/20/20/10 percent.
         */
        BlockState brick() {
            int roll = random.nextInt(10);
            if (roll < 5) return Blocks.STONE_BRICKS.defaultBlockState();
            if (roll < 7) return Blocks.CRACKED_STONE_BRICKS.defaultBlockState();
            if (roll < 9) return Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
            return Blocks.COBBLESTONE.defaultBlockState();
        }

        /**
         * Seventy percent plain deepslate bricks, thirty percent cracked.
         */
        BlockState dBrick() {
            return random.nextInt(10) < 7
                    ? Blocks.DEEPSLATE_BRICKS.defaultBlockState()
                    : Blocks.CRACKED_DEEPSLATE_BRICKS.defaultBlockState();
        }

        /**
         * Fifty percent tiles, thirty percent polished and twenty percent cobbled deepslate.
         */
        BlockState darkFloor() {
            int roll = random.nextInt(10);
            if (roll < 5) return Blocks.DEEPSLATE_TILES.defaultBlockState();
            if (roll < 8) return Blocks.POLISHED_DEEPSLATE.defaultBlockState();
            return Blocks.COBBLED_DEEPSLATE.defaultBlockState();
        }

        /**
         * Out of twenty rolls: ten grass, five coarse dirt, three podzol and two gravel.
         */
        BlockState groundTop() {
            int roll = random.nextInt(20);
            if (roll < 10) return Blocks.GRASS_BLOCK.defaultBlockState();
            if (roll < 15) return Blocks.COARSE_DIRT.defaultBlockState();
            if (roll < 18) return Blocks.PODZOL.defaultBlockState();
            return Blocks.GRAVEL.defaultBlockState();
        }

        /**
         * upsideDown selects the top half; the tower door lintel uses it for its inverted corner
         * stairs.
         */
        static BlockState stair(Block block, Direction facing, boolean upsideDown) {
            return block.defaultBlockState()
                    .setValue(BlockStateProperties.HORIZONTAL_FACING, facing)
                    .setValue(BlockStateProperties.HALF, upsideDown ? Half.TOP : Half.BOTTOM);
        }

        static BlockState slab(Block block, boolean top) {
            return block.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE,
                    top ? SlabType.TOP : SlabType.BOTTOM);
        }

        /**
         * Only iron bars get explicit connections. alongZ true joins north and south so the bars
         * run along z, and false joins east and west. Any other block keeps its default state.
         */
        static BlockState pane(Block block, boolean alongZ) {
            BlockState state = block.defaultBlockState();
            if (block == Blocks.IRON_BARS) {
                state = state
                        .setValue(BlockStateProperties.NORTH, alongZ)
                        .setValue(BlockStateProperties.SOUTH, alongZ)
                        .setValue(BlockStateProperties.EAST, !alongZ)
                        .setValue(BlockStateProperties.WEST, !alongZ);
            }
            return state;
        }

        static BlockState log(Block block, Direction.Axis axis) {
            return block.defaultBlockState().setValue(BlockStateProperties.AXIS, axis);
        }

        /**
         * One to four lit candles, chosen uniformly by nextInt(4) plus one.
         */
        BlockState candle() {
            return Blocks.CANDLE.defaultBlockState()
                    .setValue(BlockStateProperties.CANDLES, 1 + random.nextInt(4))
                    .setValue(BlockStateProperties.LIT, true);
        }

        static BlockState hangingLantern() {
            return Blocks.SOUL_LANTERN.defaultBlockState().setValue(BlockStateProperties.HANGING, true);
        }

        /**
         * The TRIAL value selects which altar this is: 0 to 4 for the crypt chambers and
         * FINAL_TRIAL for the nave.
         */
        static BlockState altar(int trial) {
            return ModChurch.CURSED_ALTAR.get().defaultBlockState().setValue(CursedAltarBlock.TRIAL, trial);
        }

        /**
         * Places the chest and then attaches the loot table to its block entity, with a seed drawn
         * from the generation random.
         */
        void chest(int x, int y, int z, Direction facing) {
            set(x, y, z, Blocks.CHEST.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing));
            // Re-targets the shared position at the chest before the loot call reads it.
            pos.set(cx + x, floorY + y, cz + z);
            RandomizableContainer.setBlockEntityLootTable(level, random, pos, LOOT);
        }

        // Clears the space above the floor, fills dips below it with dirt and tops the floor
        // with a mixed ground block.
        void prepareSite() {
            // Covers x -20 to 20 and z -23 to 23, which includes the yard fence at x ±19 and z
            // ±22.
            for (int x = -20; x <= 20; x++) {
                for (int z = -23; z <= 23; z++) {
                    // Each column reads its own heightmap before this loop edits it, so ground is
                    // the original top block of that column.
                    int h = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, cx + x, cz + z);
                    int ground = h - 1;
                    // Clears to at least floorY+28, which is above the tower's rod at +26, and at
                    // least 12 above local ground, but never past floorY+40. For floorY 69 and
                    // ground 75: max(87, 97)=97, min(109, 97)=97.
                    int top = Math.min(floorY + 40, Math.max(ground + 12, floorY + 28));
                    for (int y = floorY + 1; y <= top; y++) {
                        pos.set(cx + x, y, cz + z);
                        // Writes only to non-empty blocks, so open air is left untouched.
                        if (!level.isEmptyBlock(pos)) {
                            level.setBlock(pos, AIR, Block.UPDATE_CLIENTS);
                        }
                    }
                    // Fills with dirt only where the column lies below the floor. If ground is at
                    // or above floorY, the range is empty and the loop does nothing.
                    for (int y = ground + 1; y < floorY; y++) {
                        pos.set(cx + x, y, cz + z);
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
                    }
                    // The floor layer is always replaced, so cut-down columns and filled columns
                    // end level with a mixed ground top.
                    pos.set(cx + x, floorY, cz + z);
                    level.setBlock(pos, groundTop(), Block.UPDATE_CLIENTS);
                }
            }
        }

        // Underground crypt (y -10..-4): a central corridor with three chambers on each side.
        // Five chambers hold altars (trials 0..4), the last east one is a treasure room.
        void crypt() {
            // A solid brick block from y -10 to -3 that the corridor and chambers are carved out
            // of, leaving walls and a roof.
            fillR(-13, -10, -15, 13, -3, 15, this::brick);
            // A cobblestone layer at y -2 to -1 between the crypt roof and the nave and tower
            // floors, which span z -18 to 18.
            fillR(-7, -2, -18, 7, -1, 18, () -> Blocks.COBBLESTONE.defaultBlockState());
            // Corridor five blocks wide (x -2 to 2) and six blocks tall, with y -4 as its top air
            // layer under the brick roof at -3.
            air(-2, -9, -14, 2, -4, 14);
            fillR(-2, -10, -14, 2, -10, 14, this::darkFloor);

            // Chamber centres sit at z -10, 0 and 10 on each side at x ±8. Each chamber spans 9x9,
            // leaving one-block walls at x ±3 and z ±5 between rooms.
            int[] zc = {-10, 0, 10};
            for (int side = -1; side <= 1; side += 2) {
                for (int z : zc) {
                    int c = side * 8;
                    air(c - 4, -9, z - 4, c + 4, -4, z + 4);
                    fillR(c - 4, -10, z - 4, c + 4, -10, z + 4, this::darkFloor);
                    // Cuts a 3-wide, 4-tall doorway through the x ±3 wall.
                    air(side * 3, -9, z - 1, side * 3, -6, z + 1); // doorway to the corridor
                    // Bit 0 of k picks the x side and bit 1 picks the z side, so the four values
                    // place one cobweb in each ceiling corner.
                    for (int k = 0; k < 4; k++) {
                        int sx = (k & 1) == 0 ? -4 : 4;
                        int sz = (k & 2) == 0 ? -4 : 4;
                        set(c + sx, -4, z + sz, Blocks.COBWEB.defaultBlockState());
                    }
                    for (int sx = -3; sx <= 3; sx += 6) {
                        for (int sz = -3; sz <= 3; sz += 6) {
                            set(c + sx, -4, z + sz, hangingLantern());
                        }
                    }
                }
            }
            // Lanterns at z -12, -6, 0, 6 and 12 along both corridor edges.
            for (int z = -12; z <= 12; z += 6) {
                set(-2, -4, z, hangingLantern());
                set(2, -4, z, hangingLantern());
            }
            // Nine positions, z -13, -10, …, 11. Each gets an independent one-in-three bone block
            // and a one-in-five skull one block further south, each on a random side.
            for (int z = -13; z <= 13; z += 3) {
                if (random.nextInt(3) == 0) {
                    set(random.nextBoolean() ? -2 : 2, -9, z, Blocks.BONE_BLOCK.defaultBlockState());
                }
                if (random.nextInt(5) == 0) {
                    set(random.nextBoolean() ? -2 : 2, -9, z + 1, Blocks.SKELETON_SKULL.defaultBlockState());
                }
            }

            // Chest at the north end of the corridor facing into it, flanked by candles.
            chest(0, -9, -14, Direction.SOUTH);
            set(-1, -9, -14, candle());
            set(1, -9, -14, candle());

            // A bone pile across the south end of the corridor, topped by iron bars in their
            // default state.
            fill(-1, -9, 14, 1, -8, 14, Blocks.BONE_BLOCK.defaultBlockState());
            set(0, -7, 14, Blocks.IRON_BARS.defaultBlockState());

            // Five altar chambers with trials 0 to 4, each with its own corner block. The sixth
            // chamber, at (8, 10), becomes the treasure room.
            cell(-8, -10, 0, Blocks.NOTE_BLOCK.defaultBlockState());
            cell(-8, 0, 1, Blocks.NETHER_WART_BLOCK.defaultBlockState());
            cell(-8, 10, 2, Blocks.MAGMA_BLOCK.defaultBlockState());
            cell(8, -10, 3, Blocks.IRON_BLOCK.defaultBlockState());
            cell(8, 0, 4, Blocks.AMETHYST_BLOCK.defaultBlockState());

            // Treasure room in the southernmost east chamber.
            int c = 8;
            int z = 10;
            // Scatters soul soil over a third of a 5x5 patch on the walkable layer. The centre is
            // overwritten by the enchanting table right after.
            fillR(c - 2, -9, z - 2, c + 2, -9, z + 2,
                    () -> random.nextInt(3) == 0 ? Blocks.SOUL_SOIL.defaultBlockState() : AIR);
            // Two chests at the room's north corners (5,7) and (11,7), and one on the south side
            // at (8,13) between the bookshelf stacks.
            chest(c - 3, -9, z - 3, Direction.SOUTH);
            chest(c + 3, -9, z - 3, Direction.SOUTH);
            chest(c, -9, z + 3, Direction.NORTH);
            set(c, -9, z, Blocks.ENCHANTING_TABLE.defaultBlockState());
            set(c - 3, -8, z + 3, Blocks.BOOKSHELF.defaultBlockState());
            set(c + 3, -8, z + 3, Blocks.BOOKSHELF.defaultBlockState());
            set(c - 3, -9, z + 3, Blocks.BOOKSHELF.defaultBlockState());
            set(c + 3, -9, z + 3, Blocks.BOOKSHELF.defaultBlockState());
            // Candles land anywhere in x c-3..c+3, z z-1..z+1 on the floor layer but the table's
            // place at the centre.
            for (int k = 0; k < 6; k++) {
                // dx runs from -3 to 3 and dz from -1 to 1. Six tries may repeat a spot or replace
                // soul soil, so up to six candles end up in that area.
                int dx = random.nextInt(7) - 3;
                int dz = random.nextInt(3) - 1;
                if (dx != 0 || dz != 0) set(c + dx, -9, z + dz, candle());
            }
        }

        // One altar chamber: altar on crying obsidian, candle posts, themed corner blocks, scattered carpet.
        void cell(int c, int z, int trial, BlockState themed) {
            set(c, -9, z, altar(trial));
            set(c, -10, z, Blocks.CRYING_OBSIDIAN.defaultBlockState());
            // Four blackstone posts at the (±2, ±2) diagonals, each topped with a candle.
            for (int sx = -2; sx <= 2; sx += 4) {
                for (int sz = -2; sz <= 2; sz += 4) {
                    set(c + sx, -9, z + sz, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                    set(c + sx, -8, z + sz, candle());
                }
            }
            // The themed block goes in the four chamber corners at (±4, ±4) on the walkable layer.
            for (int sx = -4; sx <= 4; sx += 8) {
                for (int sz = -4; sz <= 4; sz += 8) {
                    set(c + sx, -9, z + sz, themed);
                }
            }
            // Eight tries in the 5x5 around the altar. Only spots still air get carpet, so the
            // posts and earlier carpets are skipped and at most eight carpets result.
            for (int k = 0; k < 8; k++) {
                int dx = random.nextInt(5) - 2;
                int dz = random.nextInt(5) - 2;
                if ((dx != 0 || dz != 0) && get(c + dx, -9, z + dz).isAir()) {
                    set(c + dx, -9, z + dz, Blocks.CARPET.red().defaultBlockState());
                }
            }
        }

        // The nave: a 15x29 hall with buttresses, stained-glass windows, a pitched roof,
        // an altar dais at the north end, a carpet runner and pews.
        void nave() {
            // The nave floor spans x -7 to 7 and z -18 to 10, replacing the ground top laid by
            // prepareSite.
            fillR(-7, 0, -18, 7, 0, 10, this::darkFloor);
            // Each height gets the four perimeter rows of the wall ring, so the walls rise from y
            // 1 to 10.
            for (int y = 1; y <= 10; y++) {
                fillR(-7, y, -18, 7, y, -18, this::brick);
                fillR(-7, y, 10, 7, y, 10, this::brick);
                fillR(-7, y, -18, -7, y, 10, this::brick);
                fillR(7, y, -18, 7, y, 10, this::brick);
            }
            // Hollow out the hall, then add buttresses outside the side walls.
            air(-6, 1, -17, 6, 10, 9);
            // Six buttresses per side at x ±8, seven blocks tall, each capped by a bottom slab at
            // y 8.
            for (int z : new int[]{-16, -11, -6, -1, 4, 9}) {
                for (int side = -1; side <= 1; side += 2) {
                    fillR(side * 8, 1, z, side * 8, 7, z, this::brick);
                    set(side * 8, 8, z, slab(Blocks.STONE_BRICK_SLAB, false));
                }
            }
            // Windows alternating purple and red glass, with a few panes missing.
            int idx = 0;
            // idx alternates the five window columns purple, red, purple, red, purple. Both side
            // walls at the same z share a colour.
            for (int z : new int[]{-14, -9, -4, 1, 6}) {
                Block glass = ((idx++ % 2 == 0) ? Blocks.STAINED_GLASS.purple() : Blocks.STAINED_GLASS.red());
                for (int side = -1; side <= 1; side += 2) {
                    for (int y = 3; y <= 8; y++) {
                        // A skipped pane, one in fourteen, keeps the wall brick that the ring loop
                        // already placed.
                        if (random.nextInt(14) != 0) {
                            set(side * 7, y, z, pane(glass, true));
                        }
                    }
                }
            }
            // Roof: stair rows meeting at a deepslate ridge capped with slabs.
            for (int k = 0; k <= 6; k++) {
                int y = 11 + k;
                for (int z = -18; z <= 10; z++) {
                    set(-(7 - k), y, z, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.EAST, false));
                    set(7 - k, y, z, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.WEST, false));
                }
            }
            fill(0, 17, -18, 0, 17, 10, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
            fill(0, 18, -18, 0, 18, 10, slab(Blocks.DEEPSLATE_BRICK_SLAB, false));
            // Gable ends close off the roof in mixed brick.
            for (int x = -6; x <= 6; x++) {
                // ry is 18-|x|, so each gable column stops just below that column's roof stair. At
                // x 0 it reaches y 17 and replaces the ridge block at both ends with brick.
                int ry = 11 + (7 - Math.abs(x));
                for (int y = 11; y < ry; y++) {
                    set(x, y, -18, brick());
                    set(x, y, 10, brick());
                }
            }
            // Dark-oak tie beams with hanging lanterns.
            for (int z : new int[]{-13, -7, -1, 5}) {
                // The beams sit at y 10, the top of the hollowed interior, and lanterns hang below
                // them at y 9.
                fill(-6, 10, z, 6, 10, z, log(Blocks.DARK_OAK_LOG, Direction.Axis.X));
                set(0, 9, z, hangingLantern());
                set(-3, 9, z, hangingLantern());
                set(3, 9, z, hangingLantern());
                // The cobweb x is random from -5 to 5 and may replace one of the three lanterns on
                // the same beam.
                if (random.nextBoolean()) {
                    set(random.nextInt(11) - 5, 9, z, Blocks.COBWEB.defaultBlockState());
                }
            }

            // Altar dais at the north end.
            fillR(-6, 1, -17, 6, 1, -12, () -> Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
            // A front step row of stairs along z -11 at the south edge of the dais, which spans z
            // -17 to -12.
            for (int x = -6; x <= 6; x++) {
                set(x, 1, -11, stair(Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS, Direction.NORTH, false));
            }
            set(0, 2, -15, altar(CursedAltarBlock.FINAL_TRIAL));
            set(0, 1, -15, Blocks.CRYING_OBSIDIAN.defaultBlockState());
            // The four neighbours of the altar swap dais blackstone for crying obsidian and each
            // carry a candle.
            for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                set(d[0], 1, -15 + d[1], Blocks.CRYING_OBSIDIAN.defaultBlockState());
                set(d[0], 2, -15 + d[1], candle());
            }
            // Two blackstone pillars per side at x ±5, two blocks tall and topped with lanterns,
            // at z -16 and -13 on the dais.
            for (int side = -1; side <= 1; side += 2) {
                fill(side * 5, 2, -16, side * 5, 3, -16, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                set(side * 5, 4, -16, Blocks.SOUL_LANTERN.defaultBlockState());
                fill(side * 5, 2, -13, side * 5, 3, -13, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                set(side * 5, 4, -13, Blocks.SOUL_LANTERN.defaultBlockState());
            }
            // Bone cross over a skull, and the central runner with side pews.
            BlockState bone = Blocks.BONE_BLOCK.defaultBlockState();
            // The cross stands against the inner north wall at z -17. The upright spans y 4 to 11
            // and the arm runs at y 6, with the skull below it at y 3.
            fill(0, 4, -17, 0, 11, -17, bone);
            fill(-2, 6, -17, 2, 6, -17, bone);
            set(0, 3, -17, Blocks.SKELETON_SKULL.defaultBlockState());
            // Runner three blocks wide over z -6 to 9. Each row is black with a one-in-seven
            // chance, otherwise red.
            for (int z = -6; z <= 9; z++) {
                BlockState c = random.nextInt(7) == 0
                        ? Blocks.CARPET.black().defaultBlockState()
                        : Blocks.CARPET.red().defaultBlockState();
                fill(-1, 1, z, 1, 1, z, c);
            }
            // Six pew rows at x 3 to 5 on each side. A seat appears five times in six and then
            // gets a candle one in nine, or failing that a cobweb one in twelve.
            for (int z : new int[]{-8, -5, -2, 1, 4, 7}) {
                for (int side = -1; side <= 1; side += 2) {
                    for (int x = 3; x <= 5; x++) {
                        if (random.nextInt(6) != 0) {
                            set(side * x, 1, z, stair(Blocks.DARK_OAK_STAIRS, Direction.SOUTH, false));
                            if (random.nextInt(9) == 0) {
                                set(side * x, 2, z, candle());
                            } else if (random.nextInt(12) == 0) {
                                set(side * x, 2, z, Blocks.COBWEB.defaultBlockState());
                            }
                        }
                    }
                }
            }
            set(-4, 1, -10, Blocks.LECTERN.defaultBlockState());
            // Opens the south wall into the tower. tower() rebuilds this wall as its north wall
            // and then carves the same opening again.
            air(-2, 1, 10, 2, 5, 10);
        }

        // Bell tower at the south end of the nave: a 9x9 shaft with a ladder up to the bell floor,
        // a stepped roof and a lightning rod.
        void tower() {
            // Core shaft, 9x9.
            for (int y = 1; y <= 19; y++) {
                // The shaft spans x -4 to 4 and z 10 to 18, so its north wall replaces the nave's
                // south wall at z 10 up to y 10.
                fillR(-4, y, 10, 4, y, 10, this::brick);
                fillR(-4, y, 18, 4, y, 18, this::brick);
                fillR(-4, y, 10, -4, y, 18, this::brick);
                fillR(4, y, 10, 4, y, 18, this::brick);
            }
            // Hollow interior up to y 19; the stepped roof starts at y 20.
            air(-3, 1, 11, 3, 19, 17);
            // The tower floor, from z 10 to 18, also replaces the nave floor row at z 10.
            fillR(-4, 0, 10, 4, 0, 18, this::darkFloor);
            // South doorway with an arched lintel.
            air(-1, 1, 18, 1, 3, 18);
            set(-1, 4, 18, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.EAST, true));
            set(1, 4, 18, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.WEST, true));
            // Opening into the nave, flanked by lanterns.
            air(-2, 1, 10, 2, 5, 10);
            set(-2, 1, 12, Blocks.SOUL_LANTERN.defaultBlockState());
            set(2, 1, 12, Blocks.SOUL_LANTERN.defaultBlockState());
            // Bell floor at y 12 with a ladder hole.
            fill(-3, 12, 11, 3, 12, 17, Blocks.DARK_OAK_PLANKS.defaultBlockState());
            set(3, 12, 14, AIR);
            // The ladder runs on the inner face of the east wall. Its y 12 block fills the hole
            // just cut in the bell floor, so the climb passes through the planks, and y 13 lets
            // the player step off.
            for (int y = 1; y <= 13; y++) {
                set(3, y, 14, Blocks.LADDER.defaultBlockState()
                        .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST));
            }
            // Belfry openings on the east, west and south sides.
            air(4, 14, 13, 4, 17, 15);
            // Belfry opening in the west wall to match the east one, at y 14 to 17.
            air(-4, 14, 13, -4, 17, 15);
            // South opening above the doorway arch, at x -1 to 1.
            air(-1, 14, 18, 1, 17, 18);
            // Bell yoke, the bell itself, and a last lantern for the climb.
            fill(-3, 18, 14, 3, 18, 14, log(Blocks.DARK_OAK_LOG, Direction.Axis.X));
            set(0, 17, 14, Blocks.BELL.defaultBlockState()
                    .setValue(BlockStateProperties.BELL_ATTACHMENT, BellAttachType.CEILING)
                    .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
            set(-3, 11, 12, hangingLantern());
            set(-2, 5, 17, Blocks.COBWEB.defaultBlockState());

            // Stepped roof.
            int zc = 14;
            // Layer k has half-width h = 4-k at y 20+k. For example, k 2 covers x -2 to 2 and z 12
            // to 16 at y 22, and layer 0 exactly caps the 9x9 shaft.
            for (int k = 0; k < 4; k++) {
                int h = 4 - k;
                int y = 20 + k;
                // A solid core first; its perimeter is then replaced by stairs, with full bricks
                // restored at the four corners.
                fill(-h, y, zc - h, h, y, zc + h, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
                // Each edge's stairs face toward the centre of the layer.
                for (int i = -h; i <= h; i++) {
                    set(i, y, zc - h, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.SOUTH, false));
                    set(i, y, zc + h, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.NORTH, false));
                    set(-h, y, zc + i, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.EAST, false));
                    set(h, y, zc + i, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.WEST, false));
                }
                set(-h, y, zc - h, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
                set(h, y, zc - h, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
                set(-h, y, zc + h, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
                set(h, y, zc + h, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
            }
            set(0, 24, zc, Blocks.DEEPSLATE_BRICKS.defaultBlockState());
            set(0, 25, zc, Blocks.LIGHTNING_ROD.weathering().unaffected().defaultBlockState());
            set(0, 26, zc, Blocks.LIGHTNING_ROD.weathering().unaffected().defaultBlockState());
        }

        // Stairway from the nave floor down to the crypt corridor, marked by lanterns and pillars.
        void crypticStairs() {
            // Step i sits at z -10+i and y -i, descending one block for each block south. The
            // tenth step, at z -1 and y -9, lands in the crypt corridor.
            for (int i = 0; i <= 9; i++) {
                int z = -10 + i;
                int y = -i;
                // Three blocks of headroom above each step cut through the nave floor, the carpet,
                // the cobblestone layer and the crypt roof. This is why the stairway runs after
                // crypt() and nave().
                air(-1, y + 1, z, 1, y + 3, z);
                // The topmost step at z -10 replaces the floor block at y 0.
                fill(-1, y, z, 1, y, z, stair(Blocks.DEEPSLATE_BRICK_STAIRS, Direction.NORTH, false));
            }
            set(-2, 1, -10, Blocks.SOUL_LANTERN.defaultBlockState());
            set(2, 1, -10, Blocks.SOUL_LANTERN.defaultBlockState());
            // Short blackstone pillars at x ±2, z -9, next to the lanterns at the stairwell mouth.
            fill(-2, 1, -9, -2, 2, -9, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
            fill(2, 1, -9, 2, 2, -9, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
        }

        // Graveyard: broken iron fence with a south gate, lantern posts, a gravel path,
        // rows of gravestones and dead trees.
        void yard() {
            // North and south fences at z ±22. Each column has a one-in-nine gap, and the south
            // side skips x -2 to 2 for the gate.
            for (int x = -19; x <= 19; x++) {
                for (int zz : new int[]{-22, 22}) {
                    // Column x passes when it is on the north fence or outside the gate width, and
                    // the one-in-nine roll does not create a gap.
                    if ((zz != 22 || x < -2 || x > 2) && random.nextInt(9) != 0) {
                        set(x, 1, zz, pane(Blocks.IRON_BARS, false));
                        set(x, 2, zz, pane(Blocks.IRON_BARS, false));
                    }
                }
            }
            // East and west fences at x ±19, stopping at z ±21 because the first loop covers z
            // ±22.
            for (int z = -21; z <= 21; z++) {
                for (int xx : new int[]{-19, 19}) {
                    if (random.nextInt(9) != 0) {
                        set(xx, 1, z, pane(Blocks.IRON_BARS, true));
                        set(xx, 2, z, pane(Blocks.IRON_BARS, true));
                    }
                }
            }
            // Nine lantern posts: four corners, mid-sides at x ±19 and z -22, and the two gate
            // posts at x ±2. The gate posts leave x -1 to 1 open.
            int[][] posts = {{-19, -22}, {19, -22}, {-19, 22}, {19, 22}, {-19, 0}, {19, 0}, {0, -22}, {-2, 22}, {2, 22}};
            for (int[] p : posts) {
                fillR(p[0], 1, p[1], p[0], 4, p[1], this::brick);
                set(p[0], 5, p[1], Blocks.SOUL_LANTERN.defaultBlockState());
            }
            // The path, x -1 to 1 and z 19 to 22, runs from the tower door at z 18 out through the
            // gate, with gravel or cobblestone chosen per block.
            for (int z = 19; z <= 22; z++) {
                for (int x = -1; x <= 1; x++) {
                    set(x, 0, z, random.nextBoolean() ? Blocks.GRAVEL.defaultBlockState() : Blocks.COBBLESTONE.defaultBlockState());
                }
            }
            // Grave columns at |x| 11, 14 and 17, outside the buttresses at x ±8. Graves sit at
            // ten z values from -18 to 18, and three in ten are skipped.
            int[] gx = {-17, -14, -11, 11, 14, 17};
            for (int x : gx) {
                for (int z = -18; z <= 18; z += 4) {
                    if (random.nextInt(10) < 3) {
                        continue;
                    }
                    set(x, 1, z, random.nextBoolean()
                            ? Blocks.MOSSY_STONE_BRICKS.defaultBlockState()
                            : Blocks.STONE_BRICKS.defaultBlockState());
                    set(x, 2, z, slab(Blocks.STONE_BRICK_SLAB, false));
                    set(x, 0, z + 1, Blocks.COARSE_DIRT.defaultBlockState());
                    // Roll 0 adds a skull on the grave's mound, roll 1 adds soul soil with soul
                    // fire, and rolls 2 to 9 leave the coarse dirt bare.
                    int roll = random.nextInt(10);
                    if (roll == 0) {
                        set(x, 1, z + 1, Blocks.SKELETON_SKULL.defaultBlockState());
                    } else if (roll == 1) {
                        set(x, 0, z + 1, Blocks.SOUL_SOIL.defaultBlockState());
                        set(x, 1, z + 1, Blocks.SOUL_FIRE.defaultBlockState());
                    }
                }
            }
            // Six fixed dead-tree positions, all inside the fence and away from the church walls.
            int[][] trees = {{-16, -12}, {-12, 8}, {15, -9}, {12, 16}, {-15, 16}, {16, 4}};
            for (int[] t : trees) {
                // Trunks are 4 to 6 tall. For h 5, the trunk fills y 1 to 5, one branch is at
                // (x+1, 4), another is at (z-1, 3), and a cobweb sits at (x-1, 5).
                int h = 4 + random.nextInt(3);
                for (int y = 1; y <= h; y++) {
                    set(t[0], y, t[1], log(Blocks.DARK_OAK_LOG, Direction.Axis.Y));
                }
                set(t[0] + 1, h - 1, t[1], log(Blocks.DARK_OAK_LOG, Direction.Axis.X));
                set(t[0], h - 2, t[1] - 1, log(Blocks.DARK_OAK_LOG, Direction.Axis.Z));
                set(t[0] - 1, h, t[1], Blocks.COBWEB.defaultBlockState());
            }
        }
    }
}
