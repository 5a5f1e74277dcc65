// Stand-in for Minecraft's Filterable: a text with its chat-filtered form (here always the same).
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) { return new Filterable<>(value); }
}
