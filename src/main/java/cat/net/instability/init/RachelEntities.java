/*
 * Registers the RachelEntity type as a monster and supplies its default attributes. The register
 * creates the type holder, and registerAttributes reads that holder when attribute creation fires,
 * pairing the type with RachelEntity.createAttributes().
 */
package cat.net.instability.init;

import cat.net.instability.entity.RachelEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class RachelEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY =
            DeferredRegister.create(Registries.ENTITY_TYPE, "instability");

    /**
     * The entity box is 0.6 wide and 0.7 tall, and position updates go out every 3 ticks with
     * velocity included. The key passed to build repeats the instability:rachel id under which the
     * register stores the type.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RachelEntity>> RACHEL =
            REGISTRY.register("rachel", () -> EntityType.Builder.of(RachelEntity::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(64)
                    .setUpdateInterval(3)
                    .sized(0.6f, 0.7f)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("instability", "rachel"))));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type with no entry here has no default attributes.
        event.put(RACHEL.get(), RachelEntity.createAttributes().build());
    }
}
