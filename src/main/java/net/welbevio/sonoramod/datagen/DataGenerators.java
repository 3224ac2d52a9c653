package net.welbevio.sonoramod.datagen;

import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.welbevio.sonoramod.worldgen.ModConfiguredFeatures;

/**
 * The data run's entry: adds every provider of this package and the configured features. A
 * provider that is not added here writes nothing.
 */
@EventBusSubscriber(modid = "sonoramod")
public final class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        // Models and block states (assets/).
        event.createProvider(SonoraModModelProvider::new);

        // Recipes with their unlock advancements.
        event.createProvider(output -> new RecipeProvider.Runner(output, ModRecipeProvider::new));

        // Block and entity loot tables. No table is required beyond the ones the sub-providers make.
        event.createProvider((output, lookup) -> new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK),
                new LootTableProvider.SubProviderEntry(ModEntityLootProvider::new, LootContextParamSets.ENTITY)),
                lookup));

        // Tags.
        event.createProvider(ModBlockTagProvider::new);
        event.createProvider(ModItemTagProvider::new);
        event.createProvider(ModBiomeTagProvider::new);

        // Configured features (ores and the resonant tree).
        event.createDatapackRegistryObjects(new RegistrySetBuilder()
                .add(Registries.FEATURE, ModConfiguredFeatures::bootstrap));
    }

    private DataGenerators() {
    }
}
