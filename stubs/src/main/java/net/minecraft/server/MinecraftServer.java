// Stand-in for Minecraft's MinecraftServer: only what Sonora calls.
package net.minecraft.server;

import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * All state stays in memory. Levels come from dimension JSON files found on the classpath, and at
 * logout only a player's attachments are kept, keyed by name, where the game writes a full player
 * file into the world save.
 */
public class MinecraftServer {
    private static final Pattern DIMENSION_FILE = Pattern.compile("data/([^/]+)/dimension/(.+)\\.json");

    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, JsonObject> savedAttachments = new HashMap<>();
    private final Map<ServerPlayer, String> online = new LinkedHashMap<>();
    private Difficulty difficulty = Difficulty.EASY;
    private int tickCount;

    /** Host: the overworld plus one level per data/<ns>/dimension/<name>.json on the classpath. */
    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        for (String id : dimensionFiles()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, Identifier.parse(id));
            levels.putIfAbsent(key, new ServerLevel(this, key));
        }
    }

    private static TreeSet<String> dimensionFiles() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) roots.add(Path.of(entry));
        TreeSet<String> ids = new TreeSet<>();
        try {
            Enumeration<URL> urls = MinecraftServer.class.getClassLoader().getResources("data");
            while (urls.hasMoreElements()) {
                URL u = urls.nextElement();
                if (u.getProtocol().equals("file")) roots.add(Path.of(u.toURI()).getParent());
                else if (u.getProtocol().equals("jar")) roots.add(Path.of(new URI(u.getPath().substring(0, u.getPath().indexOf("!/")))));
            }
            for (Path root : roots) {
                if (Files.isDirectory(root.resolve("data"))) {
                    try (Stream<Path> s = Files.walk(root.resolve("data"))) {
                        s.forEach(p -> match(root.relativize(p).toString().replace(File.separatorChar, '/'), ids));
                    }
                } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        jar.stream().forEach(e -> match(e.getName(), ids));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the classpath for dimensions", e);
        }
        return ids;
    }

    private static void match(String path, Collection<String> ids) {
        Matcher m = DIMENSION_FILE.matcher(path);
        if (m.matches()) ids.add(m.group(1) + ":" + m.group(2));
    }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty d) { difficulty = d; }
    public int getTickCount() { return tickCount; }

    /** Host: ticks every level; players tick there as entities. */
    public void tickServer() {
        // There is no BooleanSupplier argument as in the game's tickServer, so each call runs one
        // full tick of every level.
        tickCount++;
        for (ServerLevel level : levels.values()) level.tickLevel();
    }

    /** Host: a player joins at the overworld spawn with the attachments saved at its last logout. */
    public ServerPlayer login(String name) {
        ServerLevel level = overworld();
        ServerPlayer player = new ServerPlayer(level, name);
        var spawn = level.getRespawnData().pos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        JsonObject saved = savedAttachments.get(name);
        if (saved != null) player.loadAttachments(saved);
        level.addFreshEntity(player);
        online.put(player, name);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Host: announces the logout, saves the player's attachments under its name and takes it out of the game. */
    public void logout(ServerPlayer player) {
        String name = online.remove(player);
        if (name == null) return;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedAttachments.put(name, player.saveAttachments());
        player.discard();
        player.level().entityList().remove(player);
    }
}
