// Stand-in for Minecraft's Font: only handed to the text calls, which record what is asked.
package net.minecraft.client.gui;

public class Font {
}
