// Stand-in for Minecraft's DamageTypes: the keys Sonora and the stand-in's damage use.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> IN_WALL = make("in_wall", "inWall");
    public static final ResourceKey<DamageType> FALL = make("fall", "fall");
    public static final ResourceKey<DamageType> ON_FIRE = make("on_fire", "onFire");
    public static final ResourceKey<DamageType> ARROW = make("arrow", "arrow");
    public static final ResourceKey<DamageType> MOB_ATTACK = make("mob_attack", "mob");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = make("player_attack", "player");
    public static final ResourceKey<DamageType> SONIC_BOOM = make("sonic_boom", "sonic_boom");
    public static final ResourceKey<DamageType> EXPLOSION = make("explosion", "explosion");

    private static ResourceKey<DamageType> make(String name, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
        BuiltInRegistries.<DamageType>byKey(Registries.DAMAGE_TYPE).register(key, new DamageType(msgId));
        return key;
    }

    private DamageTypes() {}
}
