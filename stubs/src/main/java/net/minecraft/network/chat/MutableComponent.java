// Stand-in for Minecraft's MutableComponent: only what Sonora calls.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<ChatFormatting> formats = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent withStyle(ChatFormatting format) { formats.add(format); return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    /** Host-internal readers (serialization, screens). */
    public String text() { return text; }
    public String key() { return key; }
    public Object[] args() { return args; }
    public List<ChatFormatting> formats() { return formats; }
    public List<Component> getSiblings() { return siblings; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : Language.getInstance().format(key, args));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && formats.equals(m.formats) && siblings.equals(m.siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, formats, siblings); }
    /**
     * This returns the display text, whereas the game's MutableComponent.toString prints its
     * structure: contents, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
