/*
 * Reuses the vanilla ravager renderer, so its model, posing and render state are unchanged, and
 * only the texture is swapped for this mod's own image.
 */
package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RavagerRenderer;
import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.minecraft.resources.Identifier;

public class MaestroDissonanteRenderer extends RavagerRenderer {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/maestro_dissonante.png");

    public MaestroDissonanteRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public Identifier getTextureLocation(RavagerRenderState state) {
        return TEXTURE;
    }
}
