package net.welbevio.sonoramod;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = SonoraMod.MODID)
public class SetBonusHandler {

    /**
     * Each set is checked on its own, so mixing pieces from different sets grants nothing.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player p = event.getEntity();

        // Só corre no servidor
        if (p.level().isClientSide()) return;

        // set bonus: Harmonic (Haste)
        if (wearing(p, SonoraMod.HARMONIC_HELMET.get(), SonoraMod.HARMONIC_CHESTPLATE.get(), SonoraMod.HARMONIC_LEGGINGS.get(), SonoraMod.HARMONIC_BOOTS.get())) {
            // Amplifier 1 is Haste II. Like every effect here but regeneration, it is renewed each
            // tick for 40 ticks and lapses about 2 seconds after a piece comes off.
            p.addEffect(new MobEffectInstance(MobEffects.HASTE, 40, 1, true, false));
        }

        // set bonus: Silent (Resistência I)
        if (wearing(p, SonoraMod.SILENT_HELMET.get(), SonoraMod.SILENT_CHESTPLATE.get(), SonoraMod.SILENT_LEGGINGS.get(), SonoraMod.SILENT_BOOTS.get())) {
            // Amplifier 0 is Resistance I.
            p.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 40, 0, true, false));
        }

        // set bonus: Sonorite (Regeneração + Força)
        if (wearing(p, SonoraMod.SONORITE_HELMET.get(), SonoraMod.SONORITE_CHESTPLATE.get(), SonoraMod.SONORITE_LEGGINGS.get(), SonoraMod.SONORITE_BOOTS.get())) {
            // Amplifier 2 is Regeneration III, given together with Strength I. Regeneration III heals
            // when its remaining duration is a multiple of 12 ticks, so it is re-added only once
            // it has run out, for 48 ticks.
            if (!p.hasEffect(MobEffects.REGENERATION))
                p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 48, 2, true, false));
            p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 40, 0, true, false));
        }
    }

    // Verifica se o jogador está usando o conjunto completo
    private static boolean wearing(Player p, Item h, Item c, Item l, Item b) {
        // Exact item per slot. Any other item, including a piece from another set, fails the whole
        // check.
        return p.getItemBySlot(EquipmentSlot.HEAD).is(h) &&
                p.getItemBySlot(EquipmentSlot.CHEST).is(c) &&
                p.getItemBySlot(EquipmentSlot.LEGS).is(l) &&
                p.getItemBySlot(EquipmentSlot.FEET).is(b);
    }
}
