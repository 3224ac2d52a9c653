// Stand-in for Minecraft's Mob: a plain AI (goals, walking toward the target, melee) then customServerAiStep.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

/**
 * The AI here runs in Mob.tick after movement, and an ambient sound plays after a random 80 to 159
 * ticks, unlike Minecraft, where the chance of an ambient sound grows each tick.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final MoveControl moveControl = new MoveControl(this);
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE);
    }

    protected void registerGoals() {}
    protected void customServerAiStep(ServerLevel level) {}
    protected SoundEvent getAmbientSound() { return null; }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity newTarget) {
        LivingChangeTargetEvent ev = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget));
        if (!ev.isCanceled()) target = ev.getNewAboutToBeSetTarget();
    }

    /**
     * Persistence is not recorded here, unlike Minecraft, where it keeps the mob from despawning.
     */
    public void setPersistenceRequired() {}
    public boolean removeWhenFarAway(double distance) { return true; }

    public PathNavigation getNavigation() { return navigation; }
    public MoveControl getMoveControl() { return moveControl; }
    public LookControl getLookControl() { return lookControl; }

    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) {
        return data;
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        return target.hurtServer(level, damageSources().mobAttack(this), damage);
    }

    @Override
    public void tick() {
        super.tick();
        if (isAlive() && level() instanceof ServerLevel sl) {
            if (target != null && (!target.isAlive() || target.isSpectator() || target.level() != level())) target = null;
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            moveControl.tick();
            if (getAmbientSound() != null && ++ambientSoundTime >= 80 + random.nextInt(80)) {
                ambientSoundTime = 0;
                playSound(getAmbientSound(), 1.0f, 1.0f);
            }
            customServerAiStep(sl);
        }
    }
}
