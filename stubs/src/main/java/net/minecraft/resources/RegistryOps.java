// Stand-in for Minecraft's RegistryOps: only what Sonora calls.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;

/**
 * This only forwards to the wrapped ops and carries no registry lookup, unlike the game's
 * RegistryOps.
 */
public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    public RegistryOps(DynamicOps<T> delegate) { this.delegate = delegate; }

    @Override public JsonElement toJson(T value) { return delegate.toJson(value); }
    @Override public T fromJson(JsonElement json) { return delegate.fromJson(json); }
}
