// Stand-in for Minecraft's WrittenBookContent: title, author and pages of a written book.
package net.minecraft.world.item.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Writes title and author as plain strings. Decode also takes Minecraft's filtered form but reads
 * only its raw text, and no generation or resolved flag is kept.
 */
public record WrittenBookContent(String title, String author, List<Component> pages) {
    public static final Codec<WrittenBookContent> CODEC = Codec.of(WrittenBookContent::encode, WrittenBookContent::decode);

    private static JsonElement encode(WrittenBookContent b) {
        JsonObject o = new JsonObject();
        o.addProperty("title", b.title);
        o.addProperty("author", b.author);
        JsonArray pages = new JsonArray();
        b.pages.forEach(p -> pages.add(ComponentSerialization.CODEC.encodeJson(p)));
        o.add("pages", pages);
        return o;
    }

    private static WrittenBookContent decode(JsonElement j) {
        if (!j.isJsonObject()) throw new IllegalStateException("Not a book: " + j);
        JsonObject o = j.getAsJsonObject();
        if (!o.has("title") || !o.has("author")) throw new IllegalStateException("Book needs title and author");
        JsonElement t = o.get("title");
        String title = t.isJsonObject() ? t.getAsJsonObject().get("raw").getAsString() : t.getAsString();
        List<Component> pages = new ArrayList<>();
        if (o.has("pages")) for (JsonElement p : o.getAsJsonArray("pages"))
            pages.add(ComponentSerialization.CODEC.decodeJson(p.isJsonObject() && p.getAsJsonObject().has("raw") ? p.getAsJsonObject().get("raw") : p));
        return new WrittenBookContent(title, o.get("author").getAsString(), pages);
    }
}
