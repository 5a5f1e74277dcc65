// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new NullPointerException("Item id not set");
        }
        this.descriptionId = "item." + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
    }

    /**
     * Always passes here, whereas Minecraft's Item.use can start eating or equipping when the
     * stack carries such components.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) { }

    public String getDescriptionId() { return descriptionId; }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    public static class Properties {
        private ResourceKey<Item> id;

        // Stack sizes are not enforced by the stand-in: nothing there merges stacks.
        public Properties stacksTo(int maxStackSize) { return this; }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        static Properties vanilla(String name) {
            return new Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)));
        }
    }
}
