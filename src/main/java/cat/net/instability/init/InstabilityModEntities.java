/*
 * Registers the mod's entity type through a deferred register that InstabilityMod attaches to the
 * mod bus. It also supplies that type's attributes when the attribute-creation event fires. The
 * builder is kept until the register calls its supplier, which builds the type with a resource key
 * in the mod's namespace. registerAttributes reads the holder, so it only works once entity types
 * have been registered.
 */
package cat.net.instability.init;

import cat.net.instability.InstabilityMod;
import cat.net.instability.entity.InstabilityMonsterEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class InstabilityModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, InstabilityMod.MODID);
	public static final DeferredHolder<EntityType<?>, EntityType<InstabilityMonsterEntity>> INSTABILITY_MONSTER = register("instability_monster",
			EntityType.Builder.<InstabilityMonsterEntity>of(InstabilityMonsterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.6f, 1.95f));

	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The type is built inside the supplier, at registration time, and its key must match the
		// registry name the entry is registered under.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(InstabilityMod.MODID, registryname))));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Without this entry the monster type would have no attribute set to spawn with.
		event.put(INSTABILITY_MONSTER.get(), InstabilityMonsterEntity.createAttributes().build());
	}
}
