// Stand-in for Minecraft's RecipeBuilder: unlock criteria, group, and save under the result's id.
package net.minecraft.data.recipes;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder<B extends RecipeBuilder<B>> {
    protected final RecipeCategory category;
    protected final Identifier result;
    protected final int count;
    protected String group = "";
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = itemId(result);
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    public B unlockedBy(String name, Criterion criterion) {
        // A name given twice throws here, whereas the game's recipe builders put criteria into a
        // map and let the later one replace the earlier.
        if (criteria.put(name, criterion) != null) throw new IllegalStateException("Duplicate criterion " + name + " for " + result);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B group(String group) {
        this.group = group == null ? "" : group;
        return (B) this;
    }

    protected abstract Recipe<?> build();

    public void save(RecipeOutput output) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + result);
        Recipe<?> recipe = build();
        Map<String, Criterion> unlock = new LinkedHashMap<>(criteria);
        unlock.put("has_the_recipe", new Criterion("minecraft:recipe_unlocked", PackOutput.json("recipe", result)));
        Identifier advancementId = Identifier.fromNamespaceAndPath(result.getNamespace(), "recipes/" + category.getFolderName() + "/" + result.getPath());
        output.accept(ResourceKey.create(Registries.RECIPE, result), recipe, ResourceKey.create(Registries.ADVANCEMENT, advancementId),
                new Advancement(Identifier.withDefaultNamespace("recipes/root"), unlock, result));
    }

    /** Host-internal: the registered id of an item (a block's item shares the block's id). */
    static Identifier itemId(ItemLike like) {
        Identifier id = BuiltInRegistries.ITEM.getKey(like.asItem());
        if (id == null) throw new IllegalStateException("Recipe uses an unregistered item: " + like);
        return id;
    }
}
