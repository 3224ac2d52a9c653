// Stand-in for Minecraft's ModelProvider: writes block states, models and item definitions under assets/.
package net.minecraft.client.data.models;

import java.io.IOException;
import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.*;
import net.minecraft.resources.Identifier;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput output;

    /**
     * The mod id is ignored here; NeoForge's provider uses it to check that every block and item
     * of that namespace got a model.
     */
    public ModelProvider(PackOutput output, String modId) {
        this.output = output;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    @Override
    public void run() throws IOException {
        Collected c = new Collected();
        registerModels(new BlockModelGenerators(c), new ItemModelGenerators(c));
        for (var e : c.blockStates.entrySet()) output.writeJson("assets", "blockstates", e.getKey(), e.getValue());
        for (var e : c.models.entrySet()) output.writeJson("assets", "models", e.getKey(), e.getValue());
        for (var e : c.items.entrySet()) output.writeJson("assets", "items", e.getKey(), e.getValue());
    }

    /** What the generators declared; a block or item declared twice is an error. */
    static final class Collected {
        final Map<Identifier, JsonObject> blockStates = new LinkedHashMap<>(), models = new LinkedHashMap<>(), items = new LinkedHashMap<>();

        void put(Map<Identifier, JsonObject> into, Identifier id, JsonObject json) {
            if (into.putIfAbsent(id, json) != null) throw new IllegalStateException("Duplicate model definition for " + id);
        }

        /** An item definition pointing at a model, with an optional constant tint. */
        void item(Identifier item, Identifier model, Integer tint) {
            put(items, item, PackOutput.json("model", PackOutput.json("type", "minecraft:model", "model", model,
                    "tints", tint == null ? null : PackOutput.array(List.of(PackOutput.json("type", "minecraft:constant", "value", tint))))));
        }
    }

    static Identifier prefixed(Identifier id, String prefix, String suffix) {
        return Identifier.fromNamespaceAndPath(id.getNamespace(), prefix + id.getPath() + suffix);
    }
}
