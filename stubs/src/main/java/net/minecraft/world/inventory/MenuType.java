// Stand-in for Minecraft's MenuType: only what Sonora calls; keeps the client-side factory.
package net.minecraft.world.inventory;

import io.netty.buffer.Unpooled;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public final class MenuType<T extends AbstractContainerMenu> {
    private final IMenuTypeExtension.Factory<T> factory;

    public MenuType(IMenuTypeExtension.Factory<T> factory) { this.factory = factory; }

    /** Host-internal: builds the client-side menu as the client would on open. */
    public T create(int id, Inventory inventory) { return factory.create(id, inventory, Unpooled.buffer()); }
}
