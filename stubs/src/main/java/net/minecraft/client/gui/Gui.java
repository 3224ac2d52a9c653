// Stand-in for Minecraft's Gui: here it holds the open screen (no pixels are drawn).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public class Gui {
    public static int windowWidth = 427, windowHeight = 240;
    // Host-internal: whether a run holds shift down.
    public boolean shiftDown;
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(minecraft, windowWidth, windowHeight);
    }

    // Host-internal: draws the open screen into a fresh recorder.
    public GuiGraphicsExtractor draw(int mouseX, int mouseY, float partialTick) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(g, mouseX, mouseY, partialTick);
        return g;
    }

    // Host-internal: a mouse click on the open screen; true when the screen consumed it.
    public boolean click(double x, double y, int button) {
        return screen != null && screen.mouseClicked(new MouseButtonEvent(x, y, button, shiftDown), false);
    }

    // Host-internal: Esc closes the screen only when it allows it.
    public void pressEscape() {
        if (screen != null && screen.shouldCloseOnEsc()) screen.onClose();
    }
}
