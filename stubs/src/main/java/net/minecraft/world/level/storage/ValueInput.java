// Stand-in for Minecraft's ValueInput: the values an entity saved, read back from JSON.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public record ValueInput(JsonObject json) {
    public int getIntOr(String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
    public float getFloatOr(String key, float fallback) { return json.has(key) ? json.get(key).getAsFloat() : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return json.has(key) ? json.get(key).getAsBoolean() : fallback; }
}
