// Stand-in for Minecraft's PathNavigation: no paths, just "follow this entity" handed to the MoveControl.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private final Mob mob;
    private Entity following;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(Entity e, double speed) { following = e; this.speed = speed; return true; }
    public void stop() { following = null; }

    // Host-internal.
    public void tick() {
        if (following == null) return;
        if (!following.isAlive()) { following = null; return; }
        mob.getMoveControl().setWantedPosition(following.getX(), following.getY(), following.getZ(), speed);
    }
}
