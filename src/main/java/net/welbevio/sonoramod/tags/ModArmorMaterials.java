/*
 * Defines five armor materials as static constants, ordered from echo up to sovereign. Each one
 * combines a durability multiplier, defense per armor slot, enchantability, an equip sound,
 * toughness, knockback resistance, a repair tag from ModTags and the equipment asset key declared
 * above it. The asset keys come first because static fields initialize in source order, so a
 * material moved above its key would receive null. Echo uses the same numbers as vanilla diamond
 * armor, and each later tier keeps or raises every stat.
 */
package net.welbevio.sonoramod.tags;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ModArmorMaterials {

    // EquipmentAsset keys
    public static final ResourceKey<EquipmentAsset> ECHO_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("sonoramod", "echo"));
    /**
     * Each asset key resolves to sonoramod:<name> under the equipment asset root, and the client
     * looks up that material's worn-armor definition by this key.
     */
    public static final ResourceKey<EquipmentAsset> HARMONIC_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("sonoramod", "harmonic"));
    public static final ResourceKey<EquipmentAsset> SILENT_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("sonoramod", "silent"));
    public static final ResourceKey<EquipmentAsset> SONORITE_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("sonoramod", "sonorite"));
    public static final ResourceKey<EquipmentAsset> SOVEREIGN_ASSET =
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("sonoramod", "sovereign"));

    // ARGUMENT ORDER:
    // 1. Durability multiplier
    // 2. Defense map: BOOTS=x, LEGGINGS=x, CHESTPLATE=x, HELMET=x, BODY=x
    // 3. Enchantability int
    // 4. Equip sound
    // 5. Toughness float
    // 6. Knockback resistance float
    // 7. Repair ingredient tag
    // 8. EquipmentAsset ResourceKey

    public static final ArmorMaterial ECHO_ARMOR = new ArmorMaterial(
            33,
            Map.of(
                    ArmorType.BOOTS,      3,
                    ArmorType.LEGGINGS,   6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET,     3,
                    ArmorType.BODY,       11
            ),
            10,
            SoundEvents.ARMOR_EQUIP_DIAMOND,
            2.0f, 0.0f,
            ModTags.ECHO_REPAIR,
            ECHO_ASSET
    );

    /**
     * Defense matches echo slot for slot. The multiplier (37 against 33), enchantability,
     * toughness and knockback resistance are higher. Knockback resistance counts per worn piece,
     * so four pieces at 0.05 give 0.2.
     */
    public static final ArmorMaterial HARMONIC_ARMOR = new ArmorMaterial(
            37,
            Map.of(
                    ArmorType.BOOTS,      3,
                    ArmorType.LEGGINGS,   6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET,     3,
                    ArmorType.BODY,       11
            ),
            15,
            SoundEvents.ARMOR_EQUIP_DIAMOND,
            3.0f, 0.05f,
            ModTags.HARMONIC_REPAIR,
            HARMONIC_ASSET
    );

    /**
     * Uses the netherite equip sound and the same defense as the two tiers before it, so this tier
     * is stronger only through durability, enchantability, toughness and knockback resistance.
     */
    public static final ArmorMaterial SILENT_ARMOR = new ArmorMaterial(
            40,
            Map.of(
                    ArmorType.BOOTS,      3,
                    ArmorType.LEGGINGS,   6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET,     3,
                    ArmorType.BODY,       11
            ),
            18,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            3.5f, 0.1f,
            ModTags.SILENT_REPAIR,
            SILENT_ASSET
    );

    /**
     * This is the first tier that raises defense. A full worn set gives 4+7+9+4 = 24 armor,
     * against 3+6+8+3 = 20 for the earlier tiers, and BODY, the animal armor slot, rises from 11
     * to 14.
     */
    public static final ArmorMaterial SONORITE_ARMOR = new ArmorMaterial(
            45,
            Map.of(
                    ArmorType.BOOTS,      4,
                    ArmorType.LEGGINGS,   7,
                    ArmorType.CHESTPLATE, 9,
                    ArmorType.HELMET,     4,
                    ArmorType.BODY,       14
            ),
            25,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            4.0f, 0.15f,
            ModTags.SONORITE_REPAIR,
            SONORITE_ASSET
    );

    /**
     * A full worn set totals 5+9+12+5 = 31 armor, which is above the vanilla armor attribute
     * ceiling of 30, so one point has no effect. The multiplier of 100 is close to three times
     * netherite's 37.
     */
    public static final ArmorMaterial SOVEREIGN_ARMOR = new ArmorMaterial(
            100,
            Map.of(
                    ArmorType.BOOTS,      5,
                    ArmorType.LEGGINGS,   9,
                    ArmorType.CHESTPLATE, 12,
                    ArmorType.HELMET,     5,
                    ArmorType.BODY,       20
            ),
            30,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            8.0f, 0.3f,
            ModTags.SOVEREIGN_REPAIR,
            SOVEREIGN_ASSET
    );
}
