// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;

public class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final BiPredicate<Object, ServerPlayer> syncTo;
    private final StreamCodec<? super RegistryFriendlyByteBuf, T> codec;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.syncTo = builder.syncTo;
        this.codec = builder.codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public T createDefault() { return defaultValue.get(); }

    public boolean syncsTo(Object holder, ServerPlayer to) { return syncTo != null && syncTo.test(holder, to); }

    // What the client reads: the value written to and read back from the wire.
    public T sent(T value) {
        // Round-trips the value through a fresh unpooled buffer within the same call, and nothing
        // reaches any client.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private BiPredicate<Object, ServerPlayer> syncTo;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> codec;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public Builder<T> sync(BiPredicate<Object, ServerPlayer> syncTo, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
            this.syncTo = syncTo;
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
