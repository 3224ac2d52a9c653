// Stand-in for Minecraft's ShapedRecipe: pattern rows, symbol keys, result.
package net.minecraft.world.item.crafting;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

/**
 * Builds crafting_shaped JSON directly; each symbol maps to one item id, and an empty group
 * becomes null.
 */
public record ShapedRecipe(String group, String category, List<String> pattern, Map<Character, Identifier> key, Identifier result, int count)
        implements Recipe<Object> {
    @Override
    public JsonObject toJson() {
        JsonObject keys = new JsonObject();
        key.forEach((c, id) -> keys.addProperty(String.valueOf(c), id.toString()));
        return PackOutput.json("type", "minecraft:crafting_shaped", "category", category, "group", group.isEmpty() ? null : group,
                "key", keys, "pattern", PackOutput.array(pattern), "result", PackOutput.json("count", count, "id", result));
    }
}
