/*
 * Registers the client handler for the ritual state payload and passes each packet on to
 * RitualClient.handle.
 */
package net.welbevio.sonoramod.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.welbevio.sonoramod.network.RitualStateS2CPacket;

@EventBusSubscriber(modid = "sonoramod", value = Dist.CLIENT)
public final class RitualClientEvents
{
	private RitualClientEvents()
	{
	}

	@SubscribeEvent
	public static void registerClientPayloads(
			RegisterClientPayloadHandlersEvent event)
	{
		event.register(RitualStateS2CPacket.TYPE, RitualClientEvents::handleState);
	}

	private static void handleState(RitualStateS2CPacket packet,
			IPayloadContext context)
	{
		// The payload context is not used; the packet alone decides what happens to the screen.
		RitualClient.handle(packet);
	}
}
