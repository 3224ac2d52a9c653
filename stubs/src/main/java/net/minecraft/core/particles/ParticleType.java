// Stand-in for Minecraft's ParticleType: only what Sonora calls.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public abstract class ParticleType<T extends ParticleOptions> {
    private final Identifier id;

    protected ParticleType(Identifier id) { this.id = id; }

    @Override public String toString() { return id.toString(); }
}
