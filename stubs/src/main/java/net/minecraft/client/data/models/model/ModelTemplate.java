// Stand-in for Minecraft's ModelTemplate: a parent model whose texture slots a generated model fills.
package net.minecraft.client.data.models.model;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public record ModelTemplate(Identifier parent) {
    /** Host-internal: {"parent": ..., "textures": {slot: texture}}. */
    public JsonObject json(Map<String, Identifier> textures) {
        JsonObject tex = new JsonObject();
        new TreeMap<>(textures).forEach((slot, id) -> tex.addProperty(slot, id.toString()));
        return PackOutput.json("parent", parent, "textures", tex);
    }
}
