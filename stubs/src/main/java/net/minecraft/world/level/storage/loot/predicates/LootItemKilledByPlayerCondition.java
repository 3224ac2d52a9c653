// Stand-in for Minecraft's LootItemKilledByPlayerCondition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.data.PackOutput;

public final class LootItemKilledByPlayerCondition {
    public static LootItemCondition killedByPlayer() { return () -> PackOutput.json("condition", "minecraft:killed_by_player"); }

    private LootItemKilledByPlayerCondition() {}
}
