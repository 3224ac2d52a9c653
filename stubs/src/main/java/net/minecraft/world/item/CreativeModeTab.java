// Stand-in for Minecraft's CreativeModeTab: only what Sonora calls; contents are built from displayItems on request.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) { generator = b.generator; }

    public static Builder builder() { return new Builder(); }

    /** Runs the tab's displayItems generator and returns the stacks in accept order. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        if (generator != null) generator.accept(new ItemDisplayParameters(), item -> {
            Item i = item.asItem();
            if (i == null || i == Items.AIR) throw new IllegalStateException(item + " has no item form");
            // Duplicates are kept here; Minecraft throws when the same stack is added twice to a
            // tab.
            out.add(new ItemStack(i));
        });
        return out;
    }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public interface Output { void accept(ItemLike item); }

    public static final class ItemDisplayParameters {}

    public static class Builder {
        private DisplayItemsGenerator generator;

        /**
         * The title, the preceding tabs and the icon are all ignored by this builder.
         */
        public Builder title(Component title) { return this; }
        @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
