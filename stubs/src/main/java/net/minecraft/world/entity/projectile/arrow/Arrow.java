// Stand-in for Minecraft's Arrow: the arrow a bow shoots.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, LivingEntity owner, ItemStack pickup, ItemStack weapon) {
        super(EntityTypes.ARROW, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
        // This is set for any owner; Minecraft allows pickup only when a player shot the arrow.
        this.pickup = Pickup.ALLOWED;
    }
}
