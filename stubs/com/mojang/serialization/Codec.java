// Stand-in for Mojang's DataFixerUpper Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A parse(JsonElement json);

    static <A> Codec<A> unit(A value) { return json -> value; }
}
