// Stand-in for Minecraft's DefaultAttributes: the per-type attribute map filled by EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Presets only two types; Minecraft's table has every vanilla living entity.
        SUPPLIERS.put(EntityTypes.PLAYER, Player.createAttributes().build());
        SUPPLIERS.put(EntityTypes.SKELETON, Skeleton.createAttributes().build());
    }

    public static AttributeSupplier get(EntityType<?> type) { return SUPPLIERS.get(type); }
    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    private DefaultAttributes() {}
}
