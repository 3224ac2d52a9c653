// Stand-in for NeoForge's ClientPacketDistributor: sends a payload from the client's player to the server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.player == null) throw new IllegalStateException("No client player to send " + payload.type().id());
        PayloadRegistrar.deliverToServer(mc.player, payload);
    }
}
