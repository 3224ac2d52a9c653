// Stand-in for Minecraft's Criterion: a trigger with its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;

public record Criterion(String trigger, JsonObject conditions) {
    public JsonObject toJson() { return PackOutput.json("trigger", trigger, "conditions", conditions); }
}
