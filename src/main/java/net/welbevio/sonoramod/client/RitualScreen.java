/*
 * Draws a non-pausing overlay for one ritual, identified by priest id and nonce, showing click
 * progress toward 20 and the time left. RitualClient pushes the server's counts in through update.
 * Between packets, tick counts ticksLeft down locally. Right clicks are sent to the server through
 * RitualNetwork.sendClick.
 */
package net.welbevio.sonoramod.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.welbevio.sonoramod.network.RitualNetwork;

public class RitualScreen extends Screen
{
	/**
	 * Priest id and nonce together identify the ritual, so matches can tell a different or
	 * restarted ritual apart.
	 */
	private final int priestId;
	private final int nonce;
	private int clicks;
	private int ticksLeft;

	public RitualScreen(int priestId, int nonce, int clicks, int ticksLeft)
	{
		super(Component.literal("Ritual de Paralisia"));
		this.priestId = priestId;
		this.nonce = nonce;
		this.clicks = clicks;
		this.ticksLeft = ticksLeft;
	}

	public boolean matches(int id, int ritualNonce)
	{
		return priestId == id && nonce == ritualNonce;
	}

	public void update(int clicks, int ticksLeft)
	{
		this.clicks = clicks;
		this.ticksLeft = ticksLeft;
	}

	@Override
	public boolean isPauseScreen()
	{
		return false;
	}

	@Override
	public boolean shouldCloseOnEsc()
	{
		// Escape cannot dismiss the overlay; RitualClient closes it on a matching inactive packet.
		return false;
	}

	/**
	 * Left empty, so no default background is drawn beneath the overlay.
	 */
	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
			float partialTick)
	{
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
			float partialTick)
	{
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);

		// The edge bands are a seventh of the screen height but at least 50 pixels: a height of
		// 480 gives 68, and 300 gives 50.
		int edge = Math.max(50, height / 7);
		graphics.fillGradient(0, 0, width, edge, 0xD0200048, 0x00200048);
		graphics.fillGradient(0, height - edge, width, height, 0x00200048,
				0xD0200048);
		graphics.fill(0, 0, 30, height, 0x66200048);
		graphics.fill(width - 30, 0, width, height, 0x66200048);

		int centerX = width / 2;
		int centerY = height / 2;
		graphics.fill(centerX - 155, centerY - 65, centerX + 155, centerY + 65,
				0xE010071D);
		graphics.centeredText(font, Component.literal("RITUAL DE PARALISIA"),
				centerX,
				centerY - 48, 0xFFCE8CFF);
		graphics.centeredText(font,
				Component.literal("CLICA 20 VEZES COM O BOTAO DIREITO!"),
				centerX, centerY - 25, 0xFFFFFFFF);

		int barWidth = 240;
		int barX = centerX - barWidth / 2;
		int barY = centerY + 2;
		graphics.fill(barX, barY, barX + barWidth, barY + 12, 0xFF30243D);
		// Scales the click count onto the 240-pixel bar, so 10 clicks fill 120 pixels.
		int progress = barWidth * clicks / 20;
		graphics.fill(barX, barY, barX + progress, barY + 12, 0xFFB85AFF);

		graphics.centeredText(font,
				Component.literal(
						"Cliques: " + clicks + "/20"),
				centerX, centerY + 23, 0xFFFFFFFF);
		// Rounds ticks up to whole seconds at 20 ticks per second: 21 ticks shows 2s, 20 shows 1s,
		// 0 shows 0s.
		int seconds = Math.max(0, (ticksLeft + 19) / 20);
		graphics.centeredText(font,
				Component.literal("Tempo restante: " + seconds + "s"),
				centerX, centerY + 40, 0xFFD9B4FF);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick)
	{
		// Right mouse button
		if (event.button() == 1)
		{
			RitualNetwork.sendClick(priestId, nonce);
		}
		// Returning true consumes clicks from every button, but only the right button sends a
		// click.
		return true;
	}

	@Override
	public void tick()
	{
		super.tick();
		// The local countdown stops at zero, and the next server update overwrites it.
		if (ticksLeft > 0)
		{
			ticksLeft--;
		}
	}
}
