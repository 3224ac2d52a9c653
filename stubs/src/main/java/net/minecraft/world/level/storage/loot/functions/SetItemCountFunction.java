// Stand-in for Minecraft's SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class SetItemCountFunction {
    public static LootItemFunction setCount(UniformGenerator count) {
        // Always replaces the count; Minecraft's overload can add.
        return () -> PackOutput.json("function", "minecraft:set_count", "count", count.toJson(), "add", false);
    }

    private SetItemCountFunction() {}
}
