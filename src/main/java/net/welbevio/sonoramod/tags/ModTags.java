/*
 * Declares item and block tag keys in the sonoramod namespace. Armor and tool materials use them
 * as repair ingredients and as the mining limit for echo tools. Only the keys live here: which
 * items or blocks belong to each tag comes from the data pack tag file with the same name.
 */
package net.welbevio.sonoramod.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {

    /**
     * Echo armor and echo tools both repair with items in this tag, so one tag file controls both.
     */
    public static final TagKey<Item> ECHO_REPAIR =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sonoramod", "echo_repair"));
    public static final TagKey<Item> SOVEREIGN_REPAIR =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sonoramod", "sovereign_repair"));
    public static final TagKey<Item> HARMONIC_REPAIR =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sonoramod", "harmonic_repair"));
    public static final TagKey<Item> SILENT_REPAIR =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sonoramod", "silent_repair"));
    public static final TagKey<Item> SONORITE_REPAIR =
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sonoramod", "sonorite_repair"));

    // Blocks that echo tools cannot mine for drops
    public static final TagKey<Block> INCORRECT_FOR_ECHO_TOOL =
            TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("sonoramod", "incorrect_for_echo_tool"));
}
