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
 * The Gelatina Sonora: a translucent cube with a vibrating core, two eyes and a mouth, on a 64x32
 * texture. The renderer scales the whole model by the slime's size, so the parts here are for
 * size 1.
 */
public class GelatinaSonoraModel extends EntityModel<MobSonoroRenderState> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "gelatina_sonora"), "main");

    private final ModelPart cube, core, eyeL, eyeR, mouth;

    /** Names and nesting must match createBodyLayer. */
    public GelatinaSonoraModel(ModelPart root) {
        super(root);
        this.cube = root.getChild("cube");
        this.core = cube.getChild("core");
        this.eyeL = cube.getChild("eyeL");
        this.eyeR = cube.getChild("eyeR");
        this.mouth = cube.getChild("mouth");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();
        // An 8 px cube standing on the ground (y 16 to 24), the 0.52 block hitbox.
        PartDefinition cube = r.addOrReplaceChild("cube", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8),
                PartPose.offset(0, 24, 0));
        cube.addOrReplaceChild("core", CubeListBuilder.create()
                        .texOffs(0, 16).addBox(-2, -2, -2, 4, 4, 4),
                PartPose.offset(0, -4, 0));
        cube.addOrReplaceChild("eyeL", CubeListBuilder.create()
                        .texOffs(32, 0).addBox(-1, -1, -0.5f, 2, 2, 1),
                PartPose.offset(2, -5.5f, -3.5f));
        cube.addOrReplaceChild("eyeR", CubeListBuilder.create()
                        .texOffs(32, 4).addBox(-1, -1, -0.5f, 2, 2, 1),
                PartPose.offset(-2, -5.5f, -3.5f));
        cube.addOrReplaceChild("mouth", CubeListBuilder.create()
                        .texOffs(32, 8).addBox(-1, -0.5f, -0.5f, 2, 1, 1),
                PartPose.offset(0, -2.5f, -3.5f));
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(MobSonoroRenderState s) {
        super.setupAnim(s);
        float t = s.ageInTicks;
        float speed = Mth.clamp(s.walkAnimationSpeed * 2f, 0, 1);
        // Hops while moving: the cube leaves the ground on every half stride.
        cube.y -= Mth.abs(Mth.sin(s.walkAnimationPos * 0.6f)) * 3f * speed;
        cube.xRot = Mth.sin(s.walkAnimationPos * 0.6f) * 0.1f * speed;
        // The core hums: a fast, small vibration on top of a slow turn.
        core.yRot = t * 0.08f;
        core.x += Mth.sin(t * 1.3f) * 0.15f;
        core.y += Mth.sin(t * 0.2f) * 0.5f;
        // The mouth opens a little in time with the hum.
        mouth.y += Mth.sin(t * 0.2f) * 0.3f;
        eyeL.yRot = eyeR.yRot = Mth.clamp(s.yRot, -30f, 30f) * Mth.DEG_TO_RAD;
    }
}
