// Stand-in for Minecraft's BootstrapContext: collects the entries a bootstrap registers.
package net.minecraft.data.worldgen;

import java.util.Map;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    void register(ResourceKey<T> key, T value);

    /** Host-internal: a context that puts entries into the given map, refusing a key twice. */
    static <T> BootstrapContext<T> into(Map<ResourceKey<T>, T> entries) {
        return (key, value) -> {
            if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key.identifier());
        };
    }
}
