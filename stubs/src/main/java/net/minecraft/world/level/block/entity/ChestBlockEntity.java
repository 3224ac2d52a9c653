// Stand-in for Minecraft's ChestBlockEntity: only what Sonora calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
    private ResourceKey<LootTable> lootTable;

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public ResourceKey<LootTable> getLootTable() { return lootTable; }
    /**
     * Ignores the seed, which Minecraft's chest keeps for rolling its loot.
     */
    @Override public void setLootTable(ResourceKey<LootTable> table, long seed) { lootTable = table; }
}
