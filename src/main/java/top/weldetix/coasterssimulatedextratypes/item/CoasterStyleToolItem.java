/*
 * Handles the tool's right-click actions and its tooltip. use opens the style screen on the
 * client. On an anchor, useOn either sends a pick request from the client when Alt is held, or on
 * the server copies the tool's style keys into that one anchor. With Shift, it copies them into
 * every anchor reachable through curve links instead. applyToAnchor is the one place that writes
 * those keys and triggers saving and a client resync, and applyChain calls it once for each anchor
 * it reaches. appendHoverText shows the controls and the stored settings.
 */
package top.weldetix.coasterssimulatedextratypes.item;

import com.simibubi.create.content.trains.track.BezierConnection;

import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

import top.weldetix.coasterssimulatedextratypes.client.ClientHandler;
import top.weldetix.coasterssimulatedextratypes.network.C2SPickStylePacket;

public class CoasterStyleToolItem extends Item {
    public CoasterStyleToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        // Only the client can show a screen; the server just reports success.
        if (level.isClientSide) {
            ClientHandler.openStyleScreen(stack);
        }
        
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();

        BlockEntity be = level.getBlockEntity(pos);
        // Any block without an anchor block entity is passed on untouched.
        if (!(be instanceof CoasterAnchorpointBlockEntity anchor)) {
            return InteractionResult.PASS;
        }

        // The client never edits the anchor here. With Alt it asks the server to pick that
        // anchor's style, and either way it returns SUCCESS.
        if (level.isClientSide) {
            if (ClientHandler.hasAltDown()) {
                PacketDistributor.sendToServer(new C2SPickStylePacket(pos));
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.SUCCESS; 
        }

        // Reads from a copy, so nothing here alters the stack.
        CompoundTag itemTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        
        // Shift is checked before the configured-style test below; a null player can never take
        // the chain path.
        if (player != null && player.isShiftKeyDown()) {
            int count = applyChain(level, pos, itemTag);
            player.displayClientMessage(Component.literal("§aApplied style to " + count + " connected anchor points!"), true);
            return InteractionResult.SUCCESS;
        }
        
        // A single anchor changes only when the tool holds a style or a base color, so a tool
        // holding only a rail color gets the no-style message.
        if (itemTag.contains("CoasterStyle") || itemTag.contains("CoasterBeamColor")) {
            applyToAnchor(level, pos, anchor, itemTag);
            if (player != null) {
                player.displayClientMessage(Component.literal("§aApplied coaster style!"), true);
            }
        } else {
            if (player != null) {
                player.displayClientMessage(Component.literal("§7No style configured! Right-click in air to open GUI."), true);
            }
        }
        
        return InteractionResult.SUCCESS;
    }
    
    private void applyToAnchor(Level level, BlockPos pos, CoasterAnchorpointBlockEntity anchor, CompoundTag itemTag) {
        // The keys go into the block entity's persistent data tag, which is saved with it.
        CompoundTag persistent = anchor.getPersistentData();
        
        // An empty style id or a zero color removes the key instead of storing it. A tool saved
        // with None therefore resets all three keys on the anchor.
        if (itemTag.contains("CoasterStyle") && !itemTag.getString("CoasterStyle").isEmpty()) {
            persistent.putString("CoasterStyle", itemTag.getString("CoasterStyle"));
        } else {
            persistent.remove("CoasterStyle");
        }
        
        if (itemTag.contains("CoasterBeamColor") && itemTag.getInt("CoasterBeamColor") != 0) {
            persistent.putInt("CoasterBeamColor", itemTag.getInt("CoasterBeamColor"));
        } else {
            persistent.remove("CoasterBeamColor");
        }
        
        if (itemTag.contains("CoasterRailColor") && itemTag.getInt("CoasterRailColor") != 0) {
            persistent.putInt("CoasterRailColor", itemTag.getInt("CoasterRailColor"));
        } else {
            persistent.remove("CoasterRailColor");
        }
        
        // Marking the block entity changed saves the data. UPDATE_ALL also re-sends the block to
        // clients so they can redraw it.
        anchor.setChanged();
        // Old and new states are the same block state; the call only pushes the update.
        level.sendBlockUpdated(pos, level.getBlockState(pos), level.getBlockState(pos), Block.UPDATE_ALL);
    }

    // Breadth-first walk over anchors linked by curves, applying the style to each
    private int applyChain(Level level, BlockPos startPos, CompoundTag itemTag) {
        // A position is marked visited when it is queued, not when it is processed, so each one is
        // queued once and loops in the track end the walk. For example, a triangle A–B–C started
        // at A styles A, B and C and returns 3.
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        
        queue.add(startPos);
        visited.add(startPos);
        int totalApplied = 0;

        while (!queue.isEmpty()) {
            BlockPos currentPos = queue.poll();
            BlockEntity be = level.getBlockEntity(currentPos);
            
            // Positions without an anchor block entity are neither counted nor expanded.
            if (be instanceof CoasterAnchorpointBlockEntity anchor) {
                applyToAnchor(level, currentPos, anchor, itemTag);
                totalApplied++;

                // If reading one anchor's links throws, the walk just stops spreading through that
                // anchor; it has already been styled and counted.
                try {
                    // Only the map's keys, the linked anchor positions, drive the walk; the curves
                    // themselves are not used.
                    Map<BlockPos, BezierConnection> connections = anchor.getAnchorPeerCurvesView();
                    if (connections != null) {
                        for (BlockPos peerPos : connections.keySet()) {
                            if (peerPos != null && !visited.contains(peerPos)) {
                                visited.add(peerPos);
                                queue.add(peerPos);
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
        // The count includes the start anchor when it holds one.
        return totalApplied;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Shift expands the controls help; the stored settings are listed below in both cases.
        if (ClientHandler.hasShiftDown()) {
            tooltip.add(Component.literal("§7How to use:"));
            tooltip.add(Component.literal(" §eRight-Click in air §7- Open style editor GUI"));
            tooltip.add(Component.literal(" §eRight-Click anchor §7- Apply style to anchor"));
            tooltip.add(Component.literal(" §eShift + Right-Click anchor §7- Apply to ALL connected anchors"));
            tooltip.add(Component.literal(" §eAlt + Right-Click anchor §7- Pick style from anchor"));
        } else {
            tooltip.add(Component.literal("§7Hold §e[Shift]§7 for controls info..."));
        }
        
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // Each setting appears only when its key exists, so an unconfigured tool shows just the
        // help lines.
        if (tag.contains("CoasterStyle")) {
            tooltip.add(Component.literal("§8Style: §f" + tag.getString("CoasterStyle")));
        }
        if (tag.contains("CoasterBeamColor")) {
            // Masking drops the alpha for display: 0xFF1A2B3C shows as #1A2B3C.
            String hex = String.format("#%06X", (0xFFFFFF & tag.getInt("CoasterBeamColor")));
            tooltip.add(Component.literal("§8Base Color: §f" + hex));
        }
        if (tag.contains("CoasterRailColor")) {
            String hex = String.format("#%06X", (0xFFFFFF & tag.getInt("CoasterRailColor")));
            tooltip.add(Component.literal("§8Rail Color: §f" + hex));
        }
    }
}
