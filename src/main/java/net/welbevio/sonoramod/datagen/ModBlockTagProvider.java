/*
 * Generates block tags: vanilla wood tags for the resonant blocks, the tool-type and tool-tier
 * tags that decide how each block is mined, and the mod's INCORRECT_FOR_ECHO_TOOL tag. Each block
 * supplier becomes a registry key through key before it is added.
 */
package net.welbevio.sonoramod.datagen;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.tags.ModTags;

public class ModBlockTagProvider extends BlockTagsProvider
{
	public ModBlockTagProvider(PackOutput output,
			CompletableFuture<HolderLookup.Provider> lookupProvider)
	{
		super(output, lookupProvider, "sonoramod");
	}

	private static ResourceKey<Block> key(
			Supplier<? extends Block> block)
	{
		// orElseThrow stops datagen for a block missing from the registry rather than writing a
		// tag without it.
		return BuiltInRegistries.BLOCK.getResourceKey(block.get()).orElseThrow();
	}

	@Override
	protected void addTags(HolderLookup.Provider provider)
	{
		tag(BlockTags.PLANKS)
				.add(key(SonoraMod.RESONANT_PLANKS));
		tag(BlockTags.LOGS)
				.add(key(SonoraMod.RESONANT_LOG));
		tag(BlockTags.SAPLINGS)
				.add(key(SonoraMod.RESONANT_SAPLING));

		tag(BlockTags.MINEABLE_WITH_AXE)
				.add(key(SonoraMod.RESONANT_LOG))
				.add(key(SonoraMod.RESONANT_PLANKS));

		tag(BlockTags.MINEABLE_WITH_PICKAXE)
				.add(key(SonoraMod.ECHO_ORE))
				.add(key(SonoraMod.MEMORY_GEODE))
				.add(key(SonoraMod.HARMONIC_PLATE))
				.add(key(SonoraMod.HARMONIC_ORE))
				.add(key(SonoraMod.SILENT_ORE))
				.add(key(SonoraMod.HARMONIC_BLOCK))
				.add(key(SonoraMod.SILENT_BLOCK))
				.add(key(SonoraMod.SONORITE_BLOCK));

		// Echo ore needs at least an iron tool, while pickaxe blocks in no tier tag, such as the
		// memory geode, can be mined with any pickaxe.
		tag(BlockTags.NEEDS_IRON_TOOL)
				.add(key(SonoraMod.ECHO_ORE));

		tag(BlockTags.MINEABLE_WITH_HOE)
				.add(key(SonoraMod.CRYSTAL_LEAVES));

		// HARMONIC_BLOCK stays out of this tag, so it needs no diamond tool, unlike the other
		// harmonic and silent blocks.
		tag(BlockTags.NEEDS_DIAMOND_TOOL)
				.add(key(SonoraMod.HARMONIC_ORE))
				.add(key(SonoraMod.SILENT_ORE))
				.add(key(SonoraMod.SILENT_BLOCK))
				.add(key(SonoraMod.SONORITE_BLOCK));

		// Silent ore is also placed in the mod's echo-tool tag, on top of its diamond requirement.
		tag(ModTags.INCORRECT_FOR_ECHO_TOOL)
				.add(key(SonoraMod.SILENT_ORE));
	}
}
