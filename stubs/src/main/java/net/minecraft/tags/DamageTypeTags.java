// Stand-in for Minecraft's DamageTypeTags: only what Sonora calls (members are added by the damage types via TagRegistry).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability");
    public static final TagKey<DamageType> IS_EXPLOSION = tag("is_explosion");
    public static final TagKey<DamageType> IS_FALL = tag("is_fall");
    public static final TagKey<DamageType> IS_FIRE = tag("is_fire");
    public static final TagKey<DamageType> IS_PROJECTILE = tag("is_projectile");

    private static TagKey<DamageType> tag(String name) { return TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name)); }

    private DamageTypeTags() {}
}
