// Stand-in for Minecraft's ClientLevel: the client's copies of the entities of the level its player is in.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel source;

    // Host-internal: the client joins the server level its player is in.
    public ClientLevel(ServerLevel source) {
        super(null, source.dimension());
        this.source = source;
    }

    @Override public boolean isClientSide() { return true; }

    public ServerLevel source() { return source; }

    /** Host-internal: the copy of a server entity, made by its own type with its id when first seen, brought up to date. */
    public Entity copyOf(Entity e) {
        Entity copy = getEntity(e.getId());
        if (copy == null) {
            copy = e.getType().create(this, EntitySpawnReason.LOAD);
            copy.setId(e.getId());
            addFreshEntity(copy);
        }
        copy.syncFrom(e);
        return copy;
    }

    /** Host-internal: one client tick: every other entity of the server level has its copy, copies of gone entities go, the copies tick. */
    public void tick() {
        List<Entity> live = new ArrayList<>();
        for (Entity e : source.entityList()) if (!e.isRemoved() && !(e instanceof Player)) live.add(copyOf(e));
        entityList().retainAll(live);
        for (Entity copy : live) copy.tick();
    }
}
