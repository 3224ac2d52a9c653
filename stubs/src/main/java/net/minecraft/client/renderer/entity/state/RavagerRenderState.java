// Stand-in for Minecraft's RavagerRenderState: the ravager's render state.
package net.minecraft.client.renderer.entity.state;

public class RavagerRenderState extends LivingEntityRenderState {
}
