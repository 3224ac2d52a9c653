// Stand-in for Minecraft's LootTable: built by data generation and written as JSON; at runtime only its key is kept.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public final class LootTable {
    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        /** Host-internal: the table as JSON of the given type ("minecraft:block"...). */
        public JsonObject toJson(String type, Identifier id) {
            return PackOutput.json("type", type, "pools", PackOutput.array(pools.stream().map(LootPool.Builder::toJson).toList()), "random_sequence", id);
        }
    }

    private LootTable() {}
}
