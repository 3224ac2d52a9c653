/*
 * Draws the Soberano with its baked model, one fixed texture and a 2.8-block shadow. Each frame
 * extractRenderState copies the entity's attack kind, and its progress for the partial tick, into
 * the render state. SoberanoModel.setupAnim reads these two values to choose the pose and its
 * timing.
 */
package net.welbevio.sonoramod.entity.renderer.soberano;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.SoberanoRessonante;

public class SoberanoRenderer extends MobRenderer<SoberanoRessonante, SoberanoRenderState, SoberanoModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/soberano_ressonante.png");

    public SoberanoRenderer(EntityRendererProvider.Context context) {
        super(context, new SoberanoModel(context.bakeLayer(SoberanoModel.LAYER)), 2.8F);
    }

    @Override
    public SoberanoRenderState createRenderState() {
        return new SoberanoRenderState();
    }

    @Override
    public void extractRenderState(SoberanoRessonante entity, SoberanoRenderState state, float partialTick) {
        // The super call fills the base fields that the model also reads, such as age, walk
        // animation and head rotation.
        super.extractRenderState(entity, state, partialTick);
        state.animKind = entity.getAnimKind();
        state.animProgress = entity.getAnimProgress(partialTick);
    }

    @Override
    public Identifier getTextureLocation(SoberanoRenderState state) {
        return TEXTURE;
    }
}
