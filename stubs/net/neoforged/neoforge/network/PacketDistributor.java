// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() { }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(PayloadRegistrar.REGISTERED.get(payload.type()), payload, player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload, ServerPlayer player) {
        if (registration == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, (T) payload);
        // Instead of sending, runs the registered handler at once on the decoded copy, and
        // enqueueWork runs its task inline rather than on a main thread.
        T received = registration.codec().decode(buf);
        MinecraftServer.report("payload " + payload.type().id() + " sent: " + received);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public PacketFlow flow() { return PacketFlow.CLIENTBOUND; }

            @Override
            public void enqueueWork(Runnable task) { task.run(); }

            @Override
            public Player player() { return player.client; }
        });
    }
}
