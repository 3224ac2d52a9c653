// Stand-in for Minecraft's LookAtPlayerGoal: looks at the nearest entity of a class in range.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAt;
    private final float range;
    private LivingEntity seen;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float range) {
        this.mob = mob; this.lookAt = lookAt; this.range = range;
    }

    /**
     * Starts whenever a match is near; Minecraft's goal starts only by a small chance and looks
     * for a limited time.
     */
    @Override
    public boolean canUse() {
        seen = null;
        double best = range * range;
        for (LivingEntity e : mob.level().getEntitiesOfClass(lookAt, mob.getBoundingBox().inflate(range), e -> e != mob && e.isAlive())) {
            double d = mob.distanceToSqr(e);
            if (d <= best) { best = d; seen = e; }
        }
        return seen != null;
    }

    @Override public void tick() { mob.getLookControl().setLookAt(seen, 10, 10); }
}
