// Stand-in for DataFixerUpper's Codec: encodes to and decodes from gson trees.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> prim(j, "boolean").isBoolean() ? j.getAsBoolean() : fail("Not a boolean: " + j));
    Codec<Integer> INT = of(JsonPrimitive::new, j -> number(j).intValue());
    Codec<Long> LONG = of(JsonPrimitive::new, j -> number(j).longValue());

    JsonElement encodeJson(A value);

    A decodeJson(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> enc, Function<JsonElement, A> dec) {
        return new Codec<>() {
            @Override public JsonElement encodeJson(A value) { return enc.apply(value); }

            @Override public A decodeJson(JsonElement json) { return dec.apply(json); }
        };
    }

    /**
     * Bad input makes this stub's decoder throw, and only this catch turns it into an error
     * result; DataFixerUpper's codecs report decoding failures as DataResult errors all the way
     * through.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decodeJson(ops.toJson(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::getMessage);
        }
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray arr = new JsonArray();
            list.forEach(a -> arr.add(encodeJson(a)));
            return arr;
        }, j -> {
            if (j == null || !j.isJsonArray()) fail("Not a list: " + j);
            List<A> out = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> out.add(decodeJson(e)));
            return out;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeJson(from.apply(s)), j -> to.apply(decodeJson(j)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, null, false);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, defaultValue, true);
    }

    private static JsonPrimitive prim(JsonElement j, String what) {
        if (j == null || !j.isJsonPrimitive()) fail("Not a " + what + ": " + j);
        return j.getAsJsonPrimitive();
    }

    private static Number number(JsonElement j) {
        JsonPrimitive p = prim(j, "number");
        return p.isNumber() ? p.getAsNumber() : fail("Not a number: " + j);
    }

    private static <T> T fail(String message) {
        throw new IllegalStateException(message);
    }
}
