// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from named fields and their getters.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject out) {
        field.encodeFields(getter.apply(value), out);
    }

    private static <O> MapCodec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<JsonObject, O> dec) {
        return MapCodec.of((o, out) -> fields.forEach(f -> f.write(o, out)), dec);
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist in this stub, unlike DataFixerUpper, whose Instance.group
         * accepts up to sixteen builders.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
        public MapCodec<O> apply(Instance<O> inst, BiFunction<F1, F2, O> fn) {
            return record(List.of(a, b), in -> fn.apply(a.field.decodeFields(in), b.field.decodeFields(in)));
        }
    }
}
