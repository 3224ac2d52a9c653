/*
 * Draws the wandering echo entity on the client using EcoErranteModel, which is baked from its
 * registered layer, along with a new MobSonoroRenderState for each render and one fixed texture.
 */
package net.welbevio.sonoramod.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.renderer.EcoErranteModel;
import net.welbevio.sonoramod.entity.renderer.MobSonoroRenderState;

public class EcoErranteRenderer extends MobRenderer<EcoErrante, MobSonoroRenderState, EcoErranteModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/eco_errante.png");

    public EcoErranteRenderer(EntityRendererProvider.Context ctx) {
        // 0.25f is the shadow radius in blocks. bakeLayer needs EcoErranteModel.LAYER to be
        // registered in ModClientEntityEvents.layers, and renderer creation fails without it.
        super(ctx, new EcoErranteModel(ctx.bakeLayer(EcoErranteModel.LAYER)), 0.25f);
    }

    @Override public MobSonoroRenderState createRenderState() { return new MobSonoroRenderState(); }
    @Override public Identifier getTextureLocation(MobSonoroRenderState state) { return TEXTURE; }
}
