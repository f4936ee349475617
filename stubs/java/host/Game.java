// Part of the stand-in host, not the game: one world seen by a client and a server, one player, and a
// player's right-clicks and hovering in the game's order. Starting it loads the mods.
package host;

import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Game {
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final Level client = new Level(true, blockEntities);
    public final Level server = new Level(false, blockEntities);
    public final ServerPlayer player = new ServerPlayer(server);
    public final Minecraft minecraft = Minecraft.getInstance();

    public Game() throws Exception {
        Loader.load();
        minecraft.player = player;
        minecraft.setScreen(null);
        keys(false, false);
    }

    public CoasterAnchorpointBlockEntity anchor(int x, int y, int z) {
        CoasterAnchorpointBlockEntity anchor = new CoasterAnchorpointBlockEntity(new BlockPos(x, y, z));
        blockEntities.put(anchor.getBlockPos(), anchor);
        return anchor;
    }

    /** Holds (or lets go of) Shift and Alt: the keyboard, and the player's sneaking. */
    public void keys(boolean shift, boolean alt) {
        minecraft.shiftDown = shift;
        minecraft.altDown = alt;
        player.setShiftKeyDown(shift);
    }

    /** The held item's useOn, client then server; on PASS its use, as in air. */
    public InteractionResult rightClickBlock(BlockPos pos) {
        InteractionResult result = null;
        for (Level level : List.of(client, server)) {
            ItemStack stack = player.getMainHandItem();
            result = stack.getItem().useOn(new UseOnContext(level, player, stack, pos));
        }
        if (result == InteractionResult.PASS) rightClickAir();
        return result;
    }

    public void rightClickAir() {
        for (Level level : List.of(client, server)) player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    public List<Component> hover(ItemStack stack) {
        List<Component> tooltip = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        return tooltip;
    }
}
