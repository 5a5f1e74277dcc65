/*
 * Server-to-client packet carrying a jumpscare variant, registered during common setup through
 * InstabilityMod.addNetworkMessage. When a client-bound copy arrives, handle queues work that
 * stores the variant and sets the static countdown to 70 ticks.
 */
package cat.net.instability.network;

import cat.net.instability.InstabilityMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record JumpscareMessage(int variant) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<JumpscareMessage> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("instability", "jumpscare"));
	/**
	 * The variant is sent as a single VarInt; the record has no other field.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, JumpscareMessage> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, JumpscareMessage::variant,
			JumpscareMessage::new);
	// durée du jumpscare, en ticks
	public static final int DURATION = 70;

	// variables client du jumpscare
	public static volatile int ticksLeft = 0;
	/**
	 * Volatile so that writes made in the queued work are seen by any other thread that reads
	 * these fields.
	 */
	public static volatile int currentVariant = 0;

	// les variantes de jumpscare
	public static final int VARIANT_MONSTER = 0;
	/**
	 * handle does not check the variant, so values other than 0 and 1 are stored as received.
	 */
	public static final int VARIANT_RACHEL = 1;

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		InstabilityMod.addNetworkMessage(TYPE, STREAM_CODEC, JumpscareMessage::handle);
	}

	@Override
	public CustomPacketPayload.Type<JumpscareMessage> type() {
		return TYPE;
	}

	public static void handle(JumpscareMessage message, IPayloadContext context) {
		// Packets arriving in the server-bound direction are ignored.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			// enqueueWork moves the update off the network thread; a packet that arrives
			// mid-jumpscare restarts the countdown at 70.
			context.enqueueWork(() -> {
				currentVariant = message.variant();
				ticksLeft = DURATION;
			});
		}
	}
}
