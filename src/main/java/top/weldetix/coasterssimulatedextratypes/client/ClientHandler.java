package top.weldetix.coasterssimulatedextratypes.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

import top.weldetix.coasterssimulatedextratypes.client.gui.CoasterStyleScreen;

/**
 * Client-only calls of the tool, kept apart so the item never loads client classes on a server.
 */
public class ClientHandler {
    public static void openStyleScreen(ItemStack stack) {
        Minecraft.getInstance().setScreen(new CoasterStyleScreen(stack));
    }

    /**
     * These read the client keyboard, not the player's sneak state, so they have no meaning on a
     * dedicated server.
     */
    public static boolean hasAltDown() {
        return Screen.hasAltDown();
    }

    public static boolean hasShiftDown() {
        return Screen.hasShiftDown();
    }
}
