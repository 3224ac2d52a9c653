/*
 * Generates item tags: the resonant wood items join the vanilla planks, logs and saplings tags,
 * and the echo shard joins the common c:gems tag. Each ModTags repair tag gets one material. Item
 * suppliers are turned into registry keys through key, as in the block tag provider.
 */
package net.welbevio.sonoramod.datagen;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ItemTagsProvider;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.tags.ModTags;

public class ModItemTagProvider extends ItemTagsProvider
{
	public ModItemTagProvider(PackOutput output,
			CompletableFuture<HolderLookup.Provider> lookupProvider)
	{
		super(output, lookupProvider,"sonoramod");
	}

	/**
	 * Built by hand in the c namespace, the common tag convention shared across mods.
	 */
	private static final TagKey<Item> GEMS = TagKey.create(Registries.ITEM,
			Identifier.fromNamespaceAndPath("c", "gems"));

	private static ResourceKey<Item> key(
			Supplier<? extends Item> item)
	{
		// orElseThrow stops datagen for an item that is not registered.
		return BuiltInRegistries.ITEM.getResourceKey(item.get()).orElseThrow();
	}

	@Override
	protected void addTags(HolderLookup.Provider provider)
	{
		// Item tags take the _ITEM suppliers, since an item tag holds item keys, not block keys.
		tag(ItemTags.PLANKS)
				.add(key(SonoraMod.RESONANT_PLANKS_ITEM));
		tag(ItemTags.LOGS)
				.add(key(SonoraMod.RESONANT_LOG_ITEM));
		tag(ItemTags.SAPLINGS)
				.add(key(SonoraMod.RESONANT_SAPLING_ITEM));
		tag(GEMS)
				.add(key(SonoraMod.ECHO_SHARD));

		// Each tier's repair tag holds its material (ModTags).
		tag(ModTags.ECHO_REPAIR)
				.add(key(SonoraMod.ECHO_SHARD));
		tag(ModTags.HARMONIC_REPAIR)
				.add(key(SonoraMod.HARMONIC_CRYSTAL));
		tag(ModTags.SILENT_REPAIR)
				.add(key(SonoraMod.SILENT_SHARD));
		tag(ModTags.SONORITE_REPAIR)
				.add(key(SonoraMod.SONORITE_INGOT));
		tag(ModTags.SOVEREIGN_REPAIR)
				.add(key(SonoraMod.SOVEREIGN_INGOT));
	}
}
