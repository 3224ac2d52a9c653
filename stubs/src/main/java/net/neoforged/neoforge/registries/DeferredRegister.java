// Stand-in for NeoForge's DeferredRegister: only what Sonora calls; entries are built in order when RegisterEvent for its key is posted.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry.key(), namespace); }
    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public static Entities createEntities(String namespace) { return new Entities(namespace); }

    /**
     * Unlike NeoForge, which throws once RegisterEvent has fired, this stub accepts late entries,
     * and they are never built or bound.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        ResourceKey<T> key = ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
        DeferredHolder<T, I> holder = createHolder(key);
        for (DeferredHolder<T, ? extends T> h : entries.keySet())
            if (h.getKey().equals(key)) throw new IllegalArgumentException("Duplicate registration " + key.identifier());
        entries.put(holder, factory);
        return holder;
    }

    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceKey<T> key) { return new DeferredHolder<>(key); }

    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        attached = true;
        bus.addListener(RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        Registry<T> registry = BuiltInRegistries.byKey(registryKey);
        entries.forEach((holder, factory) -> {
            T value = Objects.requireNonNull(factory.get(), "Factory for " + holder.getId() + " returned null");
            registry.register(holder.getKey(), value);
            ((DeferredHolder<T, T>) holder).bind(value);
        });
    }

    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
    public ResourceKey<? extends Registry<T>> getRegistryKey() { return registryKey; }
    public String getNamespace() { return namespace; }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) { super(Registries.BLOCK, namespace); }

        @SuppressWarnings("unchecked")
        @Override public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> factory) {
            return (DeferredBlock<B>) super.register(name, factory);
        }

        @Override protected <I extends Block> DeferredHolder<Block, I> createHolder(ResourceKey<Block> key) { return new DeferredBlock<>(key); }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory) {
            Identifier id = Identifier.fromNamespaceAndPath(getNamespace(), name);
            return register(name, () -> factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
        }

        public DeferredBlock<Block> registerSimpleBlock(String name, UnaryOperator<BlockBehaviour.Properties> properties) {
            return registerBlock(name, p -> new Block(properties.apply(p)));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(Registries.ITEM, namespace); }

        @SuppressWarnings("unchecked")
        @Override public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            return (DeferredItem<I>) super.register(name, factory);
        }

        @Override protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceKey<Item> key) { return new DeferredItem<>(key); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, UnaryOperator<Item.Properties> properties) {
            Identifier id = Identifier.fromNamespaceAndPath(getNamespace(), name);
            return register(name, () -> factory.apply(properties.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)))));
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            return registerItem(name, factory, UnaryOperator.identity());
        }

        public DeferredItem<Item> registerSimpleItem(String name) { return registerItem(name, Item::new); }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
            return registerItem(name, p -> new BlockItem(block.get(), p.useBlockDescriptionPrefix()));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredHolder<Block, ?> block) {
            return registerSimpleBlockItem(block.getId().getPath(), block);
        }
    }

    public static class Entities extends DeferredRegister<EntityType<?>> {
        protected Entities(String namespace) { super(Registries.ENTITY_TYPE, namespace); }
    }
}
