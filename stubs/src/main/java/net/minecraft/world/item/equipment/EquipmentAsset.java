// Stand-in for Minecraft's EquipmentAsset: only what Sonora calls (a key type).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
