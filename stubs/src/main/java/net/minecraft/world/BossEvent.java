// Stand-in for Minecraft's BossEvent: only what Sonora calls.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, PURPLE, RED }
    public enum BossBarOverlay { PROGRESS, NOTCHED_10 }

    private final UUID id;
    private final Component name;
    private BossBarColor color;
    private final BossBarOverlay overlay;
    private float progress = 1.0f;
    private boolean darkenScreen;

    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id; this.name = name; this.color = color; this.overlay = overlay;
    }

    public UUID getId() { return id; }
    public Component getName() { return name; }
    public void setColor(BossBarColor color) { this.color = color; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public BossEvent setDarkenScreen(boolean darken) { darkenScreen = darken; return this; }
}
