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
        public float destroyTime, explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public MapColor mapColor = MapColor.NONE;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public boolean requiresCorrectToolForDrops, canOcclude = true, hasCollision = true, isAir;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this;
        }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0.0F); }
        public Properties sound(SoundType t) { soundType = t; return this; }
        public Properties mapColor(MapColor c) { mapColor = c; return this; }
        public Properties pushReaction(PushReaction r) { pushReaction = r; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
        public Properties air() { isAir = true; return noCollision(); }
    }
}
