// Stand-in for Minecraft's RuleTest: decides whether a block state may be replaced.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
    public abstract boolean test(BlockState state, RandomSource random);

    /** Host-internal: the rule as JSON, and back. */
    public abstract JsonObject toJson();

    public static RuleTest fromJson(JsonObject json) {
        String type = json.get("predicate_type").getAsString();
        // Only tag and block matches can be read back here; Minecraft's rule test codec also
        // accepts other predicate types.
        return switch (type) {
            case "minecraft:tag_match" -> new TagMatchTest(TagKey.create(Registries.BLOCK, Identifier.parse(json.get("tag").getAsString())));
            case "minecraft:block_match" -> new BlockMatchTest(BuiltInRegistries.BLOCK.getValue(Identifier.parse(json.get("block").getAsString())));
            default -> throw new IllegalStateException("Unknown rule test " + type);
        };
    }
}
