// Stand-in for Minecraft's SoundEvents: only what Sonora calls, each registered as minecraft:<name>.
package net.minecraft.sounds;

import java.util.Locale;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = register("AMETHYST_BLOCK_CHIME");
    public static final SoundEvent AMETHYST_BLOCK_RESONATE = register("AMETHYST_BLOCK_RESONATE");
    public static final SoundEvent AMETHYST_CLUSTER_BREAK = register("AMETHYST_CLUSTER_BREAK");
    /**
     * Direct holders here carry no registry key, unlike Minecraft's registered reference holders.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(register("ARMOR_EQUIP_DIAMOND"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(register("ARMOR_EQUIP_LEATHER"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(register("ARMOR_EQUIP_NETHERITE"));
    public static final SoundEvent BEACON_ACTIVATE = register("BEACON_ACTIVATE");
    public static final SoundEvent BEACON_AMBIENT = register("BEACON_AMBIENT");
    public static final SoundEvent BELL_BLOCK = register("BELL_BLOCK");
    public static final SoundEvent BELL_RESONATE = register("BELL_RESONATE");
    public static final SoundEvent ENDERMAN_TELEPORT = register("ENDERMAN_TELEPORT");
    public static final SoundEvent ENDER_DRAGON_GROWL = register("ENDER_DRAGON_GROWL");
    public static final SoundEvent GHAST_AMBIENT = register("GHAST_AMBIENT");
    public static final SoundEvent GHAST_DEATH = register("GHAST_DEATH");
    public static final SoundEvent GHAST_SCREAM = register("GHAST_SCREAM");
    public static final SoundEvent IRON_GOLEM_ATTACK = register("IRON_GOLEM_ATTACK");
    public static final SoundEvent IRON_GOLEM_STEP = register("IRON_GOLEM_STEP");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("LIGHTNING_BOLT_THUNDER");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASEDRUM = Holder.direct(register("NOTE_BLOCK_BASEDRUM"));
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = Holder.direct(register("NOTE_BLOCK_CHIME"));
    public static final SoundEvent PLAYER_LEVELUP = register("PLAYER_LEVELUP");
    public static final SoundEvent RAVAGER_AMBIENT = register("RAVAGER_AMBIENT");
    public static final SoundEvent RAVAGER_DEATH = register("RAVAGER_DEATH");
    public static final SoundEvent RAVAGER_HURT = register("RAVAGER_HURT");
    public static final SoundEvent TOTEM_USE = register("TOTEM_USE");
    public static final SoundEvent VEX_HURT = register("VEX_HURT");
    public static final SoundEvent WARDEN_ATTACK_IMPACT = register("WARDEN_ATTACK_IMPACT");
    public static final SoundEvent WARDEN_HEARTBEAT = register("WARDEN_HEARTBEAT");
    public static final SoundEvent WARDEN_SONIC_BOOM = register("WARDEN_SONIC_BOOM");
    public static final SoundEvent WARDEN_SONIC_CHARGE = register("WARDEN_SONIC_CHARGE");
    public static final SoundEvent WITHER_SPAWN = register("WITHER_SPAWN");

    /**
     * Ids come from the lowercased field name, so AMETHYST_BLOCK_CHIME becomes
     * minecraft:amethyst_block_chime, not Minecraft's dotted id block.amethyst_block.chime.
     */
    private static SoundEvent register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name.toLowerCase(Locale.ROOT));
        return BuiltInRegistries.SOUND_EVENT.register(ResourceKey.create(Registries.SOUND_EVENT, id), SoundEvent.createVariableRangeEvent(id));
    }

    private SoundEvents() {}
}
