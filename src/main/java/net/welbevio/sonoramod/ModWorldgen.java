/*
 * Adds the mod's placed features to world generation through Fabric's BiomeModifications. One ore
 * goes into every Overworld biome, and the other ore and wood features go only into the sonoramod
 * crystal_valley biome. Each feature is referenced only by a key, so every name passed to placed
 * must match a placed feature under the sonoramod namespace.
 */
package net.welbevio.sonoramod;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModWorldgen {

    /**
     * Wraps a path as a placed-feature registry key, e.g. "harmonic_ore_placed" becomes
     * sonoramod:harmonic_ore_placed; no lookup happens here.
     */
    private static ResourceKey<PlacedFeature> placed(String name) {
        return ResourceKey.create(
                Registries.PLACED_FEATURE,
                Identifier.fromNamespaceAndPath("sonoramod", name)
        );
    }

    public static void register() {
        // The selectors below match the biome by this exact id.
        ResourceKey<Biome> crystalValley = ResourceKey.create(
                Registries.BIOME,
                Identifier.fromNamespaceAndPath("sonoramod", "crystal_valley")
        );

        // foundInOverworld spreads this ore across all Overworld biomes, crystal_valley included.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                placed("overworld_echo_ore_placed")
        );

        //geode
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(crystalValley),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION,
                placed("dimension_geode_ore_placed")
        );

        //harmonic
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(crystalValley),
                GenerationStep.Decoration.TOP_LAYER_MODIFICATION,
                placed("harmonic_ore_placed")
        );


        // Unlike the geode and harmonic features, this runs in the UNDERGROUND_ORES step rather
        // than TOP_LAYER_MODIFICATION.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(crystalValley),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                placed("silent_ore_placed")
        );

        //wood
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(crystalValley),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placed("dimension_wood_placed")
        );


    }
}
