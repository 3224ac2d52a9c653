package net.welbevio.sonoramod;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Chest-slot item that grants invisibility while it wears down.
 */
public class InvsCloth extends Item {

    public InvsCloth(Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {

        // Só atua quando está equipado no peito (EquipmentSlot.CHEST)
        if (slot == EquipmentSlot.CHEST) {

            // Invisibility is a 20-tick effect renewed every tick, with no particles or icon, so
            // it ends within a second of unequipping. Every 30 game ticks (1.5 s) one point of
            // durability is spent.
            if (entity instanceof Player player) {

                // Manter Invisibilidade
                player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 20, 0, false, false, false));

                // Custo de resistência periódico
                if (level.getGameTime() % 30 == 0) {
                    // Passar EquipmentSlot.CHEST para a quebra saber de que slot vem o item
                    stack.hurtAndBreak(1, player, EquipmentSlot.CHEST);
                }
            }
        }
    }
}
