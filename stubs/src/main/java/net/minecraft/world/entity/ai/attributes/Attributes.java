// Stand-in for Minecraft's Attributes: only what Sonora calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = make("armor", 0, 0, 30);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = make("armor_toughness", 0, 0, 20);
    public static final Holder<Attribute> ATTACK_DAMAGE = make("attack_damage", 2, 0, 2048);
    public static final Holder<Attribute> ATTACK_SPEED = make("attack_speed", 4, 0, 1024);
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = make("block_break_speed", 1, 0, 1024);
    public static final Holder<Attribute> BURNING_TIME = make("burning_time", 1, 0, 1024);
    public static final Holder<Attribute> FOLLOW_RANGE = make("follow_range", 32, 0, 2048);
    public static final Holder<Attribute> GRAVITY = make("gravity", 0.08, -1, 1);
    public static final Holder<Attribute> JUMP_STRENGTH = make("jump_strength", 0.42, 0, 32);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = make("knockback_resistance", 0, 0, 1);
    public static final Holder<Attribute> LUCK = make("luck", 0, -1024, 1024);
    public static final Holder<Attribute> MAX_HEALTH = make("max_health", 20, 1, 1024);
    public static final Holder<Attribute> MINING_EFFICIENCY = make("mining_efficiency", 0, 0, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = make("movement_speed", 0.7, 0, 1024);
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = make("safe_fall_distance", 3, -1024, 1024);
    public static final Holder<Attribute> STEP_HEIGHT = make("step_height", 0.6, 0, 10);

    private static Holder<Attribute> make(String name, double def, double min, double max) {
        // These are direct holders, not entries of the attribute registry as in Minecraft, so no
        // registry lookup finds them.
        return Holder.direct(new Attribute(name, def, min, max));
    }

    private Attributes() {}
}
