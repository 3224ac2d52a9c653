// Stand-in for Minecraft's ServerLevel: only what Sonora calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level implements WorldGenLevel {
    private record Pending(BlockPos pos, Block block) {}

    private final Map<Pending, Long> scheduled = new LinkedHashMap<>();
    private LevelData.RespawnData respawnData = new LevelData.RespawnData(new BlockPos(0, 64, 0), 0.0F, 0.0F);

    /** Host: the server builds one per dimension. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension); }

    public LevelData.RespawnData getRespawnData() { return respawnData; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    /** The event reaches the client's copy of the entity, when the client's player is in this level. */
    @Override
    public void broadcastEntityEvent(Entity e, byte id) {
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.level != null && mc.level.source() == this && !(e instanceof Player)) mc.level.copyOf(e).handleEntityEvent(id);
    }

    /** A block already waiting for a tick at pos keeps its first due time. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduled.putIfAbsent(new Pending(pos.immutable(), block), gameTime + delay);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        particleLog.add(particle + at(x, y, z));
        return count;
    }

    /** Host: one game tick: time, due block ticks, entities; removed entities leave. */
    public void tickLevel() {
        gameTime++;
        List<Pending> due = new ArrayList<>();
        scheduled.entrySet().removeIf(e -> e.getValue() <= gameTime && due.add(e.getKey()));
        for (Pending p : due) {
            BlockState s = getBlockState(p.pos());
            if (s.getBlock() == p.block()) p.block().scheduledTick(s, this, p.pos(), random);
        }
        for (Entity e : new ArrayList<>(entityList())) if (!e.isRemoved() && e.level() == this) e.tick();
        entityList().removeIf(e -> e.isRemoved() || e.level() != this);
    }
}
