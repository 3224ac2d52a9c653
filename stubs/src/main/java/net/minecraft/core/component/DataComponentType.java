// Stand-in for Minecraft's DataComponentType: only what Sonora calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public record DataComponentType<T>(Identifier id, Codec<T> codec) {
    @Override public String toString() { return id.toString(); }
}
