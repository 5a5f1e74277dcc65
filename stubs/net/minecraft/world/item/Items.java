// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item TORCH = register("torch");
    public static final Item BREAD = register("bread");
    public static final Item AMETHYST_SHARD = register("amethyst_shard");
    public static final Item COAL = register("coal");
    public static final Item FLINT_AND_STEEL = register("flint_and_steel");
    public static final Item WRITTEN_BOOK = register("written_book");

    private Items() { }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(Item.Properties.vanilla(name)));
    }
}
