// Stand-in for Minecraft's DamageSource: only what Sonora calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        this.key = key; this.directEntity = directEntity; this.causingEntity = causingEntity;
    }

    public DamageType type() { return BuiltInRegistries.<DamageType>byKey(Registries.DAMAGE_TYPE).getValue(key); }
    public boolean is(ResourceKey<DamageType> k) { return key.equals(k); }
    public boolean is(TagKey<DamageType> tag) { return TagRegistry.has(tag, type()); }
    public Entity getEntity() { return causingEntity; }
    public Entity getDirectEntity() { return directEntity; }

    @Override public String toString() { return "DamageSource(" + key.identifier() + ")"; }
}
