/*
 * Draws the GuardiaoRessonante mob with a large shadow and a fixed texture. It copies the entity's
 * attack animation counter into the shared render state as a 0 to 1 progress value that the model
 * can read while posing.
 */
package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;

public class GuardiaoRessonanteRenderer
        extends MobRenderer<GuardiaoRessonante, MobSonoroRenderState, GuardiaoRessonanteModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/guardiao_ressonante.png");

    public GuardiaoRessonanteRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GuardiaoRessonanteModel(ctx.bakeLayer(GuardiaoRessonanteModel.LAYER)), 1.0f);
    }

    @Override
    public MobSonoroRenderState createRenderState() {
        return new MobSonoroRenderState();
    }

    @Override
    public void extractRenderState(GuardiaoRessonante entity, MobSonoroRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The counter is read once per frame. With attackTick 5 and partialTick 0.5, progress is 1
        // - 4.5/10 = 0.55. With 10 and 0 it is 0. Any value above 10 clamps to 0, and a counter of
        // 0 or less gives 0.
        int attackTick = entity.getAttackAnimationTick();
        // Attack animation progress in [0, 1], smoothed with the partial tick
        state.attack = attackTick > 0 ? Mth.clamp(1f - (attackTick - partialTick) / 10f, 0f, 1f) : 0f;
    }

    @Override
    public Identifier getTextureLocation(MobSonoroRenderState state) {
        return TEXTURE;
    }
}
