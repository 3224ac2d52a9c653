/*
 * Draws the Hollow Priest with the baked HollowPriestModel layer, one fixed texture and a
 * 0.5-block shadow. Each frame the base renderer reuses a state from createRenderState.
 * extractRenderState then fills it with the entity's phase and with its chant, possession, attack
 * and teleport values for the current partial tick, and the model reads them when posing.
 */
package net.welbevio.sonoramod.entity.renderer.priest;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.welbevio.sonoramod.entity.priest.HollowPriest;

public class HollowPriestRenderer extends MobRenderer<HollowPriest, HollowPriestRenderState, HollowPriestModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("sonoramod", "textures/entity/hollow_priest.png");

    public HollowPriestRenderer(EntityRendererProvider.Context context) {
        super(context, new HollowPriestModel(context.bakeLayer(HollowPriestModel.LAYER)), 0.5F);
    }

    @Override
    public HollowPriestRenderState createRenderState() {
        return new HollowPriestRenderState();
    }

    @Override
    public void extractRenderState(HollowPriest entity, HollowPriestRenderState state, float partialTick) {
        // The super call must run first so the base living-entity fields such as position,
        // rotation and age are filled before the custom values are added.
        super.extractRenderState(entity, state, partialTick);
        state.phase = entity.getPhase();
        state.chant = entity.getChantAnimation(partialTick);
        state.possession = entity.getPossessionAnimation(partialTick);
        state.attack = entity.getAttackAnimation(partialTick);
        state.teleport = entity.getTeleportAnimation(partialTick);
    }

    @Override
    public Identifier getTextureLocation(HollowPriestRenderState state) {
        return TEXTURE;
    }
}
