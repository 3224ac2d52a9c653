/*
 * Drives the Hollow Priest ritual end to end on a started client. Each test spawns a priest 5
 * blocks from a tough client player on its own stone patch, waits for the ritual screen, then
 * clicks through the client GUI or sends packets through RitualNetwork. It checks the server's
 * click count as drawn on the screen, the player being held in place, the timeout damage, and the
 * chant and possession animations on the client copy.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.welbevio.sonoramod.client.RitualScreen;
import net.welbevio.sonoramod.entity.priest.HollowPriest;
import net.welbevio.sonoramod.network.RitualNetwork;
import org.junit.jupiter.api.Test;

class HollowPriestRitualTest {
    static final Minecraft mc = TestHost.client("Dev");

    /**
     * Lays a 17x17 stone floor at y 63 around the given z and gives the client player 1000 health
     * so a completed ritual cannot kill it. It then places the priest 5 blocks away along x.
     */
    static HollowPriest priest(int z) {
        ServerLevel l = mc.server.overworld();
        for (int dx = -8; dx <= 8; dx++)
            for (int dz = -8; dz <= 8; dz++) l.setBlock(new BlockPos(dx, 63, z + dz), Blocks.STONE.defaultBlockState(), 3);
        mc.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        mc.player.setHealth(1000);
        mc.player.setPos(0.5, 64, z + 0.5);
        HollowPriest p = SonoraMod.HOLLOW_PRIEST.get().create(l, EntitySpawnReason.MOB_SUMMONED);
        p.setPos(5.5, 64, z + 0.5);
        l.addFreshEntity(p);
        return p;
    }

    /**
     * Ticks for up to 300 ticks until the ritual screen opens, and fails if it never does.
     */
    static RitualScreen waitScreen() {
        for (int i = 0; i < 300 && !(mc.gui.screen() instanceof RitualScreen); i++) TestHost.tick(1);
        return assertInstanceOf(RitualScreen.class, mc.gui.screen());
    }

    /**
     * Reads the drawn "Cliques" line, which shows the count the server sent back, not a local
     * tally.
     */
    static String clicks() {
        return mc.gui.draw(0, 0, 0).texts.stream().map(t -> t.text().getString()).filter(s -> s.startsWith("Cliques")).findFirst().orElseThrow();
    }

    @Test // job 24: ritual screen opens, right-clicks counted by the server, 20 break it; a ritual left alone takes hold
    void rightClicksBreakTheRitualAndTimeOutTakesHold() {
        HollowPriest p = priest(3000);
        waitScreen();
        assertSame(mc.player, p.getTarget());
        Vec3 anchor = mc.player.position();
        // The player is moved 3 blocks after the ritual begins. A single tick later it must be
        // back at the anchor, so the ritual holds it in place.
        mc.player.setPos(anchor.x + 3, anchor.y, anchor.z);
        // Makes 19 right-clicks, one short of the 20 that break the ritual.
        for (int i = 1; i < 20; i++) assertTrue(mc.gui.click(200, 100, 1));
        TestHost.tick(1);
        assertEquals(0, anchor.distanceToSqr(mc.player.position()), 1e-9);
        assertEquals("Cliques: 19/20", clicks());
        assertTrue(TestHost.copy(p).getChantAnimation(1) > 0);
        mc.gui.click(200, 100, 1);
        assertNull(mc.gui.screen());

        // A second ritual starts by itself and is left alone. When it times out, the screen closes
        // and the player loses exactly the priest's attack damage.
        waitScreen();
        float hp = mc.player.getHealth();
        for (int i = 0; i < 200 && mc.gui.screen() != null; i++) TestHost.tick(1);
        assertNull(mc.gui.screen());
        assertEquals(hp - p.getAttributeValue(Attributes.ATTACK_DAMAGE), mc.player.getHealth(), 1e-3);
        assertTrue(TestHost.copy(p).getPossessionAnimation(1) > 0);
        p.discard();
    }

    @Test // job 24: a ritual on another player, seen chanting on this client, opens no screen here
    void ritualOnAnotherPlayerLeavesThisClientAlone() {
        HollowPriest p = priest(3200);
        ServerPlayer other = TestHost.login("Other");
        other.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        other.setHealth(1000);
        // The other player stands by the priest, while this client's player is 200 blocks away, so
        // the ritual can only pick the other player.
        other.setPos(0.5, 64, 3200.5);
        mc.player.setPos(0.5, 64, 3000.5);
        for (int i = 0; i < 300 && (TestHost.copy(p) == null || TestHost.copy(p).getChantAnimation(1) == 0); i++) TestHost.tick(1);
        assertSame(other, p.getTarget());
        assertTrue(TestHost.copy(p).getChantAnimation(1) > 0);
        assertNull(mc.gui.screen());
        p.discard();
    }

    @Test // job 24: a click with a wrong nonce is not counted
    void clickWithWrongNonceIsNotCounted() {
        HollowPriest p = priest(3100);
        RitualScreen s = waitScreen();
        // Sends a click for every nonce from -20 to 19 that the screen would not accept. None of
        // them may count, yet the one real click that follows does.
        for (int n = -20; n < 20; n++) if (!s.matches(p.getId(), n)) RitualNetwork.sendClick(p.getId(), n);
        assertEquals("Cliques: 0/20", clicks());
        mc.gui.click(200, 100, 1);
        assertEquals("Cliques: 1/20", clicks());
        p.discard();
        // Discarding the priest also closes the screen.
        assertNull(mc.gui.screen());
    }
}
