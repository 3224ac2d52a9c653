// Stand-in for Minecraft's LootContextParams: keys of loot parameters (only the tool is used).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemStack;

public final class LootContextParams<T> {
    public static final LootContextParams<ItemStack> TOOL = new LootContextParams<>("tool");

    private final String name;

    private LootContextParams(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
