// Stand-in for Minecraft's Container: only what Sonora calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    ItemStack removeItem(int slot, int count);
    default void setChanged() {}
    default int getMaxStackSize() { return 99; }
    default boolean stillValid(Player player) { return true; }
    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
}
