/*
 * Connects accessory definitions to the game through NeoForge events on the server. Every tenth
 * tick of a player, it adds or removes transient attribute modifiers for each registered accessory
 * depending on whether the player has it, and then runs the tick hooks of filled slots. Damage
 * coming in to a player runs hurt hooks, and damage a player deals to another entity runs dealt
 * hooks. reflect() lets hooks damage an attacker while the static busy flag blocks hurt and dealt
 * hooks for damage caused inside it, so reflection cannot chain.
 */
package net.welbevio.sonoramod.acessory;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;

/** Aplica atributos (via transient modifiers) e dispara hooks de habilidade. */
@EventBusSubscriber(modid = "sonoramod")
public final class AccessoryHandler {

    /** Guarda de reflexao: evita recursao infinita entre jogadores. */
    private static boolean busy = false;

    private AccessoryHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Because of this check, attribute changes can lag up to 9 ticks behind equipping or
        // unequipping an item.
        if (player.tickCount % 10 != 0) return; // ~2x por segundo basta para efeitos passivos
        PlayerAccessories acc = PlayerAccessories.get(player);
        ServerLevel level = player.level();

        // 1) Atributos passivos: adiciona/remove transient modifiers conforme o item esta equipado.
        for (DeferredItem<AccessoryItem> holder : ModAccessories.ALL) {
            AccessoryItem item = holder.get();
            boolean on = acc.has(item);
            for (AccessoryDef.Mod m : item.def().mods()) {
                AttributeInstance inst = player.getAttribute(m.attribute());
                if (inst == null) continue;
                // The id comes from the definition name and the stat key, so it stays stable
                // between passes; that is how a later pass finds the modifier to remove. Two mods
                // with the same stat key in one definition share one id.
                Identifier id = Identifier.fromNamespaceAndPath(
                        "sonoramod", "acc_" + item.def().name() + "_" + m.statKey());
                // Adding only when the modifier is absent avoids a second modifier with the same
                // id. Transient modifiers are not saved, so after a reload the next pass adds them
                // again.
                boolean present = inst.getModifier(id) != null;
                if (on && !present) {
                    inst.addTransientModifier(new AttributeModifier(id, m.amount(), m.op()));
                } else if (!on && present) {
                    inst.removeModifier(id);
                }
            }
        }

        // 2) Habilidades de tick (em todos os slots equipados com hook).
        for (int i = 0; i < AccessorySlotType.TOTAL; i++) {
            // The loop goes over slots, not items, so the same item in both ring slots runs its
            // hook twice, each time with its own slot index.
            if (acc.getItem(i).getItem() instanceof AccessoryItem ai && ai.def().tick() != null) {
                ai.def().tick().tick(player, level, i, acc);
            }
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (busy || !(event.getEntity() instanceof ServerPlayer player)) return;
        PlayerAccessories acc = PlayerAccessories.get(player);
        ServerLevel level = player.level();
        for (int i = 0; i < AccessorySlotType.TOTAL; i++) {
            if (acc.getItem(i).getItem() instanceof AccessoryItem ai && ai.def().hurt() != null) {
                // Hooks run in slot order on the same event, and one of them may cancel it while
                // later hooks still run.
                ai.def().hurt().onHurt(player, level, i, acc, event);
            }
        }
    }

    @SubscribeEvent
    public static void onDamageDone(LivingDamageEvent.Post event) {
        Entity src = event.getSource().getEntity();
        // Self-inflicted damage is skipped. reflect() uses a source owned by the player, so
        // without the busy check reflected damage would also trigger dealt hooks.
        if (busy || !(src instanceof ServerPlayer player) || event.getEntity() == player) return;
        float dealt = event.getHealthDamage();
        // Damage that was fully absorbed or reduced to 0 does not run any dealt hooks.
        if (dealt <= 0) return;
        PlayerAccessories acc = PlayerAccessories.get(player);
        ServerLevel level = player.level();
        for (int i = 0; i < AccessorySlotType.TOTAL; i++) {
            if (acc.getItem(i).getItem() instanceof AccessoryItem ai && ai.def().dealt() != null) {
                ai.def().dealt().onDealt(player, level, event.getEntity(), dealt);
            }
        }
    }

    /** Dano por reflexao sem reentrar nos hooks. */
    public static void reflect(ServerLevel level, ServerPlayer owner, LivingEntity attacker, float amount) {
        if (busy) return;
        // The flag is shared across all players and levels, and a nested call returns without
        // doing damage. Clearing it in finally keeps an exception from leaving every hook
        // disabled.
        busy = true;
        try {
            attacker.hurtServer(level, level.damageSources().sonicBoom(owner), amount);
        } finally {
            busy = false;
        }
    }
}
