// Stand-in for Minecraft's LootTableProvider: runs its sub-providers and writes data/ns/loot_table/*.json.
package net.minecraft.data.loot;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public void run() throws IOException {
        // Blocks on the lookup future; Minecraft chains on it asynchronously.
        LootTableSubProvider.Context context = new LootTableSubProvider.Context(registries.join());
        Map<ResourceKey<LootTable>, String> types = new LinkedHashMap<>();
        Map<ResourceKey<LootTable>, LootTable.Builder> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().apply(context).generate((key, table) -> {
                if (tables.put(key, table) != null) throw new IllegalStateException("Duplicate loot table " + key.identifier());
                types.put(key, entry.paramSet().type());
            });
        }
        // Only duplicates and missing required tables are checked; Minecraft also validates each
        // table against its parameter set and reports problems.
        for (ResourceKey<LootTable> key : requiredTables)
            if (!tables.containsKey(key)) throw new IllegalStateException("Missing required loot table " + key.identifier());
        for (var e : tables.entrySet())
            output.writeJson("data", "loot_table", e.getKey().identifier(), e.getValue().toJson(types.get(e.getKey()), e.getKey().identifier()));
    }

    public record SubProviderEntry(Function<LootTableSubProvider.Context, LootTableSubProvider> provider, LootContextParamSets paramSet) {}
}
