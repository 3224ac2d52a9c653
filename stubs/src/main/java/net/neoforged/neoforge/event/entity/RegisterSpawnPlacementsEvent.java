// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: keeps the placements in a map a run can read.
package net.neoforged.neoforge.event.entity;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /**
     * This stub has no AND operation, which NeoForge offers alongside REPLACE and OR.
     */
    public enum Operation { REPLACE, OR }

    public record Placement(SpawnPlacementType type, Heightmap.Types heightmap, List<SpawnPlacements.SpawnPredicate<?>> predicates, Operation operation) {}

    private static final Map<EntityType<?>, Placement> PLACEMENTS = new LinkedHashMap<>();

    public static Map<EntityType<?>, Placement> placements() { return Collections.unmodifiableMap(PLACEMENTS); }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        Placement old = PLACEMENTS.get(type);
        List<SpawnPlacements.SpawnPredicate<?>> preds = new ArrayList<>();
        if (old != null && operation != Operation.REPLACE) preds.addAll(old.predicates());
        preds.add(predicate);
        PLACEMENTS.put(type, new Placement(placement, heightmap, preds, operation));
    }
}
