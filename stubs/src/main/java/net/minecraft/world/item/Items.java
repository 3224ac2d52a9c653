// Stand-in for Minecraft's Items: only what Sonora calls, each registered as minecraft:<name>.
package net.minecraft.world.item;

import java.util.Locale;
import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Registers only these ten items, each under minecraft:<lowercase name>; other vanilla items have
 * no entry here.
 */
public final class Items {
    public static final Item AIR = register("AIR", Item::new, new Item.Properties());
    public static final Item ARROW = register("ARROW", Item::new, new Item.Properties());
    public static final Item BOW = register("BOW", BowItem::new, new Item.Properties().durability(384));
    public static final Item DIAMOND = register("DIAMOND", Item::new, new Item.Properties());
    public static final Item FEATHER = register("FEATHER", Item::new, new Item.Properties());
    public static final Item IRON_INGOT = register("IRON_INGOT", Item::new, new Item.Properties());
    public static final Item PACKED_ICE = register("PACKED_ICE", Item::new, new Item.Properties());
    public static final Item SHEARS = register("SHEARS", Item::new, new Item.Properties().durability(238));
    public static final Item STICK = register("STICK", Item::new, new Item.Properties());
    public static final Item WRITTEN_BOOK = register("WRITTEN_BOOK", Item::new, new Item.Properties().stacksTo(16));

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties p) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name.toLowerCase(Locale.ROOT)));
        return BuiltInRegistries.ITEM.register(key, factory.apply(p.setId(key)));
    }

    private Items() {}
}
