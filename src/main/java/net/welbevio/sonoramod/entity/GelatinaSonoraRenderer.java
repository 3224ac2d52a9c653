/*
 * Draws GelatinaSonora on the client with its own model and texture. Each frame,
 * extractRenderState first copies the entity's slime size into the shared MobSonoroRenderState,
 * and scale then reads that value to resize the model evenly.
 */
package net.welbevio.sonoramod.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.renderer.GelatinaSonoraModel;
import net.welbevio.sonoramod.entity.renderer.MobSonoroRenderState;

public class GelatinaSonoraRenderer
        extends MobRenderer<GelatinaSonora, MobSonoroRenderState, GelatinaSonoraModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/gelatina_sonora.png");

    public GelatinaSonoraRenderer(EntityRendererProvider.Context ctx) {
        // The shadow radius stays at 0.25f whatever the slime's size, because only the model is
        // scaled.
        super(ctx, new GelatinaSonoraModel(ctx.bakeLayer(GelatinaSonoraModel.LAYER)), 0.25f);
    }

    @Override
    public MobSonoroRenderState createRenderState() {
        return new MobSonoroRenderState();
    }

    @Override
    public void extractRenderState(GelatinaSonora entity, MobSonoroRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The render state is separate from the entity, so the size has to be copied here, after
        // super fills in the base fields. Without it, scale would see a stale value or the
        // default.
        state.size = entity.getSize();
    }

    @Override
    public Identifier getTextureLocation(MobSonoroRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(MobSonoroRenderState state, PoseStack pose) {
        // Sizes below 1 are raised to 1, so the smallest slime draws at the model's own size. For
        // example, a size of 2 makes s = 2 and draws the model twice as large on every axis.
        float s = Math.max(1.0f, state.size);
        pose.scale(s, s, s);
    }
}
