/*
 * Describes one accessory: its slot, rarity, attribute modifiers and optional tick, hurt and
 * damage-dealt hooks. It is configured by chaining of() with rarity, flat, mult and the onX
 * setters. The event handler reads mods() and the hook getters every time it runs, while apply()
 * turns the same definition into item properties with a coloured lore tooltip. Because apply()
 * builds the lore when it is called, every modifier and hook must be added before the item
 * properties are created.
 */
package net.welbevio.sonoramod.acessory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/** Define um acessorio: slot, modificadores de atributo e habilidades (hooks). Builder fluente. */
public final class AccessoryDef {

    /** Um modificador de atributo. */
    public record Mod(Holder<Attribute> attribute, String statKey, double amount,
                      AttributeModifier.Operation op, boolean percent) {}

    /** Habilidade aplicada a cada ~0.5s enquanto equipado. */
    public interface TickHook { void tick(ServerPlayer p, ServerLevel level, int slot, PlayerAccessories acc); }

    /** Habilidade quando o dono e atingido. {@code evt.setCanceled(true)} bloqueia o dano. */
    public interface HurtHook {
        void onHurt(ServerPlayer p, ServerLevel level, int slot, PlayerAccessories acc, LivingIncomingDamageEvent evt);
    }

    /** Habilidade quando o dono causa dano ({@code damage} = dano final efetivo). */
    public interface DealtHook { void onDealt(ServerPlayer p, ServerLevel level, LivingEntity target, float damage); }

    private final String name;
    private final AccessorySlotType slot;
    /**
     * Stays COMMON unless rarity() is called before apply().
     */
    private Rarity rarity = Rarity.COMMON;
    /**
     * Set by any of the three hook setters and never cleared; it only decides whether apply() adds
     * the ability tooltip line.
     */
    private boolean ability;
    /**
     * Insertion order is kept, and it is also the order of the modifier lines in the tooltip.
     */
    private final List<Mod> mods = new ArrayList<>();
    private TickHook tick;
    private HurtHook hurt;
    private DealtHook dealt;

    private AccessoryDef(String name, AccessorySlotType slot) { this.name = name; this.slot = slot; }

    public static AccessoryDef of(String name, AccessorySlotType slot) { return new AccessoryDef(name, slot); }

    public AccessoryDef rarity(Rarity r) { this.rarity = r; return this; }

    /**
     * The value is added as-is and shown without a percent sign, so 2 is shown as "+2".
     */
    public AccessoryDef flat(Holder<Attribute> a, String stat, double v) {
        mods.add(new Mod(a, stat, v, AttributeModifier.Operation.ADD_VALUE, false)); return this;
    }

    /**
     * frac is a fraction of the base value, so 0.1 adds 10% of base and is shown as "+10%".
     */
    public AccessoryDef mult(Holder<Attribute> a, String stat, double frac) {
        mods.add(new Mod(a, stat, frac, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, true)); return this;
    }

    /**
     * Each setter replaces any earlier hook of the same kind, so a definition holds at most one
     * hook per kind.
     */
    public AccessoryDef onTick(TickHook h) { this.tick = h; this.ability = true; return this; }
    public AccessoryDef onHurt(HurtHook h) { this.hurt = h; this.ability = true; return this; }
    public AccessoryDef onDealt(DealtHook h) { this.dealt = h; this.ability = true; return this; }

    public String name() { return name; }
    public AccessorySlotType slot() { return slot; }
    public List<Mod> mods() { return mods; }
    public TickHook tick() { return tick; }
    public HurtHook hurt() { return hurt; }
    public DealtHook dealt() { return dealt; }

    /** Aplica raridade + tooltip (slot, modificadores com cor, habilidade). */
    public Item.Properties apply(Item.Properties props) {
        // Lines are built in this order: slot name in gray, one blue line per modifier, then a
        // purple ability line.
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(slot.tooltipKey()).withStyle(ChatFormatting.GRAY));
        for (Mod m : mods) {
            lines.add(Component.literal(format(m) + " ")
                    .append(Component.translatable("stat.sonoramod." + m.statKey()))
                    .withStyle(ChatFormatting.BLUE));
        }
        if (ability) {
            lines.add(Component.translatable("item.sonoramod." + name + ".ability")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        // Every accessory is forced to a stack size of 1, and the lore built above is attached as
        // a data component.
        return props.stacksTo(1).rarity(rarity).component(DataComponents.LORE, new ItemLore(lines));
    }

    /**
     * Locale.ROOT keeps '.' as the decimal separator whatever the server locale is. The "0.##"
     * pattern drops trailing zeros, so 1.50 prints as "1.5" and 2.0 prints as "2".
     */
    private static final DecimalFormat FMT =
            new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private static String format(Mod m) {
        // The sign is written separately from the formatted absolute value. For example, a mult of
        // -0.125 gives v = -12.5, s = "12.5%" and a result of "-12.5%".
        double v = m.percent() ? m.amount() * 100 : m.amount();
        String s = FMT.format(Math.abs(v)) + (m.percent() ? "%" : "");
        return (v < 0 ? "-" : "+") + s;
    }
}
