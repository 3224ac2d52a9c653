// Stand-in for Minecraft's MoveControl: walks straight toward the wanted position at MOVEMENT_SPEED.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private double wantedX, wantedZ, speed;
    private boolean operating;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x; wantedZ = z; this.speed = speed;
        operating = speed > 0;
    }

    // Host-internal: one step of walking.
    public void tick() {
        if (!operating) return;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        double d = Math.sqrt(dx * dx + dz * dz);
        if (d < 0.3) { operating = false; return; }
        double s = speed * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Vec3 v = mob.getDeltaMovement();
        // Sets velocity and yaw at once; Minecraft's MoveControl sets forward speed and turns at
        // most 90 degrees a tick.
        mob.setDeltaMovement(dx / d * s, v.y, dz / d * s);
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
        mob.yBodyRot = mob.getYRot();
        if (mob.horizontalCollision && mob.onGround()) mob.jumpFromGround();
        operating = false;
    }
}
