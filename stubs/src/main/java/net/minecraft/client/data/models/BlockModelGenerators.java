// Stand-in for Minecraft's BlockModelGenerators: block states and block models for simple shapes.
package net.minecraft.client.data.models;

import java.util.Map;
import com.google.gson.JsonObject;
import net.minecraft.client.data.models.model.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockModelGenerators {
    private final ModelProvider.Collected out;

    BlockModelGenerators(ModelProvider.Collected out) { this.out = out; }

    public void createTrivialCube(Block block) {
        Identifier model = blockModel(block, "", ModelTemplates.CUBE_ALL, Map.of("all", texture(block, "")));
        single(block, model);
        out.item(id(block), model, null);
    }

    /**
     * The log argument is ignored here; in Minecraft it supplies the textures that the provider's
     * log and wood methods use.
     */
    public WoodProvider woodProvider(Block log) { return new WoodProvider(); }

    public void createTintedLeaves(Block block, TexturedModel textured, int tint) {
        Identifier model = blockModel(block, "", textured.template(), Map.of(textured.slot(), texture(block, "")));
        single(block, model);
        out.item(id(block), model, tint);
    }

    public void createCrossBlockWithDefaultItem(Block block, PlantType type) {
        single(block, blockModel(block, "", type.template, Map.of("cross", texture(block, ""))));
        Identifier itemModel = ModelProvider.prefixed(id(block), "item/", "");
        out.put(out.models, itemModel, ModelTemplates.FLAT_ITEM.json(Map.of("layer0", texture(block, ""))));
        out.item(id(block), itemModel, null);
    }

    public enum PlantType {
        NOT_TINTED(ModelTemplates.CROSS);

        final ModelTemplate template;

        PlantType(ModelTemplate template) { this.template = template; }
    }

    public class WoodProvider {
        /** A pillar: cube_column upright, its horizontal model turned for axis x and z. */
        public WoodProvider log(Block block) {
            Map<String, Identifier> tex = Map.of("end", texture(block, "_top"), "side", texture(block, ""));
            Identifier upright = blockModel(block, "", ModelTemplates.CUBE_COLUMN, tex);
            // Minecraft's log() only rotates the upright model for axis x and z; a separate
            // horizontal model comes only from logWithHorizontal.
            Identifier horizontal = blockModel(block, "_horizontal", ModelTemplates.CUBE_COLUMN_HORIZONTAL, tex);
            JsonObject variants = new JsonObject();
            variants.add("axis=x", variant(horizontal, 90, 90));
            variants.add("axis=y", variant(upright, 0, 0));
            variants.add("axis=z", variant(horizontal, 90, 0));
            blockState(block, variants);
            out.item(id(block), upright, null);
            return this;
        }
    }

    private static Identifier id(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Model for an unregistered block " + block);
        return id;
    }

    private static Identifier texture(Block block, String suffix) { return ModelProvider.prefixed(id(block), "block/", suffix); }

    private Identifier blockModel(Block block, String suffix, ModelTemplate template, Map<String, Identifier> textures) {
        Identifier model = ModelProvider.prefixed(id(block), "block/", suffix);
        out.put(out.models, model, template.json(textures));
        return model;
    }

    private void single(Block block, Identifier model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0, 0));
        blockState(block, variants);
    }

    private void blockState(Block block, JsonObject variants) { out.put(out.blockStates, id(block), PackOutput.json("variants", variants)); }

    private static JsonObject variant(Identifier model, int x, int y) {
        return PackOutput.json("model", model, "x", x == 0 ? null : x, "y", y == 0 ? null : y);
    }
}
