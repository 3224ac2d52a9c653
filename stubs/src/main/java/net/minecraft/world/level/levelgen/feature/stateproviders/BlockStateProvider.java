// Stand-in for Minecraft's BlockStateProvider: gives the state a tree places (always one block's default state).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.google.gson.JsonObject;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateProvider {
    private final BlockState state;

    private BlockStateProvider(BlockState state) { this.state = state; }

    public static BlockStateProvider holderOf(Block block) { return new BlockStateProvider(block.defaultBlockState()); }

    public BlockState getState(RandomSource random, BlockPos pos) { return state; }

    /** Host-internal: JSON form and back; a state is {"Name": block id}. */
    public JsonObject toJson() { return PackOutput.json("type", "minecraft:simple_state_provider", "state", stateJson(state)); }

    public static BlockStateProvider fromJson(JsonObject json) { return new BlockStateProvider(stateFromJson(json.getAsJsonObject("state"))); }

    /**
     * Writes only the block id and reads back the default state, so property values are lost,
     * unlike Minecraft's state form with Properties.
     */
    public static JsonObject stateJson(BlockState state) { return PackOutput.json("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock())); }

    public static BlockState stateFromJson(JsonObject json) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(json.get("Name").getAsString()));
        if (block == null) throw new IllegalStateException("Unknown block " + json.get("Name"));
        return block.defaultBlockState();
    }
}
