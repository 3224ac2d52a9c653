// Stand-in for Minecraft's Goal: the plain AI runs canUse/start/tick/stop.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
}
