/*
 * Sets up the mod at load time. The constructor attaches each deferred register shown here to the
 * mod event bus and adds the payload listener. On the client only, it also adds the key-mapping
 * listener. Network messages are collected in a static map through addNetworkMessage and handed to
 * the registrar in one pass when RegisterPayloadHandlersEvent fires. After that pass a flag closes
 * the map, so every message must be added before that event.
 */
package cat.net.instability;

import cat.net.instability.client.InstabilityKeyMappings;
import cat.net.instability.init.InstabilityCreativeTab;
import cat.net.instability.init.InstabilityExtraItems;
import cat.net.instability.init.InstabilityModEntities;
import cat.net.instability.init.InstabilityModItems;
import cat.net.instability.init.InstabilityModSounds;
import cat.net.instability.init.InstabilityWorldFeatures;
import cat.net.instability.init.RachelEntities;
import cat.net.instability.instability.InstabilityAttachments;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("instability")
public class InstabilityMod {
	public static final String MODID = "instability";

	public InstabilityMod(IEventBus modEventBus) {
		// The listener only runs later, when the event fires, so messages added at any point
		// before then are still registered.
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerNetworking);
		InstabilityModSounds.REGISTRY.register(modEventBus);
		InstabilityModEntities.REGISTRY.register(modEventBus);
		RachelEntities.REGISTRY.register(modEventBus);
		InstabilityModItems.REGISTRY.register(modEventBus);
		InstabilityExtraItems.REGISTRY.register(modEventBus);
		InstabilityWorldFeatures.REGISTRY.register(modEventBus);
		InstabilityCreativeTab.REGISTRY.register(modEventBus);
		InstabilityAttachments.ATTACHMENT_TYPES.register(modEventBus);
		// The key mapping listener is not a subscriber, so it is added to the mod bus here, on the client only.
		if (FMLEnvironment.getDist().isClient())
			modEventBus.addListener(RegisterKeyMappingsEvent.class, InstabilityKeyMappings::onRegisterKeyMappings);
	}

	/**
	 * Set by registerNetworking once the registrar has received the map's contents; from then on
	 * addNetworkMessage throws instead of storing a message nobody would register.
	 */
	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so adding the same type twice keeps only the last codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	/**
	 * Pairs the codec that reads and writes a payload with the handler that receives it, so both
	 * can be passed together to the registrar.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// Each message is registered for both directions. The raw casts are needed because the
		// wildcard type in the map cannot be matched to the single type parameter of
		// playBidirectional.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		networkingRegistered = true;
	}
}
