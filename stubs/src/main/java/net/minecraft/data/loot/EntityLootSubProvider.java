// Stand-in for Minecraft's EntityLootSubProvider: entity loot tables, one for every known entity type.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceKey<LootTable>, LootTable.Builder> tables = new LinkedHashMap<>();

    /**
     * Feature flags and context are ignored here.
     */
    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, LootTableSubProvider.Context context) {}

    protected abstract void generate();

    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    protected void add(EntityType<?> type, LootTable.Builder table) {
        if (tables.put(key(type), table) != null) throw new IllegalStateException("Duplicate loot table for " + key(type).identifier());
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        // Every known type needs a table here; Minecraft skips disabled types and those without a
        // default loot table.
        getKnownEntityTypes().forEach(type -> {
            LootTable.Builder table = tables.remove(key(type));
            if (table == null) throw new IllegalStateException("Missing loot table '" + key(type).identifier() + "' for entity type");
            output.accept(key(type), table);
        });
        if (!tables.isEmpty()) throw new IllegalStateException("Created entity loot tables for unknown entity types: " + tables.keySet());
    }

    private static ResourceKey<LootTable> key(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (id == null) throw new IllegalStateException("Unregistered entity type " + type);
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()));
    }
}
