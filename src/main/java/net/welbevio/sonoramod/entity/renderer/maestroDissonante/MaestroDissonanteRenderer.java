/*
 * Draws the entity with MaestroDissonanteModel, a single fixed texture and a shadow radius of 2.0.
 * Each frame, extractRenderState turns the entity's attack, roar and stun tick counters into
 * values on MaestroRenderState, which setupAnim reads.
 */
package net.welbevio.sonoramod.entity.renderer.maestroDissonante;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.welbevio.sonoramod.entity.MaestroDissonante;

public class MaestroDissonanteRenderer
        extends MobRenderer<MaestroDissonante, MaestroRenderState, MaestroDissonanteModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("sonoramod",
            "textures/entity/maestro_dissonante.png");

    public MaestroDissonanteRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new MaestroDissonanteModel(ctx.bakeLayer(MaestroDissonanteModel.LAYER)), 2.0f);
    }

    @Override
    public MaestroRenderState createRenderState() {
        return new MaestroRenderState();
    }

    @Override
    public void extractRenderState(MaestroDissonante e, MaestroRenderState s, float pt) {
        super.extractRenderState(e, s, pt);
        int atk = e.getAttackTick();
        int roar = e.getRoarTick();
        // Examples with pt 0: atk 10 gives 0 and atk 5 gives 0.5; roar 20 gives 0 and roar 10
        // gives 0.5. A counter of 0 gives 0.
        s.attack = atk > 0 ? Mth.clamp(1 - (atk - pt) / 10f, 0, 1) : 0;
        s.roar = roar > 0 ? Mth.clamp((20 - roar + pt) / 20f, 0, 1) : 0;
        s.stunned = e.getStunnedTick() > 0 ? 1f : 0f;
    }

    @Override
    public Identifier getTextureLocation(MaestroRenderState s) {
        return TEXTURE;
    }
}
