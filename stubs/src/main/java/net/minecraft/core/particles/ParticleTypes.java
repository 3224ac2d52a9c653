// Stand-in for Minecraft's ParticleTypes: only what Sonora calls, each registered as minecraft:<name>.
package net.minecraft.core.particles;

import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = register("CLOUD");
    public static final SimpleParticleType CRIT = register("CRIT");
    public static final SimpleParticleType ELECTRIC_SPARK = register("ELECTRIC_SPARK");
    public static final SimpleParticleType ENCHANT = register("ENCHANT");
    public static final SimpleParticleType END_ROD = register("END_ROD");
    public static final SimpleParticleType EXPLOSION_EMITTER = register("EXPLOSION_EMITTER");
    public static final SimpleParticleType FLAME = register("FLAME");
    public static final SimpleParticleType HEART = register("HEART");
    public static final SimpleParticleType LARGE_SMOKE = register("LARGE_SMOKE");
    public static final SimpleParticleType NOTE = register("NOTE");
    public static final SimpleParticleType PORTAL = register("PORTAL");
    public static final SimpleParticleType REVERSE_PORTAL = register("REVERSE_PORTAL");
    public static final SimpleParticleType SCULK_SOUL = register("SCULK_SOUL");
    public static final SimpleParticleType SNEEZE = register("SNEEZE");
    public static final SimpleParticleType SNOWFLAKE = register("SNOWFLAKE");
    public static final SimpleParticleType SONIC_BOOM = register("SONIC_BOOM");
    public static final SimpleParticleType SOUL = register("SOUL");
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("SOUL_FIRE_FLAME");
    public static final SimpleParticleType SWEEP_ATTACK = register("SWEEP_ATTACK");
    public static final SimpleParticleType TOTEM_OF_UNDYING = register("TOTEM_OF_UNDYING");

    /**
     * Each type here stores its id for toString and takes no overrideLimiter flag, unlike
     * Minecraft's SimpleParticleType constructor.
     */
    private static SimpleParticleType register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name.toLowerCase(Locale.ROOT));
        return BuiltInRegistries.PARTICLE_TYPE.register(ResourceKey.create(Registries.PARTICLE_TYPE, id), new SimpleParticleType(id));
    }

    private ParticleTypes() {}
}
