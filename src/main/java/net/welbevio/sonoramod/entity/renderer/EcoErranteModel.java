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
 * The Eco Errante: a small floating echo with a glowing core, two fins and a trailing tail, on a
 * 32x32 texture. It hovers, beats its fins and leans into its flight.
 */
public class EcoErranteModel extends EntityModel<MobSonoroRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "eco_errante"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart body, core, finL, finR, tail;

    /** Names and nesting must match createBodyLayer. */
    public EcoErranteModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.core = body.getChild("core");
        this.finL = body.getChild("finL");
        this.finR = body.getChild("finR");
        this.tail = body.getChild("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        // The 0.6 block hitbox is about 10 px tall; the body floats 3 px above the ground.
        PartDefinition body = r.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-2.5f, -6, -2.5f, 5, 6, 5),
                PartPose.offset(0, 21, 0));
        body.addOrReplaceChild("core", CubeListBuilder.create()
                        .texOffs(20, 0).addBox(-1, -1, -1, 2, 2, 2),
                PartPose.offset(0, -3, -2.5f));
        body.addOrReplaceChild("finL", CubeListBuilder.create()
                        .texOffs(0, 11).addBox(0, -1, -2, 5, 1, 4),
                PartPose.offsetAndRotation(2.5f, -4, 0, 0, 0, -0.3f));
        body.addOrReplaceChild("finR", CubeListBuilder.create()
                        .texOffs(0, 11).addBox(-5, -1, -2, 5, 1, 4),
                PartPose.offsetAndRotation(-2.5f, -4, 0, 0, 0, 0.3f));
        body.addOrReplaceChild("tail", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-1, 0, 0, 2, 2, 5),
                PartPose.offsetAndRotation(0, -2, 2.5f, -0.2f, 0, 0));
        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public void setupAnim(MobSonoroRenderState s) {
        super.setupAnim(s);
        float t = s.ageInTicks;
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.5f, 0, 1);
        // A 1 px hover with a period of about 42 ticks; moving lifts it a little more.
        body.y += Mth.sin(t * 0.15f) * 1.0f - speed * 1.5f;
        body.xRot = speed * 0.35f;
        body.yRot = Mth.clamp(s.yRot, -40f, 40f) * DEG * 0.5f;
        // The fins beat faster while it moves.
        float beat = Mth.sin(t * (0.5f + speed * 0.6f)) * (0.35f + speed * 0.3f);
        finL.zRot = -0.3f - beat;
        finR.zRot = 0.3f + beat;
        tail.xRot = -0.2f + Mth.sin(t * 0.2f + 1) * 0.15f + speed * 0.4f;
        tail.yRot = Mth.sin(s.walkAnimationPos * 0.6f) * 0.3f * speed;
        core.yRot = t * 0.1f;
    }
}
