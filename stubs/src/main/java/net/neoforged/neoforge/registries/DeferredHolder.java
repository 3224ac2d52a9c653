// Stand-in for NeoForge's DeferredHolder: only what Sonora calls; bound when its register's RegisterEvent runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }
    @Override public R value() { return get(); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    /**
     * Only its own DeferredRegister binds the value here; NeoForge's holder looks the value up in
     * the registry by key instead.
     */
    void bind(T value) { this.value = value; }
    @Override public String toString() { return "DeferredHolder{" + key.identifier() + "}"; }
}
