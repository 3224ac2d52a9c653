// Stand-in for Minecraft's StreamCodec: writes a value to and reads it back from a buffer.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function5;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(java.util.function.BiConsumer<B, V> enc, Function<B, V> dec) {
        return new StreamCodec<>() {
            @Override public V decode(B buf) { return dec.apply(buf); }

            @Override public void encode(B buf, V value) { enc.accept(buf, value); }
        };
    }

    static <B, V> StreamCodec<B, V> unit(V instance) {
        // Values are compared by identity, so an equal but distinct value throws. The game's unit
        // codec compares with equals.
        return of((buf, v) -> {
            if (v != instance) throw new IllegalStateException("Can't encode " + v + ", expected " + instance);
        }, buf -> instance);
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
                                                      StreamCodec<? super B, T2> c2, Function<C, T2> g2,
                                                      BiFunction<T1, T2, C> make) {
        return of((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
        }, buf -> make.apply(c1.decode(buf), c2.decode(buf)));
    }

    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1, StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3, StreamCodec<? super B, T4> c4, Function<C, T4> g4,
            StreamCodec<? super B, T5> c5, Function<C, T5> g5, Function5<T1, T2, T3, T4, T5, C> make) {
        return of((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
            c3.encode(buf, g3.apply(v));
            c4.encode(buf, g4.apply(v));
            c5.encode(buf, g5.apply(v));
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            T3 c = c3.decode(buf);
            T4 d = c4.decode(buf);
            return make.apply(a, b, c, d, c5.decode(buf));
        });
    }
}
