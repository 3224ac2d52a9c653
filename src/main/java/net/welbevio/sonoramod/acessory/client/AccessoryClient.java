package net.welbevio.sonoramod.acessory.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.acessory.OpenAccessoriesPayload;

/** Cliente: tecla que abre o menu de acessórios e a tela. */
@EventBusSubscriber(modid = "sonoramod", value = Dist.CLIENT)
public final class AccessoryClient {

    /**
     * The default binding is GLFW's Backspace key (259), in the misc category. Players can rebind
     * it, so code should check OPEN_KEY rather than that number.
     */
    public static final KeyMapping OPEN_KEY = new KeyMapping(
            "key.sonoramod.accessories", 259, KeyMapping.Category.MISC);

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_KEY);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModAccessories.ACCESSORY_MENU.get(),
                (menu, inventory, title) -> new AccessoryScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        // This drains every queued press, so several clicks in one tick each send a request. A
        // press with no player, such as on the title screen, is consumed and dropped.
        while (OPEN_KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) continue;
            // The client only sends the request and never opens the screen itself here.
            ClientPacketDistributor.sendToServer(OpenAccessoriesPayload.INSTANCE);
        }
    }

    private AccessoryClient() {}
}
