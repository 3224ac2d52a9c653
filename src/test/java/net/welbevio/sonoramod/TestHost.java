package net.welbevio.sonoramod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Starts the mod through the stand-in's own starts, once per test JVM (surefire forks one per
 * class), and keeps what the log printed.
 */
public final class TestHost {
    public static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static MinecraftServer server;
    private static Minecraft client;

    private TestHost() {}

    /** The dedicated server, as net.minecraft.server.Main starts it. */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            captureLog();
            server = client != null ? client.server : net.minecraft.server.Main.start();
        }
        return server;
    }

    /** The client with its integrated server, as net.minecraft.client.main.Main starts it. */
    public static synchronized Minecraft client(String username) {
        if (client == null) {
            captureLog();
            client = net.minecraft.client.main.Main.start(username);
            server = client.server;
        }
        return client;
    }

    public static ServerPlayer login(String name) {
        return server().login(name);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (client != null) client.runTick();
            else server().tickServer();
        }
    }

    /** The client's copy of a server entity, as the client level keeps it since the last tick. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T copy(T serverEntity) {
        return (T) client.level.getEntity(serverEntity.getId());
    }

    public static String log() {
        System.err.flush();
        return LOG.toString();
    }

    private static void captureLog() {
        PrintStream err = System.err;
        System.setErr(new PrintStream(new java.io.OutputStream() {
            @Override public void write(int b) { LOG.write(b); err.write(b); }
            @Override public void write(byte[] b, int off, int len) { LOG.write(b, off, len); err.write(b, off, len); }
        }, true));
    }
}
