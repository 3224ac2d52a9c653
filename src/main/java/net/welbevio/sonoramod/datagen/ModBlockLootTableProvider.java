/*
 * Generates block loot tables in which most blocks drop themselves, and the two ores drop their
 * crystal or shard through createOreDrop. getKnownBlocks hands every entry of SonoraMod.BLOCKS to
 * the base class, which checks each one for a table.
 */
package net.welbevio.sonoramod.datagen;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.welbevio.sonoramod.SonoraMod;

public class ModBlockLootTableProvider extends BlockLootSubProvider
{
	public ModBlockLootTableProvider(LootTableSubProvider.Context context)
	{
		// The empty set marks no item as explosion resistant.
		super(Set.of(), FeatureFlags.REGISTRY.allFlags(), context);
	}

	@Override
	protected void generate()
	{
		dropSelf(SonoraMod.MEMORY_GEODE.get());
		dropSelf(SonoraMod.RESONANT_LOG.get());
		dropSelf(SonoraMod.RESONANT_PLANKS.get());
		dropSelf(SonoraMod.HARMONIC_PLATE.get());

		dropSelf(SonoraMod.RESONANT_SAPLING.get());

		dropSelf(SonoraMod.CRYSTAL_LEAVES.get());

		dropSelf(SonoraMod.ECHO_ORE.get());

		// ORE LOOT TABLES: Drop raw materials when mined
		add(SonoraMod.HARMONIC_ORE.get(),
				createOreDrop(SonoraMod.HARMONIC_ORE.get(),
						SonoraMod.HARMONIC_CRYSTAL.get()));

		add(SonoraMod.SILENT_ORE.get(),
				createOreDrop(SonoraMod.SILENT_ORE.get(),
						SonoraMod.SILENT_SHARD.get()));

		// Resource Blocks: Drop themselves when mined
		dropSelf(SonoraMod.HARMONIC_BLOCK.get());
		dropSelf(SonoraMod.SILENT_BLOCK.get());
		dropSelf(SonoraMod.SONORITE_BLOCK.get());
	}

	@Override
	protected Iterable<Block> getKnownBlocks()
	{
		// Every registered block is listed, so datagen reports any block in BLOCKS left without a
		// table here.
		return SonoraMod.BLOCKS.getEntries().stream().map(Holder::value)::iterator;
	}
}
