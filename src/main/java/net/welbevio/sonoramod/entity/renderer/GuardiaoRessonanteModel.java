package net.welbevio.sonoramod.entity.renderer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * The Guardiao Ressonante: a tall stone guardian with a resonating crystal in its chest, heavy arms
 * and short legs, on a 128x64 texture. state.attack (0..1) drives a two-handed slam.
 */
public class GuardiaoRessonanteModel extends EntityModel<MobSonoroRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "guardiao_ressonante"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart body, head, crystal, armL, armR, legL, legR;

    /** Names and nesting must match createBodyLayer. */
    public GuardiaoRessonanteModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.head = body.getChild("head");
        this.crystal = body.getChild("crystal");
        this.armL = body.getChild("armL");
        this.armR = body.getChild("armR");
        this.legL = root.getChild("legL");
        this.legR = root.getChild("legR");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        // 2.7 blocks is about 43 px: legs from 11 to 24, the torso up to -9, the head above it.
        PartDefinition body = r.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-9, -20, -6, 18, 14, 12)
                        .texOffs(0, 26).addBox(-5.5f, -6, -4, 11, 6, 8),
                PartPose.offset(0, 11, 0));
        body.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(60, 0).addBox(-4, -9, -5.5f, 8, 10, 8),
                PartPose.offset(0, -20, -2));
        body.addOrReplaceChild("crystal", CubeListBuilder.create()
                        .texOffs(38, 26).addBox(-2, -2, -1, 4, 4, 2),
                PartPose.offset(0, -14, -6.5f));
        body.addOrReplaceChild("armL", CubeListBuilder.create()
                        .texOffs(92, 0).addBox(0, -2.5f, -3, 5, 28, 6),
                PartPose.offset(9, -18, 0));
        body.addOrReplaceChild("armR", CubeListBuilder.create()
                        .texOffs(92, 0).addBox(-5, -2.5f, -3, 5, 28, 6),
                PartPose.offset(-9, -18, 0));
        r.addOrReplaceChild("legL", CubeListBuilder.create()
                        .texOffs(60, 20).addBox(-3, 0, -3, 6, 13, 6),
                PartPose.offset(4.5f, 11, 0));
        r.addOrReplaceChild("legR", CubeListBuilder.create()
                        .texOffs(60, 20).addBox(-3, 0, -3, 6, 13, 6),
                PartPose.offset(-4.5f, 11, 0));
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(MobSonoroRenderState s) {
        super.setupAnim(s);
        float t = s.ageInTicks;
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.5f, 0, 1);
        float gait = Mth.cos(s.walkAnimationPos * 0.5f);
        // Zero at the start and the end of the attack, 1 at its middle: the slam returns to rest.
        float slam = Mth.sin(s.attack * (float) Math.PI);

        legL.xRot = gait * 0.9f * speed;
        legR.xRot = -gait * 0.9f * speed;

        float swing = gait * 0.6f * speed;
        armL.xRot = -swing - slam * 2.2f;
        armR.xRot = swing - slam * 2.2f;
        // The arms close in over the head during the slam.
        armL.zRot = -0.05f + slam * 0.25f;
        armR.zRot = 0.05f - slam * 0.25f;
        body.xRot = slam * 0.3f + speed * 0.05f;

        head.yRot = Mth.clamp(s.yRot, -45f, 45f) * DEG;
        head.xRot = Mth.clamp(s.xRot, -30f, 30f) * DEG;
        // The chest crystal pulses outward: slow when idle, strongly while attacking.
        crystal.z -= (Mth.sin(t * 0.15f) * 0.5f + 0.5f) * 0.5f + slam * 1.5f;
        crystal.zRot = t * 0.05f;
    }
}
