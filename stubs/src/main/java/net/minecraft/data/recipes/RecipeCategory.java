// Stand-in for Minecraft's RecipeCategory: the recipe-book tab (advancement folder) and crafting category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"), TOOLS("equipment"), COMBAT("equipment"), MISC("misc");

    final String craftingCategory;

    RecipeCategory(String craftingCategory) { this.craftingCategory = craftingCategory; }

    public String getFolderName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
