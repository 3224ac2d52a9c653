// Stand-in for NeoForge's IMenuTypeExtension: only what Sonora calls.
package net.neoforged.neoforge.common.extensions;

import io.netty.buffer.ByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IMenuTypeExtension {
    static <T extends AbstractContainerMenu> MenuType<T> create(Factory<T> factory) { return new MenuType<>(factory); }

    @FunctionalInterface
    interface Factory<T extends AbstractContainerMenu> {
        /**
         * The factory gets a plain ByteBuf here, where NeoForge's container factory gets a
         * RegistryFriendlyByteBuf.
         */
        T create(int id, Inventory inventory, ByteBuf extraData);
    }
}
