/*
 * Carries attack and roar progress from 0 to 1 and a stun flag of 0 or 1 from renderer to model.
 */
package net.welbevio.sonoramod.entity.renderer.maestroDissonante;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MaestroRenderState extends LivingEntityRenderState  {
    public float attack = 0f;
    public float roar = 0f;
    public float stunned = 0f;
}
