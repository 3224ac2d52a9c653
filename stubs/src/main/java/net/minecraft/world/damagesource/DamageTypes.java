// Stand-in for Minecraft's DamageTypes: the keys Sonora and the stand-in's damage use.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> IN_WALL = make("in_wall");
    public static final ResourceKey<DamageType> FALL = make("fall");
    public static final ResourceKey<DamageType> ON_FIRE = make("on_fire");
    public static final ResourceKey<DamageType> ARROW = make("arrow");
    public static final ResourceKey<DamageType> MOB_ATTACK = make("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = make("player_attack");
    public static final ResourceKey<DamageType> SONIC_BOOM = make("sonic_boom");
    public static final ResourceKey<DamageType> EXPLOSION = make("explosion");

    /**
     * Registers a blank DamageType; Minecraft's keys just name data-loaded types with message id,
     * scaling and exhaustion.
     */
    private static ResourceKey<DamageType> make(String name) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
        BuiltInRegistries.<DamageType>byKey(Registries.DAMAGE_TYPE).register(key, new DamageType());
        return key;
    }

    private DamageTypes() {}
}
