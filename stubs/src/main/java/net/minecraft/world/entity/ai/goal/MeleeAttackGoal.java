// Stand-in for Minecraft's MeleeAttackGoal: walk to the target, hit it when in reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int cooldown;

    /**
     * followEvenIfNotSeen is ignored; Minecraft's goal uses it to keep chasing a target it cannot
     * see.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override public boolean canUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive(); }
    @Override public void stop() { mob.getNavigation().stop(); }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        mob.getNavigation().moveTo(t, speed);
        mob.getLookControl().setLookAt(t, 30, 30);
        if (cooldown > 0) cooldown--;
        double reach = mob.getBbWidth() * 2.0 * mob.getBbWidth() * 2.0 + t.getBbWidth();
        if (cooldown <= 0 && mob.distanceToSqr(t) <= reach && mob.level() instanceof ServerLevel sl) {
            cooldown = 20;
            mob.doHurtTarget(sl, t);
        }
    }
}
