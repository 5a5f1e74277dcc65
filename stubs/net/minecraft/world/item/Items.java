// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item TORCH = register("torch", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item AMETHYST_SHARD = register("amethyst_shard", 64);
    public static final Item COAL = register("coal", 64);
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", 1);
    public static final Item WRITTEN_BOOK = register("written_book", 16);

    private Items() { }

    private static Item register(String name, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(Item.Properties.vanilla(name).stacksTo(maxStackSize)));
    }
}
