// Stand-in for Minecraft's Container: only what Sonora calls.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    default void setChanged() {}
    default int getMaxStackSize() { return 99; }
}
