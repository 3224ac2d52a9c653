// Stand-in for Minecraft's LootParams: the parameters a block's drops are computed from.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParams<?>, Object> params = new HashMap<>();

        /** Host-internal: made by the level where a block breaks. */
        public Builder(ServerLevel level) {}

        public <T> Builder withParameter(LootContextParams<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** The value given, or null when none was. */
        @SuppressWarnings("unchecked")
        public <T> T getParameter(LootContextParams<T> param) { return (T) params.get(param); }
    }
}
