/*
 * Draws the accessory menu with flat fills and no texture. The background pass paints the panel,
 * then an 18 px frame and a 16 px inner square under every slot the menu holds. The render pass
 * lets the base screen draw the slots' items, then puts the title on top.
 */
package net.welbevio.sonoramod.acessory.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.welbevio.sonoramod.acessory.AccessoryMenu;
import net.welbevio.sonoramod.acessory.AccessorySlotType;

/** Plain accessories screen: a panel, one square per slot and the title; no texture. */
public class AccessoryScreen extends AbstractContainerScreen<AccessoryMenu> {

    public AccessoryScreen(AccessoryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The hotbar row at y 142 ends at 158, which fits inside this 166 px height.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        // The loop follows the menu's slot order, so the first TOTAL indices are the accessory
        // slots.
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            // Slot positions are relative to the panel, so they are offset by its top-left corner.
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            // Accessory slots get a purple frame so they stand apart from the inventory.
            graphics.fill(x - 1, y - 1, x + 17, y + 17, i < AccessorySlotType.TOTAL ? 0xFF7A3FB0 : 0xFF373737);
            // The inner square is drawn after the frame, so only a 1 px border of the frame stays
            // visible.
            graphics.fill(x, y, x + 16, y + 16, 0xFF8B8B8B);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, leftPos + imageWidth / 2, topPos + 6, 0xFF404040);
    }
}
