// Stand-in for Minecraft's TagMatchTest: matches blocks in a block tag.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TagMatchTest extends RuleTest {
    private final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) { this.tag = tag; }

    @Override
    public boolean test(BlockState state, RandomSource random) { return state.is(tag); }

    @Override
    public JsonObject toJson() { return PackOutput.json("predicate_type", "minecraft:tag_match", "tag", tag.location()); }
}
