// Stand-in for Minecraft's Minecraft: the client instance, its player, user, screen and integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    private final User user;
    public final Gui gui = new Gui(this);
    public ServerPlayer player;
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

    // Host-internal: one client tick, then the integrated server's tick unless a pause screen is open.
    public void runTick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (gui.screen() != null) gui.screen().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (server != null && (gui.screen() == null || !gui.screen().isPauseScreen())) server.tickServer();
    }
}
