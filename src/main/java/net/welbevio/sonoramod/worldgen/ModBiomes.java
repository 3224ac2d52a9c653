package net.welbevio.sonoramod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Keys of the mod's biomes. The biome itself is data: data/sonoramod/worldgen/biome/crystal_valley.json,
 * the fixed biome of the resonance realm.
 */
public final class ModBiomes {

    public static final ResourceKey<Biome> CRYSTAL_VALLEY_KEY = ResourceKey.create(
            Registries.BIOME, Identifier.fromNamespaceAndPath("sonoramod", "crystal_valley"));

    private ModBiomes() {
    }
}
