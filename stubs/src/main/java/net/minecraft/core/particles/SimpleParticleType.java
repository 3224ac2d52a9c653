// Stand-in for Minecraft's SimpleParticleType: only what Sonora calls.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(Identifier id) { super(id); }
}
