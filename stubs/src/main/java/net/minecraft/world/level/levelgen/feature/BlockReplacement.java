// Stand-in for Minecraft's ore target: which blocks an ore replaces, and with what.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public record BlockReplacement(RuleTest target, BlockState state) {
    public static BlockReplacement replace(RuleTest target, BlockState state) { return new BlockReplacement(target, state); }

    JsonObject toJson() { return PackOutput.json("target", target.toJson(), "state", BlockStateProvider.stateJson(state)); }

    static BlockReplacement fromJson(JsonObject json) {
        return new BlockReplacement(RuleTest.fromJson(json.getAsJsonObject("target")), BlockStateProvider.stateFromJson(json.getAsJsonObject("state")));
    }
}
