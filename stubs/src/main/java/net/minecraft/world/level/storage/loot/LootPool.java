// Stand-in for Minecraft's LootPool: one roll over entries, under its conditions.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class LootPool {
    public static Builder lootPool() { return new Builder(); }

    public static class Builder {
        private final List<LootItem.Builder> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder add(LootItem.Builder entry) {
            entries.add(entry);
            return this;
        }

        public Builder when(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        public JsonObject toJson() {
            if (entries.isEmpty()) throw new IllegalStateException("Loot pool without entries");
            // Every pool is written with exactly one roll and no bonus rolls, since this builder
            // has no way to change them; Minecraft's pool builder can set both.
            return PackOutput.json("rolls", 1.0f, "bonus_rolls", 0.0f, "entries", PackOutput.array(entries.stream().map(LootItem.Builder::toJson).toList()),
                    "conditions", LootItem.conditions(conditions));
        }
    }

    private LootPool() {}
}
