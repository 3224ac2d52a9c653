/*
 * Checks what starting the shared test server leaves behind: each deferred register resolved in
 * the built-in registries, the start-up log lines, the realm dimension, the mod's config, the
 * creative tab's order and the biome modifier data on the classpath. Each test calls
 * TestHost.server() first, so registries and tab contents exist before they are read. The biome
 * test follows the JSON chain from each modifier to its placed feature and then to its configured
 * feature, using resource() and read().
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import net.welbevio.sonoramod.worldgen.ModBiomeModifiers;
import org.junit.jupiter.api.Test;

class ServerStartTest {

    @Test // job 1: the server start fills every register, logs its lines, loads the config and has the realm
    void serverStartFillsEveryRegisterLogsAndHasTheRealm() {
        MinecraftServer server = TestHost.server();
        for (DeferredRegister<?> register : List.of(SonoraMod.BLOCKS, SonoraMod.ITEMS, SonoraMod.ENTITY_TYPES,
                SonoraMod.SOUND_EVENTS, SonoraMod.CREATIVE_MODE_TABS, ModAccessories.ITEMS, ModChurch.BLOCKS,
                ModChurch.ITEMS, ModBows.ITEMS, ModNewMobs.ENTITIES, ModNewMobs.ITEMS)) {
            // Each register's key selects its built-in registry. Every entry's holder must return
            // the same object that the registry gives for the holder's id, and an empty register
            // fails.
            Registry<Object> registry = BuiltInRegistries.byKey(register.getRegistryKey());
            assertFalse(register.getEntries().isEmpty());
            register.getEntries().forEach(h -> assertSame(h.get(), registry.getValue(h.getId()), h.getId().toString()));
        }
        String log = TestHost.log();
        assertTrue(log.contains("Sonora: A Fratura Harmónica inicializado."), log);
        assertTrue(log.contains("Servidor a iniciar com o mod Sonora."), log);
        assertNotNull(server.getLevel(ResourceKey.create(Registries.DIMENSION,
                Identifier.fromNamespaceAndPath(SonoraMod.MODID, "resonance_realm"))));
        // The mod must register exactly one config.
        assertEquals(1, ModLoader.container(SonoraMod.MODID).getConfigs().size());
    }

    @Test // job 4: the creative tab lists its entries in displayItems order
    void creativeTabListsItsEntriesInDisplayOrder() {
        // Only called so that the server, and with it the tab's contents, exists before the
        // display items are read.
        TestHost.server();
        List<ItemStack> items = SonoraMod.SONORA_TAB.get().getDisplayItems();
        // The expected indexes fix the order: wand first, echo ore second, resonant log at 6, the
        // first accessory at 69 and the sonorite ingot last.
        assertSame(SonoraMod.TUNING_WAND.get(), items.get(0).getItem());
        assertSame(SonoraMod.ECHO_ORE_ITEM.get(), items.get(1).getItem());
        assertSame(SonoraMod.RESONANT_LOG_ITEM.get(), items.get(6).getItem());
        assertSame(ModAccessories.ALL.get(0).get(), items.get(69).getItem());
        assertSame(SonoraMod.SONORITE_INGOT.get(), items.get(items.size() - 1).getItem());
        // The tab holds 74 fixed entries plus one for each accessory and each bow.
        assertEquals(74 + ModAccessories.ALL.size() + ModBows.ALL.size(), items.size());
    }

    @Test // job 30: every biome modifier adds placed features that exist, on the configured features the data start writes and the church's
    void biomeModifiersPlaceEveryConfiguredFeature() throws Exception {
        TestHost.server();
        Map<String, String> steps = new TreeMap<>();
        Set<String> configured = new TreeSet<>();
        // Finds the biome_modifier directory by resolving one known file and taking its parent.
        // Turning the URL into a Path only works when the resources sit on the file system.
        try (Stream<Path> modifiers = Files.list(Path.of(resource("neoforge/biome_modifier/add_silent_ore").toURI()).getParent())) {
            for (Path m : modifiers.toList()) {
                JsonObject modifier = JsonParser.parseString(Files.readString(m)).getAsJsonObject();
                assertEquals("neoforge:add_features", modifier.get("type").getAsString());
                String placed = modifier.get("features").getAsString();
                // Maps each placed feature id to its biome selector and its generation step,
                // joined by a space.
                steps.put(placed, modifier.get("biomes").getAsString() + " " + modifier.get("step").getAsString());
                // Identifier.getPath drops the namespace, so "sonoramod:silent_ore_placed" reads
                // worldgen/placed_feature/silent_ore_placed.json under data/sonoramod.
                String feature = read("worldgen/placed_feature/" + Identifier.parse(placed).getPath()).get("feature").getAsString();
                JsonObject config = read("worldgen/configured_feature/" + Identifier.parse(feature).getPath());
                String type = config.get("type").getAsString();
                // A configured feature's type must be in the minecraft namespace or be a
                // registered feature type.
                assertTrue(type.startsWith("minecraft:") || BuiltInRegistries.FEATURE_TYPE.containsKey(Identifier.parse(type)), type);
                configured.add(feature);
            }
        }
        // Exactly these six configured features must be reached, no more.
        assertEquals(Set.of("sonoramod:overworld_echo_ore", "sonoramod:dimension_geode_ore", "sonoramod:harmonic_ore", "sonoramod:silent_ore",
                "sonoramod:dimension_wood_key", "sonoramod:cursed_church"), configured);
        // Builds the realm's biome tag as "#", the tag location and a trailing space, ready to be
        // followed by a step.
        String realm = "#" + ModBiomeModifiers.RESONANCE_REALM_BIOMES.location() + " ";
        assertEquals(Map.of("sonoramod:overworld_echo_ore_placed", "#minecraft:is_overworld underground_ores",
                "sonoramod:dimension_geode_ore_placed", realm + "top_layer_modification", "sonoramod:harmonic_ore_placed", realm + "top_layer_modification",
                "sonoramod:silent_ore_placed", realm + "underground_ores", "sonoramod:dimension_wood_placed", realm + "vegetal_decoration",
                "sonoramod:cursed_church_placed", "#minecraft:is_overworld surface_structures"), steps);
    }

    private static URL resource(String path) {
        // Always looks under data/sonoramod/ and adds ".json". Returns null when the file is not
        // on the classpath.
        return ServerStartTest.class.getClassLoader().getResource("data/sonoramod/" + path + ".json");
    }

    private static JsonObject read(String path) throws Exception {
        URL url = resource(path);
        // A missing file fails with its path before parsing. The stream is closed by
        // try-with-resources, and the bytes are read as UTF-8 into a JSON object.
        assertNotNull(url, path);
        try (InputStream in = url.openStream()) { return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(); }
    }
}
