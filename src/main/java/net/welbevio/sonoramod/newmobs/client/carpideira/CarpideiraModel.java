/*
 * Builds and animates the Carpideira's model as a bone tree. The hips carry the six tatters and
 * the torso, the torso carries the head and arms, the head carries the jaw, hood and hair, and the
 * three shards hang directly off the root. createBodyLayer defines the mesh once, and the
 * constructor looks up the animated parts by the same names. Each frame, setupAnim reads the
 * render state, computes a floating idle/walk pose, and then, while an attack plays, replaces
 * parts of that pose with smoothstep keyframe curves chosen by animKind and driven by
 * animProgress.
 */
package net.welbevio.sonoramod.newmobs.client.carpideira;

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
 * Modelo procedural da Carpideira do Vazio, articulado: quadril, tronco,
 * cabeca com mandibula, capuz e cabelo, bracos, 6 faixas e 3 fragmentos
 * orbitando o corpo.
 */
public class CarpideiraModel extends EntityModel<CarpideiraRenderState> {

    /**
     * NewMobsClient registers this layer id with createBodyLayer, and the renderer bakes the same
     * id, so both must refer to this value.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("sonoramod", "carpideira"), "main");

    private static final float DEG = Mth.DEG_TO_RAD;

    private final ModelPart hips;
    private final ModelPart torso;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart armL;
    private final ModelPart armR;
    /**
     * These array sizes must equal the counts of hair_, tat_ and shard_ parts built in
     * createBodyLayer, and the loop bounds in the constructor and setupAnim.
     */
    private final ModelPart[] hair = new ModelPart[4];
    private final ModelPart[] tat = new ModelPart[6];
    private final ModelPart[] shard = new ModelPart[3];

    /**
     * Walks the same parent chain as createBodyLayer: tat_ parts are looked up under hips, hair_
     * under head and shard_ under root. Renaming or reparenting a part there makes the lookup here
     * fail. The hood pieces are not fetched because nothing animates them.
     */
    public CarpideiraModel(ModelPart root) {
        super(root);
        this.hips = root.getChild("hips");
        this.torso = hips.getChild("torso");
        this.head = torso.getChild("head");
        this.jaw = head.getChild("jaw");
        this.armL = torso.getChild("arm_l");
        this.armR = torso.getChild("arm_r");
        for (int i = 0; i < 4; i++) this.hair[i] = head.getChild("hair_" + i);
        for (int i = 0; i < 6; i++) this.tat[i] = hips.getChild("tat_" + i);
        for (int i = 0; i < 3; i++) this.shard[i] = root.getChild("shard_" + i);
    }

    /**
     * Model units grow downward in Y, so boxes with negative Y extend upward from their pivot.
     * Each PartPose offset is relative to its parent: the torso at (0,0,0) sits on the hips pivot,
     * and the head at y -11 sits on top of the 11-unit-tall torso box.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition m = new MeshDefinition();
        PartDefinition group = m.getRoot();

        // ---- hips (raiz) : pelvis + 6 faixas (inclinadas) + torso ----
        PartDefinition hips = group.addOrReplaceChild("hips", CubeListBuilder.create()
                .texOffs(92, 0).addBox(-5.5F, 0F, -3.5F, 11F, 6F, 7F)      // pelvis
                .texOffs(12, 33).addBox(-6.5F, 6F, -4.5F, 13F, 5F, 9F)     // quadril
                .texOffs(12, 18).addBox(-7.5F, 11F, -5.5F, 15F, 4F, 11F),  // saia
                PartPose.offset(0F, 4F, 0F));

        // Tatters 0 to 3 hang from the skirt's lower edge (y 15) at the front and sides, while 4
        // and 5 hang behind. setupAnim relies on this index order when it pulls the first four one
        // way and the last two the other.
        hips.addOrReplaceChild("tat_0", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(-6.5F, 15F, -4F, 0.10F, 0F, 0.06F));
        hips.addOrReplaceChild("tat_1", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(-2.5F, 15F, -5F, 0.14F, 0F, -0.04F));
        hips.addOrReplaceChild("tat_2", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(2.5F, 15F, -5F, 0.12F, 0F, 0.05F));
        hips.addOrReplaceChild("tat_3", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(6.5F, 15F, -4F, 0.10F, 0F, -0.06F));
        // pendendo atras
        hips.addOrReplaceChild("tat_4", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(-4.5F, 15F, 5F, -0.12F, 0F, 0.04F));
        hips.addOrReplaceChild("tat_5", CubeListBuilder.create()
                .texOffs(122, 18).addBox(-1F, 0F, -0.5F, 2F, 5F, 1F),
                PartPose.offsetAndRotation(4.5F, 15F, 5F, -0.14F, 0F, -0.05F));

        // The torso box spans y -11 to 0 above its pivot, so torso rotations bend it from the
        // hips.
        PartDefinition torso = hips.addOrReplaceChild("torso", CubeListBuilder.create()
                .texOffs(40, 0).addBox(-4.5F, -11F, -2.5F, 9F, 11F, 5F),
                PartPose.offset(0F, 0F, 0F));

        // ---- head (pivo no pescoco) ----
        PartDefinition head = torso.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(64, 18).addBox(-4F, -9F, -4F, 8F, 7F, 8F),
                PartPose.offset(0F, -11F, 0F));

        // The jaw pivots at the back of the mouth (z 3), and its box reaches forward to z -7, so
        // its xRot hinges it from the rear rather than from its middle.
        head.addOrReplaceChild("jaw", CubeListBuilder.create()
                .texOffs(96, 18).addBox(-3F, -1F, -7F, 6F, 3F, 7F),
                PartPose.offset(0F, -2F, 3F));

        // capuz (abas finas em volta da cabeca)
        head.addOrReplaceChild("hood_t", CubeListBuilder.create()
                .texOffs(80, 33).addBox(-6F, -11F, -5F, 12F, 2F, 10F),
                PartPose.offset(0F, 0F, 0F));
        head.addOrReplaceChild("hood_b", CubeListBuilder.create()
                .texOffs(56, 33).addBox(-5F, -11F, 4F, 10F, 12F, 2F),
                PartPose.offset(0F, 0F, 0F));
        head.addOrReplaceChild("hood_l", CubeListBuilder.create()
                .texOffs(12, 0).addBox(4F, -11F, -4F, 2F, 10F, 8F),
                PartPose.offset(0F, 0F, 0F));
        head.addOrReplaceChild("hood_r", CubeListBuilder.create()
                .texOffs(12, 0).addBox(-6F, -11F, -4F, 2F, 10F, 8F),
                PartPose.offset(0F, 0F, 0F));
        // Hair strands pivot at their top edge behind the head (z 6) and extend 16 units down, so
        // xRot in setupAnim swings them from the root.
        head.addOrReplaceChild("hair_0", CubeListBuilder.create()
                .texOffs(32, 0).addBox(-1.5F, 0F, 0F, 3F, 16F, 1F),
                PartPose.offsetAndRotation(-3.6F, -1F, 6F, 0.05F, 0F, 0F));
        head.addOrReplaceChild("hair_1", CubeListBuilder.create()
                .texOffs(32, 0).addBox(-1.5F, 0F, 0F, 3F, 16F, 1F),
                PartPose.offsetAndRotation(-1.2F, -1F, 6F, 0.08F, 0F, 0F));
        head.addOrReplaceChild("hair_2", CubeListBuilder.create()
                .texOffs(32, 0).addBox(-1.5F, 0F, 0F, 3F, 16F, 1F),
                PartPose.offsetAndRotation(1.2F, -1F, 6F, 0.08F, 0F, 0F));
        head.addOrReplaceChild("hair_3", CubeListBuilder.create()
                .texOffs(32, 0).addBox(-1.5F, 0F, 0F, 3F, 16F, 1F),
                PartPose.offsetAndRotation(3.6F, -1F, 6F, 0.05F, 0F, 0F));

        // ---- bracos (pivo no ombro), montados caidos ao lado do corpo ----
        torso.addOrReplaceChild("arm_l", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1.5F, 0F, -1.5F, 3F, 16F, 3F)
                .texOffs(68, 0).addBox(-3F, -1F, -3F, 6F, 10F, 6F)
                .texOffs(0, 19).addBox(-2F, 16F, -1F, 4F, 6F, 2F)
                .texOffs(124, 33).addBox(-1.8F, 22F, -0.5F, 1F, 5F, 1F)
                .texOffs(124, 33).addBox(-0.5F, 22F, -0.5F, 1F, 5F, 1F)
                .texOffs(124, 33).addBox(0.8F, 22F, -0.5F, 1F, 5F, 1F),
                PartPose.offset(5.5F, -9F, 0F));

        torso.addOrReplaceChild("arm_r", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1.5F, 0F, -1.5F, 3F, 16F, 3F)
                .texOffs(68, 0).addBox(-3F, -1F, -3F, 6F, 10F, 6F)
                .texOffs(0, 19).addBox(-2F, 16F, -1F, 4F, 6F, 2F)
                .texOffs(124, 33).addBox(-1.8F, 22F, -0.5F, 1F, 5F, 1F)
                .texOffs(124, 33).addBox(-0.5F, 22F, -0.5F, 1F, 5F, 1F)
                .texOffs(124, 33).addBox(0.8F, 22F, -0.5F, 1F, 5F, 1F),
                PartPose.offset(-5.5F, -9F, 0F));

        // ---- fragmentos (3, filhos da raiz) ----
        group.addOrReplaceChild("shard_0", CubeListBuilder.create()
                .texOffs(0, 27).addBox(-1F, -3F, -1F, 2F, 6F, 2F),
                PartPose.offset(12F, -4F, 0F));
        // These shard offsets are only the reset pose, because setupAnim overwrites x, y and z
        // every frame from the orbit.
        group.addOrReplaceChild("shard_1", CubeListBuilder.create()
                .texOffs(0, 27).addBox(-1F, -3F, -1F, 2F, 6F, 2F),
                PartPose.offset(-6F, 4F, 10F));
        group.addOrReplaceChild("shard_2", CubeListBuilder.create()
                .texOffs(0, 27).addBox(-1F, -3F, -1F, 2F, 6F, 2F),
                PartPose.offset(-6F, 0F, -10F));

        // Every UV above is computed against a 128x128 sheet, and each texOffs must keep its box
        // inside it.
        return LayerDefinition.create(m, 128, 128);
    }

    // ----------------------- animacao (vanilla-feel) -------------------------

    private static float smooth(float x) {
        // Smoothstep clamps x to [0,1] and returns 3x^2 - 2x^3, which has zero slope at both ends.
        // For x = 0.25 it gives 0.0625 * 2.5 = 0.15625.
        x = Mth.clamp(x, 0F, 1F);
        return x * x * (3F - 2F * x);
    }

    /** Keyframes suaves (smoothstep, sem jitter de varredura). */
    private static float kf(float p, float[] times, float[] vals) {
        // Needs times in ascending order, the same length as vals, and at least one entry. It
        // finds the first key at or after p and smoothsteps from the previous key; p before the
        // first key or after the last clamps to the end value. Example with LAM_T and LAM_ARM_X at
        // p = 0.33: the segment is 0.18 to 0.48, the fraction is 0.5, smooth gives 0.5, and
        // lerp(-1.20, -2.50) returns -1.85.
        if (p <= times[0]) return vals[0];
        for (int i = 1; i < times.length; i++) {
            if (p <= times[i]) {
                float k = smooth((p - times[i - 1]) / (times[i] - times[i - 1]));
                return Mth.lerp(k, vals[i - 1], vals[i]);
            }
        }
        return vals[vals.length - 1];
    }

    // Ritual do Lamento (0->1)
    private static final float[] LAM_T      = {0.00f, 0.18f, 0.48f, 0.55f, 0.85f, 1.00f};
    /**
     * Each value row pairs entry for entry with LAM_T. The first and last values match the resting
     * constants in setupAnim (arm X 0.05, arm Z -0.10, jaw 0.08), so the pose eases back toward
     * idle as progress reaches 1.
     */
    private static final float[] LAM_ARM_X  = { 0.05f, -1.20f, -2.50f, -2.50f, -2.30f, 0.05f};
    private static final float[] LAM_ARM_Z  = {-0.10f,  0.20f,  0.55f,  0.60f,  0.45f, -0.10f};
    private static final float[] LAM_HEAD   = { 0.00f, -0.25f, -0.60f, -0.70f, -0.55f, 0.00f};
    private static final float[] LAM_JAW    = { 0.08f,  0.30f,  1.00f,  1.25f,  0.90f, 0.08f};
    private static final float[] LAM_TORSO  = { 0.00f, -0.10f, -0.26f, -0.30f, -0.20f, 0.00f};
    // fase e raio da orbita dos fragmentos durante o lamento
    private static final float[] LAM_ORBIT_PHASE = { 0.00f, 3.00f,  9.00f, 10.00f, 12.00f, 12.566f};
    /**
     * The orbit radius ends on 12, the same as the orbitR default when no attack plays, so the
     * shards do not jump when the lament ends.
     */
    private static final float[] LAM_ORBIT_R     = {12.00f, 10.00f,  5.00f, 17.00f, 14.00f, 12.00f};

    // Garras (0->1) — golpe alternado esquerda/direita
    private static final float[] CLAW_T = {0f, 0.35f, 0.6f, 1f};
    /**
     * The left arm peaks at key 0.35 and the right at 0.6, so the two swipes alternate, and CLAW_Y
     * twists the torso one way and then the other across them.
     */
    private static final float[] CLAW_L = { 0.05f, -1.90f, -0.40f, 0.05f};
    private static final float[] CLAW_R = { 0.05f, -0.60f, -1.90f, 0.05f};
    private static final float[] CLAW_Y = { 0.00f,  0.50f, -0.50f, 0.00f};

    // Derramar Lagrimas (0->1)
    private static final float[] SHR_T     = {0f, 0.20f, 0.85f, 1f};
    /**
     * Keys 0.20 and 0.85 hold equal values, which freezes the pose, including the large arm Z
     * roll, for most of the animation.
     */
    private static final float[] SHR_ARM_X = { 0.05f, -0.40f, -0.40f, 0.05f};
    private static final float[] SHR_ARM_Z = {-0.10f, -1.70f, -1.70f, -0.10f};
    private static final float[] SHR_HEAD  = { 0.00f, -0.70f, -0.70f, 0.00f};
    private static final float[] SHR_JAW   = { 0.08f,  1.20f,  1.20f, 0.08f};
    private static final float[] SHR_TORSO = { 0.00f, -0.30f, -0.30f, 0.00f};

    @Override
    public void setupAnim(CarpideiraRenderState state) {
        // The base call resets every part to its baked pose. The += on hips.y, hair and tatters
        // below therefore offsets from the layer definition instead of adding up across frames.
        super.setupAnim(state);
        float t = state.ageInTicks;
        // Walk speed is scaled and capped at 1. For walkAnimationSpeed 0.5 this gives 0.7, which
        // raises each arm by 0.385 and leans the torso by 0.084.
        float spd = Mth.clamp(state.walkAnimationSpeed * 1.4F, 0F, 1F);
        float pos = state.walkAnimationPos * 0.5F;

        // ---- estado base (parada/andando) ----
        float armLx = 0.05F + Mth.sin(t * 0.07F) * 0.04F + spd * 0.55F + Mth.sin(pos) * 0.10F * spd;
        // Both arms share a slow idle sway plus a walk swing of opposite sign. The right arm's
        // idle sine is phase-shifted by 1.7, so the two arms do not move in lockstep.
        float armRx = 0.05F + Mth.sin(t * 0.07F + 1.7F) * 0.04F + spd * 0.55F - Mth.sin(pos) * 0.10F * spd;
        float armLz = -0.10F - Mth.sin(t * 0.06F) * 0.03F;
        float torsoX = spd * 0.12F, torsoY = 0F, headX = 0F, jawOpen = 0.08F + Mth.sin(t * 0.12F) * 0.03F;
        // The right arm's roll mirrors the left. Every attack branch that changes armLz repeats
        // this mirror.
        float armRz = -armLz;

        // ---- animacao de ATAQUE ----
        float orbitPhase = 0F, orbitR = 12F;
        // animKind -1, the render state default, skips this block and keeps the base pose. 0 is
        // the lament, 1 the claws, and any other value falls to the default branch.
        if (state.animKind >= 0) {
            float p = state.animProgress;
            switch (state.animKind) {
                case 0 -> { // lamento
                    // The lament moves both arms identically and also sets the orbit phase and
                    // radius that the shard loop uses below.
                    armLx = armRx = kf(p, LAM_T, LAM_ARM_X);
                    armLz = kf(p, LAM_T, LAM_ARM_Z);
                    armRz = -armLz;
                    headX = kf(p, LAM_T, LAM_HEAD);
                    jawOpen = kf(p, LAM_T, LAM_JAW);
                    torsoX = kf(p, LAM_T, LAM_TORSO);
                    // The torso sways quickly only while progress is between 0.53 and 0.90, around
                    // the peak keys; elsewhere torsoY stays 0.
                    if (p > 0.53F && p < 0.90F) torsoY = Mth.sin(t * 2.4F) * 0.05F; // sway no climax
                    orbitPhase = kf(p, LAM_T, LAM_ORBIT_PHASE);
                    orbitR = kf(p, LAM_T, LAM_ORBIT_R);
                }
                // The claws leave the arm Z roll at idle and torsoX at the walk lean, and hold the
                // jaw at a fixed 0.60.
                case 1 -> { // garras
                    armLx = kf(p, CLAW_T, CLAW_L);
                    armRx = kf(p, CLAW_T, CLAW_R);
                    torsoY = kf(p, CLAW_T, CLAW_Y);
                    jawOpen = 0.60F;
                }
                default -> { // derramar
                    armLx = armRx = kf(p, SHR_T, SHR_ARM_X);
                    armLz = kf(p, SHR_T, SHR_ARM_Z);
                    armRz = -armLz;
                    headX = kf(p, SHR_T, SHR_HEAD);
                    jawOpen = kf(p, SHR_T, SHR_JAW);
                    torsoX = kf(p, SHR_T, SHR_TORSO);
                    torsoY = Mth.sin(t * 2.0F) * 0.04F;
                }
            }
        }

        // ---- aplica na hierarquia ----
        hips.y += Mth.sin(t * 0.09F) * 1.2F;   // flutuacao grande e vagarosa
        hips.y -= 1.0F;                         // desce o corpo, pairando junto ao chao
        hips.xRot = spd * 0.2F;                 // inclina LEVE pra frente ao andar
        torso.xRot = torsoX;           // dobra/arqueia do tronco
        torso.yRot = torsoY;           // sway de quadril
        armL.xRot = armLx; armL.zRot = armLz;
        armR.xRot = armRx; armR.zRot = armRz;

        // Look yaw and pitch arrive in degrees; they are clamped to ±50 and ±35 and converted to
        // radians. Subtracting part of the torso sway and bend offsets what the head inherits from
        // the torso. A yaw of 70 becomes 50, about 0.873 rad.
        head.yRot = Mth.clamp(state.yRot, -50F, 50F) * DEG - torsoY * 0.5F;
        head.xRot = Mth.clamp(state.xRot, -35F, 35F) * DEG + headX - torsoX * 0.4F + spd * 0.08F;
        jaw.xRot = jawOpen;

        // cabelo: balanca e e arrastado para tras ao andar
        for (int i = 0; i < 4; i++) {
            // += keeps each strand's baked tilt (0.05 or 0.08). The per-strand phase i*1.3
            // desynchronises the sway, and walking adds up to 0.45.
            hair[i].xRot += 0.06F + Mth.sin(t * 0.10F + i * 1.3F) * 0.05F + spd * 0.45F;
            hair[i].zRot = Mth.sin(t * 0.08F + i) * 0.05F;
        }
        // faixas: balanca + puxadas pelo movimento (frente e tras em sentidos opostos)
        for (int i = 0; i < 6; i++) {
            float wave = Mth.sin(t * 0.12F + i * 1.3F) * 0.10F;
            // Tatters 0 to 3 rotate by +0.35*spd and 4 and 5 by -0.15*spd, so the front and rear
            // strips move in opposite directions.
            tat[i].xRot += wave + (i < 4 ? spd * 0.35F : -spd * 0.15F);
        }
        // fragmentos: posicao da orbita recalculada a cada frame, acompanhando a altura do quadril
        for (int i = 0; i < 3; i++) {
            // Shards are root children and do not inherit the hips float, so their whole transform
            // is rebuilt here. At t = 0 with no attack, shard 0 gets a = 0 and r = 12, landing at
            // x 12, z 0 (its baked position), and yRot = a turns it with its orbit angle.
            float a = t * 0.05F + i * 2.094F + orbitPhase;   // 2.094 = 120 graus
            float r = orbitR + Mth.sin(t * 0.07F + i) * 1.5F; // raio respira suavemente
            shard[i].x = Mth.cos(a) * r;
            shard[i].z = Mth.sin(a) * r;
            // Adding hips.y makes the orbit bob with the body. At t = 0, shard 0 sits at -2 + 0 +
            // 3 - 4 = -3.
            shard[i].y = -2.0F + Mth.sin(t * 0.08F + i * 2.0F) * 3.0F + hips.y - 4.0F;
            shard[i].yRot = a;
            shard[i].xRot = 0.35F * Mth.sin(t * 0.09F + i);
        }
    }
}
