// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living match within FOLLOW_RANGE.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private T found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob; this.targetType = targetType; this.mustSee = mustSee;
    }

    @Override
    public boolean canUse() {
        // Searches only when the mob has no living target, then on every check; Minecraft's goal
        // searches at a one-in-ten chance per check.
        if (mob.getTarget() != null && mob.getTarget().isAlive()) return false;
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        found = null;
        double best = range * range;
        for (T e : mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range),
                e -> e != mob && e.isAlive() && !e.isSpectator())) {
            double d = mob.distanceToSqr(e);
            if (d <= best && (!mustSee || mob.hasLineOfSight(e))) { best = d; found = e; }
        }
        return found != null;
    }

    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { mob.setTarget(found); }
}
