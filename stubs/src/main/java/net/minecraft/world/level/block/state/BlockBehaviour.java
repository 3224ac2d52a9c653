// Stand-in for Minecraft's BlockBehaviour: only what Sonora calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** Host: read by BlockState and the game. */
    public Properties properties() { return properties; }

    public static class Properties {
        public ResourceKey<Block> id;
        public boolean hasCollision = true, isAir;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        /**
         * These setters ignore their arguments and just return this, unlike Minecraft's, which
         * records strength, sound, map colour, push reaction, light and tool rules.
         */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0.0F); }
        public Properties sound(SoundType t) { return this; }
        public Properties mapColor(MapColor c) { return this; }
        public Properties pushReaction(PushReaction r) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties air() { isAir = true; return noCollision(); }
    }
}
