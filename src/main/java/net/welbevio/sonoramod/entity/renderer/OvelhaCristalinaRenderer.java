/*
 * Draws the OvelhaCristalina mob with a fixed texture. On each frame it copies the entity's shorn
 * status into the shared render state as a float, so the model can read whether the sheep is
 * sheared.
 */
package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.OvelhaCristalina;

public class OvelhaCristalinaRenderer
        extends MobRenderer<OvelhaCristalina, MobSonoroRenderState, OvelhaCristalinaModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/ovelha_cristalina.png");

    public OvelhaCristalinaRenderer(EntityRendererProvider.Context ctx) {
        // The model comes from its baked layer, and 0.5 sets the radius of the shadow drawn under
        // the mob.
        super(ctx, new OvelhaCristalinaModel(ctx.bakeLayer(OvelhaCristalinaModel.LAYER)), 0.5f);
    }

    @Override
    public MobSonoroRenderState createRenderState() {
        return new MobSonoroRenderState();
    }

    @Override
    public void extractRenderState(OvelhaCristalina entity, MobSonoroRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The flag is stored as 1 or 0 rather than a boolean because the shared state keeps it in
        // a float field. Other renderers that use this state leave it at 0.
        state.sheared = entity.isSheared() ? 1f : 0f;
    }

    @Override
    public Identifier getTextureLocation(MobSonoroRenderState state) {
        return TEXTURE;
    }
}
