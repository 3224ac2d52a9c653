// Stand-in for Minecraft's DataComponents: only what Sonora calls.
package net.minecraft.core.component;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {
    /**
     * Types are kept only in this private map; Minecraft registers them in its built-in data
     * component registry.
     */
    private static final Map<Identifier, DataComponentType<?>> BY_ID = new HashMap<>();

    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Rarity> RARITY = register("rarity", Codec.of(
            r -> new JsonPrimitive(r.name().toLowerCase(Locale.ROOT)), j -> Rarity.valueOf(j.getAsString().toUpperCase(Locale.ROOT))));
    public static final DataComponentType<ItemLore> LORE = register("lore", ItemLore.CODEC);
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content", WrittenBookContent.CODEC);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        DataComponentType<T> t = new DataComponentType<>(Identifier.withDefaultNamespace(name), codec);
        BY_ID.put(t.id(), t);
        return t;
    }

    /** Host-internal: the component type for an id, or null. */
    public static DataComponentType<?> byId(Identifier id) { return BY_ID.get(id); }

    private DataComponents() {}
}
