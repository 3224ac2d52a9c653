/*
 * Builds a large armoured humanoid with a cleaver in the right hand, and poses it every frame.
 * createBodyLayer defines the part tree on a 128×160 texture, and the constructor looks up the
 * animated parts by name, so the two must agree. setupAnim starts from a breathing idle pose. When
 * animKind is 0 or more, it replaces the arm, blade, chest and head angles with values from
 * keyframe tables, then adds walking motion on top and writes the rotations. The blade angle theta
 * is kept relative to the chest, because the cleaver's own rotation subtracts the arm's.
 */
package net.welbevio.sonoramod.newmobs.client.carrasco;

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
 * EL CARRASCO DISONANTE · MODELO.
 * Toda animación vive en {@link #setupAnim}.
 *
 * <p>La caja-armadura es el ORIGEN (hips); dos cráneos cuelgan de la cadera
 * junto a dos cadenas (chain_l/r, skull_l/r). La cara está en la TEXTURA,
 * no en el modelo.
 *
 * <p>ANIMACIONES (animKind):
 * <ul>
 *   <li>-1 · IDLE: respiración y caminar.</li>
 *   <li>0 · CLAVADO.</li>
 *   <li>1 · MARTILLAZO.</li>
 *   <li>2 · ROAR: cabeza hacia atrás, torso vibrando.</li>
 *   <li>otro · EMBESTIDA.</li>
 * </ul>
 */
public class CarrascoModel extends EntityModel<CarrascoRenderState> {

    /**
     * CarrascoRenderer passes this location to bakeLayer, which looks up the mesh registered under
     * it, so it must be tied to createBodyLayer.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath(
                    "sonoramod", "carrasco_dissonante"), "main");

    /**
     * Only the parts that setupAnim moves are kept. Horns, pauldrons, spikes and crystals have no
     * fields and just follow their parents.
     */
    private final ModelPart hips, chest, head, armL, armR, cleaver,
            legL, legR, chainL, chainR, skullL, skullR;

    /**
     * The lookups follow the tree built in createBodyLayer: the legs hang from root, the cleaver
     * hangs from arm_r, and the rest hang from hips or chest.
     */
    public CarrascoModel(ModelPart root) {
        super(root);
        this.hips = root.getChild("hips");
        this.chest = hips.getChild("chest");
        this.head = chest.getChild("head");
        this.armL = chest.getChild("arm_l");
        this.armR = chest.getChild("arm_r");
        this.cleaver = armR.getChild("cleaver");
        this.chainL = hips.getChild("chain_l");
        this.chainR = hips.getChild("chain_r");
        this.skullL = hips.getChild("skull_l");
        this.skullR = hips.getChild("skull_r");
        this.legL = root.getChild("leg_l");
        this.legR = root.getChild("leg_r");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Every body part above the legs hangs from hips. setupAnim adds a bob to hips.y, so the
        // chest, skulls and chains rise and fall together while the legs stay planted.
        PartDefinition hips = root.addOrReplaceChild("hips",
                CubeListBuilder.create()
                        .texOffs(70, 63).addBox(-9.0F, -8.0F, -5.5F, 18.0F, 8.0F, 11.0F)
                        .texOffs(64, 83).addBox(-9.5F, -6.0F, -6.0F, 19.0F, 3.0F, 12.0F)
                        .texOffs(20, 119).addBox(-7.0F, -3.0F, -7.5F, 14.0F, 14.0F, 2.0F),
                PartPose.offset(0.0F, 10.0F, 0.0F));

        // Los 2 cráneos colgados a los lados de la cadera.
        hips.addOrReplaceChild("skull_l",
                CubeListBuilder.create().texOffs(112, 55)
                        .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(8.5F, -3.0F, -3.0F));
        hips.addOrReplaceChild("skull_r",
                CubeListBuilder.create().texOffs(112, 55)
                        .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(-8.5F, -3.0F, -3.0F));

        // Cadenas colgando de la cadera (pivote pegado al cuerpo).
        hips.addOrReplaceChild("chain_l",
                CubeListBuilder.create().texOffs(56, 101)
                        .addBox(-1.0F, 0.0F, -1.0F, 2.0F, 13.0F, 2.0F),
                PartPose.offset(9.5F, -4.0F, 3.0F));
        hips.addOrReplaceChild("chain_r",
                CubeListBuilder.create().texOffs(56, 101)
                        .addBox(-1.0F, 0.0F, -1.0F, 2.0F, 13.0F, 2.0F),
                PartPose.offset(-9.5F, -4.0F, 3.0F));

        // The chest pivot sits 7 units above the hips origin with a 0.14 rad forward tilt.
        // setupAnim overwrites chest.xRot on every frame, which is why constant B repeats this
        // value.
        PartDefinition chest = hips.addOrReplaceChild("chest",
                CubeListBuilder.create().texOffs(46, 0).addBox(-10.0F, -17.0F, -6.0F, 20.0F, 17.0F, 12.0F),
                PartPose.offsetAndRotation(0.0F, -7.0F, 0.0F, 0.14F, 0.0F, 0.0F));

        // The head pivots at the top of the chest, so its rotations are relative to the chest lean
        // and twist.
        PartDefinition head = chest.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(32, 37).addBox(-5.5F, -11.0F, -5.5F, 11.0F, 12.0F, 11.0F),
                PartPose.offset(0.0F, -15.0F, -2.0F));
        head.addOrReplaceChild("horn_l",
                CubeListBuilder.create().texOffs(110, 12).addBox(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(4.5F, -10.0F, 0.0F, 0.0F, 0.0F, 0.45F));
        head.addOrReplaceChild("horn_r",
                CubeListBuilder.create().texOffs(110, 12).addBox(-1.5F, -8.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.offsetAndRotation(-4.5F, -10.0F, 0.0F, 0.0F, 0.0F, -0.45F));

        // Hombreras, cada una con 2 picos (delante y detrás).
        PartDefinition paulL = chest.addOrReplaceChild("pauld_l",
                CubeListBuilder.create().texOffs(20, 83).addBox(-5.0F, -3.0F, -6.0F, 10.0F, 6.0F, 12.0F),
                PartPose.offset(13.5F, -15.0F, 0.0F));
        PartDefinition paulR = chest.addOrReplaceChild("pauld_r",
                CubeListBuilder.create().texOffs(20, 83).addBox(-5.0F, -3.0F, -6.0F, 10.0F, 6.0F, 12.0F),
                PartPose.offset(-13.5F, -15.0F, 0.0F));
        paulL.addOrReplaceChild("ps_l0",
                CubeListBuilder.create().texOffs(110, 0).addBox(-1.5F, -9.0F, -1.5F, 3.0F, 9.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -3.0F, -3.0F, -0.2F, 0.0F, 0.5F));
        paulL.addOrReplaceChild("ps_l1",
                CubeListBuilder.create().texOffs(110, 0).addBox(-1.5F, -9.0F, -1.5F, 3.0F, 9.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -3.0F, 3.0F, 0.2F, 0.0F, 0.5F));
        paulR.addOrReplaceChild("ps_r0",
                CubeListBuilder.create().texOffs(110, 0).addBox(-1.5F, -9.0F, -1.5F, 3.0F, 9.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -3.0F, -3.0F, -0.2F, 0.0F, -0.5F));
        paulR.addOrReplaceChild("ps_r1",
                CubeListBuilder.create().texOffs(110, 0).addBox(-1.5F, -9.0F, -1.5F, 3.0F, 9.0F, 3.0F),
                PartPose.offsetAndRotation(0.0F, -3.0F, 3.0F, 0.2F, 0.0F, -0.5F));

        // Positive x is the left side. The arm box is 18 long, with a 9-unit fist box starting at
        // 16.
        chest.addOrReplaceChild("arm_l",
                CubeListBuilder.create().texOffs(0, 37).addBox(-4.0F, -2.0F, -4.0F, 8.0F, 18.0F, 8.0F)
                        .texOffs(20, 101).addBox(-4.5F, 16.0F, -4.5F, 9.0F, 9.0F, 9.0F),
                PartPose.offset(14.0F, -12.0F, 0.0F));
        PartDefinition armR = chest.addOrReplaceChild("arm_r",
                CubeListBuilder.create().texOffs(0, 37).addBox(-4.0F, -2.0F, -4.0F, 8.0F, 18.0F, 8.0F)
                        .texOffs(20, 101).addBox(-4.5F, 16.0F, -4.5F, 9.0F, 9.0F, 9.0F),
                PartPose.offset(-14.0F, -12.0F, 0.0F));
        // The pivot is 22 units below the shoulder, at the fist. The blade boxes reach up to -42,
        // back along the arm, until theta swings them.
        armR.addOrReplaceChild("cleaver",
                CubeListBuilder.create().texOffs(52, 119).addBox(-1.5F, -8.0F, -1.5F, 3.0F, 12.0F, 3.0F)
                        .texOffs(62, 29).addBox(-4.5F, -10.0F, -2.5F, 9.0F, 2.0F, 5.0F)
                        .texOffs(16, 0).addBox(-6.0F, -42.0F, -1.5F, 12.0F, 32.0F, 3.0F)
                        .texOffs(0, 0).addBox(-9.0F, -42.0F, -2.5F, 3.0F, 32.0F, 5.0F)
                        .texOffs(46, 29).addBox(-2.0F, 4.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.offset(0.0F, 22.0F, 0.0F));

        // 3 cristales en la espalda de la coraza.
        chest.addOrReplaceChild("crys_a",
                CubeListBuilder.create().texOffs(112, 37).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(-5.0F, -12.0F, 6.0F, -0.45F, 0.0F, 0.3F));
        chest.addOrReplaceChild("crys_b",
                CubeListBuilder.create().texOffs(112, 37).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(6.0F, -8.0F, 6.0F, -0.5F, 0.0F, -0.35F));
        chest.addOrReplaceChild("crys_c",
                CubeListBuilder.create().texOffs(0, 63).addBox(-2.5F, -18.0F, -2.5F, 5.0F, 18.0F, 5.0F),
                PartPose.offsetAndRotation(0.0F, -14.0F, 6.0F, -0.25F, 0.0F, 0.0F));

        // The legs are children of root, not hips, so hip bob and chest twist don't move them.
        root.addOrReplaceChild("leg_l",
                CubeListBuilder.create().texOffs(76, 37).addBox(-4.5F, 0.0F, -4.5F, 9.0F, 14.0F, 9.0F)
                        .texOffs(20, 63).addBox(-5.5F, 8.0F, -8.5F, 11.0F, 6.0F, 14.0F),
                PartPose.offset(5.5F, 10.0F, 0.0F));
        root.addOrReplaceChild("leg_r",
                CubeListBuilder.create().texOffs(76, 37).addBox(-4.5F, 0.0F, -4.5F, 9.0F, 14.0F, 9.0F)
                        .texOffs(20, 63).addBox(-5.5F, 8.0F, -8.5F, 11.0F, 6.0F, 14.0F),
                PartPose.offset(-5.5F, 10.0F, 0.0F));

        // The texture size must match the image the renderer binds.
        return LayerDefinition.create(mesh, 128, 160);
    }

    /* ─── Curvas keyframe ─── */
    private static float smooth(float x) {
        // Input is clamped to 0..1, then the curve 3x²−2x³ is applied. It has zero slope at both
        // ends, so every keyframe segment eases in and out. For example, x=0.25 gives 0.15625 and
        // x=0.5 gives 0.5.
        x = Mth.clamp(x, 0.0F, 1.0F);
        return x * x * (3 - 2 * x);
    }

    /**
     * Interpolates between keyframes. t must be ascending and the same length as v. If p is before
     * the first time it returns v[0], and if p is past the last time it returns the last value.
     * Example with CLV at p=0.525: the segment .45–.60 gives a fraction of 0.5, smooth(0.5)=0.5,
     * and the arm is lerp(0.5, -2.6, -0.9) = -1.75.
     */
    private static float kf(float p, float[] t, float[] v) {
        if (p <= t[0]) return v[0];
        for (int i = 1; i < t.length; i++) {
            if (p <= t[i]) {
                float k = smooth((p - t[i - 1]) / (t[i] - t[i - 1]));
                return Mth.lerp(k, v[i - 1], v[i]);
            }
        }
        return v[v.length - 1];
    }

    /**
     * Converts the clamped look angles, which are in degrees, to radians for the head.
     */
    private static final float DEG = Mth.DEG_TO_RAD;

    // Constantes de la pose IDLE.
    private static final float IA = -0.3F, IT = 0.35F, IAL = 0.08F;
    // Inclinación base de la coraza.
    private static final float B = 0.14F;

    // Animación 0 (CLAVADO).
    private static final float[] CLV_T = {0f, .45f, .60f, .74f, 1f};
    private static final float[] CLV_ARM = {IA, -2.6f, -.9f, -.9f, IA};
    private static final float[] CLV_TH = {IT, -.4f, 1.9f, 1.9f, IT};
    private static final float[] CLV_CY = {0f, -.6f, .7f, .7f, 0f};
    private static final float[] CLV_CX = {B, 0f, .3f, .3f, B};
    private static final float[] CLV_AL = {IAL, -.6f, -.4f, -.4f, IAL};

    // Animación 1 (MARTILLAZO): cargar, caer, sostener, recuperar.
    private static final float[] SLM_T = {0f, .55f, .64f, .80f, 1f};
    private static final float[] SLM_ARM = {IA, -2.9f, -.9f, -.9f, IA};
    private static final float[] SLM_TH = {IT, -.2f, 1.9f, 1.9f, IT};
    private static final float[] SLM_CX = {B, -.2f, .55f, .55f, B};
    private static final float[] SLM_HX = {0f, -.1f, .25f, .25f, 0f};
    private static final float[] SLM_AL = {IAL, -2.3f, -.4f, -.4f, IAL};

    // Animación por defecto (EMBESTIDA).
    private static final float[] CHP_T = {0f, .40f, .55f, 1f};
    private static final float[] CHP_ARM = {IA, -1.8f, -.6f, IA};
    private static final float[] CHP_TH = {IT, .3f, 1.8f, IT};
    private static final float[] CHP_CY = {0f, -.3f, .4f, 0f};

    @Override
    public void setupAnim(CarrascoRenderState state) {
        super.setupAnim(state);
        // ageInTicks drives every idle oscillation, so breathing continues while standing still.
        float t = state.ageInTicks;
        // Walk amplitude reaches its maximum once walkAnimationSpeed is about 0.71. Beyond that
        // the clamp keeps it at 1.
        float speed = Mth.clamp(state.walkAnimationSpeed * 1.4F, 0.0F, 1.0F);
        // Halving the position slows the gait cycle. stride runs from -1 to 1.
        float pos = state.walkAnimationPos * 0.5F;
        float stride = Mth.cos(pos);

        // Valores por defecto: la pose IDLE con respiración.
        float armS = IA + Mth.sin(t * 0.05F) * 0.03F;
        // The blade angle has no idle breathing, unlike the arms and chest.
        float theta = IT;
        float alFwd = IAL + Mth.sin(t * 0.05F + 1f) * 0.03F;
        // The sideways angle of the left arm changes only during the roar.
        float alSide = -0.06F;
        float cX = B + Mth.sin(t * 0.06F) * 0.012F;
        float cY = 0f;
        float hX = 0f;

        // At -1 the idle values stand. Any kind other than 0, 1 or 2 falls to the charge
        // animation.
        int kind = state.animKind;
        if (kind >= 0) {
            // animProgress is read as 0..1. kf returns the end values outside that range.
            float p = state.animProgress;
            switch (kind) {
                case 0 -> { // CLAVADO
                    armS = kf(p, CLV_T, CLV_ARM);
                    theta = kf(p, CLV_T, CLV_TH);
                    cY = kf(p, CLV_T, CLV_CY);
                    cX = kf(p, CLV_T, CLV_CX);
                    alFwd = kf(p, CLV_T, CLV_AL);
                }
                case 1 -> { // MARTILLAZO
                    armS = kf(p, SLM_T, SLM_ARM);
                    theta = kf(p, SLM_T, SLM_TH);
                    cX = kf(p, SLM_T, SLM_CX);
                    hX = kf(p, SLM_T, SLM_HX);
                    alFwd = kf(p, SLM_T, SLM_AL);
                }
                case 2 -> { // ROAR
                    // The ROA tables are static fields declared below this method. They are
                    // initialised with the class, so their position in the file does not matter.
                    armS = kf(p, ROA_T, ROA_ARM);
                    theta = kf(p, ROA_T, ROA_TH);
                    cX = kf(p, ROA_T, ROA_CX);
                    hX = kf(p, ROA_T, ROA_HX);
                    alFwd = kf(p, ROA_T, ROA_ALX);
                    alSide = kf(p, ROA_T, ROA_ALZ);
                    // This replaces the twist with a fast ±0.04 rad tremble lasting about 3.9
                    // ticks per cycle.
                    cY = Mth.sin(t * 1.6F) * 0.04F; // vibración de frecuencia
                }
                // The charge leaves cX, hX and alFwd at their breathing idle values.
                default -> { // EMBESTIDA
                    armS = kf(p, CHP_T, CHP_ARM);
                    theta = kf(p, CHP_T, CHP_TH);
                    cY = kf(p, CHP_T, CHP_CY);
                }
            }
        }

        // Caminar.
        legL.xRot = stride * 0.7F * speed;
        // The legs swing in opposite directions, up to ±0.7 rad at full speed.
        legR.xRot = -stride * 0.7F * speed;
        // The left arm swings against the step. The right arm adds a smaller swing in phase with
        // it.
        alFwd += -stride * 0.5F * speed;               // sentir el paso
        armS += stride * 0.1F * speed;
        // Because super.setupAnim resets the pose first, this offset does not build up from frame
        // to frame. abs(stride) dips the hips by up to 1.2 units twice per gait cycle, plus a 0.25
        // idle bob.
        hips.y += -Math.abs(stride) * 1.2F * speed + Mth.sin(t * 0.06F) * 0.25F;
        // The step twist is added to every animation, including the roar tremble.
        cY += Mth.sin(pos) * 0.06F * speed;            // torso tuerce con el paso

        chest.xRot = cX;
        // Head yaw later subtracts 0.6 of this twist, so the gaze drifts less than the torso.
        chest.yRot = cY;

        armR.xRot = armS;
        // Example at idle: armS -0.3 and theta 0.35 give 0.65. At the martillazo hold, -0.9 and
        // 1.9 give 2.8.
        cleaver.xRot = theta - armS; // theta = ángulo de la hoja independiente del brazo
        armL.xRot = alFwd;
        armL.zRot = alSide;

        // La cabeza sigue la mirada, limitada, compensando el giro del torso.
        head.yRot = Mth.clamp(state.yRot, -55f, 55f) * DEG - cY * 0.6F;
        // Pitch is clamped to ±35°, hX is added, and half of the chest lean beyond B is removed.
        // At the martillazo hold (cX .55, hX .25) this adds about +0.045 rad.
        head.xRot = Mth.clamp(state.xRot, -35f, 35f) * DEG + hX - (cX - B) * 0.5F;

        // Cadenas: se mecen con el paso y un poco en reposo.
        chainL.xRot = Mth.sin(pos) * 0.5F * speed + Mth.sin(t * 0.09F) * 0.05F;
        // The two chains sway in opposite phase with the step, and their idle sway is offset by 1
        // rad.
        chainR.xRot = -Mth.sin(pos) * 0.5F * speed + Mth.sin(t * 0.09F + 1f) * 0.05F;
        // The skulls are siblings of the chains, not children, so they copy 70% of their angle
        // instead of inheriting it.
        skullL.xRot = chainL.xRot * 0.7F;
        skullR.xRot = chainR.xRot * 0.7F;
    }

    // Animación 2 (ROAR): cabeza hacia atrás/arriba.
    private static final float[] ROA_T = {0f, .25f, .85f, 1f};
    private static final float[] ROA_ARM = {IA, -2.5f, -2.5f, IA};
    private static final float[] ROA_TH = {IT, 0f, 0f, IT};
    private static final float[] ROA_CX = {B, -.41f, -.41f, B};
    private static final float[] ROA_HX = {0f, -.5f, -.5f, 0f};
    private static final float[] ROA_ALX = {IAL, -.3f, -.3f, IAL};
    private static final float[] ROA_ALZ = {-.06f, -1.1f, -1.1f, -.06f};
}
