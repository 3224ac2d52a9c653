// Stand-in for DataFixerUpper's DynamicOps: a format the codecs convert to and from gson trees.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T value);

    T fromJson(JsonElement json);
}
