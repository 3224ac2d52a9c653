// Stand-in for Minecraft's Advancement: a recipe unlock (any one criterion) that rewards the recipe.
package net.minecraft.advancements;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public record Advancement(Identifier parent, Map<String, Criterion> criteria, Identifier recipeReward) {
    public JsonObject toJson() {
        JsonObject criteriaJson = new JsonObject();
        criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion.toJson()));
        // Requirements are always one group holding every criterion name, unlike the game's
        // record, which stores its requirements as a field of their own.
        return PackOutput.json("parent", parent, "criteria", criteriaJson, "requirements", PackOutput.array(List.of(PackOutput.array(criteria.keySet()))),
                "rewards", PackOutput.json("recipes", PackOutput.array(List.of(recipeReward))));
    }
}
