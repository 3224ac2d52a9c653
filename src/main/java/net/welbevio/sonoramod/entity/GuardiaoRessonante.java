/*
 * Melee golem whose attack animation stays in step on both sides through one counter. On each
 * landed hit the server sets attackAnimationTick to 10 and broadcasts EVENT_ATTACK. Each client
 * sets its own copy to 10 when the event arrives. Every tick, on either side, counts the value
 * down to 0, and getAttackAnimationTick exposes it to rendering.
 */
package net.welbevio.sonoramod.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Guardião Ressonante: golem que não é Enemy mas ataca jogadores. Cada golpe arma a animação
 * de ataque (10 ticks), lida pelo renderer.
 */
public class GuardiaoRessonante extends PathfinderMob {

    /**
     * This entity-event id is caught in handleEntityEvent and never reaches the base handler.
     */
    private static final byte EVENT_ATTACK = 110;
    private int attackAnimationTick = 0;

    public GuardiaoRessonante(EntityType<? extends GuardiaoRessonante> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A knockback resistance of 1.0 cancels knockback entirely.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 24.0);
    }

    @Override
    protected void registerGoals() {
        // With true, it keeps chasing its target even when it cannot see it.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only a hit that lands arms the animation; a failed hit leaves the counter as it was.
        boolean hit = super.doHurtTarget(level, target);
        if (hit) {
            // O servidor arma o seu contador e avisa o cliente pelo evento de entidade.
            attackAnimationTick = 10;
            level.broadcastEntityEvent(this, EVENT_ATTACK);
        }
        return hit;
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == EVENT_ATTACK) {
            attackAnimationTick = 10;
        } else {
            // Any other id falls through to the base entity, so its own events still work.
            super.handleEntityEvent(id);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // The counter decrements on both sides: set to 10 by a hit, it reaches 0 ten ticks later.
        if (attackAnimationTick > 0) attackAnimationTick--;
    }

    public int getAttackAnimationTick() {
        return attackAnimationTick;
    }
}
