// Stand-in for Minecraft's Entity: only what Sonora calls.
package net.minecraft.world.entity;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Entities here move themselves on the server in Entity.tick, checking single block points, unlike
 * Minecraft, whose base Entity.tick does not call move and which collides whole bounding boxes.
 */
public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private Level level;
    private int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public int tickCount;
    protected final RandomSource random;
    private RemovalReason removalReason;
    private boolean noGravity, onGround, shiftKeyDown;
    public boolean horizontalCollision, hurtMarked;
    public double fallDistance;
    private int ticksFrozen, remainingFireTicks;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    public enum RemovalReason { KILLED, DISCARDED }

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = level.getRandom();
    }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); fallDistance = 0; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float r) { yRot = r; }
    public float getXRot() { return xRot; }
    public void setXRot(float r) { xRot = r; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return getBbHeight() * 0.85f; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return position().distanceToSqr(e.position()); }

    public boolean onGround() { return onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public boolean isSpectator() { return false; }
    public void resetFallDistance() { fallDistance = 0; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int t) { ticksFrozen = t; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int t) { remainingFireTicks = type.fireImmune() ? 0 : t; }
    public void clearFire() { remainingFireTicks = 0; }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        for (ServerPlayer p : new ArrayList<>(seenBy)) stopSeenByPlayer(p);
        seenBy.clear();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public void handleEntityEvent(byte id) {}
    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}
    protected void playStepSound(BlockPos pos, BlockState state) {}

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Every entity plays on the hostile sound source here, unlike Minecraft, which uses the
        // entity's own sound source and skips silent entities.
        if (sound != null) level.playSound(null, x, y, z, sound, SoundSource.HOSTILE, volume, pitch);
    }

    public void tick() {
        tickCount++;
        if (ticksFrozen > 0) ticksFrozen--;
        if (!level.isClientSide()) move();
        trackPlayers();
    }

    protected double getGravity() { return 0.08; }
    protected double horizontalFriction() { return onGround ? 0.546 : 0.91; }
    protected void landed(double distance) {}

    private boolean solid(double px, double py, double pz) {
        return level.getBlockState(BlockPos.containing(px, py, pz)).blocksMotion();
    }

    protected void move() {
        Vec3 v = deltaMovement;
        if (!noGravity) v = v.add(0, -getGravity(), 0);
        double nx = x + v.x, nz = z + v.z, ny;
        horizontalCollision = false;
        // There is no step-up here: a solid block at foot height stops horizontal motion, unlike
        // Minecraft, where living entities climb up to their step height.
        if ((v.x != 0 || v.z != 0) && solid(nx, y + 0.01, nz)) {
            horizontalCollision = true;
            nx = x; nz = z;
            v = new Vec3(0, v.y, 0);
        } else if (onGround && (v.x != 0 || v.z != 0)) {
            BlockPos step = BlockPos.containing(nx, y - 0.01, nz);
            if (!step.equals(BlockPos.containing(x, y - 0.01, z))) playStepSound(step, level.getBlockState(step));
        }
        ny = y + v.y;
        boolean wasOnGround = onGround;
        onGround = false;
        int floor = Integer.MIN_VALUE;
        if (v.y <= 0) for (int by = (int) Math.floor(y); by >= (int) Math.floor(ny) && floor == Integer.MIN_VALUE; by--)
            if (solid(nx, by + 0.5, nz)) floor = by;
        if (floor != Integer.MIN_VALUE) {
            ny = Math.min(floor + 1, y);
            onGround = true;
            v = new Vec3(v.x, 0, v.z);
        } else if (v.y > 0 && solid(nx, ny + getBbHeight(), nz)) {
            ny = y;
            v = new Vec3(v.x, 0, v.z);
        }
        if (ny < y) fallDistance += y - ny;
        x = nx; y = ny; z = nz;
        if (onGround && !wasOnGround && fallDistance > 0) landed(fallDistance);
        if (onGround) fallDistance = 0;
        double f = horizontalFriction(), vx = v.x * f, vz = v.z * f;
        deltaMovement = new Vec3(Math.abs(vx) < 0.003 ? 0 : vx, v.y * 0.98, Math.abs(vz) < 0.003 ? 0 : vz);
    }

    private void trackPlayers() {
        if (!(level instanceof ServerLevel sl) || this instanceof Player) return;
        double range = type.clientTrackingRange() * 16.0;
        for (ServerPlayer p : sl.players()) {
            boolean near = p.isAlive() && p.distanceToSqr(this) <= range * range;
            if (near && seenBy.add(p)) startSeenByPlayer(p);
        }
        for (ServerPlayer p : new ArrayList<>(seenBy)) {
            if (p.level() != level || !p.isAlive() || p.distanceToSqr(this) > range * range) {
                seenBy.remove(p);
                stopSeenByPlayer(p);
            }
        }
    }

    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}

    // Host-internal: the entity's chunk unloads and loads again: a new entity of its type at its
    // place reads what this one saved.
    public Entity reload() {
        JsonObject saved = new JsonObject();
        addAdditionalSaveData(new ValueOutput(saved));
        discard();
        Entity loaded = type.create(level, EntitySpawnReason.LOAD);
        loaded.setPos(x, y, z);
        loaded.readAdditionalSaveData(new ValueInput(saved));
        level.addFreshEntity(loaded);
        return loaded;
    }

    // Host-internal: a client copy takes what the server sends of its entity: position, rotation and motion.
    public void syncFrom(Entity server) {
        setPos(server.x, server.y, server.z);
        yRot = server.yRot;
        xRot = server.xRot;
        deltaMovement = server.deltaMovement;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.defaultValue());
    }
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

    // Host-internal: attachments with a codec, as JSON keyed by the attachment type's id.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonObject saveAttachments() {
        JsonObject out = new JsonObject();
        attachments.forEach((t, v) -> {
            Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t);
            if (t.codec() != null && id != null) out.add(id.toString(), ((AttachmentType) t).codec().encodeJson(v));
        });
        return out;
    }

    public void loadAttachments(JsonObject json) {
        for (String key : json.keySet()) {
            AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(key));
            if (t != null && t.codec() != null) attachments.put(t, t.codec().decodeJson(json.get(key)));
        }
    }

    // Host-internal: on death, attachments not marked copyOnDeath return to their default.
    protected void resetAttachmentsOnDeath() {
        attachments.keySet().removeIf(t -> !t.copyOnDeath());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + type + " @" + x + "," + y + "," + z + "]";
    }
}
