/*
 * Generates the biome tag that ModBiomeModifiers uses for the resonance realm, holding the crystal
 * valley biome.
 */
package net.welbevio.sonoramod.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.welbevio.sonoramod.worldgen.ModBiomeModifiers;
import net.welbevio.sonoramod.worldgen.ModBiomes;

public class ModBiomeTagProvider extends BiomeTagsProvider {
    public ModBiomeTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "sonoramod");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addOptional marks the entry as not required, so the tag still loads when that biome is
        // absent.
        this.tag(ModBiomeModifiers.RESONANCE_REALM_BIOMES)
                .addOptional(ModBiomes.CRYSTAL_VALLEY_KEY);
    }
}
