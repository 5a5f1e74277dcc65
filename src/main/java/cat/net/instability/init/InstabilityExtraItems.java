/*
 * Registers two extra items, each built by its own item class; registerItem passes the item
 * properties to each constructor reference.
 */
package cat.net.instability.init;

import cat.net.instability.item.GroundingCharmItem;
import cat.net.instability.item.TornJournalItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class InstabilityExtraItems {
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("instability");

    /**
     * Other code reaches the item through this holder, and its get() works only once the item
     * registry has been filled.
     */
    public static final DeferredItem<Item> GROUNDING_CHARM =
            REGISTRY.registerItem("grounding_charm", GroundingCharmItem::new);

    public static final DeferredItem<Item> TORN_JOURNAL =
            REGISTRY.registerItem("torn_journal", TornJournalItem::new);

    private InstabilityExtraItems() {
    }
}
