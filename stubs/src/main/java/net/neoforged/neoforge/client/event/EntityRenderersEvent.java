// Stand-in for NeoForge's EntityRenderersEvent: layer definitions and entity renderers, kept in host maps.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

        public RegisterLayerDefinitions() {
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            if (LAYERS.putIfAbsent(layer, definition) != null) throw new IllegalStateException("Duplicate layer definition " + layer);
        }

        // Host-internal.
        public static Map<ModelLayerLocation, Supplier<LayerDefinition>> layers() {
            return LAYERS;
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();

        public RegisterRenderers() {
        }

        public <T extends Mob> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Only renderers for Mob subtypes can be registered in this stub, unlike NeoForge,
            // which takes a renderer for any Entity type.
            RENDERERS.put(type, provider);
        }

        // Host-internal.
        public static Map<EntityType<?>, EntityRendererProvider<?>> renderers() {
            return RENDERERS;
        }

        // Host-internal: builds the renderer registered for this type (baking its layers now).
        @SuppressWarnings("unchecked")
        public static <T extends Mob> MobRenderer<T, ?, ?> create(EntityType<T> type) {
            EntityRendererProvider<T> p = (EntityRendererProvider<T>) RENDERERS.get(type);
            if (p == null) throw new IllegalArgumentException("No renderer registered for " + type);
            return p.create(new EntityRendererProvider.Context());
        }
    }
}
