// Stand-in for Minecraft's Ravager: only what Sonora calls.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Ravager extends Monster {
    /**
     * Nothing sets roarTick or stunnedTick, so both stay zero; Minecraft's ravager is stunned when
     * a shield blocks its attack and roars when the stun ends.
     */
    private int attackTick, roarTick, stunnedTick;

    public Ravager(EntityType<? extends Ravager> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 100.0).add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.75).add(Attributes.ATTACK_DAMAGE, 12.0).add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, true));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        attackTick = 10;
        level.broadcastEntityEvent(this, (byte) 4);
        return super.doHurtTarget(level, target);
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 4) attackTick = 10;
        else super.handleEntityEvent(id);
    }

    @Override
    public void tick() {
        super.tick();
        if (attackTick > 0) attackTick--;
        if (roarTick > 0) roarTick--;
        if (stunnedTick > 0) stunnedTick--;
    }

    public int getAttackTick() { return attackTick; }
    public int getRoarTick() { return roarTick; }
    public int getStunnedTick() { return stunnedTick; }
}
