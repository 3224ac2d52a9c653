// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;

    private DataResult(R value, String message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    /**
     * Calls the supplier at once; DataFixerUpper's error keeps the message supplier lazy.
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    public boolean isError() { return message != null; }

    public Optional<R> result() { return isError() ? Optional.empty() : Optional.ofNullable(value); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(message);
        return result();
    }
}
