package net.welbevio.sonoramod;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side effect for wearing all four Echo pieces.
 */
@EventBusSubscriber(modid = SonoraMod.MODID)
public class EchoArmorHandler {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Effects are applied on the server only and reach the client through normal sync.
        if (player.level().isClientSide()) return;

        // Verifica se o jogador está usando o conjunto completo de Echo
        boolean fullSet = player.getItemBySlot(EquipmentSlot.HEAD).is(SonoraMod.ECHO_HELMET.get()) &&
                player.getItemBySlot(EquipmentSlot.CHEST).is(SonoraMod.ECHO_CHESTPLATE.get()) &&
                player.getItemBySlot(EquipmentSlot.LEGS).is(SonoraMod.ECHO_LEGGINGS.get()) &&
                player.getItemBySlot(EquipmentSlot.FEET).is(SonoraMod.ECHO_BOOTS.get());

        // Regeneration II heals when its remaining duration is a multiple of 25 ticks, so it is
        // re-added, with ambient set, only once it has run out: 50 ticks heal at 50 and 25, and
        // the heals keep their 25-tick rhythm while worn. It lapses within 50 ticks of removing a
        // piece.
        if (fullSet && !player.hasEffect(MobEffects.REGENERATION)) {
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 50, 1, true, false));
        }
    }
}
