// Stand-in for Minecraft's MenuScreens: the client screen factory registered for each menu type.
package net.minecraft.client.gui.screens;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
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

    // Host-internal: ServerPlayer.openMenu tells that player's client, which builds its own menu with the menu type's
    // factory and shows the registered screen on it.
    @SuppressWarnings("unchecked")
    public static void open(ServerPlayer player, AbstractContainerMenu menu, Component title) {
        Minecraft mc = Minecraft.getInstance();
        ScreenConstructor<AbstractContainerMenu, ?> f = (ScreenConstructor<AbstractContainerMenu, ?>) FACTORIES.get(menu.getType());
        if (mc == null || mc.player != player || f == null) return;
        AbstractContainerMenu mine = menu.getType().create(menu.containerId, player.getInventory(), Unpooled.buffer());
        mc.gui.setScreen(f.create(mine, player.getInventory(), title));
        sync(player);
    }

    // Host-internal: the open screen's menu shows what the server's menu of the same container holds.
    public static void sync(ServerPlayer player) {
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player == player && player.containerMenu != null && mc.gui.screen() instanceof AbstractContainerScreen<?> s
                && s.getMenu().containerId == player.containerMenu.containerId) s.getMenu().copyFrom(player.containerMenu);
    }
}
