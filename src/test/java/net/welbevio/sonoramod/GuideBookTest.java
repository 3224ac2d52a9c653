/*
 * Checks the guide book given at login: one copy with the expected title, author and pages on the
 * first login. No second copy comes after a death and a relog, because the RECEIVED flag kept on
 * the player stays set. When the inventory is full, the book is dropped next to the player
 * instead.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class GuideBookTest {
    /**
     * Counts the slots holding a written book, not the number of books in them.
     */
    static int books(ServerPlayer p) {
        int n = 0;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) n += p.getInventory().getItem(i).is(Items.WRITTEN_BOOK) ? 1 : 0;
        return n;
    }

    // Job 13: the book from guide_book.json is given on first login only, not again after death and relog.
    @Test
    void bookGivenOnceOnFirstLoginNotAfterDeathOrRelog() {
        MinecraftServer server = TestHost.server();
        ServerPlayer p = server.login("Reader");
        assertEquals(1, books(p));
        WrittenBookContent book = p.getInventory().getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals("Guia da Sonora", book.title());
        assertFalse(book.author().isEmpty());
        assertTrue(book.pages().size() >= 3);
        // The fall's 1000 is far past max health, and the next line expects full health again
        // before the logout and relog.
        p.hurtServer(p.level(), p.damageSources().fall(), 1000);
        assertEquals(p.getMaxHealth(), p.getHealth());
        server.logout(p);
        ServerPlayer again = server.login("Reader");
        // The second login of the same name gets no book, and its RECEIVED flag is set.
        assertEquals(0, books(again));
        assertTrue(again.getData(GuideBook.RECEIVED.get()));
    }

    // Job 13: with a full inventory the book is dropped at the player's feet.
    @Test
    void fullInventoryDropsTheBookAtTheFeet() {
        MinecraftServer server = TestHost.server();
        // Registered at highest priority so the 36 main slots are filled with sticks before the
        // book is handed out, leaving it no room.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, PlayerEvent.PlayerLoggedInEvent.class, e -> {
            if (e.getEntity().getPlainName().equals("Packrat"))
                for (int i = 0; i < 36; i++) e.getEntity().getInventory().setItem(i, new ItemStack(Items.STICK, 64));
        });
        ServerPlayer p = server.login("Packrat");
        assertEquals(0, books(p));
        ItemEntity drop = p.level().entityList().stream().filter(e -> e instanceof ItemEntity ie && ie.getItem().is(Items.WRITTEN_BOOK))
                .map(e -> (ItemEntity) e).findFirst().orElseThrow();
        // The dropped book must lie within 2 blocks, a squared distance under 4.
        assertTrue(drop.distanceToSqr(p) < 4);
        assertTrue(p.getData(GuideBook.RECEIVED.get()));
    }
}
