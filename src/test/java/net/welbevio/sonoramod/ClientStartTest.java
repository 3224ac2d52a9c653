/*
 * Starts the client and checks that setup logged its greeting and registered a renderer for every
 * entity from both registries, the layer definitions, the accessories key and the config screen
 * factory. It then opens screens through the same paths a player would use: the key press, the
 * config factory and the ritual state packet.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.welbevio.sonoramod.acessory.client.AccessoryClient;
import net.welbevio.sonoramod.acessory.client.AccessoryScreen;
import net.welbevio.sonoramod.client.RitualScreen;
import net.welbevio.sonoramod.network.RitualNetwork;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import org.junit.jupiter.api.Test;

class ClientStartTest {

    // Jobs 2, 29: the client start logs and registers renderers, layers, key, menu screen, ritual handler and config screen; the accessories screen draws.
    @Test
    void clientStartRegistersItsPartsAndTheirScreensOpen() {
        Minecraft mc = TestHost.client("Dev");
        String log = TestHost.log();
        assertTrue(log.contains("HELLO FROM CLIENT SETUP") && log.contains("MINECRAFT NAME >> Dev"), log);
        Set<Object> types = Stream.concat(SonoraMod.ENTITY_TYPES.getEntries().stream(), ModNewMobs.ENTITIES.getEntries().stream())
                .map(h -> h.get()).collect(Collectors.toSet());
        // The renderer keys must equal the union of both registries exactly, so an entity without
        // a renderer fails, and so does a stray one.
        assertEquals(types, Set.copyOf(EntityRenderersEvent.RegisterRenderers.renderers().keySet()));
        assertEquals(10, EntityRenderersEvent.RegisterLayerDefinitions.layers().size());
        assertTrue(RegisterKeyMappingsEvent.mappings().contains(AccessoryClient.OPEN_KEY));

        // The key press is handled on the next tick, which is why the screen is read only after
        // TestHost.tick(1).
        AccessoryClient.OPEN_KEY.press();
        TestHost.tick(1);
        Screen accessories = mc.gui.screen();
        assertInstanceOf(AccessoryScreen.class, accessories);
        GuiGraphicsExtractor g = mc.gui.draw(0, 0, 0);
        // Draws the open screen and expects exactly six fills with that top colour, plus a text
        // equal to the screen title.
        assertEquals(6, g.fills.stream().filter(f -> f.colorTop() == 0xFF7A3FB0).count());
        assertTrue(g.texts.stream().anyMatch(t -> t.text().getString().equals(accessories.getTitle().getString())));

        ModContainer mod = ModLoader.container(SonoraMod.MODID);
        Screen config = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, accessories);
        assertInstanceOf(ConfigurationScreen.class, config);

        // A state packet with the flag true opens the ritual screen. The packet with false closes
        // it, and the accessories screen that was open before must come back as the same object.
        RitualNetwork.sendState(mc.player, 3, 4, true, 0, 100);
        assertInstanceOf(RitualScreen.class, mc.gui.screen());
        RitualNetwork.sendState(mc.player, 3, 4, false, 0, 0);
        assertSame(accessories, mc.gui.screen());
    }
}
