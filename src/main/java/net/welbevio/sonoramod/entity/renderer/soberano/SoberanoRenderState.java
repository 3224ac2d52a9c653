package net.welbevio.sonoramod.entity.renderer.soberano;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Attack data copied from the entity each frame by SoberanoRenderer.
 */
public class SoberanoRenderState extends LivingEntityRenderState {
    /** Tipo de ataque atual: -1 nenhum, 0 SWING, 1 SLAM, outros CAST. */
    public int animKind = -1;
    /** Progresso 0..1 do ataque atual. */
    public float animProgress = 0f;
}
