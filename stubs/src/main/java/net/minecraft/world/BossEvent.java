// Stand-in for Minecraft's BossEvent: only what Sonora calls.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, PURPLE, RED }
    public enum BossBarOverlay { PROGRESS, NOTCHED_10 }

    private float progress = 1.0f;

    /**
     * All arguments, setColor and setDarkenScreen are ignored; Minecraft stores them.
     */
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {}

    public void setColor(BossBarColor color) {}
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossEvent setDarkenScreen(boolean darken) { return this; }
}
