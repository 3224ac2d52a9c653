// Stand-in for Minecraft's MobEffectInstance: only what Sonora calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * The ambient, visible and icon flags are dropped by this stub's constructors, unlike Minecraft,
 * which keeps them.
 */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    // Host-internal: counts the duration down; false once it has run out.
    public boolean tickDown() { return duration < 0 || --duration > 0; }

    @Override public String toString() { return effect.value() + " x" + (amplifier + 1) + ", " + duration; }
}
