// Stand-in for Minecraft's LootItem: an entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class LootItem {
    public static Builder lootTableItem(ItemLike item) { return new Builder(item); }

    public static class Builder {
        private final ItemLike item;
        private final List<LootItemFunction> functions = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        Builder(ItemLike item) { this.item = item; }

        public Builder apply(LootItemFunction function) {
            functions.add(function);
            return this;
        }

        public Builder when(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        /**
         * No weight or quality is written, so each entry takes the loot defaults; Minecraft's
         * entry builder can set both.
         */
        public JsonObject toJson() {
            Identifier id = BuiltInRegistries.ITEM.getKey(item.asItem());
            if (id == null) throw new IllegalStateException("Loot entry for an unregistered item: " + item);
            return PackOutput.json("type", "minecraft:item", "conditions", conditions(conditions), "functions",
                    functions.isEmpty() ? null : PackOutput.array(functions.stream().map(LootItemFunction::toJson).toList()), "name", id);
        }
    }

    /** Host-internal: the JSON array of some conditions, or null for none. */
    public static Object conditions(List<LootItemCondition> conditions) {
        return conditions.isEmpty() ? null : PackOutput.array(conditions.stream().map(LootItemCondition::toJson).toList());
    }

    private LootItem() {}
}
