// Stand-in for Minecraft's LootItemFunction: a function applied to a dropped stack, as its JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface LootItemFunction {
    JsonObject toJson();
}
