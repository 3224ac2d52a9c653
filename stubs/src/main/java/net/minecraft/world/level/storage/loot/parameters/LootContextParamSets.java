// Stand-in for Minecraft's LootContextParamSets: the kind of a loot table, written as its "type".
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSets(String type) {
    public static final LootContextParamSets BLOCK = new LootContextParamSets("minecraft:block");
    public static final LootContextParamSets ENTITY = new LootContextParamSets("minecraft:entity");
}
