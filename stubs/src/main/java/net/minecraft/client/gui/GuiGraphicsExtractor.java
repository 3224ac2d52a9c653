// Stand-in for Minecraft's GuiGraphicsExtractor: records the fills and texts a screen asks for.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {}
    public record Text(Component text, int x, int y, int color) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color, color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        fills.add(new Fill(x1, y1, x2, y2, colorTop, colorBottom));
    }

    /**
     * The font is ignored and x is recorded as passed, the centre, where the game draws from x
     * minus half the text's width.
     */
    public void centeredText(Font font, Component text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
    }
}
