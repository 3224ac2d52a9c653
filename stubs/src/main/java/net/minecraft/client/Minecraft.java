// Stand-in for Minecraft's Minecraft: the client instance, its player, level, user, screen and integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    private final User user;
    public final Gui gui = new Gui(this);
    public ServerPlayer player;
    public ClientLevel level;
    public MinecraftServer server;

    // Host-internal: the client start builds the one instance.
    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    // Host-internal: one client tick, then, unless a pause screen is open, the integrated server's tick and the
    // client level's: it follows the player's level, and the open menu shows what the server's holds.
    public void runTick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (gui.screen() != null) gui.screen().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (server == null || (gui.screen() != null && gui.screen().isPauseScreen())) return;
        server.tickServer();
        if (player == null) return;
        if (level == null || level.source() != player.level()) level = new ClientLevel(player.level());
        level.tick();
        MenuScreens.sync(player);
    }
}
