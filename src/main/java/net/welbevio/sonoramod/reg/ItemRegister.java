package net.welbevio.sonoramod.reg;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item registration helper: items are created with a {@link Item.Properties} already carrying their
 * own registry {@link Item.Properties#setId id}, and block items are derived by
 * {@code new BlockItem(block, props)}.
 */
public final class ItemRegister {

    private final String modid;
    private final DeferredRegister<Item> register;

    public ItemRegister(String modid) {
        this.modid = modid;
        this.register = DeferredRegister.create(Registries.ITEM, modid);
    }

    /** Hook into the mod event bus. */
    public void register(BusGroup modBus) {
        this.register.register(modBus);
    }

    /**
     * The id must equal the registry name, so every caller passes the same name to both.
     */
    private Item.Properties props(String name) {
        return new Item.Properties()
                .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modid, name)));
    }

    /** Generic registration for a pre-built supplier. */
    public <I extends Item> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // The supplier gets no properties from here, so any id its item needs has to be set by the
        // caller.
        return register.register(name, supplier);
    }

    public <I extends Item> RegistryObject<I> registerItem(String name,
                                                           Function<Item.Properties, ? extends I> factory) {
        // The identity tweak leaves the properties carrying only the registry id.
        return registerItem(name, factory, UnaryOperator.identity());
    }

    /** Register an item built from raw properties (registry id applied, then tweaked by {@code propsOp}). */
    public <I extends Item> RegistryObject<I> registerItem(String name,
                                                           Function<Item.Properties, ? extends I> factory,
                                                           UnaryOperator<Item.Properties> propsOp) {
        // The id is set before propsOp runs, so propsOp sees it and keeps it unless it returns
        // fresh properties. All of this runs lazily, when the register fires.
        return register.register(name, () -> factory.apply(propsOp.apply(props(name))));
    }

    public RegistryObject<Item> registerSimpleItem(String name) {
        return registerItem(name, Item::new);
    }

    /**
     * Block item whose registry id matches the block's. Supply the block via {@code Supplier} so a
     * forward reference to a not-yet-registered {@link RegistryObject} resolves lazily.
     */
    public RegistryObject<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
        // block.get() runs only inside the item supplier, so the block must exist by the time
        // items are built, not by this call. The prefix makes the item use the block's description
        // key.
        return registerItem(name, p -> new BlockItem(block.get(), p.useBlockDescriptionPrefix()));
    }

    /** Convenience: block item named after the block's own registry path. */
    public RegistryObject<BlockItem> registerSimpleBlockItem(RegistryObject<? extends Block> block) {
        // Taking the name from the block's path keeps the ids equal: a block at path "ore" yields
        // an item at "ore".
        return registerSimpleBlockItem(block.getId().getPath(), block);
    }
}
