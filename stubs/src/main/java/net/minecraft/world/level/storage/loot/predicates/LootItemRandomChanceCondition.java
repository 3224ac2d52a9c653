// Stand-in for Minecraft's LootItemRandomChanceCondition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.data.PackOutput;

public final class LootItemRandomChanceCondition {
    public static LootItemCondition randomChance(float chance) { return () -> PackOutput.json("condition", "minecraft:random_chance", "chance", chance); }

    private LootItemRandomChanceCondition() {}
}
