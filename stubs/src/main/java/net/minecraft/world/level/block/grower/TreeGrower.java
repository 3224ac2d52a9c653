// Stand-in for Minecraft's TreeGrower: only what Sonora calls.
package net.minecraft.world.level.block.grower;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.levelgen.feature.Feature;

public record TreeGrower(String name, WeightedList<ResourceKey<Feature>> trees,
                         WeightedList<ResourceKey<Feature>> secondaryTrees,
                         WeightedList<ResourceKey<Feature>> flowers,
                         WeightedList<ResourceKey<Feature>> megaTrees) {}
