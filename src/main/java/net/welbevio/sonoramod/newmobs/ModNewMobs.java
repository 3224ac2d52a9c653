/*
 * Registers the two new mobs (Carpideira and CarrascoDissonante) and their spawn eggs in deferred
 * registers under the "sonoramod" namespace. Once the mod bus fires its events, it supplies
 * attribute maps for these and for the other mob types kept in SonoraMod, and sets their spawn
 * placement. register() must be called with the mod event bus during setup, or none of the
 * deferred entries will exist.
 */
package net.welbevio.sonoramod.newmobs;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.entity.EcoErrante;
import net.welbevio.sonoramod.entity.EspectroMudo;
import net.welbevio.sonoramod.entity.GuardiaoRessonante;
import net.welbevio.sonoramod.entity.MaestroDissonante;
import net.welbevio.sonoramod.entity.OvelhaCristalina;
import net.welbevio.sonoramod.entity.SoberanoRessonante;
import net.welbevio.sonoramod.entity.priest.HollowPriest;

/**
 * Registro dos mobs novos — entidades, ovos, atributos e placements de spawn.
 */
@EventBusSubscriber(modid = "sonoramod")
public final class ModNewMobs {

    private ModNewMobs() {}

    public static final DeferredRegister.Entities ENTITIES =
            DeferredRegister.createEntities("sonoramod");
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("sonoramod");

    /**
     * The name passed here must match the register name, because it becomes the type's registry
     * key.
     */
    private static <T extends Entity> EntityType<T> build(EntityType.Builder<T> builder, String name) {
        return builder.build(ResourceKey.create(Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("sonoramod", name)));
    }

    public static final Supplier<EntityType<Carpideira>> CARPIDEIRA =
            ENTITIES.register("carpideira", () -> build(
                    EntityType.Builder.of(Carpideira::new, MobCategory.MONSTER)
                            .sized(0.7f, 2.6f)
                            .clientTrackingRange(10),
                    "carpideira"));

    /**
     * The 1.8 by 3.3 hitbox is large, so the mob needs open space to path.
     */
    public static final Supplier<EntityType<CarrascoDissonante>> CARRASCO_DISSONANTE =
            ENTITIES.register("carrasco_dissonante", () -> build(
                    EntityType.Builder.of(CarrascoDissonante::new, MobCategory.MONSTER)
                            .sized(1.8f, 3.3f)
                            .clientTrackingRange(10),
                    "carrasco_dissonante"));

    /**
     * The egg looks up its entity type inside the properties lambda, so the lookup waits until
     * items are built, after entity registration.
     */
    public static final DeferredItem<Item> CARPIDEIRA_SPAWN_EGG = ITEMS.registerItem(
            "carpideira_spawn_egg", SpawnEggItem::new,
            p -> p.spawnEgg(CARPIDEIRA.get()));

    public static final DeferredItem<Item> CARRASCO_SPAWN_EGG = ITEMS.registerItem(
            "carrasco_dissonante_spawn_egg", SpawnEggItem::new,
            p -> p.spawnEgg(CARRASCO_DISSONANTE.get()));

    public static void register(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(CARPIDEIRA.get(), Carpideira.createAttributes().build());
        event.put(CARRASCO_DISSONANTE.get(), CarrascoDissonante.createAttributes().build());
        event.put(SonoraMod.HOLLOW_PRIEST.get(), HollowPriest.createAttributes().build());
        event.put(SonoraMod.ECO_ERRANTE.get(), EcoErrante.createAttributes().build());
        event.put(SonoraMod.GUARDIAO_RESSONANTE.get(), GuardiaoRessonante.createAttributes().build());
        event.put(SonoraMod.ESPECTRO_MUDO.get(), EspectroMudo.createAttributes().build());
        event.put(SonoraMod.OVELHA_CRISTALINA.get(), OvelhaCristalina.createAttributes().build());
        // This type gets only the generic monster attributes rather than a map of its own.
        event.put(SonoraMod.GELATINA_SONORA.get(), Monster.createMonsterAttributes().build());
        event.put(SonoraMod.MAESTRO_DISSONANTE.get(), MaestroDissonante.createAttributes().build());
        event.put(SonoraMod.SOBERANO_RESSONANTE.get(), SoberanoRessonante.createAttributes().build());
    }

    @SubscribeEvent
    public static void spawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Ambos no chão, com a regra vanilla de monstros em qualquer luz.
        event.register(CARPIDEIRA.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkAnyLightMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
        // OR combines this rule with any other placement predicate registered for the type, so a
        // spawn passes if either one allows it.
        event.register(CARRASCO_DISSONANTE.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkAnyLightMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
    }
}
