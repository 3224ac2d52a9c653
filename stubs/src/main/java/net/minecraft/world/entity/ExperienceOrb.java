// Stand-in for Minecraft's ExperienceOrb: only what Sonora calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Award splits into orbs of at most 10 here, not Minecraft's tiers.
 */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            ExperienceOrb orb = new ExperienceOrb(EntityTypes.EXPERIENCE_ORB, level);
            orb.value = Math.min(amount, 10);
            amount -= orb.value;
            orb.setPos(pos.x, pos.y, pos.z);
            level.addFreshEntity(orb);
        }
    }

    @Override protected double getGravity() { return 0.03; }
}
