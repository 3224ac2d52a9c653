package net.welbevio.sonoramod.acessory;

import net.minecraft.world.item.Item;

/**
 * An accessory: a plain item that carries its definition. Lore, rarity and the stack size of 1 come
 * from AccessoryDef.apply; the handler reads def() for the modifiers and the hooks.
 */
public class AccessoryItem extends Item {

    private final AccessoryDef def;

    public AccessoryItem(Properties properties, AccessoryDef def) {
        super(properties);
        this.def = def;
    }

    public AccessoryDef def() {
        return def;
    }
}
