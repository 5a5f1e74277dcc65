// Stand-in for Minecraft's DataComponentType: a typed key of item stack data.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
