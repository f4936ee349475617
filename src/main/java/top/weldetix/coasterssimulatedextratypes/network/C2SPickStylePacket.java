/*
 * Handles a server-bound request that copies an anchor's style and colours onto the style tool in
 * the sender's main hand. The client sends only a block position. On the server thread, the
 * handler checks the held tool, that the position is loaded and in reach, and that it holds a
 * coaster anchor. It then mirrors the anchor's CoasterStyle, CoasterBeamColor and CoasterRailColor
 * values into the tool's custom data, renames the tool and syncs the inventory.
 */
package top.weldetix.coasterssimulatedextratypes.network;

import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import top.weldetix.coasterssimulatedextratypes.item.CoasterStyleToolItem;

public record C2SPickStylePacket(BlockPos pos) implements CustomPacketPayload {
    public static final Type<C2SPickStylePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "pick_style"));
    /**
     * Encodes only the block position, so the packet carries nothing but the target anchor's
     * coordinates.
     */
    public static final StreamCodec<ByteBuf, C2SPickStylePacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, C2SPickStylePacket::pos,
            C2SPickStylePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SPickStylePacket payload, final IPayloadContext context) {
        // enqueueWork moves handling off the network thread onto the main server thread, where
        // world and inventory access belong.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack held = serverPlayer.getMainHandItem();
                if (held.getItem() instanceof CoasterStyleToolItem) {
                    BlockPos pos = payload.pos();
                    // The position comes from the client, so it is rejected unless loaded and
                    // within the player's interaction range plus one block.
                    if (!serverPlayer.level().isLoaded(pos) || !serverPlayer.canInteractWithBlock(pos, 1.0)) {
                        return;
                    }
                    BlockEntity be = serverPlayer.level().getBlockEntity(pos);
                    if (be instanceof CoasterAnchorpointBlockEntity anchor) {
                        CompoundTag tag = anchor.getPersistentData();
                        // Falls back to the full saved NBT when persistent data lacks a style and
                        // both colours, so values stored as regular block entity fields are still
                        // picked up.
                        if (tag == null || !(tag.contains("CoasterStyle") || tag.contains("CoasterBeamColor") || tag.contains("CoasterRailColor"))) {
                            // saveWithFullMetadata serialises the whole block entity, so values
                            // kept as regular saved fields are found too; missing colour keys read
                            // back as 0.
                            tag = anchor.saveWithFullMetadata(serverPlayer.level().registryAccess());
                        }
                        
                        // Works on a copy of the tool's custom data, so other keys survive and the
                        // result is written back as a whole by CustomData.set.
                        CompoundTag customData = held.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                        
                        String style = tag.getString("CoasterStyle");
                        int beamColor = tag.getInt("CoasterBeamColor");
                        int railColor = tag.getInt("CoasterRailColor");
                        
                        // With no style on the anchor, both the style key and the tool's custom
                        // name are removed rather than left over from an earlier pick.
                        if (!style.isEmpty()) {
                            customData.putString("CoasterStyle", style);
                            held.set(DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal("§fCoaster Style - §a" + style));
                        } else {
                            customData.remove("CoasterStyle");
                            held.remove(DataComponents.CUSTOM_NAME);
                        }
                        
                        // A colour of 0, which includes a missing key, clears the tool's colour
                        // instead of storing 0.
                        if (beamColor != 0) customData.putInt("CoasterBeamColor", beamColor);
                        else customData.remove("CoasterBeamColor");
                        
                        if (railColor != 0) customData.putInt("CoasterRailColor", railColor);
                        else customData.remove("CoasterRailColor");
                        
                        CustomData.set(DataComponents.CUSTOM_DATA, held, customData);
                        
                        // broadcastChanges pushes the edited stack to the client at once, and the
                        // true flag shows the message in the action bar.
                        serverPlayer.containerMenu.broadcastChanges();
                        serverPlayer.displayClientMessage(net.minecraft.network.chat.Component.literal("§aPicked style from anchor!"), true);
                    }
                }
            }
        });
    }
}
