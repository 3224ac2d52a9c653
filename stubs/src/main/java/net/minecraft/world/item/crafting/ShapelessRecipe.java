// Stand-in for Minecraft's ShapelessRecipe: ingredients in any arrangement, result.
package net.minecraft.world.item.crafting;

import java.util.List;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

/**
 * Builds crafting_shapeless JSON directly from item ids; an empty group becomes null.
 */
public record ShapelessRecipe(String group, String category, List<Identifier> ingredients, Identifier result, int count)
        implements Recipe<Object> {
    @Override
    public JsonObject toJson() {
        return PackOutput.json("type", "minecraft:crafting_shapeless", "category", category, "group", group.isEmpty() ? null : group,
                "ingredients", PackOutput.array(ingredients), "result", PackOutput.json("count", count, "id", result));
    }
}
