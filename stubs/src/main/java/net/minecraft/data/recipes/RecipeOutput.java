// Stand-in for Minecraft's RecipeOutput: where saved recipes and their unlock advancements go.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

/**
 * This is a record over two bootstrap contexts, where the game's RecipeOutput is an interface.
 */
public record RecipeOutput(BootstrapContext<Recipe<?>> recipes, BootstrapContext<Advancement> advancements) {
    public void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, ResourceKey<Advancement> advancementKey, Advancement advancement) {
        recipes.register(key, recipe);
        advancements.register(advancementKey, advancement);
    }
}
