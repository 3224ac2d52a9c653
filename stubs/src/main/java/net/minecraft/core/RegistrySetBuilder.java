// Stand-in for Minecraft's RegistrySetBuilder: the registry bootstraps a data run writes out.
package net.minecraft.core;

import java.util.*;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<Object>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        if (entries.put(key, (RegistryBootstrap<Object>) (RegistryBootstrap<?>) bootstrap) != null) throw new IllegalStateException("Duplicate registry " + key.identifier());
        return this;
    }

    /** Host-internal: the bootstraps by registry, in order added. */
    public Map<ResourceKey<? extends Registry<?>>, RegistryBootstrap<Object>> entries() { return entries; }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
