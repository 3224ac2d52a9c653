package net.welbevio.sonoramod.acessory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the accessories: the 6 accessory slots (menu indices 0-5, the same as the container's),
 * then the player's main inventory (6-32) and hotbar (33-41).
 */
public class AccessoryMenu extends AbstractContainerMenu {

    private static final int ACC_END = AccessorySlotType.TOTAL;
    private static final int INV_END = ACC_END + 36;

    private final Container container;

    public AccessoryMenu(int id, Inventory inventory, Container container) {
        super(ModAccessories.ACCESSORY_MENU.get(), id);
        this.container = container;
        // Rings and bracelets in two columns on the left, vest and amulet in the middle column.
        for (int i = 0; i < AccessorySlotType.TOTAL; i++) {
            int x = i < 4 ? 44 + (i % 2) * 18 : 80;
            int y = i < 4 ? 18 + (i / 2) * 18 : 18 + (i - 4) * 18;
            addSlot(new AccessorySlot(container, i, x, y));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    public Container container() {
        return container;
    }

    /** Shift-click: an accessory goes to the player's inventory, anything else to a slot that takes it. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        boolean moved = index < ACC_END
                ? moveItemStackTo(stack, ACC_END, INV_END, true)
                // Only the accessory slots' mayPlace decides; other items stay where they are.
                : moveItemStackTo(stack, 0, ACC_END, false);
        if (!moved) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return before;
    }

    @Override
    public boolean stillValid(Player player) {
        // The server container is the player's own attachment, so it is valid while the menu is.
        return true;
    }

    /** Takes only an accessory of the type that owns this slot index. */
    static final class AccessorySlot extends Slot {
        private final AccessorySlotType type;

        AccessorySlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
            this.type = AccessorySlotType.ofSlot(index);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return stack.getItem() instanceof AccessoryItem ai && ai.def().slot() == type;
        }
    }
}
