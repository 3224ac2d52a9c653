/*
 * Holds the Hollow Priest's per-frame animation values, which its renderer copies from the entity
 * each frame.
 */
package net.welbevio.sonoramod.entity.renderer.priest;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class HollowPriestRenderState extends LivingEntityRenderState {
    public float chant = 0.0F;
    public float possession = 0.0F;
    public float attack = 0.0F;
    public float teleport = 0.0F;
    public float phase = 0.0F;
}
