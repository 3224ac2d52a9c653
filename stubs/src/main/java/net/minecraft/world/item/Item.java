// Stand-in for Minecraft's Item: only what Sonora calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagRegistry;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final ResourceKey<Item> id;
    private final Map<DataComponentType<?>, Object> components;
    private final Properties props;

    public Item(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Item id not set");
        this.props = properties;
        this.components = Map.copyOf(properties.components);
        for (TagKey<Item> tag : properties.tags) TagRegistry.add(tag, this);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {}
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> adder, TooltipFlag flag) {}
    public boolean isFoil(ItemStack stack) { return false; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    @Override public Item asItem() { return this; }
    @Override public String toString() { return id.identifier().toString(); }

    /** Host-internal readers of what the properties set up. */
    public Map<DataComponentType<?>, Object> components() { return components; }
    public ToolMaterial toolMaterial() { return props.tool; }
    public float attackDamage() { return props.attackDamage; }
    public ArmorMaterial armorMaterial() { return props.armor; }
    public EntityType<?> spawnEggType() { return props.spawnEgg; }
    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
    static void bindBlock(Block block, Item item) { BY_BLOCK.put(block, item); }

    public interface TooltipContext {}

    public static class Properties {
        ResourceKey<Item> id;
        /**
         * Only max stack size and rarity are defaults here; Minecraft's items also start with
         * empty lore, enchantments and attribute modifiers, and a repair cost of 0.
         */
        final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));
        final List<TagKey<Item>> tags = new ArrayList<>();
        ToolMaterial tool;
        float attackDamage;
        ArmorMaterial armor;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }
        public Properties durability(int max) {
            component(DataComponents.MAX_DAMAGE, max);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        /**
         * This is ignored here; Minecraft adds a component that resists fire damage.
         */
        public Properties fireResistant() { return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties useBlockDescriptionPrefix() { return this; }
        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }

        public Properties sword(ToolMaterial m, float damage, float speed) { return tool(m, damage, speed); }
        /**
         * The pickaxe tag is added here; in Minecraft item tags come from data packs, and here the
         * other tool kinds get no tag.
         */
        public Properties pickaxe(ToolMaterial m, float damage, float speed) { tags.add(ItemTags.PICKAXES); return tool(m, damage, speed); }
        public Properties axe(ToolMaterial m, float damage, float speed) { return tool(m, damage, speed); }
        public Properties shovel(ToolMaterial m, float damage, float speed) { return tool(m, damage, speed); }
        public Properties hoe(ToolMaterial m, float damage, float speed) { return tool(m, damage, speed); }

        /**
         * This records the material and damage in place of the attribute modifiers, tool rules,
         * enchantability and repair items that Minecraft's tool properties set.
         */
        private Properties tool(ToolMaterial m, float damage, float speed) {
            tool = m;
            attackDamage = damage + m.attackDamageBonus();
            return durability(m.durability());
        }

        public Properties humanoidArmor(ArmorMaterial m, ArmorType type) {
            armor = m;
            return durability(type.getDurability(m.durability()));
        }
    }
}
