/*
 * Builds the mod's creative inventory tab and registers it under the instability namespace through
 * a deferred register. The tab's icon and contents read items from two item registers, so they
 * resolve only after item registration.
 */
package cat.net.instability.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class InstabilityCreativeTab {
    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "instability");

    /**
     * The icon supplier is lazy, and displayItems runs only when the tab's contents are built, so
     * none of these get() calls run while the class loads.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            REGISTRY.register("instability_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.instability"))
                    .icon(() -> new ItemStack(InstabilityModItems.DOUDOU.get()))
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order they are accepted.
                        output.accept(InstabilityModItems.DOUDOU.get());
                        output.accept(InstabilityExtraItems.GROUNDING_CHARM.get());
                        output.accept(InstabilityExtraItems.TORN_JOURNAL.get());
                        output.accept(InstabilityModItems.INSTABILITY_MONSTER_SPAWN_EGG.get());
                    })
                    .build());

    private InstabilityCreativeTab() {
    }
}
