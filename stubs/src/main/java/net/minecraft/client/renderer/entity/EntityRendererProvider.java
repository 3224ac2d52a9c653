// Stand-in for Minecraft's EntityRendererProvider: builds a renderer; its Context bakes registered layers.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public interface EntityRendererProvider<T extends Mob> {
    /**
     * Limited here to Mob types and MobRenderer; Minecraft's provider takes any Entity and returns
     * an EntityRenderer.
     */
    MobRenderer<T, ?, ?> create(Context context);

    class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Supplier<LayerDefinition> def = EntityRenderersEvent.RegisterLayerDefinitions.layers().get(layer);
            if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
            return def.get().bakeRoot();
        }
    }
}
