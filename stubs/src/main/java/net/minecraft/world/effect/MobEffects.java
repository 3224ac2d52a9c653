// Stand-in for Minecraft's MobEffects: plain instances with an id.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Each effect here is a direct holder of an unregistered instance, unlike Minecraft, where each is
 * a reference in the mob effect registry.
 */
public final class MobEffects {
    public static final Holder<MobEffect> ABSORPTION = make("absorption");
    public static final Holder<MobEffect> DARKNESS = make("darkness");
    public static final Holder<MobEffect> FIRE_RESISTANCE = make("fire_resistance");
    public static final Holder<MobEffect> HASTE = make("haste");
    public static final Holder<MobEffect> INVISIBILITY = make("invisibility");
    public static final Holder<MobEffect> JUMP_BOOST = make("jump_boost");
    public static final Holder<MobEffect> LEVITATION = make("levitation");
    public static final Holder<MobEffect> NIGHT_VISION = make("night_vision");
    public static final Holder<MobEffect> POISON = make("poison");
    public static final Holder<MobEffect> REGENERATION = make("regeneration");
    public static final Holder<MobEffect> RESISTANCE = make("resistance");
    public static final Holder<MobEffect> SLOWNESS = make("slowness");
    public static final Holder<MobEffect> SPEED = make("speed");
    public static final Holder<MobEffect> STRENGTH = make("strength");
    public static final Holder<MobEffect> WATER_BREATHING = make("water_breathing");
    public static final Holder<MobEffect> WEAKNESS = make("weakness");

    private static Holder<MobEffect> make(String name) { return Holder.direct(new MobEffect(name)); }

    private MobEffects() {}
}
