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

        // Regeneration II is re-added every tick with ambient set, so it never runs out while
        // worn. It lapses within 40 ticks of removing a piece.
        if (fullSet) {
            // Aplica o efeito constantemente (duração de 40 ticks para ser fluido)
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 40, 1, true, false));
        }
    }
}
