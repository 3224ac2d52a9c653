package net.welbevio.sonoramod.reg;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block registration helper: blocks are created with a {@link BlockBehaviour.Properties} carrying
 * their own registry {@link BlockBehaviour.Properties#setId id}; their item can be derived via
 * {@link ItemRegister#registerSimpleBlockItem}.
 */
public final class BlockRegister {

    private final String modid;
    private final DeferredRegister<Block> register;

    public BlockRegister(String modid) {
        this.modid = modid;
        this.register = DeferredRegister.create(Registries.BLOCK, modid);
    }

    /** Hook into the mod event bus. */
    public void register(BusGroup modBus) {
        this.register.register(modBus);
    }

    /**
     * The id must equal the registry name, which is why registerBlock passes the same name to
     * both.
     */
    private BlockBehaviour.Properties props(String name) {
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(modid, name)));
    }

    /** Generic registration for a pre-built supplier. */
    public <B extends Block> RegistryObject<B> register(String name, Supplier<? extends B> supplier) {
        // The supplier gets no properties from here, so any id its block needs has to be set by
        // the caller.
        return register.register(name, supplier);
    }

    /** Register a block from its raw properties (registry id applied). */
    public <B extends Block> RegistryObject<B> registerBlock(String name,
                                                             Function<BlockBehaviour.Properties, ? extends B> factory) {
        // Properties are built inside the supplier, so the factory runs only when the deferred
        // register fires, not during this call.
        return register.register(name, () -> factory.apply(props(name)));
    }

    /** Register a plain {@link Block} whose properties are adjusted by {@code propsOp}. */
    public RegistryObject<Block> registerSimpleBlock(String name,
                                                     UnaryOperator<BlockBehaviour.Properties> propsOp) {
        // propsOp receives properties that already carry the id; returning fresh properties
        // instead of adjusting these would lose it.
        return registerBlock(name, p -> new Block(propsOp.apply(p)));
    }
}
