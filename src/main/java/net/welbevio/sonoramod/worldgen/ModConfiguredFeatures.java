/*
 * Declares configured feature keys in the sonoramod namespace and, when bootstrap runs, registers
 * four ore features and one tree feature under them. Each ore feature lists rule tests that decide
 * which existing blocks may be replaced by the mod's ore block. Bootstrap calls get() on the mod's
 * block holders, so those blocks must already be registered when it runs. Placement data elsewhere
 * refers to these features through the key ids.
 */
package net.welbevio.sonoramod.worldgen;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.BlockReplacement;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.welbevio.sonoramod.SonoraMod;

public class ModConfiguredFeatures {

    // Key registered with the ID with which we want to call the ore generation.
    public static final ResourceKey<Feature> OVERWORLD_ECHO_ORE_KEY = registerKey("overworld_echo_ore");
    public static final ResourceKey<Feature> DIMENSION_GEODE_ORE_KEY = registerKey("dimension_geode_ore");
    /**
     * The registered id is literally dimension_wood_key, and any data that points to this tree has
     * to use that exact id.
     */
    public static final ResourceKey<Feature> WOOD_KEY = registerKey("dimension_wood_key");

    public static final ResourceKey<Feature> HARMONIC_ORE_KEY = registerKey("harmonic_ore");
    public static final ResourceKey<Feature> SILENT_ORE_KEY   = registerKey("silent_ore");


    /**
     * Builds the shared rule tests once and passes each ore feature a list of (test, block state)
     * pairs plus a vein size.
     */
    public static void bootstrap(BootstrapContext<Feature> context) {
        // Here is where we tell the Generator where we will be able to generate the Ore.
        // Targets:

        RuleTest stoneReplaceables = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        // With both stone and deepslate tests in the echo list, echo ore can replace blocks at
        // either depth.
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);

        // Allows the memory geode block to replace dirt-tagged blocks as well as stone.
        RuleTest dirtReplaceables = new TagMatchTest(BlockTags.DIRT);
        RuleTest netherReplaceables = new TagMatchTest(BlockTags.BASE_STONE_NETHER);
        // BlockMatchTest matches only the end stone block itself, whereas the tag tests above
        // accept every block in their tag.
        RuleTest endReplaceables = new BlockMatchTest(Blocks.END_STONE);

        //This defines the ore replacing the other blocks, and how much of them can generate per vein.
        context.register(OVERWORLD_ECHO_ORE_KEY, new OreFeature(List.of(
                BlockReplacement.replace(stoneReplaceables, SonoraMod.ECHO_ORE.get().defaultBlockState()),
                BlockReplacement.replace(deepslateReplaceables, SonoraMod.ECHO_ORE.get().defaultBlockState())
                ), 9));

        context.register(DIMENSION_GEODE_ORE_KEY, new OreFeature(List.of(
                BlockReplacement.replace(stoneReplaceables, SonoraMod.MEMORY_GEODE.get().defaultBlockState()),
                BlockReplacement.replace(dirtReplaceables, SonoraMod.MEMORY_GEODE.get().defaultBlockState())
        ), 9));

        // Harmonic and silent ore can replace stone or end stone, and they differ only in vein
        // size, 7 against 4.
        context.register(HARMONIC_ORE_KEY, new OreFeature(List.of(
                BlockReplacement.replace(stoneReplaceables, SonoraMod.HARMONIC_ORE.get().defaultBlockState()),
                BlockReplacement.replace(endReplaceables, SonoraMod.HARMONIC_ORE.get().defaultBlockState())
        ), 7));

        context.register(SILENT_ORE_KEY, new OreFeature(List.of(
                BlockReplacement.replace(stoneReplaceables, SonoraMod.SILENT_ORE.get().defaultBlockState()),
                BlockReplacement.replace(endReplaceables, SonoraMod.SILENT_ORE.get().defaultBlockState())
        ), 4));

        // StraightTrunkPlacer(5, 2, 0) makes trunks from 5 up to 5+2+0 = 7 blocks tall. The blob
        // foliage has radius 2, no offset and height 3.
        context.register(WOOD_KEY, new TreeFeature(
                BlockStateProvider.holderOf(SonoraMod.RESONANT_LOG.get()),   // trunk
                new StraightTrunkPlacer(5, 2, 0),                  // trunk shape
                BlockStateProvider.holderOf(SonoraMod.CRYSTAL_LEAVES.get()),                 // leaves
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3), // leaf shape
                Optional.empty(),                                   // no root placer
                new TwoLayersFeatureSize(1, 0, 1),                        // size limits
                List.of(),                                          // no decorators
                false,
                BlockStateProvider.holderOf(SonoraMod.RESONANT_LOG.get())
        ));
    }

    // Creates a feature key in the mod's namespace.
    private static ResourceKey<Feature> registerKey(String name) {
        // Every key lives in the feature registry under the sonoramod namespace, so "harmonic_ore"
        // becomes sonoramod:harmonic_ore.
        return ResourceKey.create(Registries.FEATURE, Identifier.fromNamespaceAndPath("sonoramod", name));
    }
}
