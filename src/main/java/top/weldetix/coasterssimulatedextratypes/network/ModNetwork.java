/*
 * Registers both client-to-server payloads with NeoForge when payload handlers are collected,
 * pairing each type with its codec and handler.
 */
package top.weldetix.coasterssimulatedextratypes.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "coasterssimulatedextratypes")
public class ModNetwork {
    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // Both sides compare this version string when connecting, so it must change whenever
        // either payload's encoding changes.
        final PayloadRegistrar registrar = event.registrar("1.0.0");
        registrar.playToServer(
                C2SUpdateCoasterToolPacket.TYPE,
                C2SUpdateCoasterToolPacket.STREAM_CODEC,
                C2SUpdateCoasterToolPacket::handle
        );
        registrar.playToServer(
                C2SPickStylePacket.TYPE,
                C2SPickStylePacket.STREAM_CODEC,
                C2SPickStylePacket::handle
        );
    }
}
