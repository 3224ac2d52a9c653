/*
 * Defines an ore block that computes its drops in code. A pickaxe yields one or two of the mod's
 * echo shard item, and any other tool or an empty hand yields nothing.
 */
package net.welbevio.sonoramod.blocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.welbevio.sonoramod.SonoraMod;

/**
 * Minério de Ressonância: ao ser minerado COM picareta, dropa 1-2x
 * Estilhaço de Eco. Sem picareta, não dropa nada.
 */
public class EchoOreBlock extends Block {

    public EchoOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack tool = params.getParameter(LootContextParams.TOOL);
        // A null or empty tool ends here with the empty list, so mining the block bare-handed
        // drops nothing.
        if (tool == null || tool.isEmpty()) return drops;

        boolean isPickaxe = tool.is(ItemTags.PICKAXES);

        // Both the holder and its value are checked, so no drop is made until the shard item
        // exists, even when the tool is a pickaxe.
        if (isPickaxe && SonoraMod.ECHO_SHARD != null && SonoraMod.ECHO_SHARD.get() != null) {
            // nextInt(2) gives 0 or 1, so the stack count is 1 or 2.
            int count = 1 + RandomSource.create().nextInt(2);
            drops.add(new ItemStack(SonoraMod.ECHO_SHARD.get(), count));
        }

        return drops;
    }
}
