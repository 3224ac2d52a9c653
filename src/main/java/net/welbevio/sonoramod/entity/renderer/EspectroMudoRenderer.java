/*
 * Draws the EspectroMudo mob with its baked model layer, a shadow radius of 0.4, and one fixed
 * texture. Each frame gets a fresh MobSonoroRenderState, and only the inherited living-entity
 * fields are filled, so the attack, sheared and size fields keep their defaults.
 */
package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.EspectroMudo;

public class EspectroMudoRenderer extends MobRenderer<EspectroMudo, MobSonoroRenderState, EspectroMudoModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/espectro_mudo.png");

    public EspectroMudoRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new EspectroMudoModel(ctx.bakeLayer(EspectroMudoModel.LAYER)), 0.4f);
    }

    @Override
    public MobSonoroRenderState createRenderState() {
        return new MobSonoroRenderState();
    }

    @Override
    public Identifier getTextureLocation(MobSonoroRenderState state) {
        return TEXTURE;
    }
}
