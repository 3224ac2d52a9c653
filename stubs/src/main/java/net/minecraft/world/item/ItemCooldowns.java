// Stand-in for Minecraft's ItemCooldowns: only what Sonora calls; keyed by item, counted down by tick().
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) { remaining.put(stack.getItem(), ticks); }
    public boolean isOnCooldown(ItemStack stack) { return remaining.getOrDefault(stack.getItem(), 0) > 0; }

    /** Host-internal: one game tick passes. */
    public void tick() { remaining.replaceAll((i, t) -> t - 1); remaining.values().removeIf(t -> t <= 0); }
}
