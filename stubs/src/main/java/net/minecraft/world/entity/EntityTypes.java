// Stand-in for Minecraft's vanilla entity types: only those Sonora and the stand-in use.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;

/**
 * Creating a player through its type throws here, unlike Minecraft, where the player type has no
 * factory and creates nothing.
 */
public final class EntityTypes {
    public static final EntityType<Player> PLAYER = make("player",
            EntityType.Builder.<Player>of((t, l) -> { throw new IllegalStateException("players log in"); }, MobCategory.MISC).sized(0.6f, 1.8f).clientTrackingRange(32));
    public static final EntityType<Skeleton> SKELETON = make("skeleton",
            EntityType.Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6f, 1.99f).clientTrackingRange(8));
    public static final EntityType<Arrow> ARROW = make("arrow",
            EntityType.Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5f, 0.5f).clientTrackingRange(4));
    public static final EntityType<ItemEntity> ITEM = make("item",
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).clientTrackingRange(6));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = make("falling_block",
            EntityType.Builder.<FallingBlockEntity>of(FallingBlockEntity::new, MobCategory.MISC).sized(0.98f, 0.98f).clientTrackingRange(10));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = make("experience_orb",
            EntityType.Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5f, 0.5f).clientTrackingRange(6));

    private static <T extends Entity> EntityType<T> make(String name, EntityType.Builder<T> b) {
        return EntityType.vanilla(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)), b);
    }

    private EntityTypes() {}
}
