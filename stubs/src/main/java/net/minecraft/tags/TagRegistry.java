// Stand-in for Minecraft's tag contents loaded from data packs (host-internal): explicit members plus every data/<ns>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class TagRegistry {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();
    private static final Map<TagKey<?>, List<String>> FILE_ENTRIES = new HashMap<>();

    public static <T> void add(TagKey<T> tag, T value) {
        MEMBERS.computeIfAbsent(tag, t -> Collections.newSetFromMap(new IdentityHashMap<>())).add(value);
    }

    public static <T> boolean has(TagKey<T> tag, T value) {
        return has(tag, value, new HashSet<>());
    }

    private static <T> boolean has(TagKey<T> tag, T value, Set<TagKey<?>> seen) {
        if (value == null || !seen.add(tag)) return false;
        if (MEMBERS.getOrDefault(tag, Set.of()).contains(value)) return true;
        Registry<T> reg = BuiltInRegistries.byKey(tag.registry());
        Identifier id = reg.getKey(value);
        for (String e : fileEntries(tag)) {
            if (e.startsWith("#")) {
                if (has(TagKey.create(tag.registry(), Identifier.parse(e.substring(1))), value, seen)) return true;
            } else if (id != null && Identifier.parse(e).equals(id)) return true;
        }
        return false;
    }

    private static List<String> fileEntries(TagKey<?> tag) {
        return FILE_ENTRIES.computeIfAbsent(tag, t -> {
            String dir = t.registry().identifier().getPath();
            String path = "data/" + t.location().getNamespace() + "/tags/" + dir + "/" + t.location().getPath() + ".json";
            List<String> out = new ArrayList<>();
            try {
                for (URL url : Collections.list(TagRegistry.class.getClassLoader().getResources(path)))
                    try (InputStream in = url.openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                        // The required flag of object entries is ignored, and an id that names no
                        // registered value simply never matches, where Minecraft rejects a tag
                        // with missing required entries.
                        for (JsonElement v : json.getAsJsonArray("values"))
                            out.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                    }
            } catch (Exception e) {
                throw new IllegalStateException("Bad tag file " + path + ": " + e.getMessage(), e);
            }
            return out;
        });
    }

    private TagRegistry() {}
}
