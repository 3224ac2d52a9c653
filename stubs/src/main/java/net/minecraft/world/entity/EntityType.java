// Stand-in for Minecraft's EntityType: only what Sonora calls.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The builder here accepts a mob category and an update interval but does not store them, unlike
 * Minecraft, where both belong to the type.
 */
public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final float width, height;
    private final boolean fireImmune;
    private final int trackingRange;
    private final ResourceKey<EntityType<?>> key;

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) {
        factory = b.factory; width = b.width; height = b.height;
        fireImmune = b.fireImmune; trackingRange = b.trackingRange; this.key = key;
    }

    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }
    public int clientTrackingRange() { return trackingRange; }

    @Override public String toString() { return key == null ? "entity_type" : key.identifier().toString(); }

    // Host-internal: vanilla types register themselves under minecraft:<name>.
    static <T extends Entity> EntityType<T> vanilla(ResourceKey<EntityType<?>> key, Builder<T> b) {
        EntityType<T> t = b.build(key);
        BuiltInRegistries.ENTITY_TYPE.register(key, t);
        return t;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;
        private boolean fireImmune;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> clientTrackingRange(int range) { trackingRange = range; return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
