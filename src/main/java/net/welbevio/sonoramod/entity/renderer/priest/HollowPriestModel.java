package net.welbevio.sonoramod.entity.renderer.priest;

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
 * The Hollow Priest: a hooded, robed figure with long arms, on a 64x64 texture. Chant raises the
 * arms and tips the head back, possession shakes the body, attack swings the right arm, teleport
 * spreads the arms and folds the body, and a higher phase (lower health) hunches it.
 */
public class HollowPriestModel extends EntityModel<HollowPriestRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "hollow_priest"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart head, body, robe, armL, armR, legL, legR;

    /** Names and nesting must match createBodyLayer. */
    public HollowPriestModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.robe = body.getChild("robe");
        this.armL = root.getChild("armL");
        this.armR = root.getChild("armR");
        this.legL = root.getChild("legL");
        this.legR = root.getChild("legR");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        // Head with its hood: the hood is a slightly larger shell around the same pivot.
        r.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8)
                        .texOffs(32, 0).addBox(-4.5f, -8.5f, -4.5f, 9, 9, 9),
                PartPose.offset(0, 0, 0));
        PartDefinition body = r.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(16, 18).addBox(-4, 0, -2, 8, 12, 4),
                PartPose.offset(0, 0, 0));
        body.addOrReplaceChild("robe", CubeListBuilder.create()
                        .texOffs(0, 34).addBox(-4.5f, 0, -2.5f, 9, 12, 5),
                PartPose.offset(0, 12, 0));
        r.addOrReplaceChild("armL", CubeListBuilder.create()
                        .texOffs(40, 18).addBox(-1, -2, -1.5f, 3, 14, 3),
                PartPose.offset(5, 2, 0));
        r.addOrReplaceChild("armR", CubeListBuilder.create()
                        .texOffs(52, 18).addBox(-2, -2, -1.5f, 3, 14, 3),
                PartPose.offset(-5, 2, 0));
        r.addOrReplaceChild("legL", CubeListBuilder.create()
                        .texOffs(28, 34).addBox(-2, 0, -2, 4, 12, 4),
                PartPose.offset(2, 12, 0));
        r.addOrReplaceChild("legR", CubeListBuilder.create()
                        .texOffs(44, 34).addBox(-2, 0, -2, 4, 12, 4),
                PartPose.offset(-2, 12, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(HollowPriestRenderState s) {
        super.setupAnim(s);
        float t = s.ageInTicks;
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.6f, 0, 1);
        float gait = Mth.cos(s.walkAnimationPos * 0.6f);
        // Phase 0 is full health; from phase 2 on the hunch is complete.
        float rage = Mth.clamp(s.phase / 2f, 0, 1);
        float strike = Mth.sin(s.attack * (float) Math.PI);
        float shake = s.possession * Mth.sin(t * 2.1f);

        legL.xRot = gait * 0.9f * speed;
        legR.xRot = -gait * 0.9f * speed;
        robe.xRot = Mth.abs(gait) * 0.25f * speed;

        // Walking swing, blended out as the chant lifts both arms above the head.
        float walkArm = gait * 0.7f * speed * (1 - s.chant);
        float chantArm = -2.6f * s.chant + Mth.sin(t * 0.3f) * 0.15f * s.chant;
        armL.xRot = -walkArm + chantArm - rage * 0.3f;
        armR.xRot = walkArm + chantArm - rage * 0.3f - strike * 2.0f;
        armL.zRot = -0.3f * s.chant - 1.3f * s.teleport - rage * 0.2f;
        armR.zRot = 0.3f * s.chant + 1.3f * s.teleport + rage * 0.2f;

        body.xRot = rage * 0.25f + strike * 0.3f + s.teleport * 0.4f;
        body.yRot = strike * 0.35f;
        body.zRot = shake * 0.12f;

        head.yRot = Mth.clamp(s.yRot, -60f, 60f) * DEG;
        head.xRot = Mth.clamp(s.xRot, -40f, 40f) * DEG - 0.5f * s.chant + rage * 0.2f;
        head.zRot = shake * 0.3f;
        // The hunch brings the head down and forward with the body.
        head.y += rage * 2f + s.teleport * 2f;
        head.z -= rage * 1.5f;
    }
}
