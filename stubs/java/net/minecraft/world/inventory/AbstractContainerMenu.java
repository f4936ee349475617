// Stand-in for Minecraft's menu: client and server share one stack here, so there is nothing to send.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {
    }
}
