// Stand-in for Minecraft's ItemTags: only what Sonora calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> PICKAXES = tag("pickaxes");
    public static final TagKey<Item> LOGS = tag("logs");
    public static final TagKey<Item> PLANKS = tag("planks");
    public static final TagKey<Item> SAPLINGS = tag("saplings");

    private static TagKey<Item> tag(String name) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)); }

    private ItemTags() {}
}
