// Stand-in for Minecraft's ArmorType: only what Sonora calls.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13), BODY(16);

    private final int baseDurability;

    ArmorType(int baseDurability) { this.baseDurability = baseDurability; }

    public int getDurability(int multiplier) { return baseDurability * multiplier; }

    /** The worn slot; BODY (animal armour) has none on a player. */
    public EquipmentSlot getSlot() {
        return switch (this) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
            case BODY -> null;
        };
    }
}
