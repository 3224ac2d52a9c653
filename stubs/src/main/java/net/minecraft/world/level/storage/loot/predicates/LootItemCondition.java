// Stand-in for Minecraft's LootItemCondition: a condition of a loot pool or entry, as its JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface LootItemCondition {
    JsonObject toJson();
}
