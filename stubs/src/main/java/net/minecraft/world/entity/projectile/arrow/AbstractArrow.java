// Stand-in for Minecraft's AbstractArrow: flies with gravity, hurts the first living entity it passes through, sticks in blocks.
package net.minecraft.world.entity.projectile.arrow;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public enum Pickup { DISALLOWED, ALLOWED }

    private Entity owner;
    private double baseDamage = 2.0;
    private boolean critArrow, inGround;
    public Pickup pickup = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double d) { baseDamage = d; }
    public boolean isCritArrow() { return critArrow; }
    public void setCritArrow(boolean crit) { critArrow = crit; }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        Vec3 dir = Vec3.directionFromRotation(xRot, yRot);
        // Roll and the shooter's own motion are ignored here; Minecraft adds the shooter's
        // velocity to the arrow.
        setDeltaMovement(dir.add((random.nextDouble() - 0.5) * 0.0075 * inaccuracy, (random.nextDouble() - 0.5) * 0.0075 * inaccuracy,
                (random.nextDouble() - 0.5) * 0.0075 * inaccuracy).scale(velocity));
        setYRot(yRot);
        setXRot(xRot);
    }

    @Override
    public void tick() {
        tickCount++;
        if (level().isClientSide()) return;
        if (inGround) {
            // This counts ticks since spawn, flight included; Minecraft counts only the time spent
            // in the ground toward its 1200-tick despawn.
            if (tickCount > 1200) discard();
            return;
        }
        Vec3 from = position(), v = getDeltaMovement();
        double len = v.length();
        int steps = Math.max(1, (int) Math.ceil(len / 0.25));
        List<LivingEntity> near = level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(len + 1.0), e -> e != owner && e.isAlive() && !e.isSpectator());
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.add(v.scale((double) i / steps));
            for (LivingEntity e : near) {
                AABB b = e.getBoundingBox().inflate(0.3);
                if (p.x >= b.minX && p.x <= b.maxX && p.y >= b.minY && p.y <= b.maxY && p.z >= b.minZ && p.z <= b.maxZ) {
                    setPos(p.x, p.y, p.z);
                    if (level() instanceof ServerLevel sl) {
                        // A crit adds 0 to 2 here; Minecraft adds a random amount up to about half
                        // the damage.
                        int dmg = (int) Math.ceil(Math.max(0, len * baseDamage)) + (critArrow ? random.nextInt(3) : 0);
                        e.hurtServer(sl, damageSources().arrow(this, owner), dmg);
                    }
                    discard();
                    return;
                }
            }
            if (level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) {
                Vec3 back = from.add(v.scale((double) (i - 1) / steps));
                setPos(back.x, back.y, back.z);
                setDeltaMovement(Vec3.ZERO);
                inGround = true;
                return;
            }
        }
        Vec3 to = from.add(v);
        setPos(to.x, to.y, to.z);
        v = v.scale(0.99);
        if (!isNoGravity()) v = v.add(0, -0.05, 0);
        setDeltaMovement(v);
    }
}
