/*
 * Runs the data generator into a temporary folder and checks the output tree: file counts per
 * provider folder, then the contents of a sample model, advancement, loot table, set of tags and
 * ore feature.
 */
package net.welbevio.sonoramod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @TempDir Path dir;

    // Job 3 (and 27's bootstrap): the data start writes every provider's JSON.
    @Test
    void dataRunWritesModelsRecipesLootTagsAndFeatures() throws IOException {
        // Everything generated lands under dir/a, split into data/ and assets/ folders.
        net.minecraft.data.Main.run(dir.resolve("a"));
        Path d = dir.resolve("a/data/sonoramod"), a = dir.resolve("a/assets/sonoramod");
        assertEquals(50, count(d.resolve("recipe")));
        assertEquals(50, count(d.resolve("advancement/recipes")));
        assertEquals(12, count(d.resolve("loot_table/blocks")));
        assertEquals(7, count(d.resolve("loot_table/entities")));
        assertEquals(5, count(d.resolve("worldgen/configured_feature")));
        assertEquals(12, count(a.resolve("blockstates")));
        assertTrue(Files.exists(a.resolve("models/block/echo_ore.json")));
        assertEquals("sonoramod:item/echo_shard", read(a.resolve("items/echo_shard.json")).getAsJsonObject("model").get("model").getAsString());
        assertTrue(read(d.resolve("advancement/recipes/tools/dissonant_fork.json")).getAsJsonObject("criteria").has("has_harmonic_core"));
        // Pool index 2 is the third pool. It must require a player kill and carry a 0.1 chance of
        // the core.
        String rare = read(d.resolve("loot_table/entities/guardiao_ressonante.json")).getAsJsonArray("pools").get(2).toString();
        assertTrue(rare.contains("minecraft:killed_by_player") && rare.contains("\"chance\":0.1") && rare.contains("sonoramod:harmonic_core"), rare);
        assertTrue(Files.readString(d.resolve("tags/block/incorrect_for_echo_tool.json")).contains("sonoramod:silent_ore"));
        assertTrue(Files.readString(dir.resolve("a/data/c/tags/item/gems.json")).contains("sonoramod:echo_shard"));
        assertTrue(Files.readString(d.resolve("tags/worldgen/biome/resonance_realm_biomes.json")).contains("sonoramod:crystal_valley"));
        assertEquals(4, read(d.resolve("worldgen/configured_feature/silent_ore.json")).getAsJsonObject("config").get("size").getAsInt());
    }

    /**
     * Walks the tree recursively and counts only regular files, so nested folders such as
     * advancement/recipes/tools are included.
     */
    private static long count(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) { return s.filter(Files::isRegularFile).count(); }
    }

    /**
     * Parses the whole file and expects a JSON object at the top level.
     */
    private static JsonObject read(Path p) throws IOException {
        return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
    }
}
