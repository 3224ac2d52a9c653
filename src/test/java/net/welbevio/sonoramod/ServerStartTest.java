package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.welbevio.sonoramod.acessory.ModAccessories;
import net.welbevio.sonoramod.bow.ModBows;
import net.welbevio.sonoramod.church.ModChurch;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import org.junit.jupiter.api.Test;

class ServerStartTest {

    @Test // job 1: the server start fills every register, logs its lines, loads the config and has the realm
    void serverStartFillsEveryRegisterLogsAndHasTheRealm() {
        MinecraftServer server = TestHost.server();
        for (DeferredRegister<?> register : List.of(SonoraMod.BLOCKS, SonoraMod.ITEMS, SonoraMod.ENTITY_TYPES,
                SonoraMod.SOUND_EVENTS, SonoraMod.CREATIVE_MODE_TABS, ModAccessories.ITEMS, ModChurch.BLOCKS,
                ModChurch.ITEMS, ModBows.ITEMS, ModNewMobs.ENTITIES, ModNewMobs.ITEMS)) {
            Registry<Object> registry = BuiltInRegistries.byKey(register.getRegistryKey());
            assertFalse(register.getEntries().isEmpty());
            register.getEntries().forEach(h -> assertSame(h.get(), registry.getValue(h.getId()), h.getId().toString()));
        }
        String log = TestHost.log();
        assertTrue(log.contains("Sonora: A Fratura Harmónica inicializado."), log);
        assertTrue(log.contains("Servidor a iniciar com o mod Sonora."), log);
        assertNotNull(server.getLevel(ResourceKey.create(Registries.DIMENSION,
                Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm"))));
        assertEquals(1, ModLoader.container(SonoraMod.MODID).getConfigs().size());
    }

    @Test // job 4: the creative tab lists its entries in displayItems order
    void creativeTabListsItsEntriesInDisplayOrder() {
        TestHost.server();
        List<ItemStack> items = SonoraMod.SONORA_TAB.get().getDisplayItems();
        assertSame(SonoraMod.TUNING_WAND.get(), items.get(0).getItem());
        assertSame(SonoraMod.ECHO_ORE_ITEM.get(), items.get(1).getItem());
        assertSame(SonoraMod.RESONANT_LOG_ITEM.get(), items.get(6).getItem());
        assertSame(ModAccessories.ALL.get(0).get(), items.get(69).getItem());
        assertSame(SonoraMod.SONORITE_INGOT.get(), items.get(items.size() - 1).getItem());
        assertEquals(74 + ModAccessories.ALL.size() + ModBows.ALL.size(), items.size());
    }
}
