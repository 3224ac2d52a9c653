/*
 * Draws the Carpideira with CarpideiraModel baked from its layer, a fixed texture and a 0.45
 * shadow radius. Each frame, extractRenderState copies entity data into the CarpideiraRenderState,
 * which the model's setupAnim then reads.
 */
package net.welbevio.sonoramod.newmobs.client.carpideira;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.newmobs.Carpideira;

/**
 * Renderer da Carpideira do Vazio: modelo procedural "low-poly" e estado
 * de animacao de ataque copiado da entidade.
 */
public class CarpideiraRenderer extends MobRenderer<Carpideira, CarpideiraRenderState, CarpideiraModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/carpideira.png");

    public CarpideiraRenderer(EntityRendererProvider.Context context) {
        super(context, new CarpideiraModel(context.bakeLayer(CarpideiraModel.LAYER)), 0.45F);
    }

    @Override
    public CarpideiraRenderState createRenderState() {
        return new CarpideiraRenderState();
    }

    @Override
    public void extractRenderState(Carpideira entity, CarpideiraRenderState state, float partialTicks) {
        // The base call fills the age, walk and look fields that setupAnim uses. The attack kind
        // and its progress, sampled at this partial tick, are added afterwards.
        super.extractRenderState(entity, state, partialTicks);
        state.animKind = entity.getAnimKind();
        state.animProgress = entity.getAnimProgress(partialTicks);
    }

    @Override
    public Identifier getTextureLocation(CarpideiraRenderState state) {
        return TEXTURE;
    }
}
