// Stand-in for Minecraft's Level: only what Sonora calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Keeps a whole world in memory, with no chunks or height limits. Block states sit in sparse
 * per-column maps and entities in one list. Sounds, particles and level events are added to text
 * logs instead of reaching clients, and isClientSide is false.
 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final int MIN_Y = -64;

    public final RandomSource random = RandomSource.create();
    /** Host: what was played and shown here, entries "id@x,y,z". */
    public final List<String> soundLog = new ArrayList<>();
    public final List<String> particleLog = new ArrayList<>();
    protected final MinecraftServer server;
    protected long gameTime;
    private final ResourceKey<Level> dimension;
    private final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private DamageSources damageSources;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) { this.server = server; this.dimension = dimension; }

    public boolean isClientSide() { return false; }
    public MinecraftServer getServer() { return server; }
    public ResourceKey<Level> dimension() { return dimension; }
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    public Difficulty getDifficulty() { return server != null ? server.getDifficulty() : Difficulty.NORMAL; }
    /**
     * Unlike Minecraft, local difficulty ignores position, time and moon phase.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(getDifficulty()); }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.BUILT_IN; }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- blocks: states kept per column, air where nothing was set
    private static long column(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    public BlockState getBlockState(BlockPos pos) {
        TreeMap<Integer, BlockState> col = columns.get(column(pos.getX(), pos.getZ()));
        BlockState s = col == null ? null : col.get(pos.getY());
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    /**
     * The flags are ignored, so no neighbour, shape or client updates happen, unlike Minecraft. A
     * block entity is replaced only when the block changes, not when the same block takes a new
     * state.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        TreeMap<Integer, BlockState> col = columns.computeIfAbsent(column(pos.getX(), pos.getZ()), k -> new TreeMap<>());
        if (state.isAir()) col.remove(pos.getY()); else col.put(pos.getY(), state);
        BlockPos key = pos.immutable();
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
            BlockEntity be = state.getBlock().newBlockEntity(key, state);
            if (be != null) blockEntities.put(key, be);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }

    /**
     * dropBlock is ignored, so nothing drops, unlike Minecraft; only the break event is logged
     * before the block is cleared.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState s = getBlockState(pos);
        if (s.isAir()) return false;
        levelEvent(2001, pos, Block.getId(s));
        return removeBlock(pos, false);
    }

    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.immutable()); }

    /** First free y above the highest block of the column that the heightmap counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        TreeMap<Integer, BlockState> col = columns.get(column(x, z));
        if (col != null) for (Map.Entry<Integer, BlockState> e : col.descendingMap().entrySet())
            if (type.counts(e.getValue())) return e.getKey() + 1;
        return MIN_Y;
    }

    /** True when no motion-blocking block overlaps the box. */
    public boolean noCollision(Entity entity, AABB box) {
        BlockPos a = BlockPos.containing(box.minX, box.minY, box.minZ);
        BlockPos b = BlockPos.containing(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7);
        for (BlockPos p : BlockPos.betweenClosed(a, b)) if (getBlockState(p).blocksMotion()) return false;
        return true;
    }

    // ---- entities
    public List<Entity> entityList() { return entities; }

    public boolean addFreshEntity(Entity e) {
        if (!entities.contains(e)) entities.add(e);
        return true;
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    /**
     * includeCreative is ignored, so creative players are never left out, unlike Minecraft; only
     * spectators are skipped.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDist, boolean includeCreative) {
        Player best = null;
        double bestD = Double.MAX_VALUE;
        for (Player p : players()) {
            if (p.isSpectator()) continue;
            double d = (p.getX() - x) * (p.getX() - x) + (p.getY() - y) * (p.getY() - y) + (p.getZ() - z) * (p.getZ() - z);
            if ((maxDist < 0 || d < maxDist * maxDist) && d < bestD) { best = p; bestD = d; }
        }
        return best;
    }

    public Player getNearestPlayer(Entity from, double maxDist) { return getNearestPlayer(from.getX(), from.getY(), from.getZ(), maxDist, false); }

    /** The server sends the event to the clients' copies (ServerLevel); a client level sends nothing. */
    public void broadcastEntityEvent(Entity e, byte id) {}

    // ---- sounds and particles: recorded, not played
    protected static String at(double x, double y, double z) { return "@" + x + "," + y + "," + z; }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundLog.add(sound + at(x, y, z));
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particleLog.add(particle + at(x, y, z));
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        soundLog.add("event/" + type + "/" + data + at(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
    }

    @Override public String toString() { return "Level[" + dimension + "]"; }
}
