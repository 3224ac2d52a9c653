// Stand-in for Minecraft's ShapedRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder extends RecipeBuilder<ShapedRecipeBuilder> {
    private final List<String> rows = new ArrayList<>();
    /**
     * Each symbol maps to a single item id here, where Minecraft's ShapedRecipeBuilder keys each
     * symbol to an Ingredient that can also match a tag.
     */
    private final Map<Character, Identifier> key = new LinkedHashMap<>();

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line: " + result);
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' is reserved: " + result);
        if (key.put(symbol, itemId(item)) != null) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined: " + result);
        return this;
    }

    @Override
    protected Recipe<?> build() {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern for shaped recipe " + result);
        Map<Character, Identifier> unused = new LinkedHashMap<>(key);
        for (String row : rows) for (char c : row.toCharArray()) {
            if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in " + result + " uses undefined symbol '" + c + "'");
            unused.remove(c);
        }
        if (!unused.isEmpty()) throw new IllegalStateException("Ingredients are defined but not used in pattern for " + result + ": " + unused.keySet());
        return new ShapedRecipe(group, category.craftingCategory, List.copyOf(rows), key, result, count);
    }
}
