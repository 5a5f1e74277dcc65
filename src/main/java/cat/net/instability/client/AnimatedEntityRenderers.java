/*
 * Hooks into the client's renderer registration event and binds the entity type held in
 * InstabilityModEntities.INSTABILITY_MONSTER to InstabilityMonsterRenderer, which the game builds
 * through its constructor reference.
 */
package cat.net.instability.client;

import cat.net.instability.client.renderer.InstabilityMonsterRenderer;
import cat.net.instability.init.InstabilityModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Registers the renderer for the instability monster.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class AnimatedEntityRenderers {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The entity type is fetched with get() inside the event, so the registry entry must
        // already be populated by the time renderers are registered.
        event.registerEntityRenderer(InstabilityModEntities.INSTABILITY_MONSTER.get(), InstabilityMonsterRenderer::new);
    }
}
