// Stand-in for Minecraft's BlockLootSubProvider: block loot tables, one for every known block.
package net.minecraft.data.loot;

import java.util.*;
import java.util.function.BiConsumer;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.*;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.*;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Set<Item> explosionResistant;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> tables = new LinkedHashMap<>();

    /**
     * The enabled features and context are ignored here.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, LootTableSubProvider.Context context) {
        this.explosionResistant = explosionResistant;
    }

    protected abstract void generate();

    protected abstract Iterable<Block> getKnownBlocks();

    protected void add(Block block, LootTable.Builder table) {
        if (tables.put(key(block), table) != null) throw new IllegalStateException("Duplicate loot table for " + key(block).identifier());
    }

    protected void dropSelf(Block block) {
        LootPool.Builder pool = LootPool.lootPool().add(LootItem.lootTableItem(block));
        Item item = block.asItem();
        if (item == null || !explosionResistant.contains(item)) pool.when(() -> PackOutput.json("condition", "minecraft:survives_explosion"));
        add(block, LootTable.lootTable().withPool(pool));
    }

    /** The block itself with silk touch, otherwise the item, more with fortune, less in explosions. */
    protected LootTable.Builder createOreDrop(Block block, Item item) {
        JsonObject silkTouch = PackOutput.json("enchantments", "minecraft:silk_touch", "levels", PackOutput.json("min", 1));
        LootItemCondition silk = () -> PackOutput.json("condition", "minecraft:match_tool", "predicate",
                PackOutput.json("predicates", PackOutput.json("minecraft:enchantments", PackOutput.array(List.of(silkTouch)))));
        return LootTable.lootTable().withPool(LootPool.lootPool()
                .add(LootItem.lootTableItem(block).when(silk))
                .add(LootItem.lootTableItem(item).when(() -> PackOutput.json("condition", "minecraft:inverted", "term", silk.toJson()))
                        .apply(() -> PackOutput.json("function", "minecraft:apply_bonus", "enchantment", "minecraft:fortune", "formula", "minecraft:ore_drops"))
                        .apply(() -> PackOutput.json("function", "minecraft:explosion_decay"))));
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        // Every known block needs a table here; Minecraft skips blocks that have no loot table or
        // that the feature flags leave disabled.
        for (Block block : getKnownBlocks()) {
            LootTable.Builder table = tables.remove(key(block));
            if (table == null) throw new IllegalStateException("Missing loot table '" + key(block).identifier() + "' for block " + block);
            output.accept(key(block), table);
        }
        if (!tables.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + tables.keySet());
    }

    private static ResourceKey<LootTable> key(Block block) {
        // The key is built from the block's registry id; Minecraft uses the loot table key the
        // block itself holds.
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
    }
}
