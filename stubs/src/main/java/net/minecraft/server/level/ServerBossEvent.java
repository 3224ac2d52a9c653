// Stand-in for Minecraft's ServerBossEvent: keeps the players who see the bar.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    /**
     * Records membership only; Minecraft also sends the bar packet.
     */
    public void addPlayer(ServerPlayer player) { if (players.add(player)) player.bossBars.add(this); }
    public void removePlayer(ServerPlayer player) { if (players.remove(player)) player.bossBars.remove(this); }
}
