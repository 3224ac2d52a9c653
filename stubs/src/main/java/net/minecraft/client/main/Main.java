// Stand-in for Minecraft's client Main: loads the mods on the client, starts an integrated server, logs in, ticks both.
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class Main {
    public static void main(String[] args) {
        String name = "Player";
        int ticks = 20;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--username") && i + 1 < args.length) name = args[++i];
            else ticks = Integer.parseInt(args[i]);
        }
        Minecraft mc = start(name);
        for (int i = 0; i < ticks; i++) mc.runTick();
        mc.server.logout(mc.player);
        mc.player = null;
        LogUtils.getLogger().info("Client stopped after {} ticks", ticks);
    }

    // Host-internal: the client up to the first tick, with NAME logged in to the integrated server.
    public static Minecraft start(String name) {
        Minecraft mc = new Minecraft(new User(name));
        ModLoader.load(Dist.CLIENT);
        mc.server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(mc.server));
        mc.player = mc.server.login(name);
        mc.level = new ClientLevel(mc.player.level());
        LogUtils.getLogger().info("{} joined the integrated server", name);
        return mc;
    }
}
