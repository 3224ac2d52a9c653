// Stand-in for Minecraft's LookControl: turns the head toward a spot.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity e, float maxYaw, float maxPitch) {
        double dx = e.getX() - mob.getX(), dz = e.getZ() - mob.getZ();
        double dy = e.getEyePosition().y - mob.getEyePosition().y;
        // Turns at once and ignores both limits; Minecraft's LookControl turns gradually each
        // tick.
        mob.yHeadRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
