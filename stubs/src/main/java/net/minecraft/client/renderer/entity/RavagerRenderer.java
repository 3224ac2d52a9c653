// Stand-in for Minecraft's RavagerRenderer: renders ravagers with a plain model and the ravager texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Ravager;

public class RavagerRenderer extends MobRenderer<Ravager, RavagerRenderState, EntityModel<RavagerRenderState>> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/ravager.png");

    public RavagerRenderer(EntityRendererProvider.Context context) {
        // The model is baked from an empty mesh; Minecraft's RavagerRenderer bakes a RavagerModel
        // from the ravager model layer.
        super(context, new EntityModel<>(new MeshDefinition().getRoot().bake()) {}, 1.1f);
    }

    @Override
    public RavagerRenderState createRenderState() {
        return new RavagerRenderState();
    }

    @Override
    public Identifier getTextureLocation(RavagerRenderState state) {
        return TEXTURE;
    }
}
