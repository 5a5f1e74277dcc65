/*
 * Registers a client-only handler for the event fired before the in-game GUI is drawn; its body is
 * empty, so it changes nothing.
 */
package cat.net.instability.client.screens;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class InstabilityOverlay {
    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
    }
}
