/*
 * Generates the mod's crafting recipes for data generation: one override builds every shaped and
 * shapeless recipe and saves each one into the inherited output. The recipes form a chain of
 * materials. Echo shards, harmonic crystals and silent shards combine into sonorite ingots.
 * Sonorite plus cores yields the dissonant fork and then the sovereign sigil, and a sovereign core
 * plus sonorite yields sovereign ingots. Each material feeds a nine-piece tool and armor set built
 * from the same shared patterns, and four bows wrap a vanilla bow in mod materials.
 */
package net.welbevio.sonoramod.datagen;

import net.minecraft.advancements.Advancement;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.bow.ModBows;

/**
 * Builds every recipe by chaining the builder helpers inherited from RecipeProvider. Each chain
 * ends in save(output), which names the recipe after its result item; each result item appears in
 * only one recipe here, so no two default ids collide. Recipes that share a group string collapse
 * into one recipe-book entry. Resonant planks use "planks", the same group vanilla plank recipes
 * use, and the bows get their own group.
 */
public class ModRecipeProvider extends RecipeProvider {
    /**
     * Hands both contexts to the superclass unchanged; the class keeps no state of its own, and
     * every recipe below is written through the inherited output field during buildRecipes.
     */
    public ModRecipeProvider(BootstrapContext<Recipe<?>> recipeOutput, BootstrapContext<Advancement> advancementOutput) {
        super(recipeOutput, advancementOutput);
    }

    /**
     * Each chain picks a result and recipe-book category, describes the inputs, adds at least one
     * unlockedBy criterion, sets a group and saves; a vanilla builder with no criterion throws on
     * save. The first two recipes round-trip: four echo shards in a 2x2 square make one memory
     * geode, and one geode gives back four shards, so neither direction gains or loses shards.
     * That 2x2 shape fits the inventory grid, while three-wide shapes need a crafting table. Where
     * two criteria are given, as shard or stick for the tuning wand, either one unlocks the
     * recipe.
     */
    @Override
    protected void buildRecipes() {
        // Memory Geode
        shaped(RecipeCategory.BUILDING_BLOCKS, SonoraMod.MEMORY_GEODE.get())
                .pattern("EE")
                .pattern("EE")
                .define('E', SonoraMod.ECHO_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.ECHO_SHARD.get()), has(SonoraMod.ECHO_SHARD))
                .group("sonora")
                .save(output);

        // Echo Shard from Memory Geode
        shapeless(RecipeCategory.MISC, SonoraMod.ECHO_SHARD.get(), 4)
                .requires(SonoraMod.MEMORY_GEODE.get())
                .unlockedBy(getHasName(SonoraMod.MEMORY_GEODE.get()), has(SonoraMod.MEMORY_GEODE))
                .group("sonora")
                .save(output);

        // Tuning Wand
        shaped(RecipeCategory.TOOLS, SonoraMod.TUNING_WAND.get())
                .pattern("  E")
                .pattern(" S ")
                .pattern("S  ")
                .define('E', SonoraMod.ECHO_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.ECHO_SHARD.get()), has(SonoraMod.ECHO_SHARD))
                .unlockedBy(getHasName(Items.STICK), has(Items.STICK))
                .group("sonora")
                .save(output);

        // Frequency Waterfall
        shaped(RecipeCategory.MISC, SonoraMod.FREQUENCY_WATERFALL.get())
                .pattern("EPE")
                .pattern(" E ")
                .pattern("EPE")
                .define('E', SonoraMod.ECHO_SHARD.get())
                .define('P', Items.DIAMOND)
                .unlockedBy(getHasName(SonoraMod.ECHO_SHARD.get()), has(SonoraMod.ECHO_SHARD))
                .unlockedBy(getHasName(Items.DIAMOND), has(Items.DIAMOND))
                .group("sonora")
                .save(output);

        // Harmonic Plates
        shaped(RecipeCategory.BUILDING_BLOCKS, SonoraMod.HARMONIC_PLATE.get())
                .pattern("EEE")
                .pattern("I I")
                .pattern("III")
                .define('E', SonoraMod.ECHO_SHARD.get())
                .define('I', Items.IRON_INGOT)
                .unlockedBy(getHasName(SonoraMod.ECHO_SHARD.get()), has(SonoraMod.ECHO_SHARD))
                .unlockedBy(getHasName(Items.IRON_INGOT), has(Items.IRON_INGOT))
                .group("sonora")
                .save(output);

        // Resonant Log -> Planks
        shapeless(RecipeCategory.BUILDING_BLOCKS, SonoraMod.RESONANT_PLANKS.get(), 4)
                .requires(SonoraMod.RESONANT_LOG_ITEM.get())
                .unlockedBy(getHasName(SonoraMod.RESONANT_LOG_ITEM.get()), has(SonoraMod.RESONANT_LOG_ITEM))
                .group("planks")
                .save(output);

        // Harmonic tools
        shaped(RecipeCategory.COMBAT, SonoraMod.HARMONIC_SWORD.get())
                .pattern(" M ")
                .pattern(" M ")
                .pattern(" S ")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Pickaxe: three crystals across the top and two sticks down the middle, a full 3x3 shape
        // that needs a crafting table. As with every tool below, only the head material unlocks
        // it, never the stick.
        shaped(RecipeCategory.TOOLS, SonoraMod.HARMONIC_PICKAXE.get())
                .pattern("MMM")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Axe: three crystals and two sticks. The empty right column is trimmed, so the shape is
        // two wide and fits in either the left or right pair of columns, and shaped matching also
        // accepts its mirror image with the blade on the right.
        shaped(RecipeCategory.TOOLS, SonoraMod.HARMONIC_AXE.get())
                .pattern("MM ")
                .pattern("MS ")
                .pattern(" S ")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Shovel: one crystal over two sticks. With the empty outer columns trimmed this is a
        // single 1x3 column that can sit in any grid column; the sword above works the same way
        // with two crystals over one stick.
        shaped(RecipeCategory.TOOLS, SonoraMod.HARMONIC_SHOVEL.get())
                .pattern(" M ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Hoe: two crystals and two sticks. It differs from the axe only by the empty slot beside
        // the upper stick, so an axe layout missing that crystal crafts a hoe instead. The
        // harmonic tools total 11 crystals and 9 sticks.
        shaped(RecipeCategory.TOOLS, SonoraMod.HARMONIC_HOE.get())
                .pattern("MM ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Harmonic armor
        shaped(RecipeCategory.COMBAT, SonoraMod.HARMONIC_HELMET.get())
                .pattern("MMM")
                .pattern("M M")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Chestplate: eight crystals with a gap in the top middle. The helmet above uses five
        // crystals in a two-row shape, which can sit in either the upper or lower two rows of the
        // grid.
        shaped(RecipeCategory.COMBAT, SonoraMod.HARMONIC_CHESTPLATE.get())
                .pattern("M M")
                .pattern("MMM")
                .pattern("MMM")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Leggings: seven crystals, a full top row over two rows that are open in the centre.
        shaped(RecipeCategory.COMBAT, SonoraMod.HARMONIC_LEGGINGS.get())
                .pattern("MMM")
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Boots: four crystals. The hollow middle column lies inside the shape, so it is not
        // trimmed and the shape stays three wide. The whole armor set costs 5 + 8 + 7 + 4 = 24
        // crystals.
        shaped(RecipeCategory.COMBAT, SonoraMod.HARMONIC_BOOTS.get())
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.HARMONIC_CRYSTAL.get())
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora")
                .save(output);

        // Silent tools
        shaped(RecipeCategory.COMBAT, SonoraMod.SILENT_SWORD.get())
                .pattern(" M ")
                .pattern(" M ")
                .pattern(" S ")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // The silent set repeats the harmonic patterns with silent shards as the head material,
        // and the silent shard is its only unlock. The pickaxe costs 3 shards and 2 sticks; the
        // sword above costs 2 shards and 1 stick.
        shaped(RecipeCategory.TOOLS, SonoraMod.SILENT_PICKAXE.get())
                .pattern("MMM")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Axe: 3 shards and 2 sticks, with the same two-wide trimmed shape and mirror matching as
        // the harmonic axe.
        shaped(RecipeCategory.TOOLS, SonoraMod.SILENT_AXE.get())
                .pattern("MM ")
                .pattern("MS ")
                .pattern(" S ")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Shovel: 1 shard over 2 sticks, placeable in any column.
        shaped(RecipeCategory.TOOLS, SonoraMod.SILENT_SHOVEL.get())
                .pattern(" M ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Hoe: 2 shards and 2 sticks. The five silent tools together use 2 + 3 + 3 + 1 + 2 = 11
        // shards and 9 sticks.
        shaped(RecipeCategory.TOOLS, SonoraMod.SILENT_HOE.get())
                .pattern("MM ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Silent armor
        shaped(RecipeCategory.COMBAT, SonoraMod.SILENT_HELMET.get())
                .pattern("MMM")
                .pattern("M M")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Chestplate: 8 shards; the helmet above takes 5.
        shaped(RecipeCategory.COMBAT, SonoraMod.SILENT_CHESTPLATE.get())
                .pattern("M M")
                .pattern("MMM")
                .pattern("MMM")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Leggings: 7 shards.
        shaped(RecipeCategory.COMBAT, SonoraMod.SILENT_LEGGINGS.get())
                .pattern("MMM")
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Boots: 4 shards, three wide because the middle gap is interior. The silent armor totals
        // 24 shards, so the full silent kit of tools and armor needs 35.
        shaped(RecipeCategory.COMBAT, SonoraMod.SILENT_BOOTS.get())
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.SILENT_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Sonorite tools
        shaped(RecipeCategory.COMBAT, SonoraMod.SONORITE_SWORD.get())
                .pattern(" M ")
                .pattern(" M ")
                .pattern(" S ")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // The sonorite set uses sonorite ingots. Each ingot comes from the shapeless recipe below:
        // 2 harmonic crystals, 2 silent shards and 1 echo shard. This pickaxe's 3 ingots therefore
        // amount to 6 crystals, 6 silent shards and 3 echo shards.
        shaped(RecipeCategory.TOOLS, SonoraMod.SONORITE_PICKAXE.get())
                .pattern("MMM")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Axe: 3 ingots and 2 sticks.
        shaped(RecipeCategory.TOOLS, SonoraMod.SONORITE_AXE.get())
                .pattern("MM ")
                .pattern("MS ")
                .pattern(" S ")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Shovel: 1 ingot, which is 2 crystals, 2 silent shards and 1 echo shard, plus 2 sticks.
        shaped(RecipeCategory.TOOLS, SonoraMod.SONORITE_SHOVEL.get())
                .pattern(" M ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Hoe: 2 ingots and 2 sticks. The sonorite tools total 11 ingots.
        shaped(RecipeCategory.TOOLS, SonoraMod.SONORITE_HOE.get())
                .pattern("MM ")
                .pattern(" S ")
                .pattern(" S ")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Sonorite armor
        shaped(RecipeCategory.COMBAT, SonoraMod.SONORITE_HELMET.get())
                .pattern("MMM")
                .pattern("M M")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Chestplate: 8 ingots, which means 16 crystals, 16 silent shards and 8 echo shards.
        shaped(RecipeCategory.COMBAT, SonoraMod.SONORITE_CHESTPLATE.get())
                .pattern("M M")
                .pattern("MMM")
                .pattern("MMM")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Leggings: 7 ingots.
        shaped(RecipeCategory.COMBAT, SonoraMod.SONORITE_LEGGINGS.get())
                .pattern("MMM")
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Boots: 4 ingots, for 24 ingots across the armor. The ingot recipe below has five
        // ingredients, more than the four-slot inventory grid holds, so it needs a crafting table,
        // and it unlocks only on the silent shard. The fork then takes three different cores over
        // two ingots, and the sigil consumes that fork along with 5 ingots, 2 harmonic cores and
        // the maestro heart.
        shaped(RecipeCategory.COMBAT, SonoraMod.SONORITE_BOOTS.get())
                .pattern("M M")
                .pattern("M M")
                .define('M', SonoraMod.SONORITE_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SONORITE_INGOT.get()), has(SonoraMod.SONORITE_INGOT.get()))
                .group("sonora")
                .save(output);

        // Sonorite from combining
        shapeless(RecipeCategory.MISC, SonoraMod.SONORITE_INGOT.get())
                .requires(SonoraMod.HARMONIC_CRYSTAL.get(), 2)
                .requires(SonoraMod.SILENT_SHARD.get(), 2)
                .requires(SonoraMod.ECHO_SHARD.get())
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora")
                .save(output);

        // Dissonant Fork
        shaped(RecipeCategory.TOOLS, SonoraMod.DISSONANT_FORK.get())
                .pattern("HSE")
                .pattern(" I ")
                .pattern(" I ")
                .define('H', SonoraMod.HARMONIC_CORE.get())
                .define('S', SonoraMod.SILENT_VEIL.get())
                .define('E', SonoraMod.ECHO_CORE.get())
                .define('I', SonoraMod.SONORITE_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CORE.get()), has(SonoraMod.HARMONIC_CORE.get()))
                .group("sonora")
                .save(output);

        // Sovereign Sigil
        shaped(RecipeCategory.MISC, SonoraMod.SOVEREIGN_SIGIL.get())
                .pattern("NHN")
                .pattern("CFC")
                .pattern("NNN")
                .define('N', SonoraMod.SONORITE_INGOT.get())
                .define('H', SonoraMod.MAESTRO_HEART.get())
                .define('C', SonoraMod.HARMONIC_CORE.get())
                .define('F', SonoraMod.DISSONANT_FORK.get())
                .unlockedBy(getHasName(SonoraMod.MAESTRO_HEART.get()), has(SonoraMod.MAESTRO_HEART.get()))
                .group("sonora")
                .save(output);

        // Sovereign tools, armor and ingot
        shaped(RecipeCategory.COMBAT, SonoraMod.SOVEREIGN_SWORD.get()).pattern(" M ").pattern(" M ").pattern(" S ")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get()).define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // The sovereign set packs each chain onto fewer lines but uses the same patterns, unlocks
        // only on the sovereign ingot and shares the "sonora" group. The pickaxe costs 3 ingots
        // and 2 sticks; the sword above costs 2 ingots and 1 stick.
        shaped(RecipeCategory.TOOLS, SonoraMod.SOVEREIGN_PICKAXE.get()).pattern("MMM").pattern(" S ").pattern(" S ")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get()).define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Axe: 3 ingots and 2 sticks, two wide and mirror-matched.
        shaped(RecipeCategory.TOOLS, SonoraMod.SOVEREIGN_AXE.get()).pattern("MM ").pattern("MS ").pattern(" S ")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get()).define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Shovel: 1 ingot over 2 sticks.
        shaped(RecipeCategory.TOOLS, SonoraMod.SOVEREIGN_SHOVEL.get()).pattern(" M ").pattern(" S ").pattern(" S ")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get()).define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Hoe: 2 ingots and 2 sticks; the tools total 11 sovereign ingots.
        shaped(RecipeCategory.TOOLS, SonoraMod.SOVEREIGN_HOE.get()).pattern("MM ").pattern(" S ").pattern(" S ")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get()).define('S', Items.STICK)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Helmet: 5 ingots in a two-row shape.
        shaped(RecipeCategory.COMBAT, SonoraMod.SOVEREIGN_HELMET.get()).pattern("MMM").pattern("M M")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Chestplate: 8 ingots.
        shaped(RecipeCategory.COMBAT, SonoraMod.SOVEREIGN_CHESTPLATE.get()).pattern("M M").pattern("MMM").pattern("MMM")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Leggings: 7 ingots.
        shaped(RecipeCategory.COMBAT, SonoraMod.SOVEREIGN_LEGGINGS.get()).pattern("MMM").pattern("M M").pattern("M M")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // Boots: 4 ingots, for 24 across the armor set.
        shaped(RecipeCategory.COMBAT, SonoraMod.SOVEREIGN_BOOTS.get()).pattern("M M").pattern("M M")
                .define('M', SonoraMod.SOVEREIGN_INGOT.get())
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_INGOT.get()), has(SonoraMod.SOVEREIGN_INGOT.get()))
                .group("sonora").save(output);
        // One sovereign core plus four sonorite ingots gives six sovereign ingots; at five
        // ingredients this also needs a crafting table. For example, the 24-ingot armor set takes
        // 4 crafts, which is 4 cores and 16 sonorite ingots. Those ingots in turn are 32 crystals,
        // 32 silent shards and 16 echo shards. The 11-ingot tool set takes 2 crafts and leaves 1
        // ingot over.
        shapeless(RecipeCategory.MISC, SonoraMod.SOVEREIGN_INGOT.get(), 6).requires(SonoraMod.SOVEREIGN_CORE.get())
                .requires(SonoraMod.SONORITE_INGOT.get(), 4)
                .unlockedBy(getHasName(SonoraMod.SOVEREIGN_CORE.get()), has(SonoraMod.SOVEREIGN_CORE.get()))
                .group("sonora").save(output);

        // --- Custom Bows ---
        shaped(RecipeCategory.COMBAT, ModBows.GLACIAL_BOW.get()).pattern(" I ").pattern("CBC").pattern(" I ")
                .define('I', Items.PACKED_ICE).define('C', SonoraMod.HARMONIC_CRYSTAL.get()).define('B', Items.BOW)
                .unlockedBy(getHasName(SonoraMod.HARMONIC_CRYSTAL.get()), has(SonoraMod.HARMONIC_CRYSTAL.get()))
                .group("sonora_bows").save(output);

        // Each bow recipe consumes one vanilla bow placed in the centre of a cross. Here echo
        // cores go above and below and sonorite ingots go to either side. The glacial bow above
        // uses the same cross with packed ice vertically and harmonic crystals horizontally. All
        // bows share the "sonora_bows" group, so they gather in their own recipe-book entry.
        shaped(RecipeCategory.COMBAT, ModBows.GRAVITY_BOW.get()).pattern(" C ").pattern("SBS").pattern(" C ")
                .define('C', SonoraMod.ECHO_CORE.get()).define('S', SonoraMod.SONORITE_INGOT.get()).define('B', Items.BOW)
                .unlockedBy(getHasName(SonoraMod.ECHO_CORE.get()), has(SonoraMod.ECHO_CORE.get()))
                .group("sonora_bows").save(output);

        // Storm bow: harmonic cores above and below, echo shards to each side. It unlocks on the
        // echo shard, not on the core.
        shaped(RecipeCategory.COMBAT, ModBows.STORM_BOW.get()).pattern(" H ").pattern("EBE").pattern(" H ")
                .define('H', SonoraMod.HARMONIC_CORE.get()).define('E', SonoraMod.ECHO_SHARD.get())
                .define('B', Items.BOW)
                .unlockedBy(getHasName(SonoraMod.ECHO_SHARD.get()), has(SonoraMod.ECHO_SHARD.get()))
                .group("sonora_bows").save(output);

        // Zero-gravity bow: feathers above and below, silent shards to each side, unlocked by the
        // silent shard. The cross is symmetric, so mirror matching gives no other layout.
        shaped(RecipeCategory.COMBAT, ModBows.ZERO_GRAVITY_BOW.get()).pattern(" F ").pattern("SBS").pattern(" F ")
                .define('F', Items.FEATHER).define('S', SonoraMod.SILENT_SHARD.get()).define('B', Items.BOW)
                .unlockedBy(getHasName(SonoraMod.SILENT_SHARD.get()), has(SonoraMod.SILENT_SHARD.get()))
                .group("sonora_bows").save(output);
    }
}
