// Stand-in for Minecraft's server start: loads the mods, starts a server, runs some ticks, stops.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 5;
        MinecraftServer server = start();
        for (ServerLevel level : server.getAllLevels()) System.out.println("[server] level " + level.dimension());
        for (int i = 0; i < ticks; i++) server.tickServer();
        System.out.println("[server] ran " + server.getTickCount() + " ticks, stopping");
    }

    // Host-internal: the loaded mods and a started server, before its first tick.
    public static MinecraftServer start() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }
}
