// Stand-in for Minecraft's LivingEntity: only what Sonora calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Damage here goes straight from absorption to health, with no armor, Resistance or
 * invulnerability cooldown, unlike Minecraft. Each tick, only Regeneration and Absorption have any
 * effect; other effects such as Poison do nothing.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, absorption;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTime;
    public float yBodyRot, yHeadRot;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        attributes = supplier.createInstances();
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.GRAVITY).add(Attributes.JUMP_STRENGTH)
                .add(Attributes.STEP_HEIGHT).add(Attributes.BURNING_TIME);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Entity " + getType() + " has no attribute " + attribute.value());
        return inst.getValue();
    }

    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(getMaxHealth(), h)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public float getAbsorptionAmount() { return absorption; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }
    public boolean isBaby() { return false; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTime; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        if (old != null && old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration()
                && effect.getDuration() >= 0) return false;
        effects.put(effect.getEffect(), effect);
        if (effect.getEffect() == MobEffects.ABSORPTION) absorption = Math.max(absorption, 4 * (effect.getAmplifier() + 1));
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean removeAllEffects() { boolean any = !effects.isEmpty(); effects.clear(); return any; }
    public Collection<MobEffectInstance> getActiveEffects() { return Collections.unmodifiableCollection(effects.values()); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack s = getItemInHand(hand);
        if (s.isEmpty() || isUsingItem()) return;
        useItem = s;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        LivingIncomingDamageEvent ev = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (ev.isCanceled() || ev.getAmount() <= 0) return false;
        amount = ev.getAmount();
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        float healthDamage = Math.min(health, amount - absorbed);
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity l && l != this) {
            lastHurtByMob = l;
            lastHurtByMobTime = tickCount;
            knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ(), source, 0, false);
        }
        health -= healthDamage;
        playSound(getHurtSound(source), 1.0f, 1.0f);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, healthDamage));
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        playSound(getDeathSound(), 1.0f, 1.0f);
        // A dying entity is removed at once here, unlike Minecraft, which keeps it for its death
        // animation and drops its loot.
        remove(RemovalReason.KILLED);
    }

    public void knockback(double strength, double dx, double dz, DamageSource source, float unused) {
        knockback(strength, dx, dz, source, unused, false);
    }

    public void knockback(double strength, double dx, double dz, DamageSource source, float unused, boolean unusedFlag) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        double len = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || len < 1.0E-5) return;
        Vec3 v = getDeltaMovement();
        Vec3 push = new Vec3(dx / len * strength, 0, dz / len * strength);
        setDeltaMovement(v.x / 2 - push.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - push.z);
    }

    public void jumpFromGround() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, getAttributeValue(Attributes.JUMP_STRENGTH), v.z);
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double len = Math.sqrt(from.distanceToSqr(to));
        if (len > 128) return false;
        for (double d = 0.5; d < len; d += 0.5) {
            Vec3 p = from.add(to.subtract(from).scale(d / len));
            if (level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).blocksMotion()) return false;
        }
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putFloat("Health", health); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { health = input.getFloatOr("Health", getMaxHealth()); }

    // Host-internal: a client copy also takes the synched health and the body and head rotation.
    @Override
    public void syncFrom(Entity server) {
        super.syncFrom(server);
        LivingEntity l = (LivingEntity) server;
        health = l.health;
        yBodyRot = l.yBodyRot;
        yHeadRot = l.yHeadRot;
    }

    @Override
    protected double getGravity() {
        AttributeInstance g = getAttribute(Attributes.GRAVITY);
        return g == null ? super.getGravity() : g.getValue();
    }

    @Override
    protected void landed(double distance) {
        LivingFallEvent ev = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, 1.0f));
        if (ev.isCanceled()) return;
        double safe = getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
        int damage = (int) Math.ceil((ev.getDistance() - safe) * ev.getDamageMultiplier());
        if (damage > 0 && level() instanceof ServerLevel sl) hurtServer(sl, damageSources().fall(), damage);
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        effects.values().removeIf(e -> {
            // Regeneration heals 1 whenever its remaining duration is a multiple of 50 >> amplifier.
            if (e.getEffect() == MobEffects.REGENERATION && e.getDuration() % Math.max(1, 50 >> e.getAmplifier()) == 0) heal(1);
            return !e.tickDown();
        });
        if (!effects.containsKey(MobEffects.ABSORPTION)) absorption = 0;
        if (getRemainingFireTicks() > 0) {
            setRemainingFireTicks(getRemainingFireTicks() - 1);
            if (getRemainingFireTicks() % 20 == 0 && level() instanceof ServerLevel sl) hurtServer(sl, damageSources().onFire(), 1.0f);
        }
    }
}
