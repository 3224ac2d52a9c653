/*
 * Holds per-frame render data shared by several mob renderers, adding attack progress, a sheared
 * flag and a size that defaults to 1.
 */
package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class MobSonoroRenderState extends LivingEntityRenderState {
    public float attack  = 0f;
    public float sheared = 0f;
    public float size    = 1f;
}
