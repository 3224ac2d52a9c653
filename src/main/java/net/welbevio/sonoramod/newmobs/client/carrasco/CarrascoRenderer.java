/*
 * Renders CarrascoDissonante with CarrascoModel and a fixed texture. Each frame,
 * extractRenderState copies the standard living-entity data, then the entity's current animation
 * kind and its interpolated progress. setupAnim later reads these.
 */
package net.welbevio.sonoramod.newmobs.client.carrasco;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.newmobs.CarrascoDissonante;

public class CarrascoRenderer extends MobRenderer<CarrascoDissonante, CarrascoRenderState, CarrascoModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "sonoramod", "textures/entity/carrasco_dissonante.png");

    public CarrascoRenderer(EntityRendererProvider.Context context) {
        // 1.0F is the shadow radius.
        super(context, new CarrascoModel(context.bakeLayer(CarrascoModel.LAYER)), 1.0F);
    }

    @Override
    public CarrascoRenderState createRenderState() {
        return new CarrascoRenderState();
    }

    @Override
    public void extractRenderState(CarrascoDissonante entity, CarrascoRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.animKind = entity.getAnimKind();
        // Passing partialTick gives a progress value between ticks, which keeps keyframe motion
        // smooth.
        state.animProgress = entity.getAnimProgress(partialTick);
    }

    @Override
    public Identifier getTextureLocation(CarrascoRenderState state) {
        return TEXTURE;
    }
}
