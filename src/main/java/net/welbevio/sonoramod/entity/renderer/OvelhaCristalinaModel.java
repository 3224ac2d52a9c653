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
 * The Ovelha Cristalina: a sheep whose fleece is a cluster of crystals, on a 64x64 texture. The
 * fleece (with its crystals) is hidden once state.sheared is set.
 */
public class OvelhaCristalinaModel extends EntityModel<MobSonoroRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "ovelha_cristalina"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart head, body, wool, legFL, legFR, legBL, legBR;

    /** Names and nesting must match createBodyLayer. */
    public OvelhaCristalinaModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.wool = body.getChild("wool");
        this.legFL = root.getChild("legFL");
        this.legFR = root.getChild("legFR");
        this.legBL = root.getChild("legBL");
        this.legBR = root.getChild("legBR");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        r.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-3, -4, -6, 6, 6, 8),
                PartPose.offset(0, 6, -8));
        // The body lies along z: its box stands 6 px high between y 6 and 12 and 16 px long.
        PartDefinition body = r.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(28, 8).addBox(-4, -8, -6, 8, 16, 6),
                PartPose.offsetAndRotation(0, 12, 2, -(float) (Math.PI / 2), 0, 0));
        // The fleece is a larger box around the body plus three crystal spikes on its back.
        body.addOrReplaceChild("wool", CubeListBuilder.create()
                        .texOffs(0, 32).addBox(-5, -9, -7, 10, 18, 8)
                        .texOffs(36, 32).addBox(-1, -6, -10, 2, 3, 3)
                        .texOffs(36, 32).addBox(-1, -1, -11, 2, 3, 4)
                        .texOffs(36, 32).addBox(-1, 4, -10, 2, 3, 3),
                PartPose.offset(0, 0, 0));
        r.addOrReplaceChild("legFL", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4), PartPose.offset(3, 12, -5));
        r.addOrReplaceChild("legFR", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4), PartPose.offset(-3, 12, -5));
        r.addOrReplaceChild("legBL", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4), PartPose.offset(3, 12, 7));
        r.addOrReplaceChild("legBR", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4), PartPose.offset(-3, 12, 7));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(MobSonoroRenderState s) {
        super.setupAnim(s);
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.5f, 0, 1);
        float gait = Mth.cos(s.walkAnimationPos * 0.65f) * 1.2f * speed;
        // Diagonal pairs move together.
        legFL.xRot = gait;
        legBR.xRot = gait;
        legFR.xRot = -gait;
        legBL.xRot = -gait;

        head.yRot = Mth.clamp(s.yRot, -50f, 50f) * DEG;
        head.xRot = Mth.clamp(s.xRot, -30f, 30f) * DEG;

        // Set every frame, since sheared can go back to 0 when the fleece grows again.
        wool.visible = s.sheared < 0.5f;
        // The crystals shimmer with a slight sway when present.
        wool.zRot = Mth.sin(s.ageInTicks * 0.08f) * 0.02f;
    }
}
