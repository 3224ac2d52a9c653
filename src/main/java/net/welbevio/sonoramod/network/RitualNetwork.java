package net.welbevio.sonoramod.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Send helpers for the ritual channel: {@link ClientPacketDistributor} on the
 * client and {@link PacketDistributor} on the server.
 */
public final class RitualNetwork {

    private RitualNetwork() {}

    /** Send the player's click to the server. CLIENT-side only. */
    public static void sendClick(int priestId, int nonce) {
        // ClientPacketDistributor is a client-only class, so code on the server must never reach
        // this method.
        ClientPacketDistributor.sendToServer(new RitualClickC2SPacket(priestId, nonce));
    }

    /** Push the current ritual state to a single player. SERVER-side only. */
    public static void sendState(ServerPlayer player, int priestId, int nonce,
                                  boolean active, int clicks, int ticksLeft) {
        // Goes only to this one player, not to everyone tracking the priest.
        PacketDistributor.sendToPlayer(player,
                new RitualStateS2CPacket(priestId, nonce, active, clicks, ticksLeft));
    }
}
