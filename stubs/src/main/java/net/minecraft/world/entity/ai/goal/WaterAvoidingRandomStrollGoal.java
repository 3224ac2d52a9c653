// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then walks to a nearby random spot.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private double tx, tz;
    private int ticks;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { this.mob = mob; this.speed = speed; }

    @Override public boolean canUse() { return mob.getTarget() == null && mob.getRandom().nextInt(120) == 0; }
    @Override public boolean canContinueToUse() { return mob.getTarget() == null && ticks > 0; }

    @Override
    public void start() {
        // Any spot within ten blocks on each axis, water included; Minecraft's goal picks land
        // spots where it can.
        tx = mob.getX() + (mob.getRandom().nextDouble() - 0.5) * 20;
        tz = mob.getZ() + (mob.getRandom().nextDouble() - 0.5) * 20;
        ticks = 100;
    }

    @Override
    public void tick() {
        ticks--;
        if (Math.hypot(tx - mob.getX(), tz - mob.getZ()) < 0.5) ticks = 0;
        else mob.getMoveControl().setWantedPosition(tx, mob.getY(), tz, speed);
    }
}
