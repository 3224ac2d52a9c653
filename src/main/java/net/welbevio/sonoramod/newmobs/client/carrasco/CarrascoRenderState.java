/*
 * Holds each frame's selected animation kind and progress for CarrascoModel.setupAnim.
 */
package net.welbevio.sonoramod.newmobs.client.carrasco;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CarrascoRenderState extends LivingEntityRenderState {
    public int animKind = -1;
    public float animProgress = 0f;
}
