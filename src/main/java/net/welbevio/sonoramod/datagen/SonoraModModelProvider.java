/*
 * Builds the item and block model files for the "sonoramod" namespace when data generation runs.
 * The base ModelProvider calls registerModels once and passes it the block and item model helpers.
 * Tools and weapons get the handheld flat template, and armor and materials get the plain flat
 * one. Blocks get single-texture cubes, except the log (column), the leaves (tinted) and the
 * sapling (cross). The base provider checks that the namespace's registered blocks and items have
 * models, so a new block or item needs an entry here or the run fails.
 */
package net.welbevio.sonoramod.datagen;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.data.PackOutput;
import net.welbevio.sonoramod.SonoraMod;

public class SonoraModModelProvider extends ModelProvider {

    /**
     * The namespace passed to super decides which registry entries the provider covers and where
     * the files are written, so it has to match the mod id used by the SonoraMod registries.
     */
    public SonoraModModelProvider(PackOutput output) {
        super(output, "sonoramod");
    }

    /**
     * Each .get() reads a deferred registry entry and works only once registration is done, which
     * is already the case when data generation calls this method. The order of the calls here only
     * affects the order in which files are written, not how they look.
     */
    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // ── Items ──
        itemModels.generateFlatItem(SonoraMod.TUNING_WAND.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        // FLAT_ITEM draws the sprite the way an ordinary item is held, while FLAT_HANDHELD_ITEM,
        // used for the wand above and the tools below, angles it in the hand the way vanilla tools
        // are held. Changing the template changes only how the item sits in hand and on display,
        // not the texture it points to.
        itemModels.generateFlatItem(SonoraMod.FREQUENCY_WATERFALL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_SHARD.get(), ModelTemplates.FLAT_ITEM);

        // ── Blocks — bloco sólido simples ──
        blockModels.createTrivialCube(SonoraMod.ECHO_ORE.get());
        // createTrivialCube, also used for the ore just above, makes a cube model with one texture
        // named after the block on all six faces, a blockstate with a single variant, and an item
        // model that reuses the block model.
        blockModels.createTrivialCube(SonoraMod.HARMONIC_PLATE.get());
        blockModels.createTrivialCube(SonoraMod.MEMORY_GEODE.get());

        // Tronco: usa woodProvider
        blockModels.woodProvider(SonoraMod.RESONANT_LOG.get()).log(SonoraMod.RESONANT_LOG.get());
        // The log line above builds a column model with separate side and end textures, plus
        // axis-rotated variants so it can be placed in any direction. The planks are just a plain
        // cube, like the ores.
        blockModels.createTrivialCube(SonoraMod.RESONANT_PLANKS.get());

        // Folhas: usa template tintado
        blockModels.createTintedLeaves(SonoraMod.CRYSTAL_LEAVES.get(), TexturedModel.LEAVES, 0xFF48B517);

        // Muda: usa plantType NOT_TINTED
        blockModels.createCrossBlockWithDefaultItem(SonoraMod.RESONANT_SAPLING.get(), BlockModelGenerators.PlantType.NOT_TINTED);

        // In every material set (echo, harmonic, silent, sonorite, sovereign) the five tools use
        // the handheld template. The armor pieces that come after them use the flat one, so a new
        // tool or armor piece should follow the same split.
        itemModels.generateFlatItem(SonoraMod.ECHO_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        // These armor templates set only the item's icon and held look, and nothing here decides
        // how the armor looks when worn.
        itemModels.generateFlatItem(SonoraMod.ECHO_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.INVS_CLOTH.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(SonoraMod.HARMONIC_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.HARMONIC_BOOTS.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(SonoraMod.SILENT_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_BOOTS.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(SonoraMod.SONORITE_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_BOOTS.get(), ModelTemplates.FLAT_ITEM);

        // The ores and storage blocks added later are again simple cubes, each needing a texture
        // that matches the block's registry name.
        blockModels.createTrivialCube(SonoraMod.HARMONIC_ORE.get());
        blockModels.createTrivialCube(SonoraMod.SILENT_ORE.get());
        blockModels.createTrivialCube(SonoraMod.HARMONIC_BLOCK.get());
        blockModels.createTrivialCube(SonoraMod.SILENT_BLOCK.get());
        blockModels.createTrivialCube(SonoraMod.SONORITE_BLOCK.get());

        // Crafting materials and special components all use the flat template because they are not
        // held like tools.
        itemModels.generateFlatItem(SonoraMod.HARMONIC_CRYSTAL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_SHARD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SONORITE_INGOT.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(SonoraMod.HARMONIC_CORE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SILENT_VEIL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.ECHO_CORE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.MAESTRO_HEART.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.DISSONANT_FORK.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_CORE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_SIGIL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_INGOT.get(), ModelTemplates.FLAT_ITEM);

        // The sovereign set follows the same handheld and flat split as the earlier sets.
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(SonoraMod.SOVEREIGN_BOOTS.get(), ModelTemplates.FLAT_ITEM);
    }
}
