// Stand-in for Minecraft's ItemEntity: a dropped stack that falls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Does not merge with nearby stacks or get picked up, unlike Minecraft's item entity.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityTypes.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }
    @Override protected double getGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        if (tickCount >= 6000) discard();
    }
}
