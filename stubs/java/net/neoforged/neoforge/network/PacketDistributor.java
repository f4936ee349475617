// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it and runs its handler as the server would.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type());
        ByteBuf buf = Unpooled.buffer();
        registration.codec().encode(buf, payload);
        // Client and server share one player here, the server's.
        Player sender = Minecraft.getInstance().player;
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
            public Player player() {
                return sender;
            }

            // Runs at once on the caller here; NeoForge queues it for the main thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
