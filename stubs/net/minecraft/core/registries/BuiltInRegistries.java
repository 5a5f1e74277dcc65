// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Feature<?>> FEATURE = new Registry<>(Registries.FEATURE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    // The order in which the loader fills them.
    public static final List<Registry<?>> REGISTRIES = List.of(SOUND_EVENT, BLOCK, ENTITY_TYPE, ITEM, FEATURE, CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES);

    static {
        // Only these sound events are registered up front, unlike Minecraft, which registers all
        // of its sounds; getValue gives null for any other id.
        for (String id : new String[] {"ambient.cave", "block.stone.step", "block.portal.ambient", "entity.enderman.stare",
                "entity.warden.heartbeat", "entity.warden.sonic_boom", "entity.ghast.scream", "entity.cat.hurt", "entity.cat.hiss",
                "item.honey_bottle.drink", "item.book.page_turn", "ui.toast.challenge_complete"}) {
            Identifier location = Identifier.withDefaultNamespace(id);
            SOUND_EVENT.register(location, SoundEvent.createVariableRangeEvent(location));
        }
        bootstrap(Blocks.class);
        bootstrap(Items.class);
    }

    private static void bootstrap(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private BuiltInRegistries() { }
}
