/*
 * Builds and animates the Soberano's mesh. The hips carry the chest, and the chest carries the
 * head, pauldrons, both arms and the cape; the sword hangs from the right arm and the legs hang
 * from the root. Each frame setupAnim starts from an idle pose and, when the render state names an
 * attack, replaces that pose with eased keyframe values. It then adds the walk cycle on top and
 * writes the final rotations to the parts. kf and smooth turn an attack's 0–1 progress into those
 * values, and the sword is rotated relative to its arm so the blade keeps a chosen absolute angle.
 */
package net.welbevio.sonoramod.entity.renderer.soberano;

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
 * Modelo do Soberano Ressonante: quadris, tronco, cabeça com hastes, ombreiras,
 * dois braços (o direito segura a espada), capa e pernas.
 *   • andar: pernas, braços e ombreiras balançam com o passo.
 *   • parado: os braços oscilam levemente.
 *   • swing / slam / cast: poses-chave com easing.
 */
public class SoberanoModel extends EntityModel<SoberanoRenderState> {

    /**
     * The renderer bakes the mesh stored under this key.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("sonoramod", "soberano_ressonante"), "main");

    /**
     * Converts the head angles in setupAnim, which arrive in degrees, to radians.
     */
    private static final float DEG = Mth.DEG_TO_RAD;

    /**
     * Only parts that setupAnim moves are kept; the head and pauldron spikes follow their parents
     * without being touched.
     */
    private final ModelPart hips, chest, head, pauldA, pauldB, armSword, armOff, sword, cape, legL, legR;

    /**
     * Each lookup follows the parent chain built in createBodyLayer, so renaming or re-parenting a
     * part there breaks the matching getChild here.
     */
    public SoberanoModel(ModelPart root) {
        super(root);
        this.hips = root.getChild("hips");
        this.chest = hips.getChild("chest");
        this.head = chest.getChild("head");
        this.pauldA = chest.getChild("pauld_a");
        this.pauldB = chest.getChild("pauld_b");
        this.armSword = chest.getChild("arm_sword");
        this.armOff = chest.getChild("arm_off");
        this.sword = armSword.getChild("sword");
        this.cape = chest.getChild("cape");
        this.legL = root.getChild("leg_l");
        this.legR = root.getChild("leg_r");
    }

    /**
     * Units are model pixels with y pointing down, so boxes with negative y extend upward from
     * their pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The hips pivot 32 units above the root, and their second box is a thin plate in front,
        // at z -15 to -11.
        PartDefinition hips = root.addOrReplaceChild("hips",
                CubeListBuilder.create()
                        .texOffs(22, 134).addBox(-17.0F, -20.0F, -11.0F, 34.0F, 20.0F, 22.0F)
                        .texOffs(134, 168).addBox(-15.0F, -4.0F, -15.0F, 30.0F, 28.0F, 4.0F),
                PartPose.offset(0.0F, -32.0F, 0.0F));

        // The chest pivots at the top of the hip box (y -20), so its tilt and twist turn around
        // the waist.
        PartDefinition chest = hips.addOrReplaceChild("chest",
                CubeListBuilder.create().texOffs(22, 78).addBox(-20.0F, -30.0F, -13.0F, 40.0F, 30.0F, 26.0F),
                PartPose.offset(0.0F, -20.0F, 0.0F));

        // The head pivots at the top of the chest box (y -30), so head rotations turn around the
        // neck.
        PartDefinition head = chest.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(154, 78).addBox(-12.0F, -24.0F, -12.0F, 24.0F, 24.0F, 24.0F),
                PartPose.offset(0.0F, -30.0F, 0.0F));
        // On each corner spike, the sign of xRot matches the sign of its z offset and the sign of
        // zRot matches its x offset, which mirrors the four spikes.
        head.addOrReplaceChild("spike_fl", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(-9.0F, -24.0F, -9.0F, -0.25F, 0.0F, -0.25F));
        head.addOrReplaceChild("spike_fr", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(9.0F, -24.0F, -9.0F, -0.25F, 0.0F, 0.25F));
        head.addOrReplaceChild("spike_bl", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(-9.0F, -24.0F, 9.0F, 0.25F, 0.0F, -0.25F));
        head.addOrReplaceChild("spike_br", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(9.0F, -24.0F, 9.0F, 0.25F, 0.0F, 0.25F));
        // The central spike is taller (26) and has no tilt.
        head.addOrReplaceChild("spike_c", CubeListBuilder.create().texOffs(118, 214).addBox(-2.0F, -26.0F, -2.0F, 4.0F, 26.0F, 4.0F),
                PartPose.offset(0.0F, -24.0F, 0.0F));

        // pauld_a shares its pivot (27, -24) with arm_sword, and pauld_b shares (-27, -24) with
        // arm_off; setupAnim pairs them the same way.
        PartDefinition pA = chest.addOrReplaceChild("pauld_a",
                CubeListBuilder.create().texOffs(22, 214).addBox(-12.0F, -12.0F, -12.0F, 24.0F, 14.0F, 24.0F),
                PartPose.offset(27.0F, -24.0F, 0.0F));
        PartDefinition pB = chest.addOrReplaceChild("pauld_b",
                CubeListBuilder.create().texOffs(22, 214).addBox(-12.0F, -12.0F, -12.0F, 24.0F, 14.0F, 24.0F),
                PartPose.offset(-27.0F, -24.0F, 0.0F));
        // The two pauldron spikes use mirrored zRot (±0.5) and mirrored x offsets.
        pA.addOrReplaceChild("psp_a", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(6.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.5F));
        pB.addOrReplaceChild("psp_b", CubeListBuilder.create().texOffs(0, 125).addBox(-2.0F, -14.0F, -2.0F, 4.0F, 14.0F, 4.0F),
                PartPose.offsetAndRotation(-6.0F, -12.0F, 0.0F, 0.0F, 0.0F, -0.5F));

        // The arm pivots at the shoulder and extends 56 units down. Its hand box spans y 34 to 50,
        // and the sword is attached inside it at y 46.
        PartDefinition armSword = chest.addOrReplaceChild("arm_sword",
                CubeListBuilder.create()
                        .texOffs(110, 0).addBox(-7.0F, -6.0F, -7.0F, 14.0F, 56.0F, 14.0F)
                        .texOffs(134, 134).addBox(-9.0F, 34.0F, -9.0F, 18.0F, 16.0F, 18.0F),
                PartPose.offset(27.0F, -24.0F, 0.0F));
        // Braço esquerdo, sem lâmina.
        chest.addOrReplaceChild("arm_off",
                CubeListBuilder.create()
                        .texOffs(110, 0).addBox(-7.0F, -6.0F, -7.0F, 14.0F, 56.0F, 14.0F)
                        .texOffs(134, 134).addBox(-9.0F, 34.0F, -9.0F, 18.0F, 16.0F, 18.0F),
                PartPose.offset(-27.0F, -24.0F, 0.0F));

        // Espada gigante presa à mão do braço direito.
        armSword.addOrReplaceChild("sword",
                CubeListBuilder.create()
                        .texOffs(0, 103).addBox(-2.0F, -6.0F, -2.0F, 4.0F, 18.0F, 4.0F)   // cabo
                        .texOffs(166, 62).addBox(-18.0F, -14.0F, -4.0F, 36.0F, 6.0F, 8.0F) // guarda
                        .texOffs(0, 0).addBox(-4.0F, -114.0F, -1.5F, 8.0F, 100.0F, 3.0F)  // lâmina
                        .texOffs(202, 168).addBox(-3.0F, 12.0F, -3.0F, 6.0F, 6.0F, 6.0F),  // pomo
                PartPose.offset(0.0F, 46.0F, 0.0F));

        // Capa presa às costas do tronco.
        chest.addOrReplaceChild("cape",
                CubeListBuilder.create().texOffs(166, 0).addBox(-19.0F, 0.0F, 0.0F, 38.0F, 60.0F, 2.0F),
                PartPose.offset(0.0F, -26.0F, 13.0F));

        // The legs hang from the root, not the hips, so changing hips.y during the walk bob never
        // moves the feet.
        root.addOrReplaceChild("leg_l",
                CubeListBuilder.create()
                        .texOffs(22, 0).addBox(-11.0F, 0.0F, -11.0F, 22.0F, 56.0F, 22.0F)
                        .texOffs(22, 176).addBox(-12.0F, 46.0F, -14.0F, 24.0F, 10.0F, 28.0F),
                PartPose.offset(-12.0F, -32.0F, 0.0F));
        root.addOrReplaceChild("leg_r",
                CubeListBuilder.create()
                        .texOffs(22, 0).addBox(-11.0F, 0.0F, -11.0F, 22.0F, 56.0F, 22.0F)
                        .texOffs(22, 176).addBox(-12.0F, 46.0F, -14.0F, 24.0F, 10.0F, 28.0F),
                PartPose.offset(12.0F, -32.0F, 0.0F));

        // Every texOffs above is measured on this 256×256 grid.
        return LayerDefinition.create(mesh, 256, 256);
    }

    // ────────────────────────────────────────────────────────────────────
    //  Pose animation (keyframes eased)
    // ────────────────────────────────────────────────────────────────────

    private static float smooth(float x) {
        // Clamping makes any input below 0 return 0 and any input above 1 return 1. Inside that
        // range it is a smoothstep: for example, 0.25 gives 0.0625 × 2.5 = 0.15625 and 0.5 gives
        // 0.5.
        x = Mth.clamp(x, 0.0F, 1.0F);
        return x * x * (3.0F - 2.0F * x);
    }

    /**
     * Keyframe lookup. t must be ascending, and v needs at least as many entries as t. The method
     * finds the first key time at or after p and eases between that key and the one before it.
     * Example with swing arm values at p = 0.58: the segment is 0.5–0.66, the fraction is
     * 0.08/0.16 = 0.5, smooth gives 0.5, and the result is lerp(0.5, -2.5, -1.3) = -1.9.
     */
    private static float kf(float p, float[] t, float[] v) {
        // Any p at or before the first key, including a negative value, returns the first value.
        if (p <= t[0]) return v[0];
        for (int i = 1; i < t.length; i++) {
            if (p <= t[i]) {
                // Both keys of this segment are distinct, because p is already greater than t[i-1]
                // and no greater than t[i], so the divisor is never zero.
                float k = smooth((p - t[i - 1]) / (t[i] - t[i - 1]));
                return Mth.lerp(k, v[i - 1], v[i]);
            }
        }
        // A p past the last key, such as a progress above 1, holds the last value.
        return v[v.length - 1];
    }

    // Swing: tempos das poses-chave em `progress` 0→1 e valores de braço da
    // espada, ângulo da lâmina, tronco e braço livre em cada pose.
private static final float[] SWING_T   = {0.0F, 0.5F, 0.66F, 0.74F, 1.0F};
/**
 * Every array with a given _T prefix is indexed by that timeline. The equal values at 0.66 and
 * 0.74 hold the strike pose. The first and last entries match the idle pose (arm -0.55, blade 0.9,
 * off arm 0.12), so the attack starts and ends without a jump, apart from the small idle sway.
 */
private static final float[] SWING_ARM = {-0.55F, -2.5F, -1.3F, -1.3F, -0.55F};
    private static final float[] SWING_TH  = {0.9F, -0.3F, 1.6F, 1.6F, 0.9F};
    // Tronco: gira (y) e inclina (x) acompanhando o golpe.
    private static final float[] SWING_CY  = {0.0F, -0.7F, 0.9F, 0.9F, 0.0F};
    private static final float[] SWING_CX  = {0.0F, -0.2F, 0.2F, 0.2F, 0.0F};
    // Braço livre acompanha o golpe.
    private static final float[] SWING_OFF = {0.12F, -0.4F, -0.2F, -0.2F, 0.12F};

    /**
     * The slam winds up for longer (until 0.68) than the swing (until 0.5), then holds the impact
     * pose from 0.8 to 0.9.
     */
    private static final float[] SLAM_T    = {0.0F, 0.68F, 0.8F, 0.9F, 1.0F};
    private static final float[] SLAM_ARM  = {-0.55F, -2.5F, -0.6F, -0.6F, -0.55F};
    // Slam: a lâmina sobe no wind-up e desce até apontar para o chão no impacto;
    // tronco e cabeça inclinam junto.
    private static final float[] SLAM_TH   = {0.9F, -0.3F, 2.25F, 2.25F, 0.9F};
    private static final float[] SLAM_CX   = {0.0F, -0.2F, 0.45F, 0.45F, 0.0F};
    private static final float[] SLAM_HX   = {0.0F, -0.1F, 0.2F, 0.2F, 0.0F};
    private static final float[] SLAM_OFF  = {0.12F, -0.4F, -0.3F, -0.3F, 0.12F};

    /**
     * The cast has only four keys and holds from 0.12 to 0.85. It has no sword-arm array, so armS
     * keeps its idle value during a cast.
     */
    private static final float[] CAST_T    = {0.0F, 0.12F, 0.85F, 1.0F};
    private static final float[] CAST_TH   = {0.9F, 0.0F, 0.0F, 0.9F};
    // Cast: o braço esquerdo se ergue.
    private static final float[] CAST_OFF  = {0.12F, -1.6F, -1.6F, 0.12F};
    // Cabeça ergue no cast.
    private static final float[] CAST_HX   = {0.0F, -0.12F, -0.12F, 0.0F};

    /**
     * The order is idle pose, then attack override, then additive walk, then writing to the parts.
     * Walk terms are added after the attack values, so they stack on any attack pose.
     */
    @Override
    public void setupAnim(SoberanoRenderState state) {
        // The base call resets every part to its defined pose. Without it, the += applied to
        // hips.y below would accumulate from frame to frame.
        super.setupAnim(state);
        float t = state.ageInTicks;
        // The speed is scaled and capped: a walk speed of 0.4 gives 0.6, and anything at or above
        // about 0.667 gives the full stride.
        float spd = Mth.clamp(state.walkAnimationSpeed * 1.5F, 0.0F, 1.0F);
        // Scaling the walk position by 0.55 lengthens the stride cycle, which suits the model's
        // long legs.
        float pos = state.walkAnimationPos * 0.55F;
        float stride = Mth.cos(pos);

        // ── Pose base parada: leve oscilação dos braços ──
        float armS   = -0.55F + Mth.sin(t * 0.05F) * 0.03F;
        float theta  = 0.9F;                                   // ângulo absoluto da lâmina
        float armO   = 0.12F  + Mth.sin(t * 0.05F + 1.0F) * 0.03F; // mão leve quase colada ao flanco
        float chestX = 0.0F;
        float chestY = 0.0F;
        float headX  = 0.0F;

        // Only negative kinds skip the attack override. Kind 0 selects swing, kind 1 selects slam,
        // and any other non-negative kind selects cast.
        if (state.animKind >= 0) {
            float p = state.animProgress;
            switch (state.animKind) {
                case 0 -> { // SWING
                    armS   = kf(p, SWING_T, SWING_ARM);
                    theta  = kf(p, SWING_T, SWING_TH);
                    chestY = kf(p, SWING_T, SWING_CY);
                    chestX = kf(p, SWING_T, SWING_CX);
                    armO   = kf(p, SWING_T, SWING_OFF);
                }
                case 1 -> { // SLAM
                    armS   = kf(p, SLAM_T, SLAM_ARM);
                    theta  = kf(p, SLAM_T, SLAM_TH);
                    chestX = kf(p, SLAM_T, SLAM_CX);
                    headX  = kf(p, SLAM_T, SLAM_HX);
                    armO   = kf(p, SLAM_T, SLAM_OFF);
                }
                default -> { // CAST
                    theta = kf(p, CAST_T, CAST_TH);
                    // A fast tremor is added to the raised off arm only, on top of the cast
                    // keyframe.
                    armO = kf(p, CAST_T, CAST_OFF) + Mth.sin(t * 0.9F) * 0.03F; // só esquerda
                    headX = kf(p, CAST_T, CAST_HX);
                }
            }
        }

        // ── Andar por cima ──
        legL.xRot = stride * 0.8F * spd;
        // The legs swing in opposite phase, up to 0.8 rad at full speed.
        legR.xRot = -stride * 0.8F * spd;
        // Each arm moves against the leg on its own side: the off arm (x -27) against legL (x
        // -12), and the sword arm against legR.
        armO += -stride * 0.5F * spd;
        // O braço da espada também balança no passo.
        armS += stride * 0.12F * spd;
        // Because of Math.abs, the hip offset peaks twice per stride cycle, reaching 1.4 units at
        // full speed.
        hips.y += -Math.abs(stride) * 1.4F * spd;
        // A small chest twist follows sin(pos), a quarter cycle out of phase with the legs.
        chestY += Mth.sin(pos) * 0.07F * spd;

        chest.xRot = chestX;
        chest.yRot = chestY;

        armSword.xRot = armS;
        // At idle, armS is -0.55 and theta is 0.9, so sword.xRot is 1.45. The chest tilt still
        // applies on top of theta.
        sword.xRot = theta - armS;   // lâmina no ângulo absoluto theta,
                                     // compensando o xRot do braço
        armOff.xRot = armO;
        // pauldrons seguem os braços a um quarto
        pauldA.xRot = armS * 0.25F;
        // Each pauldron follows the arm that shares its pivot.
        pauldB.xRot = armO * 0.25F;

        // Olhar, compensando a rotação do tronco, mais a inclinação da cabeça na ação.
        head.yRot = Mth.clamp(state.yRot, -60.0F, 60.0F) * DEG - chestY * 0.6F;
        head.xRot = Mth.clamp(state.xRot, -40.0F, 40.0F) * DEG + headX - chestX * 0.5F;

        // Capa: levanta com a velocidade e oscila levemente.
        cape.xRot = 0.1F + spd * 0.35F + Mth.sin(t * 0.06F) * 0.03F;
    }
}
