/*
 * Exercises each mob's client renderer on the client-side copy of a mob spawned on the server,
 * with the client logged in as "Dev" through TestHost. A helper spawns each mob near the client
 * player, and one tick lets its copy appear. Rendering fills the model's parts, and pose() turns
 * every part's position, rotation and visibility into one string, so two poses can be compared by
 * equality. Tests change the mob by moving it, attacking, shearing it or letting it chant, then
 * render again and check the parts. One test also clicks the ritual screen and reads the texts and
 * fills it draws.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.welbevio.sonoramod.client.RitualScreen;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;
import net.welbevio.sonoramod.entity.OvelhaCristalina;
import net.welbevio.sonoramod.entity.priest.HollowPriest;
import net.welbevio.sonoramod.newmobs.CarrascoDissonante;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import org.junit.jupiter.api.Test;

class RenderersTest {
    /**
     * Static fields are set once for the class. The level is the one the client's player is in,
     * typed as the server level that the helpers spawn into and change.
     */
    static Minecraft mc = TestHost.client("Dev");
    static ServerLevel level = mc.player.level();

    // Job 28: every renderer bakes its model, extracts its state from the client's copy of a live mob, and walking moves its parts.
    @SuppressWarnings("unchecked")
    @Test
    void everyRendererPosesItsLiveMobAndWalkingMovesIt() {
        // Gathers the entity types from both registers, with an unchecked cast to EntityType<Mob>;
        // exactly 10 are expected.
        List<EntityType<Mob>> types = Stream.concat(SonoraMod.ENTITY_TYPES.getEntries().stream(), ModNewMobs.ENTITIES.getEntries().stream())
                .map(h -> (EntityType<Mob>) h.get()).toList();
        assertEquals(10, types.size());
        for (EntityType<Mob> type : types) {
            MobRenderer<Mob, ?, ?> r = RegisterRenderers.create(type);
            Mob mob = spawn(type, 40, 40);
            TestHost.tick(1);
            Mob copy = TestHost.copy(mob);
            // The copy must be a different object of the same type, living on a client-side level.
            assertTrue(copy != mob && copy.getType() == type && copy.level().isClientSide(), type.toString());
            String still = pose(r, copy, 0);
            // Moving the copy one block along x and giving it 0.3 of x velocity must make the
            // render state show a walk speed and position above 0, and an age equal to the copy's
            // tickCount.
            copy.setPos(copy.getX() + 1, copy.getY(), copy.getZ());
            copy.setDeltaMovement(0.3, 0, 0);
            LivingEntityRenderState s = r.render(copy, 0, new PoseStack());
            assertTrue(s.walkAnimationSpeed > 0 && s.walkAnimationPos > 0 && s.ageInTicks == copy.tickCount, type.toString());
            assertNotEquals(still, pose(r, copy, 0), type + " does not move when walking");
            // Discarding the server mob and ticking once must remove the copy too, so that copy()
            // returns null.
            mob.discard();
            TestHost.tick(1);
            assertNull(TestHost.copy(mob), type + " copy stays after its mob");
        }
    }

    // Job 28: the guardian's legs swing and its arms slam after its own attack; shears hide the sheep's wool.
    @SuppressWarnings("unchecked")
    @Test
    void posesFollowAttackAndShearing() {
        floor();
        GuardiaoRessonante server = spawn((EntityType<GuardiaoRessonante>) SonoraMod.GUARDIAO_RESSONANTE.get(), 6, 0);
        TestHost.tick(1);
        GuardiaoRessonante g = TestHost.copy(server);
        MobRenderer<GuardiaoRessonante, ?, ?> gr = RegisterRenderers.create((EntityType<GuardiaoRessonante>) SonoraMod.GUARDIAO_RESSONANTE.get());
        ModelPart body = gr.getModel().root().getChild("body");
        pose(gr, g, 0);
        // While the guardian is at rest, the pitches of both arms must add up to 0.
        assertEquals(0, body.getChild("armL").xRot + body.getChild("armR").xRot, 1e-4);
        // Ticks until the copy reports an attack animation, for at most 100 ticks. Nothing asserts
        // that one started, so the arm check below is what fails if none did.
        for (int i = 0; i < 100 && g.getAttackAnimationTick() == 0; i++) TestHost.tick(1);
        pose(gr, g, 0);
        // legL hangs directly under the root, not under body.
        assertTrue(gr.getModel().root().getChild("legL").xRot != 0, "legs swing while walking");
        assertTrue(body.getChild("armL").xRot + body.getChild("armR").xRot < -0.5f, "arms slam after the attack");
        server.discard();

        OvelhaCristalina shorn = spawn((EntityType<OvelhaCristalina>) SonoraMod.OVELHA_CRISTALINA.get(), -3, 0);
        TestHost.tick(1);
        OvelhaCristalina sheep = TestHost.copy(shorn);
        MobRenderer<OvelhaCristalina, ?, ?> sr = RegisterRenderers.create((EntityType<OvelhaCristalina>) SonoraMod.OVELHA_CRISTALINA.get());
        ModelPart wool = sr.getModel().root().getChild("body").getChild("wool");
        pose(sr, sheep, 0);
        assertTrue(wool.visible);
        mc.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SHEARS));
        // The client player shears the server sheep, and the copy must show the result after one
        // tick by hiding its wool part.
        mc.player.interactOn(shorn, InteractionHand.MAIN_HAND);
        TestHost.tick(1);
        pose(sr, sheep, 0);
        assertFalse(wool.visible);
    }

    // Jobs 28, 29: the priest raises its arms as it chants; the ritual screen draws its title, bar and rounded-up seconds, and sends right clicks only.
    @SuppressWarnings("unchecked")
    @Test
    void priestChantPosesItAndRitualScreenSendsRightClicks() {
        floor();
        EntityType<HollowPriest> pt = (EntityType<HollowPriest>) SonoraMod.HOLLOW_PRIEST.get();
        HollowPriest server = spawn(pt, 0, 5);
        TestHost.tick(1);
        HollowPriest priest = TestHost.copy(server);
        MobRenderer<HollowPriest, ?, ?> pr = RegisterRenderers.create(pt);
        ModelPart armL = pr.getModel().root().getChild("armL"), armR = pr.getModel().root().getChild("armR");
        pose(pr, priest, 0);
        // At rest, the priest's two arm pitches must add up to more than -3.
        assertTrue(armL.xRot + armR.xRot > -3f);
        // Waits up to 200 ticks for the ritual screen to open, then 10 more ticks so the chant can
        // raise the arms below -4.5.
        for (int i = 0; i < 200 && !(mc.gui.screen() instanceof RitualScreen); i++) TestHost.tick(1);
        TestHost.tick(10);
        pose(pr, priest, 0);
        assertTrue(armL.xRot + armR.xRot < -4.5f, "arms raised by the chant: " + (armL.xRot + armR.xRot));
        // Every click at (200, 120) must be taken, but only the seven with button 1 count, giving
        // "Cliques: 7/20"; buttons 0 and 2 are ignored.
        for (int b : new int[] {0, 2, 1, 1, 1, 1, 1, 1, 1}) assertTrue(mc.gui.click(200, 120, b));
        GuiGraphicsExtractor g = mc.gui.draw(0, 0, 0);
        List<String> texts = g.texts.stream().map(t -> t.text().getString()).toList();
        assertTrue(texts.containsAll(List.of("RITUAL DE PARALISIA", "Cliques: 7/20", "Tempo restante: 6s")), texts.toString());
        // The bar is found by its top colour 0xFFB85AFF and a width of 84 pixels.
        assertTrue(g.fills.stream().anyMatch(f -> f.colorTop() == 0xFFB85AFF && f.x2() - f.x1() == 84));
        server.discard();
    }

    // Job 28: the Carrasco's strike, sent by the server's entity event to the client's copy alone, ends there after its
    // 16 ticks and the cleaver returns to its resting angle (arm and blade pitch adding up to 0.35).
    @Test
    void attackAnimationEndsOnTheClientCopy() {
        floor();
        CarrascoDissonante server = spawn(ModNewMobs.CARRASCO_DISSONANTE.get(), 0, -25);
        TestHost.tick(1);
        CarrascoDissonante copy = TestHost.copy(server);
        MobRenderer<CarrascoDissonante, ?, ?> r = RegisterRenderers.create(ModNewMobs.CARRASCO_DISSONANTE.get());
        ModelPart arm = r.getModel().root().getChild("hips").getChild("chest").getChild("arm_r"), cleaver = arm.getChild("cleaver");
        // The hit goes through the server mob. The copy must then show animation kind 3 while the
        // server mob stays at -1, so the animation exists only on the client.
        assertTrue(server.doHurtTarget(level, mc.player));
        assertEquals(3, copy.getAnimKind());
        assertEquals(-1, server.getAnimKind());
        TestHost.tick(8);
        pose(r, copy, 0);
        // Eight ticks in, the arm and blade pitch together must be more than 0.2 away from the
        // resting 0.35.
        assertTrue(Math.abs(arm.xRot + cleaver.xRot - 0.35f) > 0.2f, "mid-strike " + (arm.xRot + cleaver.xRot));
        // After 15 ticks the strike is still on. The 16th tick ends it and returns the kind to -1.
        TestHost.tick(7);
        assertEquals(3, copy.getAnimKind());
        TestHost.tick(1);
        assertEquals(-1, copy.getAnimKind());
        pose(r, copy, 0);
        assertEquals(0.35f, arm.xRot + cleaver.xRot, 1e-5);
        server.discard();
    }

    /**
     * Spawns at an offset from the client player's position, at the player's y, with reason
     * SPAWN_ITEM_USE.
     */
    static <T extends Mob> T spawn(EntityType<T> type, double dx, double dz) {
        T mob = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        mob.setPos(mc.player.getX() + dx, mc.player.getY(), mc.player.getZ() + dz);
        level.addFreshEntity(mob);
        return mob;
    }

    /**
     * Lays a 21 by 21 square of stone one block below the client player's feet, centred under it.
     */
    static void floor() {
        BlockPos p = mc.player.blockPosition().below();
        for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) level.setBlock(p.offset(x, 0, z), Blocks.STONE.defaultBlockState(), 3);
    }

    /**
     * Renders once to pose the model, then joins each part's x, y, z, three rotations and
     * visibility with ";". Equal strings mean every part ended in the same pose.
     */
    static <T extends Mob> String pose(MobRenderer<T, ?, ?> r, T mob, float partialTick) {
        r.render(mob, partialTick, new PoseStack());
        return r.getModel().root().getAllParts().stream().map(p -> p.x + "," + p.y + "," + p.z + "," + p.xRot + "," + p.yRot + "," + p.zRot + "," + p.visible)
                .collect(Collectors.joining(";"));
    }
}
