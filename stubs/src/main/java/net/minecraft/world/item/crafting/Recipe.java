// Stand-in for Minecraft's Recipe: what data generation writes for a recipe.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface Recipe<T> {
    JsonObject toJson();
}
