/*
 * Registers two client-side hooks for the RachelEntities.RACHEL entity: RachelModel's body layer
 * definition under RachelModel.LAYER, and RachelRenderer as its renderer.
 */
package cat.net.instability.client;

import cat.net.instability.client.model.RachelModel;
import cat.net.instability.client.renderer.RachelRenderer;
import cat.net.instability.init.RachelEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class RachelClientSetup {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer definition is registered in its own event so the baked model exists when the
        // renderer is constructed.
        event.registerLayerDefinition(RachelModel.LAYER, RachelModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RachelEntities.RACHEL.get(), RachelRenderer::new);
    }
}
