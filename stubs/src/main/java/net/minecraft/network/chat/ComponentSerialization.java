// Stand-in for Minecraft's ComponentSerialization: only what Sonora's saved components need.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::encode, ComponentSerialization::decode);

    private static JsonElement encode(Component c) {
        if (!(c instanceof MutableComponent m)) return new JsonPrimitive(c.getString());
        JsonObject o = new JsonObject();
        if (m.key() != null) {
            o.addProperty("translate", m.key());
            if (m.args().length > 0) {
                JsonArray with = new JsonArray();
                for (Object a : m.args())
                    with.add(a instanceof Component ac ? encode(ac) : a instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(a)));
                o.add("with", with);
            }
        } else o.addProperty("text", m.text());
        // Each format is written as "color", and the last one overwrites the rest. The game's
        // style codec gives decorations such as bold their own boolean fields next to the color.
        for (ChatFormatting f : m.formats()) o.addProperty("color", f.getName());
        if (!m.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            m.getSiblings().forEach(s -> extra.add(encode(s)));
            o.add("extra", extra);
        }
        return o;
    }

    private static Component decode(JsonElement j) {
        if (j.isJsonPrimitive()) return Component.literal(j.getAsString());
        if (j.isJsonArray()) {
            JsonArray a = j.getAsJsonArray();
            if (a.isEmpty()) throw new IllegalStateException("Empty component array");
            MutableComponent first = (MutableComponent) decode(a.get(0));
            for (int i = 1; i < a.size(); i++) first.append(decode(a.get(i)));
            return first;
        }
        if (!j.isJsonObject()) throw new IllegalStateException("Not a component: " + j);
        JsonObject o = j.getAsJsonObject();
        MutableComponent m;
        // Only text and translate objects are read, whereas the game's component codec also reads
        // kinds such as keybind, score, selector and nbt.
        if (o.has("translate")) {
            List<Object> args = new ArrayList<>();
            if (o.has("with")) for (JsonElement a : o.getAsJsonArray("with")) args.add(a.isJsonPrimitive() ? a.getAsString() : decode(a));
            m = Component.translatable(o.get("translate").getAsString(), args.toArray());
        } else if (o.has("text")) m = Component.literal(o.get("text").getAsString());
        else throw new IllegalStateException("Component needs text or translate: " + o);
        if (o.has("color")) {
            ChatFormatting f = ChatFormatting.getByName(o.get("color").getAsString());
            if (f != null) m.withStyle(f);
        }
        if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) m.append(decode(e));
        return m;
    }

    private ComponentSerialization() {}
}
