package net.welbevio.sonoramod.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.acessory.OpenAccessoriesPayload;
import net.welbevio.sonoramod.entity.priest.HollowPriest;

/**
 * Central registry for the mod's payload-based network channels.
 *
 * <p>Channels:</p>
 * <ul>
 *   <li>{@link OpenAccessoriesPayload} — C2S. Server responds with
 *       {@link ModAccessories#openMenu}.</li>
 *   <li>{@link RitualClickC2SPacket} — C2S. A ritual click, forwarded to
 *       {@link HollowPriest#receiveRitualClick}.</li>
 *   <li>{@link RitualStateS2CPacket} — S2C. Ritual session state.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "sonoramod")
public final class ModNetwork {

    private ModNetwork() {}

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string. Change it whenever a payload's fields
        // or codec change.
        PayloadRegistrar registrar = event.registrar("1");

        // ── C2S: open the accessories menu ─────────────────────────────────
        registrar.playToServer(
                OpenAccessoriesPayload.TYPE,
                OpenAccessoriesPayload.STREAM_CODEC,
                ModNetwork::handleOpenAccessories
        );

        // ── C2S: ritual click ───────────────────────────────────────────────
        registrar.playToServer(
                RitualClickC2SPacket.TYPE,
                RitualClickC2SPacket.STREAM_CODEC,
                ModNetwork::handleRitualClick
        );

        // ── S2C: ritual session state push ──────────────────────────────────
        registrar.playToClient(
                RitualStateS2CPacket.TYPE,
                RitualStateS2CPacket.STREAM_CODEC
        );
    }

    // ── Handlers ──────────────────────────────────────────────────────────────

    private static void handleOpenAccessories(OpenAccessoriesPayload payload, IPayloadContext context) {
        // The player is checked as a ServerPlayer before use; if the check fails, the request is
        // silently dropped.
        if (context.player() instanceof ServerPlayer sp) {
            ModAccessories.openMenu(sp);
        }
    }

    private static void handleRitualClick(RitualClickC2SPacket packet, IPayloadContext context) {
        if (context.player() instanceof ServerPlayer player) {
            // The id and nonce are passed on exactly as the client sent them; this handler does no
            // range or existence check.
            HollowPriest.receiveRitualClick(player, packet.priestId(), packet.nonce());
        }
    }
}
