/*
 * Defines five tool materials as static constants, built from a block tag that limits drops,
 * durability, mining speed, attack damage bonus, enchantability and a repair tag. Each one repairs
 * with the same tag as the armor tier of the same name.
 */
package net.welbevio.sonoramod.tags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public class ModToolMaterials {

    // ToolMaterial(incorrectBlocksForDrops, durability, speed, attackDamageBonus, enchantability, repairItems)
    public static final ToolMaterial ECHO_TOOL = new ToolMaterial(
            ModTags.INCORRECT_FOR_ECHO_TOOL,
            1561, 8.0F, 4.0F, 10, ModTags.ECHO_REPAIR);

    public static final ToolMaterial HARMONIC_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            2031, 9.5F, 5.0F, 15, ModTags.HARMONIC_REPAIR);

    public static final ToolMaterial SILENT_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            2500, 11.5F, 6.0F, 18, ModTags.SILENT_REPAIR);

    public static final ToolMaterial SONORITE_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            3500, 14.0F, 7.0F, 25, ModTags.SONORITE_REPAIR);

    public static final ToolMaterial SOVEREIGN_TOOL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            12000, 50.0F, 12.0F, 30, ModTags.SOVEREIGN_REPAIR);
}
