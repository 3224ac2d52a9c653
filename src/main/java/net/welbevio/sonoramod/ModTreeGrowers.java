package net.welbevio.sonoramod;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.welbevio.sonoramod.worldgen.ModConfiguredFeatures;

public class ModTreeGrowers {
    /**
     * Only one normal tree feature. Empty secondary lists and a null mega tree mean no alternate
     * or 2x2 growth.
     */
    public static final TreeGrower RESONANT = new TreeGrower("resonant",
            WeightedList.of(ModConfiguredFeatures.WOOD_KEY), // Se tiver mais, adicione aqui
            WeightedList.of(), // Secondary Trees
            WeightedList.of(), // Secondary Vegetation
            null); // Mega Trees
}
