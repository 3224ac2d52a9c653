// Stand-in for Minecraft's HolderLookup: only what Sonora calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.RegistryOps;

public interface HolderLookup {
    interface Provider {
        Provider BUILT_IN = new Provider() {};

        default <T> RegistryOps<T> createSerializationContext(DynamicOps<T> ops) { return new RegistryOps<>(ops); }
    }
}
