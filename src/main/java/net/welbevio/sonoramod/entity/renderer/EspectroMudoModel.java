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
 * The Espectro Mudo: a gaunt humanoid with a sealed head, long reaching arms and a ragged shroud
 * over its legs, on a 64x64 texture.
 */
public class EspectroMudoModel extends EntityModel<MobSonoroRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "espectro_mudo"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart head, body, shroud, armL, armR, legL, legR;

    /** Names and nesting must match createBodyLayer. */
    public EspectroMudoModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.shroud = body.getChild("shroud");
        this.armL = root.getChild("armL");
        this.armR = root.getChild("armR");
        this.legL = root.getChild("legL");
        this.legR = root.getChild("legR");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        // Humanoid proportions: the neck at y 0, the hips at 12 and the feet at 24.
        r.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8),
                PartPose.offset(0, 0, 0));
        PartDefinition body = r.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4),
                PartPose.offset(0, 0, 0));
        body.addOrReplaceChild("shroud", CubeListBuilder.create()
                        .texOffs(32, 0).addBox(-4.5f, 0, -2.5f, 9, 10, 5),
                PartPose.offset(0, 12, 0));
        // The arms are a little longer than a player's and hang forward.
        r.addOrReplaceChild("armL", CubeListBuilder.create()
                        .texOffs(40, 16).addBox(-1, -2, -1, 2, 15, 2),
                PartPose.offsetAndRotation(5, 2, 0, -0.2f, 0, -0.1f));
        r.addOrReplaceChild("armR", CubeListBuilder.create()
                        .texOffs(48, 16).addBox(-1, -2, -1, 2, 15, 2),
                PartPose.offsetAndRotation(-5, 2, 0, -0.2f, 0, 0.1f));
        r.addOrReplaceChild("legL", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4),
                PartPose.offset(2, 12, 0));
        r.addOrReplaceChild("legR", CubeListBuilder.create()
                        .texOffs(0, 32).addBox(-2, 0, -2, 4, 12, 4),
                PartPose.offset(-2, 12, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(MobSonoroRenderState s) {
        super.setupAnim(s);
        float t = s.ageInTicks;
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.6f, 0, 1);
        float gait = Mth.cos(s.walkAnimationPos * 0.6f);

        head.yRot = Mth.clamp(s.yRot, -60f, 60f) * DEG;
        head.xRot = Mth.clamp(s.xRot, -40f, 40f) * DEG;
        // A slow twitch of the head, as if listening.
        head.zRot = Mth.sin(t * 0.05f) * 0.08f;

        legL.xRot = gait * 1.0f * speed;
        legR.xRot = -gait * 1.0f * speed;
        // The shroud trails behind the stride.
        shroud.xRot = Mth.abs(gait) * 0.3f * speed + Mth.sin(t * 0.1f) * 0.05f;

        // The arms reach forward as it walks and drift slightly when idle.
        float reach = speed * 0.9f;
        armL.xRot = -0.2f - reach - gait * 0.2f * speed + Mth.sin(t * 0.07f) * 0.05f;
        armR.xRot = -0.2f - reach + gait * 0.2f * speed + Mth.sin(t * 0.07f + 1) * 0.05f;
        body.xRot = speed * 0.1f;
    }
}
