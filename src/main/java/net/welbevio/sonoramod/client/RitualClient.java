/*
 * Opens, refreshes or closes the ritual screen on the client from each server state packet. The
 * static previousScreen holds whatever screen was open before the first ritual screen, so a
 * matching inactive packet can put it back.
 */
package net.welbevio.sonoramod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.welbevio.sonoramod.network.RitualStateS2CPacket;

public class RitualClient
{
	/**
	 * Only set when a ritual screen replaces a non-ritual screen, and cleared when that screen is
	 * restored.
	 */
	private static Screen previousScreen;

	public static void handle(RitualStateS2CPacket packet)
	{
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null)
		{
			return;
		}

		Screen current = minecraft.gui.screen();
		if (!packet.active())
		{
			// The screen closes only if it belongs to the same priest and nonce, so an inactive
			// packet for a stale ritual leaves the current screen alone.
			if (current instanceof RitualScreen screen
					&& screen.matches(packet.priestId(), packet.nonce()))
			{
				minecraft.gui.setScreen(previousScreen);
				previousScreen = null;
			}
			return;
		}

		if (current instanceof RitualScreen screen
				&& screen.matches(packet.priestId(), packet.nonce()))
		{
			screen.update(packet.clicks(), packet.ticksLeft());
			return;
		}

		// When one ritual screen replaces another, previousScreen keeps pointing at the non-ritual
		// screen underneath.
		if (!(current instanceof RitualScreen))
		{
			previousScreen = current;
		}
		minecraft.gui.setScreen(new RitualScreen(packet.priestId(),
				packet.nonce(), packet.clicks(), packet.ticksLeft()));
	}
}
