/*
 * Carries the style and colours chosen on the client for the style tool to the server. On the
 * server thread, the handler writes all four values into the custom data of the sender's main-hand
 * tool and renames the tool after the style.
 */
package top.weldetix.coasterssimulatedextratypes.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import top.weldetix.coasterssimulatedextratypes.item.CoasterStyleToolItem;

public record C2SUpdateCoasterToolPacket(String style, int beamColor, int railColor, boolean matchBase) implements CustomPacketPayload {
    public static final Type<C2SUpdateCoasterToolPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "update_coaster_tool"));
    /**
     * Codec field order must match the record's constructor: style, beam colour, rail colour,
     * match flag.
     */
    public static final StreamCodec<ByteBuf, C2SUpdateCoasterToolPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, C2SUpdateCoasterToolPacket::style,
            ByteBufCodecs.INT, C2SUpdateCoasterToolPacket::beamColor,
            ByteBufCodecs.INT, C2SUpdateCoasterToolPacket::railColor,
            ByteBufCodecs.BOOL, C2SUpdateCoasterToolPacket::matchBase,
            C2SUpdateCoasterToolPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SUpdateCoasterToolPacket payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack held = serverPlayer.getMainHandItem();
                // Nothing is written unless the main-hand item is a style tool.
                if (held.getItem() instanceof CoasterStyleToolItem) {
                    CompoundTag tag = held.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                    tag.putString("CoasterStyle", payload.style());
                    tag.putInt("CoasterBeamColor", payload.beamColor());
                    // With matchBase set, the rail copies the beam colour, e.g. beam 0xFF3366 and
                    // rail 0x112233 store 0xFF3366 for both. Unlike the pick handler, zero colours
                    // are stored, not removed.
                    tag.putInt("CoasterRailColor", payload.matchBase() ? payload.beamColor() : payload.railColor());
                    tag.putBoolean("MatchBaseColor", payload.matchBase());
                    CustomData.set(DataComponents.CUSTOM_DATA, held, tag);
                    
                    // When the style is blank, the custom name is removed so the tool falls back
                    // to its default name.
                    if (!payload.style().isEmpty()) {
                        held.set(DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal("§fCoaster Style - §a" + payload.style()));
                    } else {
                        held.remove(DataComponents.CUSTOM_NAME);
                    }
                }
            }
        });
    }
}
