// Stand-in for Minecraft's MenuType: only what Sonora calls; keeps the factory the client builds its menu with.
package net.minecraft.world.inventory;

import io.netty.buffer.ByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public final class MenuType<T extends AbstractContainerMenu> {
    private final IMenuTypeExtension.Factory<T> factory;

    public MenuType(IMenuTypeExtension.Factory<T> factory) { this.factory = factory; }

    // Host-internal: the client's menu for a container the server opened.
    public T create(int containerId, Inventory inventory, ByteBuf extraData) { return factory.create(containerId, inventory, extraData); }
}
