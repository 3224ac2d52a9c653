// Stand-in for Minecraft's TagsProvider: collects the tags a provider declares and writes data/ns/tags/<registry>/*.json.
package net.minecraft.data.tags;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import com.google.gson.JsonArray;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registry;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, TagAppender<T>> tags = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registry, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output;
        this.registry = registry;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) { return tags.computeIfAbsent(tag, t -> new TagAppender<>(registry)); }

    @Override
    public void run() throws IOException {
        addTags(lookupProvider.join());
        for (var e : tags.entrySet())
            output.writeJson("data", "tags/" + registry.identifier().getPath(), e.getKey().location(), PackOutput.json("replace", false, "values", e.getValue().values));
    }

    public static class TagAppender<T> {
        private final ResourceKey<? extends Registry<T>> registry;
        private final JsonArray values = new JsonArray();

        TagAppender(ResourceKey<? extends Registry<T>> registry) { this.registry = registry; }

        /** A required entry: it must be registered. */
        public TagAppender<T> add(ResourceKey<T> key) {
            // A required entry is checked and rejected as soon as it is added. The game's tags
            // provider collects entries first and reports missing required references only when it
            // runs.
            if (!key.isFor(registry) || !BuiltInRegistries.byKey(registry).containsKey(key.identifier())) throw new IllegalStateException("Tag entry " + key + " is not registered");
            values.add(key.identifier().toString());
            return this;
        }

        /** An entry the tag still loads without. */
        public TagAppender<T> addOptional(ResourceKey<T> key) {
            if (!key.isFor(registry)) throw new IllegalArgumentException(key + " is not in " + registry.identifier());
            values.add(PackOutput.json("id", key.identifier(), "required", false));
            return this;
        }
    }
}
