// Stand-in for Minecraft's ArmorMaterials: only what Sonora calls.
package net.minecraft.world.item.equipment;

import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;

/**
 * Only leather is declared here; other vanilla armor materials are absent.
 */
public final class ArmorMaterials {
    public static final ArmorMaterial LEATHER = new ArmorMaterial(5,
            Map.of(ArmorType.BOOTS, 1, ArmorType.LEGGINGS, 2, ArmorType.CHESTPLATE, 3, ArmorType.HELMET, 1, ArmorType.BODY, 3),
            15, SoundEvents.ARMOR_EQUIP_LEATHER, 0.0f, 0.0f,
            TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_leather_armor")), EquipmentAssets.LEATHER);

    private ArmorMaterials() {}
}
