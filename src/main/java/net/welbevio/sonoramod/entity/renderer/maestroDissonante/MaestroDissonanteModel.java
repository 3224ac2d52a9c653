/*
 * Builds and animates a large two-legged creature: a forward-leaning torso with back spikes,
 * shoulder pipes and coat flaps, a horned head with a hinged toothed jaw, and two-segment clawed
 * arms. createBodyLayer builds the part tree on a 256×256 texture; the renderer bakes it and
 * passes the root to the constructor, which looks up the eleven parts that setupAnim rotates.
 * Every other part keeps its build-time pose and moves only with its parent. Each frame, setupAnim
 * turns walk, breathing, attack, roar and stun values from the render state into rotations by
 * plain assignment, so no frame builds on the previous one.
 */
package net.welbevio.sonoramod.entity.renderer.maestroDissonante;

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

public class MaestroDissonanteModel extends EntityModel<MaestroRenderState> {

    /**
     * Key that links this model to its layer definition; the renderer bakes the part tree through
     * it.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "maestro_dissonante"), "main");

    /**
     * Converts the head's yaw and pitch from the render state, which are in degrees, into the
     * radians that ModelPart rotations use.
     */
    private static final float DEG = Mth.DEG_TO_RAD;

    /**
     * Only these parts are rotated in setupAnim; spines, pipes, horns, teeth, fangs, elbows and
     * claws follow whichever of them is their parent.
     */
    private final ModelPart legL, legR;
    private final ModelPart torso, head, jaw;
    private final ModelPart armL, armR;
    private final ModelPart foreL, foreR;

    /**
     * The coat flaps are children of the torso, so they take its lean and add their own sway on
     * top.
     */
    private final ModelPart coatL, coatR;

    public MaestroDissonanteModel(ModelPart root) {
        super(root);
        this.legL = root.getChild("legL");
        this.legR = root.getChild("legR");
        this.torso = root.getChild("torso");
        // Nested parts are reached through the same parent chain used in createBodyLayer (head
        // under torso, jaw under head, forearms under arms), so the names here must match those
        // there.
        this.head = root.getChild("torso").getChild("head");
        this.jaw = root.getChild("torso").getChild("head").getChild("jaw");
        this.armL = root.getChild("torso").getChild("armL");
        this.armR = root.getChild("torso").getChild("armR");
        this.foreL = root.getChild("torso").getChild("armL").getChild("foreL");
        this.foreR = root.getChild("torso").getChild("armR").getChild("foreR");
        this.coatL = root.getChild("torso").getChild("coatL");
        this.coatR = root.getChild("torso").getChild("coatR");
    }

    /**
     * Offsets are in model units from the parent's pivot, and y grows downward, so negative y is
     * up. Each addBox takes a minimum corner and then a size: a leg's 28-tall box plus its 4-tall
     * foot covers y 0 to 32 below a pivot at y -8.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.getRoot();

        // A leg is a thigh box plus a wider, longer foot slab below it, with the pivot at the top
        // so that xRot swings the whole leg. The two legs differ only in their x offset of ±12.
        r.addOrReplaceChild("legR", CubeListBuilder.create()
                        .texOffs(112, 0).addBox(-6, 0, -7, 12, 28, 14)
                        .texOffs(0, 82).addBox(-7, 28, -11, 14, 4, 22),
                PartPose.offsetAndRotation(-12, -8, 2, 0, 0, 0));
        r.addOrReplaceChild("legL", CubeListBuilder.create()
                        .texOffs(112, 0).addBox(-6, 0, -7, 12, 28, 14)
                        .texOffs(0, 82).addBox(-7, 28, -11, 14, 4, 22),
                PartPose.offsetAndRotation(12, -8, 2, 0, 0, 0));

        // The torso pivots at hip height and is pitched 0.35 rad forward at rest; setupAnim starts
        // from the same 0.35, so the idle pose matches the built one.
        PartDefinition torso = r.addOrReplaceChild("torso", CubeListBuilder.create()
                        .texOffs(72, 82).addBox(-14, -10, -8, 28, 10, 16)
                        .texOffs(0, 0).addBox(-18, -36, -10, 36, 26, 20)
                        .texOffs(72, 108).addBox(-5, -28, -14, 10, 10, 4),
                PartPose.offsetAndRotation(0, -8, 0, 0.35f, 0, 0));

        // Adds four back spikes at z 10, spaced 8 units apart: i=0 sits at y -32 and i=3 at y -8,
        // each tilted back by 0.6 rad.
        for (int i = 0; i < 4; i++) torso.addOrReplaceChild("spine" + i, CubeListBuilder.create()
                        .texOffs(28, 108).addBox(-2, -14, -2, 4, 14, 4),
                PartPose.offsetAndRotation(0, -32 + i * 8, 10, -0.6f, 0, 0));

        // The flaps hang from the back of the waist, and their -0.55 pitch is the base that
        // setupAnim sways around.
        torso.addOrReplaceChild("coatR", CubeListBuilder.create()
                        .texOffs(204, 46).addBox(-4, 0, 0, 8, 30, 2),
                PartPose.offsetAndRotation(-9, -2, 8, -0.55f, 0, 0));
        torso.addOrReplaceChild("coatL", CubeListBuilder.create()
                        .texOffs(204, 46).addBox(-4, 0, 0, 8, 30, 2),
                PartPose.offsetAndRotation(9, -2, 8, -0.55f, 0, 0));

        // There are three pipes per shoulder, each 6 units further out with 0.18 rad more roll and
        // a shorter length: the right side uses x -13, -19, -25, roll -0.1, -0.28, -0.46 and
        // length 22, 16, 12. The left side mirrors the signs.
        torso.addOrReplaceChild("pipeR0", CubeListBuilder.create()
                        .texOffs(160, 82).addBox(-2, -22, -2, 4, 22, 4),
                PartPose.offsetAndRotation(-13, -34, 0, 0, 0, -0.1f));
        torso.addOrReplaceChild("pipeR1", CubeListBuilder.create()
                        .texOffs(12, 108).addBox(-2, -16, -2, 4, 16, 4),
                PartPose.offsetAndRotation(-19, -34, 0, 0, 0, -0.28f));
        torso.addOrReplaceChild("pipeR2", CubeListBuilder.create()
                        .texOffs(56, 108).addBox(-2, -12, -2, 4, 12, 4),
                PartPose.offsetAndRotation(-25, -34, 0, 0, 0, -0.46f));
        torso.addOrReplaceChild("pipeL0", CubeListBuilder.create()
                        .texOffs(160, 82).addBox(-2, -22, -2, 4, 22, 4),
                PartPose.offsetAndRotation(13, -34, 0, 0, 0, 0.1f));
        torso.addOrReplaceChild("pipeL1", CubeListBuilder.create()
                        .texOffs(12, 108).addBox(-2, -16, -2, 4, 16, 4),
                PartPose.offsetAndRotation(19, -34, 0, 0, 0, 0.28f));
        torso.addOrReplaceChild("pipeL2", CubeListBuilder.create()
                        .texOffs(56, 108).addBox(-2, -12, -2, 4, 12, 4),
                PartPose.offsetAndRotation(25, -34, 0, 0, 0, 0.46f));

        // The head sits on top of the chest box at y -36 and holds the skull plus a snout that
        // reaches z -30.
        PartDefinition head = torso.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 46).addBox(-10, -16, -16, 20, 16, 20)
                        .texOffs(176, 82).addBox(-7, -8, -30, 14, 8, 14),
                PartPose.offsetAndRotation(0, -36, -2, 0, 0, 0));

        // Each horn tip is offset by -16, the horn's own length, so it starts at the horn's end
        // and bends further out. The left horns mirror x and roll.
        PartDefinition hornR = head.addOrReplaceChild("hornR", CubeListBuilder.create()
                        .texOffs(232, 82).addBox(-2.5f, -16, -2.5f, 5, 16, 5),
                PartPose.offsetAndRotation(-9, -14, -4, 0.15f, 0, 0.85f));
        hornR.addOrReplaceChild("horntipR", CubeListBuilder.create()
                        .texOffs(44, 108).addBox(-1.5f, -14, -1.5f, 3, 14, 3),
                PartPose.offsetAndRotation(0, -16, 0, 0.5f, 0, 0.6f));
        head.addOrReplaceChild("hornlowR", CubeListBuilder.create()
                        .texOffs(28, 108).addBox(-2, -14, -2, 4, 14, 4),
                PartPose.offsetAndRotation(-10, -5, 0, 0.25f, 0, 1.45f));
        head.addOrReplaceChild("prongR", CubeListBuilder.create()
                        .texOffs(0, 108).addBox(-1.5f, -18, -1.5f, 3, 18, 3),
                PartPose.offsetAndRotation(-5, -16, 6, -0.25f, 0, 0));

        PartDefinition hornL = head.addOrReplaceChild("hornL", CubeListBuilder.create()
                        .texOffs(232, 82).addBox(-2.5f, -16, -2.5f, 5, 16, 5),
                PartPose.offsetAndRotation(9, -14, -4, 0.15f, 0, -0.85f));
        hornL.addOrReplaceChild("horntipL", CubeListBuilder.create()
                        .texOffs(44, 108).addBox(-1.5f, -14, -1.5f, 3, 14, 3),
                PartPose.offsetAndRotation(0, -16, 0, 0.5f, 0, -0.6f));
        head.addOrReplaceChild("hornlowL", CubeListBuilder.create()
                        .texOffs(28, 108).addBox(-2, -14, -2, 4, 14, 4),
                PartPose.offsetAndRotation(10, -5, 0, 0.25f, 0, -1.45f));
        head.addOrReplaceChild("prongL", CubeListBuilder.create()
                        .texOffs(0, 108).addBox(-1.5f, -18, -1.5f, 3, 18, 3),
                PartPose.offsetAndRotation(5, -16, 6, -0.25f, 0, 0));

        // The bar spans x -8 to 8 across both prongs near their base, with the prongs' -0.25
        // pitch.
        head.addOrReplaceChild("forkbar", CubeListBuilder.create()
                        .texOffs(124, 108).addBox(-8, -1.5f, -1.5f, 16, 3, 3),
                PartPose.offsetAndRotation(0, -17, 7, -0.25f, 0, 0));

        // The upper teeth hang downward (box y 0 to 4) under the snout at z -28, spaced at x -5,
        // -1.7, 1.7 and 5.
        head.addOrReplaceChild("toothU0", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, 0, -1, 2, 4, 2),
                PartPose.offsetAndRotation(-5, 0, -28, 0, 0, 0));
        head.addOrReplaceChild("toothU1", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, 0, -1, 2, 4, 2),
                PartPose.offsetAndRotation(-1.7f, 0, -28, 0, 0, 0));
        head.addOrReplaceChild("toothU2", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, 0, -1, 2, 4, 2),
                PartPose.offsetAndRotation(1.7f, 0, -28, 0, 0, 0));
        head.addOrReplaceChild("toothU3", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, 0, -1, 2, 4, 2),
                PartPose.offsetAndRotation(5, 0, -28, 0, 0, 0));

        // The jaw is hinged under the head at z -2, and its 28-long box reaches forward to z -30,
        // so xRot swings the whole mouth floor about that hinge. The lower teeth point up (y -4 to
        // 0) at z -26, just behind the upper row.
        PartDefinition jaw = head.addOrReplaceChild("jaw", CubeListBuilder.create()
                        .texOffs(120, 46).addBox(-7, 0, -28, 14, 5, 28),
                PartPose.offsetAndRotation(0, 0, -2, 0, 0, 0));
        jaw.addOrReplaceChild("toothL0", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, -4, -1, 2, 4, 2),
                PartPose.offsetAndRotation(-5, 0, -26, 0, 0, 0));
        jaw.addOrReplaceChild("toothL1", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, -4, -1, 2, 4, 2),
                PartPose.offsetAndRotation(-1.7f, 0, -26, 0, 0, 0));
        jaw.addOrReplaceChild("toothL2", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, -4, -1, 2, 4, 2),
                PartPose.offsetAndRotation(1.7f, 0, -26, 0, 0, 0));
        jaw.addOrReplaceChild("toothL3", CubeListBuilder.create()
                        .texOffs(162, 108).addBox(-1, -4, -1, 2, 4, 2),
                PartPose.offsetAndRotation(5, 0, -26, 0, 0, 0));

        // The fangs are taller than the teeth (6 units) and sit outside both rows at x ±6.5.
        jaw.addOrReplaceChild("fangR", CubeListBuilder.create()
                        .texOffs(112, 108).addBox(-1.5f, -6, -1.5f, 3, 6, 3),
                PartPose.offsetAndRotation(-6.5f, 0, -22, 0, 0, 0));
        jaw.addOrReplaceChild("fangL", CubeListBuilder.create()
                        .texOffs(112, 108).addBox(-1.5f, -6, -1.5f, 3, 6, 3),
                PartPose.offsetAndRotation(6.5f, 0, -22, 0, 0, 0));

        // The upper arm pivots at the shoulder. The forearm is offset by 24, the upper arm's
        // length, so it bends at the elbow, and its -0.3 rest pitch equals the base used in
        // setupAnim.
        PartDefinition armR = torso.addOrReplaceChild("armR", CubeListBuilder.create()
                        .texOffs(80, 46).addBox(-5, 0, -5, 10, 24, 10),
                PartPose.offsetAndRotation(-24, -32, 0, 0, 0, 0.2f));
        PartDefinition foreR = armR.addOrReplaceChild("foreR", CubeListBuilder.create()
                        .texOffs(164, 0).addBox(-6, 0, -6, 12, 28, 12),
                PartPose.offsetAndRotation(0, 24, 0, -0.3f, 0, 0));
        foreR.addOrReplaceChild("elbowR", CubeListBuilder.create()
                        .texOffs(28, 108).addBox(-2, -14, -2, 4, 14, 4),
                PartPose.offsetAndRotation(-6, 4, 2, 0, 0, -1.3f));
        // Adds three claws at the forearm tip (y 28) at x -4, 0 and 4, each tilted forward by 0.25
        // rad.
        for (int i = 0; i < 3; i++) foreR.addOrReplaceChild("clawR" + i, CubeListBuilder.create()
                        .texOffs(100, 108).addBox(-1.5f, 0, -1.5f, 3, 10, 3),
                PartPose.offsetAndRotation(-4 + i * 4, 28, 0, -0.25f, 0, 0));

        PartDefinition armL = torso.addOrReplaceChild("armL", CubeListBuilder.create()
                        .texOffs(80, 46).addBox(-5, 0, -5, 10, 24, 10),
                PartPose.offsetAndRotation(24, -32, 0, 0, 0, -0.2f));
        PartDefinition foreL = armL.addOrReplaceChild("foreL", CubeListBuilder.create()
                        .texOffs(164, 0).addBox(-6, 0, -6, 12, 28, 12),
                PartPose.offsetAndRotation(0, 24, 0, -0.3f, 0, 0));
        foreL.addOrReplaceChild("elbowL", CubeListBuilder.create()
                        .texOffs(28, 108).addBox(-2, -14, -2, 4, 14, 4),
                PartPose.offsetAndRotation(6, 4, 2, 0, 0, 1.3f));
        for (int i = 0; i < 3; i++) foreL.addOrReplaceChild("clawL" + i, CubeListBuilder.create()
                        .texOffs(100, 108).addBox(-1.5f, 0, -1.5f, 3, 10, 3),
                PartPose.offsetAndRotation(-4 + i * 4, 28, 0, -0.25f, 0, 0));

        // Every texOffs above must, together with its box's unwrapped size, fit inside this
        // 256×256 texture.
        return LayerDefinition.create(mesh, 256, 256);
    }

    /**
     * First derives shared curves (walk amplitude, walk phase, breathing, and attack and roar
     * pulses), then combines them additively into each part's rotation.
     */
    @Override
    public void setupAnim(MaestroRenderState s) {
        super.setupAnim(s);
        float age = s.ageInTicks;
        // At standstill speed is 0 and every gait term vanishes. At walkAnimationSpeed 0.625 or
        // more, 0.625 × 1.6 = 1, so the swing is already at full amplitude.
        float speed = Mth.clamp(s.walkAnimationSpeed * 1.6f, 0, 1);
        float swing = s.walkAnimationPos * 0.5f;
        // sin(x·π) rises from 0 to 1 and back to 0 as attack goes from 0 to 1: attack 0.5 gives
        // the full punch and both ends give none. roarA uses the same shape.
        float punch = Mth.sin(s.attack * (float) Math.PI);
        float roarA = Mth.sin(s.roar * (float) Math.PI);
        // Breathing cycle of 2π/0.07, which is about 90 ticks.
        float resp = Mth.sin(age * 0.07f);
        float gait = Mth.cos(swing);

        // The legs swing in opposite phase, reaching at most ±1.1 rad at full speed.
        legL.xRot = gait * 1.1f * speed;
        legR.xRot = -gait * 1.1f * speed;

        // The pitch terms add up. At idle it is 0.35 ± 0.025. At the peak of a roar it is 0.35 -
        // 0.5 = -0.15, so the torso rears back, while a peak punch leans it 0.25 further forward.
        torso.xRot = 0.35f + resp * 0.025f + speed * 0.12f + s.stunned * 0.28f - roarA * 0.5f + punch * 0.25f;
        torso.yRot = gait * 0.12f * speed;

        // Each arm takes the opposite sign to the leg on its side (armL -arm, legL +gait), so they
        // counter-swing. A punch raises both arms together by up to 2.5 rad.
        float arm = gait * 0.7f * speed;
        armL.xRot = -arm - punch * 2.5f - roarA * 0.5f + 0.1f;
        armR.xRot = arm - punch * 2.5f - roarA * 0.5f + 0.1f;
        // A roar spreads the arms outward by up to 0.9 rad, with opposite signs on each side.
        armL.zRot = -0.2f - resp * 0.03f - roarA * 0.9f;
        armR.zRot = 0.2f + resp * 0.03f + roarA * 0.9f;
        // The phase offsets of 1 and 2 keep the forearms' breathing twitch out of step with each
        // other.
        foreL.xRot = -0.3f - punch * 0.7f + Mth.sin(age * 0.07f + 1) * 0.03f;
        foreR.xRot = -0.3f - punch * 0.7f + Mth.sin(age * 0.07f + 2) * 0.03f;

        // Yaw is clamped to ±60° and scaled by 0.8, so it turns at most 48°, about 0.84 rad. Stun
        // adds a fast shake of ±0.25 rad at 0.9 rad per tick.
        head.yRot = Mth.clamp(s.yRot, -60, 60) * DEG * 0.8f + s.stunned * Mth.sin(age * 0.9f) * 0.25f;
        // The -0.35 cancels the torso's 0.35 rest lean, which the head inherits as its child, so
        // at rest the head's net pitch is just the clamped look pitch.
        head.xRot = Mth.clamp(s.xRot, -40, 40) * DEG - 0.35f - roarA * 0.55f + punch * 0.3f + s.stunned * 0.2f;

        // The jaw rests slightly open at 0.08, opens by up to 0.95 more at the peak of a roar and
        // by up to 0.65 at the peak of a punch.
        jaw.xRot = 0.08f + resp * 0.03f + roarA * 0.95f + punch * 0.65f;

        // The two flaps sway in opposite phase with the stride, plus a small shared breathing
        // motion.
        coatL.xRot = -0.55f + gait * 0.25f * speed + resp * 0.04f;
        coatR.xRot = -0.55f - gait * 0.25f * speed + resp * 0.04f;

    }
}
