// Stand-in for Minecraft's RecipeProvider: the mod's buildRecipes saves into recipe and advancement contexts.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.data.*;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final RecipeOutput output;

    protected RecipeProvider(BootstrapContext<Recipe<?>> recipes, BootstrapContext<Advancement> advancements) {
        this.output = new RecipeOutput(recipes, advancements);
    }

    protected abstract void buildRecipes();

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return new ShapedRecipeBuilder(category, result, 1); }

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return shapeless(category, result, 1); }

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    protected Criterion has(ItemLike item) {
        return new Criterion("minecraft:inventory_changed",
                PackOutput.json("items", PackOutput.array(List.of(PackOutput.json("items", RecipeBuilder.itemId(item))))));
    }

    protected static String getHasName(ItemLike item) { return "has_" + RecipeBuilder.itemId(item).getPath(); }

    @FunctionalInterface
    public interface Factory {
        RecipeProvider create(BootstrapContext<Recipe<?>> recipes, BootstrapContext<Advancement> advancements);
    }

    /** The data provider: builds the mod's recipes, writes data/ns/recipe/*.json and data/ns/advancement/recipes/*.json. */
    public static class Runner implements DataProvider {
        private final PackOutput output;
        private final Factory factory;

        public Runner(PackOutput output, Factory factory) {
            this.output = output;
            this.factory = factory;
        }

        /**
         * This runs synchronously and writes through PackOutput with no cache, whereas the game's
         * DataProvider.run takes a CachedOutput and returns a CompletableFuture.
         */
        @Override
        public void run() throws IOException {
            Map<ResourceKey<Recipe<?>>, Recipe<?>> recipes = new LinkedHashMap<>();
            Map<ResourceKey<Advancement>, Advancement> advancements = new LinkedHashMap<>();
            factory.create(BootstrapContext.into(recipes), BootstrapContext.into(advancements)).buildRecipes();
            for (var e : recipes.entrySet()) output.writeJson("data", "recipe", e.getKey().identifier(), e.getValue().toJson());
            for (var e : advancements.entrySet()) output.writeJson("data", "advancement", e.getKey().identifier(), e.getValue().toJson());
        }

        @Override
        public String getName() { return "Recipes"; }
    }
}
