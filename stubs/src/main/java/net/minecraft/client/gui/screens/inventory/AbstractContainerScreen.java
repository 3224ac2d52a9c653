// Stand-in for Minecraft's AbstractContainerScreen: a screen showing a menu, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    // A click on a slot goes to the server as the container click message (shift: quick move).
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            double x = event.x() - leftPos - slot.x, y = event.y() - topPos - slot.y;
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                // The mouse button is not checked here; Minecraft turns left and right clicks into
                // different container actions.
                minecraft.player.handleContainerClick(menu.containerId, i, event.hasShiftDown());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
