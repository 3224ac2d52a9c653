// Stand-in for Minecraft's Registry: only what Sonora calls, map-based.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keys = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Accepts registrations at any time; Minecraft's registries throw once frozen, and there
     * values go in through the static Registry.register.
     */
    public <V extends T> V register(ResourceKey<T> k, V value) {
        if (byId.containsKey(k.identifier())) throw new IllegalStateException("Duplicate registration " + k.identifier() + " in " + key.identifier());
        byId.put(k.identifier(), value);
        keys.put(value, k);
        return value;
    }

    public Identifier getKey(T value) {
        ResourceKey<T> k = keys.get(value);
        return k == null ? null : k.identifier();
    }
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(keys.get(value)); }
    public T getValue(Identifier id) { return byId.get(id); }
    public T getValue(ResourceKey<T> k) { return byId.get(k.identifier()); }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
}
