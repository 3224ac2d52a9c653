/*
 * Forwards Forge player-tick, dimension-change, hurt, target-change, fall and damage events to the
 * mod's handler classes. Listeners of cancellable events return a boolean, and only the hurt
 * listener can return true; the others adjust the event in place and return false.
 */
package net.welbevio.sonoramod;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.welbevio.sonoramod.item.SovereignEvents;

/**
 * Hub for Sonora's Forge event-bus listeners. {@link #register()} wires every handler; each listener
 * delegates to the matching handler's static entry point.
 */
public final class ForgeEvents {
    private ForgeEvents() {}

    /**
     * Wires all six listeners; the events only reach the handlers after this has run.
     */
    public static void register() {
        TickEvent.PlayerTickEvent.Post.BUS.addListener(ForgeEvents::onPlayerTick);
        PlayerEvent.PlayerChangedDimensionEvent.BUS.addListener(ForgeEvents::onChangedDimension);
        LivingHurtEvent.BUS.addListener(ForgeEvents::onLivingHurt);
        LivingChangeTargetEvent.BUS.addListener(ForgeEvents::onChangeTarget);
        LivingFallEvent.BUS.addListener(ForgeEvents::onFall);
        LivingDamageEvent.BUS.addListener(ForgeEvents::onLivingDamage);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player();
        // The four tick handlers run in this fixed order on every post-tick of each player.
        ResonanceGravityHandler.onPlayerTick(player);
        EchoArmorHandler.onPlayerTick(player);
        SetBonusHandler.onPlayerTick(player);
        SovereignEvents.onPlayerTick(player);
    }

    private static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        DimensionArrivalHandler.onChangedDimension(event.getEntity(), event.getTo());
    }

    private static boolean onLivingHurt(LivingHurtEvent event) {
        // The rescue check runs first and short-circuits, so the dodge check is consulted only
        // when the rescue handler does not claim the hit.
        if (DimensionRescueHandler.onPlayerDamage(event.getEntity(), event.getAmount())) {
            return true;
        }
        return SovereignEvents.shouldDodge(event.getEntity(), event.getSource());
    }

    private static boolean onChangeTarget(LivingChangeTargetEvent event) {
        if (SovereignEvents.shouldIgnoreTarget(event.getEntity(), event.getNewTarget())) {
            // Clears the new target instead of cancelling, so the event still completes, with no
            // target.
            event.setNewTarget(null);
        }
        return false;
    }

    private static boolean onFall(LivingFallEvent event) {
        if (SovereignEvents.cancelsFallDamage(event.getEntity())) {
            // A zero multiplier keeps the fall event but scales its damage to nothing.
            event.setDamageMultiplier(0.0F);
        }
        return false;
    }

    private static boolean onLivingDamage(LivingDamageEvent event) {
        // Only observes the damage; returning false never cancels it.
        SovereignEvents.onDamageDone(event.getEntity(), event.getSource());
        return false;
    }
}
