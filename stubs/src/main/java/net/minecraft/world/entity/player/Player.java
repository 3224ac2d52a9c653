// Stand-in for Minecraft's Player: inventory, hands and armour, food, messages, and the actions a run drives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    // Host-internal: a run may make the player a spectator, whom mobs and the mod pass over.
    public boolean spectator;
    public AbstractContainerMenu containerMenu;
    // Host-internal: what the player was told, for a run to read.
    public final List<Component> chatMessages = new ArrayList<>();
    public final List<Component> overlayMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.LUCK).add(Attributes.BLOCK_BREAK_SPEED)
                .add(Attributes.MINING_EFFICIENCY);
    }

    public String getPlainName() { return name; }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    @Override public boolean isSpectator() { return spectator; }
    /**
     * This stub always gives the standing height; in Minecraft the eye height drops when the
     * player crouches or swims.
     */
    @Override public float getEyeHeight() { return 1.62f; }

    public void sendSystemMessage(Component message) { chatMessages.add(message); }
    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    /**
     * The randomly and prediction arguments are ignored and the item gets no throw speed, unlike
     * Minecraft's Player.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction) {
        if (stack.isEmpty()) return null;
        ItemEntity e = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        cooldowns.tick();
        if (level() instanceof ServerLevel sl && isAlive()) {
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack s = inventory.getItem(i);
                if (!s.isEmpty()) s.getItem().inventoryTick(s, sl, this, i == inventory.selected ? EquipmentSlot.MAINHAND : null);
            }
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack s = getItemBySlot(slot);
                if (slot != EquipmentSlot.MAINHAND && !s.isEmpty()) s.getItem().inventoryTick(s, sl, this, slot);
            }
        }
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    // Host-internal actions a run drives.
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || cooldowns.isOnCooldown(stack)) return InteractionResult.PASS;
        return stack.getItem().use(level(), this, hand);
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !cooldowns.isOnCooldown(stack)) {
            InteractionResult r = stack.getItem().useOn(new UseOnContext(level(), this, hand, stack, pos, face));
            if (r != InteractionResult.PASS) return r;
        }
        BlockState state = level().getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        return state.getBlock().useWithoutItem(state, level(), pos, this, hit);
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        return target instanceof Mob mob ? mob.mobInteract(this, hand) : InteractionResult.PASS;
    }

    /**
     * Damage is the attribute plus the item's bonus, with no attack-cooldown scaling, critical
     * hit, sweep or knockback, unlike Minecraft.
     */
    public boolean attack(Entity target) {
        if (!(level() instanceof ServerLevel sl) || !target.isAlive()) return false;
        ItemStack stack = getMainHandItem();
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) + (stack.isEmpty() ? 0 : stack.getItem().attackDamage());
        boolean hurt = target.hurtServer(sl, damageSources().playerAttack(this), damage);
        if (hurt && target instanceof LivingEntity && stack.getItem().toolMaterial() != null) stack.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
        return hurt;
    }

    public boolean releaseUsing(int useTicks) {
        if (!isUsingItem()) return false;
        ItemStack stack = getUseItem();
        int timeLeft = stack.getItem().getUseDuration(stack, this) - useTicks;
        stopUsingItem();
        return stack.getItem().releaseUsing(stack, level(), this, timeLeft);
    }

    /**
     * The block breaks at once, with no mining progress, unlike Minecraft.
     */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (!(level() instanceof ServerLevel sl) || state.isAir()) return false;
        List<ItemStack> drops = state.getBlock().getDrops(state,
                new LootParams.Builder(sl).withParameter(LootContextParams.TOOL, getMainHandItem()));
        sl.destroyBlock(pos, false);
        drops.forEach(d -> Block.popResource(sl, pos, d));
        return true;
    }
}
