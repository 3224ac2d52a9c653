// Stand-in for Minecraft's DamageSources: the helpers Sonora and the stand-in call.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    static {
        // Each tag gets one member here, unlike vanilla's data-pack tags, which list several types
        // (is_fire also holds in_fire and lava, for instance).
        tag(DamageTypeTags.IS_FALL, DamageTypes.FALL);
        tag(DamageTypeTags.IS_FIRE, DamageTypes.ON_FIRE);
        tag(DamageTypeTags.IS_PROJECTILE, DamageTypes.ARROW);
        tag(DamageTypeTags.IS_EXPLOSION, DamageTypes.EXPLOSION);
    }

    private static void tag(net.minecraft.tags.TagKey<DamageType> tag, ResourceKey<DamageType> key) {
        TagRegistry.add(tag, BuiltInRegistries.<DamageType>byKey(Registries.DAMAGE_TYPE).getValue(key));
    }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource sonicBoom(Entity source) { return new DamageSource(DamageTypes.SONIC_BOOM, source, source); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(DamageTypes.ARROW, arrow, owner); }
    public DamageSource fall() { return new DamageSource(DamageTypes.FALL, null, null); }
    public DamageSource onFire() { return new DamageSource(DamageTypes.ON_FIRE, null, null); }
}
