/*
 * Registers the altar block, its item and the church world-generation feature type under the
 * sonoramod namespace. Register must be given the mod event bus during setup for the three
 * deferred registers to fill in.
 */
package net.welbevio.sonoramod.church;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModChurch {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("sonoramod");
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("sonoramod");
    public static final DeferredRegister<MapCodec<? extends Feature>> FEATURE_TYPES =
            DeferredRegister.create(Registries.FEATURE_TYPE, "sonoramod");

    /**
     * Negative hardness makes the altar impossible to mine in survival, and the huge resistance
     * shields it from explosions; IMMOVEABLE stops pistons moving it, and its light follows
     * lightFor so it brightens while a stage runs.
     */
    public static final DeferredBlock<CursedAltarBlock> CURSED_ALTAR =
            BLOCKS.registerBlock("cursed_altar",
                    props -> new CursedAltarBlock(props
                            .mapColor(MapColor.COLOR_PURPLE)
                            .strength(-1.0f, 3_600_000.0f)
                            .sound(SoundType.AMETHYST)
                            .pushReaction(PushReaction.IMMOVEABLE)
                            .lightLevel(CursedAltarBlock::lightFor)));

    public static final DeferredItem<BlockItem> CURSED_ALTAR_ITEM =
            ITEMS.registerSimpleBlockItem(CURSED_ALTAR);

    /**
     * Supplies CursedChurchFeature's codec as the cursed_church feature type.
     */
    public static final Supplier<MapCodec<? extends Feature>> CURSED_CHURCH =
            FEATURE_TYPES.register("cursed_church", () -> CursedChurchFeature.CODEC);

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        FEATURE_TYPES.register(modEventBus);
    }

    /**
     * Holds only static registries and is not meant to be instantiated.
     */
    private ModChurch() {}
}
