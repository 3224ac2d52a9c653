// Stand-in for Minecraft's MobRenderer: fills a render state from a mob and poses its model (no pixels).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    private static final Map<Mob, double[]> WALK = new WeakHashMap<>();
    protected final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        Vec3 v = entity.getDeltaMovement();
        state.walkAnimationSpeed = (float) Math.min(1.0, Math.sqrt(v.x * v.x + v.z * v.z) * 4.0);
        // Walk position: four times the horizontal distance this mob has moved between extractions.
        double[] w = WALK.computeIfAbsent(entity, e -> new double[] {e.getX(), e.getZ(), 0});
        w[2] += Math.hypot(entity.getX() - w[0], entity.getZ() - w[1]) * 4.0;
        w[0] = entity.getX();
        w[1] = entity.getZ();
        state.walkAnimationPos = (float) w[2];
        state.yRot = Mth.wrapDegrees(entity.getYRot() - entity.yBodyRot);
        state.xRot = entity.getXRot();
    }

    protected void scale(S state, PoseStack pose) {
    }

    // Host-internal: one frame: a fresh state filled from the mob, scaled, and the model posed.
    public S render(T entity, float partialTick, PoseStack pose) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        pose.pushPose();
        scale(state, pose);
        model.setupAnim(state);
        pose.popPose();
        return state;
    }
}
