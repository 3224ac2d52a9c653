// Stand-in for Minecraft's BowItem: only what Sonora calls; drawing charges, release shoots an arrow owned by the shooter.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The bow starts drawing without checking for arrows, unlike Minecraft's bow.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    @Override public boolean releaseUsing(ItemStack stack, Level level, LivingEntity shooter, int timeLeft) {
        // Power rises linearly with draw time here; Minecraft uses (t*t + 2t) / 3, with t the
        // seconds drawn, capped at 1.
        float power = Math.min(1.0f, (getUseDuration(stack, shooter) - timeLeft) / 20.0f);
        if (power < 0.1f) return false;
        if (!level.isClientSide()) {
            Arrow arrow = new Arrow(level, shooter, new ItemStack(Items.ARROW), stack.copyWithCount(1));
            arrow.setCritArrow(power >= 1.0f);
            arrow.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), 0.0f, power * 3.0f, 1.0f);
            level.addFreshEntity(arrow);
            stack.hurtAndBreak(1, shooter, EquipmentSlot.MAINHAND);
        }
        return true;
    }
}
