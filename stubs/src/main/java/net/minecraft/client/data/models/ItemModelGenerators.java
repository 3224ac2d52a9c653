// Stand-in for Minecraft's ItemModelGenerators: flat item models.
package net.minecraft.client.data.models;

import java.util.Map;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    private final ModelProvider.Collected out;

    ItemModelGenerators(ModelProvider.Collected out) { this.out = out; }

    public void generateFlatItem(Item item, ModelTemplate template) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) throw new IllegalStateException("Model for an unregistered item " + item);
        Identifier model = ModelProvider.prefixed(id, "item/", "");
        out.put(out.models, model, template.json(Map.of("layer0", model)));
        out.item(id, model, null);
    }
}
