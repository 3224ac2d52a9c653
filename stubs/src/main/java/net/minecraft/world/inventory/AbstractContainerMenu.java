// Stand-in for Minecraft's AbstractContainerMenu: only what Sonora calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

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

    /** Host-internal: a click the client sent: shift moves the slot's stack by quickMoveStack; a plain click swaps it with the carried stack where the slot takes that. */
    public void clicked(int index, boolean quickMove, Player player) {
        Slot slot = slots.get(index);
        if (quickMove) quickMoveStack(player, index);
        else if (carried.isEmpty() || slot.mayPlace(carried)) {
            ItemStack taken = slot.getItem();
            slot.set(carried);
            carried = taken;
        }
    }

    /** Host-internal: the client's copy shows what the server's menu holds; slots on the same container already do. */
    public void copyFrom(AbstractContainerMenu server) {
        for (int i = 0; i < slots.size(); i++) {
            Slot mine = slots.get(i), theirs = server.slots.get(i);
            if (mine.getItem() != theirs.getItem()) mine.set(theirs.getItem().copy());
        }
    }
}
