// Stand-in for Minecraft's MenuScreens: the client screen factory registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> FACTORIES = new HashMap<>();

    // Host-internal: RegisterMenuScreensEvent stores here.
    public static void register(MenuType<?> type, ScreenConstructor<?, ?> factory) {
        if (FACTORIES.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate screen for menu type " + type);
    }

    // Host-internal: ServerPlayer.openMenu tells the client; shows the registered screen (false when none or no client).
    @SuppressWarnings("unchecked")
    public static boolean open(AbstractContainerMenu menu, Component title) {
        Minecraft mc = Minecraft.getInstance();
        ScreenConstructor<AbstractContainerMenu, ?> f = (ScreenConstructor<AbstractContainerMenu, ?>) FACTORIES.get(menu.getType());
        if (mc == null || mc.player == null || f == null) return false;
        mc.gui.setScreen(f.create(menu, mc.player.getInventory(), title));
        return true;
    }
}
