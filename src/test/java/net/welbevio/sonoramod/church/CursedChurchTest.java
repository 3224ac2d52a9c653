/*
 * Places the cursed church feature straight into the overworld on prepared stone ground and checks
 * what it builds or refuses. ground() lays a 48 by 48 stone square at a given height around a
 * centre. place() decodes the feature from an empty JSON object, seeds its random with 1 so every
 * run gets the same layout, and passes an origin 5 blocks west and 7 blocks south of that centre.
 */
package net.welbevio.sonoramod.church;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.welbevio.sonoramod.TestHost;
import org.junit.jupiter.api.Test;

class CursedChurchTest {
    static ServerLevel level() { return TestHost.server().overworld(); }

    static void ground(int cx, int cz, int y) {
        for (int x = -24; x < 24; x++)
            for (int z = -24; z < 24; z++) level().setBlock(new BlockPos(cx + x, y, cz + z), Blocks.STONE.defaultBlockState(), 3);
    }

    // Seed 1 rolls a treasure-room candle onto the enchanting table's place.
    static boolean place(int cx, int cz) {
        // The feature is decoded from an empty JSON object, so it has no configured fields.
        Feature church = (Feature) ModChurch.CURSED_CHURCH.get().decodeFields(new JsonObject());
        return church.place(level(), new ChunkGenerator(), new RandomSource.Impl(new Random(1)), new BlockPos(cx - 5, 0, cz + 7));
    }

    @Test // job 26: builds on flat dry ground at y 50 with altars 0-5, the treasure room's table and chests bound to the church loot table, which is on the classpath
    void buildsOnFlatDryGroundWithAltarsAndChests() {
        ground(8008, 8008, 50);
        assertTrue(place(8008, 8008));
        Set<Integer> trials = new TreeSet<>();
        int chests = 0;
        // The scanned box matches the 48 by 48 ground around 8008, from y 35 to 80.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(7984, 35, 7984), new BlockPos(8031, 80, 8031))) {
            BlockState s = level().getBlockState(p);
            if (s.getBlock() == ModChurch.CURSED_ALTAR.get()) trials.add(s.getValue(CursedAltarBlock.TRIAL));
            if (level().getBlockEntity(p) instanceof ChestBlockEntity c) {
                assertEquals("sonoramod:chests/cursed_church", c.getLootTable().identifier().toString());
                // Checks that the loot table the chests name also exists as a resource on the
                // classpath.
                assertNotNull(getClass().getClassLoader().getResource("data/sonoramod/loot_table/chests/cursed_church.json"));
                chests++;
            }
        }
        assertEquals(Set.of(0, 1, 2, 3, 4, 5), trials);
        assertEquals(4, chests);
        // With seed 1 these positions are fixed, so an altar and the enchanting table must be
        // found exactly there.
        assertSame(ModChurch.CURSED_ALTAR.get(), level().getBlockState(new BlockPos(8008, 52, 7993)).getBlock());
        assertSame(Blocks.ENCHANTING_TABLE, level().getBlockState(new BlockPos(8016, 41, 8018)).getBlock());
    }

    @Test // job 26: water over the ground, a spread of 8 or ground below y 50 build nothing
    void refusesWaterUnevenAndLowGround() {
        ground(9000, 9000, 60);
        // A single water block one above the ground, near a corner of the square.
        BlockPos sample = new BlockPos(8982, 61, 8980);
        level().setBlock(sample, Blocks.WATER.defaultBlockState(), 3);
        assertFalse(place(9000, 9000));
        level().setBlock(sample, Blocks.STONE.defaultBlockState(), 3);
        // The water is replaced by stone, and one stone block 8 above the ground gives the height
        // spread that must be refused.
        level().setBlock(new BlockPos(8982, 68, 8980), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(place(9000, 9000));
        ground(10008, 10008, 49);
        assertFalse(place(10008, 10008));
        // The refused placements leave the ground as laid and the block above it empty.
        assertSame(Blocks.STONE, level().getBlockState(new BlockPos(9000, 60, 9000)).getBlock());
        assertTrue(level().isEmptyBlock(new BlockPos(9000, 61, 9000)));
        assertSame(Blocks.STONE, level().getBlockState(new BlockPos(10008, 49, 10008)).getBlock());
    }
}
