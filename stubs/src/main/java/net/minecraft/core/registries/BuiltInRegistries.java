// Stand-in for Minecraft's BuiltInRegistries: only what Sonora calls.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
    private static final Map<Identifier, Registry<?>> ALL = new HashMap<>();

    /**
     * These registries start empty, holding only what other classes here register; Minecraft's
     * come filled with vanilla content.
     */
    public static final Registry<SoundEvent> SOUND_EVENT = byKey(Registries.SOUND_EVENT);
    public static final Registry<Block> BLOCK = byKey(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = byKey(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = byKey(Registries.ITEM);
    public static final Registry<MapCodec<? extends Feature>> FEATURE_TYPE = byKey(Registries.FEATURE_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = byKey(Registries.PARTICLE_TYPE);

    /** Host-internal: the registry for a key, made empty on first request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<?>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key.identifier(), i -> new Registry((ResourceKey) key));
    }

    private BuiltInRegistries() {}
}
