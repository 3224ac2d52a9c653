// Stand-in for Minecraft's ItemStack: only what Sonora calls.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

/**
 * Keeps a patch of components over the item's defaults. Unlike Minecraft, setting a value equal to
 * the default still leaves a patch entry, so isSameItemSameComponents can call two equal stacks
 * different; encode leaves such entries out.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::encode, j -> decode(j, false));
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(s -> s.isEmpty() ? new JsonObject() : encode(s), j -> decode(j, true));

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? Items.AIR : item.asItem(); this.count = count; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public ItemStack split(int n) {
        ItemStack out = copyWithCount(Math.min(n, getCount()));
        shrink(out.getCount());
        return out;
    }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return TagRegistry.has(tag, getItem()); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) (patch.containsKey(type) ? patch.get(type) : item.components().get(type));
    }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = get(type); return v == null ? fallback : v; }
    public <T> void set(DataComponentType<T> type, T value) { if (this != EMPTY) patch.put(type, value); }

    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, damage); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    /**
     * The entity and slot go unused. Unlike Minecraft, no Unbreaking, unbreakable component or
     * creative mode spares the damage, and no break sound or callback runs when the stack breaks.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || amount <= 0) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        }
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.patch.equals(b.patch); }

    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, n);
        c.patch.putAll(patch);
        return c;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement encode(ItemStack s) {
        if (s.isEmpty()) throw new IllegalStateException("Empty ItemStack is not allowed");
        JsonObject o = new JsonObject();
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(s.item).toString());
        o.addProperty("count", s.count);
        JsonObject comps = new JsonObject();
        s.patch.forEach((type, value) -> {
            if (!value.equals(s.item.components().get(type)))
                comps.add(type.id().toString(), ((Codec) type.codec()).encodeJson(value));
        });
        if (comps.size() > 0) o.add("components", comps);
        return o;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack decode(JsonElement j, boolean optional) {
        if (j == null || !j.isJsonObject()) throw new IllegalStateException("Not an item stack: " + j);
        JsonObject o = j.getAsJsonObject();
        if (!o.has("id")) {
            if (optional) return EMPTY;
            throw new IllegalStateException("No key id in " + o);
        }
        Identifier id = Identifier.parse(o.get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.getValue(id);
        if (item == null) throw new IllegalStateException("Unknown item: " + id);
        int count = o.has("count") ? o.get("count").getAsInt() : 1;
        if (item == Items.AIR || count <= 0) {
            if (optional) return EMPTY;
            throw new IllegalStateException("Empty ItemStack: " + o);
        }
        ItemStack s = new ItemStack(item, count);
        if (o.has("components")) for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("components").entrySet()) {
            DataComponentType type = DataComponents.byId(Identifier.parse(e.getKey()));
            if (type == null) throw new IllegalStateException("Unknown component: " + e.getKey());
            s.set(type, type.codec().decodeJson(e.getValue()));
        }
        return s;
    }
}
