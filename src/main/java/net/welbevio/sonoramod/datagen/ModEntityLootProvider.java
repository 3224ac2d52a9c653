package net.welbevio.sonoramod.datagen;

import java.util.stream.Stream;

import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.bow.ModBows;

public class ModEntityLootProvider extends EntityLootSubProvider
{
	public ModEntityLootProvider(LootTableSubProvider.Context context)
	{
		super(FeatureFlags.REGISTRY.allFlags(), context);
	}

	/**
	 * Each type returned by getKnownEntityTypes must get a table here, otherwise data generation
	 * fails.
	 */
	@Override
	public void generate()
	{
		// 1. COMMON MOBS
		// ECO_ERRANTE: Fragmentos de eco (0-2)
		this.add(SonoraMod.ECO_ERRANTE.get(),
				LootTable.lootTable().withPool(
						drop(SonoraMod.ECHO_SHARD.get(), 0.0f, 2.0f)));

		// GUARDIAO_RESSONANTE: Cristais (1-3), fragmentos de eco, e raros
		this.add(SonoraMod.GUARDIAO_RESSONANTE.get(),
				LootTable.lootTable()
						.withPool(drop(SonoraMod.HARMONIC_CRYSTAL.get(), 1.0f, 3.0f))
						.withPool(drop(SonoraMod.ECHO_SHARD.get(), 0.0f, 2.0f))
						.withPool(rare(SonoraMod.HARMONIC_CORE.get(), 0.1f))
						// HUNTER_BOW can drop if killed by player
						.withPool(rare(ModBows.HUNTER_BOW.get(), 0.05f)));

		// ESPECTRO_MUDO: Cacos silenciosos e Velo raro
		this.add(SonoraMod.ESPECTRO_MUDO.get(),
				LootTable.lootTable().withPool(
						drop(SonoraMod.SILENT_SHARD.get(), 0.0f, 2.0f))
						.withPool(rare(SonoraMod.SILENT_VEIL.get(), 0.08f)));

		// OVELHA_CRISTALINA: Cristais (0-2)
		this.add(SonoraMod.OVELHA_CRISTALINA.get(),
				LootTable.lootTable().withPool(
						drop(SonoraMod.HARMONIC_CRYSTAL.get(), 0.0f, 2.0f)));

		// GELATINA_SONORA: Cacos (0-1) e Cerne raro
		this.add(SonoraMod.GELATINA_SONORA.get(),
				LootTable.lootTable().withPool(
						drop(SonoraMod.ECHO_SHARD.get(), 0.0f, 1.0f))
						.withPool(rare(SonoraMod.ECHO_CORE.get(), 0.05f)));

		// 2. BOSSES
		// MAESTRO_DISSONANTE: Lingotes (2-4), Coração, e Armas raras
		this.add(SonoraMod.MAESTRO_DISSONANTE.get(),
				LootTable.lootTable()
						.withPool(drop(SonoraMod.SONORITE_INGOT.get(), 2.0f, 4.0f))
						.withPool(drop(SonoraMod.MAESTRO_HEART.get(), 1.0f, 1.0f))
						// Raros possíveis
						.withPool(rare(ModBows.HUNTER_BOW.get(), 0.20f))
						.withPool(rare(ModBows.VOID_BOW.get(), 0.15f)));

		// SOBERANO_RESSONANTE: Núcleo (1), Lingotes (6-10), e Itens épicos raros
		this.add(SonoraMod.SOBERANO_RESSONANTE.get(),
				LootTable.lootTable()
						.withPool(drop(SonoraMod.SOVEREIGN_CORE.get(), 1.0f, 1.0f))
						.withPool(drop(SonoraMod.SONORITE_INGOT.get(), 6.0f, 10.0f))
						// Raros épicos
						.withPool(rare(SonoraMod.HARMONIC_CORE.get(), 0.25f))
						.withPool(rare(ModBows.SOVEREIGN_BOW.get(), 0.25f))
						.withPool(rare(ModBows.VOID_BOW.get(), 0.10f)));
	}

	// --- HELPER METHODS ---

	// Regular Drop (Random Range)
	private static LootPool.Builder drop(ItemLike item, float minDrops,
			float maxDrops)
	{
		// Count is uniform from min to max, so a minimum of 0 can drop nothing; 1 to 1 always
		// drops one. There is no killer condition, so any death drops it.
		return LootPool.lootPool()
				.add(LootItem.lootTableItem(item)
						.apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops))));
	}

	// Rare Drop (Chance + Player Killed Condition)
	private static LootPool.Builder rare(ItemLike item, float chance)
	{
		// Both conditions must pass: a player kill, then a random roll where chance is a fraction,
		// 0.05 meaning 5%.
		return LootPool.lootPool()
				.when(LootItemKilledByPlayerCondition.killedByPlayer()) // Drop only if killed by player
				.when(LootItemRandomChanceCondition.randomChance(chance)) // Additional % chance
				.add(LootItem.lootTableItem(item));
	}

	@Override
	protected Stream<EntityType<?>> getKnownEntityTypes()
	{
		// HOLLOW_PRIEST is left out so it needs no table; generate adds none for it. The type
		// argument widens each registry value to EntityType<?>.
		return SonoraMod.ENTITY_TYPES.getEntries().stream().<EntityType<?>>map(h -> h.value())
				.filter(t -> t != SonoraMod.HOLLOW_PRIEST.get());
	}
}
