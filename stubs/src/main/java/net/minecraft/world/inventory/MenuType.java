// Stand-in for Minecraft's MenuType: only what Sonora calls; a key for the screen the client registers.
package net.minecraft.world.inventory;

import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public final class MenuType<T extends AbstractContainerMenu> {
    public MenuType(IMenuTypeExtension.Factory<T> factory) {}
}
