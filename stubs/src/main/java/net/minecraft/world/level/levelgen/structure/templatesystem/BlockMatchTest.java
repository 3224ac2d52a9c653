// Stand-in for Minecraft's BlockMatchTest: matches one block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMatchTest extends RuleTest {
    private final Block block;

    public BlockMatchTest(Block block) { this.block = block; }

    @Override
    public boolean test(BlockState state, RandomSource random) { return state.is(block); }

    @Override
    public JsonObject toJson() { return PackOutput.json("predicate_type", "minecraft:block_match", "block", BuiltInRegistries.BLOCK.getKey(block)); }
}
