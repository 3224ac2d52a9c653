package net.welbevio.sonoramod.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Biome tags the mod's biome modifiers select on. ModBiomeTagProvider fills them.
 */
public final class ModBiomeModifiers {

    /** The biomes of the resonance realm. */
    public static final TagKey<Biome> RESONANCE_REALM_BIOMES = TagKey.create(
            Registries.BIOME, Identifier.fromNamespaceAndPath("sonoramod", "resonance_realm_biomes"));

    private ModBiomeModifiers() {
    }
}
