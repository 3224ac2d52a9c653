// Stand-in for Minecraft's Slime: hops toward its target and hurts players it touches.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Slime extends Mob implements Enemy {
    private int jumpDelay = 20, attackCooldown;
    /**
     * Size is fixed at 1; Minecraft's slimes spawn at random sizes and split into smaller ones on
     * death.
     */
    private final int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public int getSize() { return size; }
    protected SoundEvent getJumpSound() { return null; }

    @Override
    public void jumpFromGround() {
        super.jumpFromGround();
        playSound(getJumpSound(), 1.0f, 1.0f);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        LivingEntity t = getTarget();
        if (attackCooldown > 0) attackCooldown--;
        if (onGround() && --jumpDelay <= 0) {
            jumpDelay = 10 + random.nextInt(20);
            double dx, dz;
            if (t != null) { dx = t.getX() - getX(); dz = t.getZ() - getZ(); }
            else { dx = random.nextDouble() - 0.5; dz = random.nextDouble() - 0.5; }
            double d = Math.max(1.0E-4, Math.sqrt(dx * dx + dz * dz));
            setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
            jumpFromGround();
            Vec3 v = getDeltaMovement();
            setDeltaMovement(dx / d * 0.3, v.y, dz / d * 0.3);
        }
        // Hurts players even at size 1; in Minecraft the smallest slimes deal no damage.
        if (t instanceof ServerPlayer p && attackCooldown <= 0 && p.getBoundingBox().intersects(getBoundingBox().inflate(0.2))) {
            attackCooldown = 10;
            doHurtTarget(level, p);
        }
    }
}
