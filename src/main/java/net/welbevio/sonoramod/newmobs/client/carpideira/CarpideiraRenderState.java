package net.welbevio.sonoramod.newmobs.client.carpideira;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/** Estado de render da Carpideira (estende o base + anim de ataque). */
public class CarpideiraRenderState extends LivingEntityRenderState {
    /**
     * -1 means no attack animation; the model then keeps the idle and walk pose.
     */
    public int animKind = -1;
    public float animProgress = 0F;
}
