// Stand-in for Minecraft's Block: only what Sonora calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Blocks here have no shapes, loot tables or neighbour logic of their own. Their states come from
 * the properties named at construction plus createBlockStateDefinition.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { this(properties, new Property<?>[0]); }

    /** Host: vanilla blocks name their properties here instead of overriding createBlockStateDefinition. */
    Block(BlockBehaviour.Properties properties, Property<?>... own) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        b.add(own);
        createBlockStateDefinition(b);
        stateDefinition = b.create(BlockState::new);
        defaultState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }

    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** Host: the level runs a due scheduled tick through here. */
    public final void scheduledTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        tick(state, level, pos, random);
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    /**
     * Gives no drops, unlike Minecraft, which rolls the block's loot table.
     */
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) { return new ArrayList<>(); }

    /** Host: the block entity a newly placed state gets, none by default. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (stack.isEmpty()) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    /**
     * Ids are handed out in order of first request, unlike Minecraft's fixed ids, so a state's id
     * can differ between runs.
     */
    public static int getId(BlockState state) {
        int i = STATE_IDS.indexOf(state);
        if (i < 0) { STATE_IDS.add(state); i = STATE_IDS.size() - 1; }
        return i;
    }

    @Override public Item asItem() { return Item.byBlock(this); }

    @Override public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id != null ? id : properties.id) + "}";
    }
}
