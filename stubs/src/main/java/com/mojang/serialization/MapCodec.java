// Stand-in for DataFixerUpper's MapCodec: reads and writes named fields of a gson object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract void encodeFields(A value, JsonObject out);

    public abstract A decodeFields(JsonObject in);

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((a, out) -> {}, in -> value.get());
    }

    public static <A> MapCodec<A> of(java.util.function.BiConsumer<A, JsonObject> enc, Function<JsonObject, A> dec) {
        return new MapCodec<>() {
            @Override public void encodeFields(A value, JsonObject out) { enc.accept(value, out); }

            @Override public A decodeFields(JsonObject in) { return dec.apply(in); }
        };
    }

    /**
     * Fields are read from and written to a gson object directly, whereas DataFixerUpper's
     * MapCodec works through DynamicOps.
     */
    static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
        return of((a, out) -> {
            if (!optional || !Objects.equals(a, defaultValue)) out.add(name, codec.encodeJson(a));
        }, in -> {
            JsonElement e = in.get(name);
            if (e == null) {
                if (optional) return defaultValue;
                throw new IllegalStateException("No key " + name + " in " + in);
            }
            return codec.decodeJson(e);
        });
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        return Codec.of(a -> {
            JsonObject out = new JsonObject();
            encodeFields(a, out);
            return out;
        }, j -> {
            if (j == null || !j.isJsonObject()) throw new IllegalStateException("Not a map: " + j);
            return decodeFields(j.getAsJsonObject());
        });
    }
}
