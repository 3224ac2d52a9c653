// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder<ShapelessRecipeBuilder> {
    /**
     * Stored as item ids, one per required unit, where the real builder keeps Ingredient objects.
     */
    private final List<Identifier> ingredients = new ArrayList<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }

    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) ingredients.add(itemId(item));
        return this;
    }

    @Override
    protected Recipe<?> build() {
        if (ingredients.isEmpty() || ingredients.size() > 9) throw new IllegalStateException("Shapeless recipe " + result + " needs 1 to 9 ingredients, has " + ingredients.size());
        return new ShapelessRecipe(group, category.craftingCategory, List.copyOf(ingredients), result, count);
    }
}
