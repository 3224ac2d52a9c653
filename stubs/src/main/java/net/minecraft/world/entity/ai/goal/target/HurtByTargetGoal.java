// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private int handledTimestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob) { this.mob = mob; }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != handledTimestamp
                && attacker != mob.getTarget();
    }

    /**
     * Ends right after start and never clears the target; Minecraft's target goals clear it once
     * it is lost.
     */
    @Override public boolean canContinueToUse() { return false; }

    @Override
    public void start() {
        handledTimestamp = mob.getLastHurtByMobTimestamp();
        mob.setTarget(mob.getLastHurtByMob());
    }
}
