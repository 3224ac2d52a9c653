// Stand-in for Minecraft's ChatFormatting: only what Sonora calls.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLUE('9'), GRAY('7'), LIGHT_PURPLE('d');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
    @Override public String toString() { return "\u00a7" + code; }

    public static ChatFormatting getByName(String name) {
        // Case-sensitive here; Minecraft ignores case and non-letters.
        for (ChatFormatting f : values()) if (f.getName().equals(name)) return f;
        return null;
    }
}
