// Stand-in for Minecraft's PackOutput: the output folder of a data run.
package net.minecraft.data;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.Identifier;

public class PackOutput {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Path root;
    private final Set<Path> written = new HashSet<>();

    public PackOutput(Path root) { this.root = root; }

    /** Host-internal: writes root/{data|assets}/ns/kind/path.json; a file written twice in one run is an error. */
    public synchronized void writeJson(String target, String kind, Identifier id, JsonElement json) throws IOException {
        Path file = root.resolve(target).resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
        if (!written.add(file)) throw new IllegalStateException("Duplicate file " + root.relativize(file));
        Files.createDirectories(file.getParent());
        // Each file is written at once, with no hash cache; the game writes through a CachedOutput
        // that skips unchanged files.
        Files.writeString(file, GSON.toJson(json) + "\n", StandardCharsets.UTF_8);
    }

    public synchronized int writtenCount() { return written.size(); }

    /** Host-internal: a JSON object from name/value pairs (null values left out). */
    public static JsonObject json(Object... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) if (nameValues[i + 1] != null) o.add((String) nameValues[i], element(nameValues[i + 1]));
        return o;
    }

    public static JsonArray array(Collection<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(element(v)));
        return a;
    }

    private static JsonElement element(Object v) {
        // Object keys keep insertion order here, where the game's saveStable sorts them.
        return v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }
}
