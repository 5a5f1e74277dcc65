/*
 * Registers the doudou item and a spawn egg for the instability monster through an item deferred
 * register that InstabilityMod attaches to the mod bus.
 */
package cat.net.instability.init;

import cat.net.instability.InstabilityMod;
import cat.net.instability.item.DoudouItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class InstabilityModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(InstabilityMod.MODID);
	public static final DeferredItem<Item> DOUDOU = REGISTRY.registerItem("doudou", DoudouItem::new);
	public static final DeferredItem<Item> INSTABILITY_MONSTER_SPAWN_EGG = REGISTRY.registerItem("instability_monster_spawn_egg",
			properties -> new SpawnEggItem(InstabilityModEntities.INSTABILITY_MONSTER.get(), properties));
}
