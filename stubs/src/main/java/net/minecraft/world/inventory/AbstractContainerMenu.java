// Stand-in for Minecraft's AbstractContainerMenu: only what Sonora calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1)
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot s = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = s.getItem();
                if (there.isEmpty() || !ItemStack.isSameItemSameComponents(stack, there)) continue;
                int n = Math.min(stack.getCount(), s.getMaxStackSize(there) - there.getCount());
                if (n > 0) { there.grow(n); stack.shrink(n); s.setChanged(); moved = true; }
            }
        for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
            Slot s = slots.get(reverse ? end - 1 - k : start + k);
            if (s.hasItem() || !s.mayPlace(stack)) continue;
            s.set(stack.split(Math.min(stack.getCount(), s.getMaxStackSize(stack))));
            moved = true;
            break;
        }
        return moved;
    }
}
