// Stand-in for Minecraft's Player: a main hand, a position with its reach, Shift, and an action bar.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    /** Survival reach, in blocks. */
    public static final double BLOCK_INTERACTION_RANGE = 4.5;
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final Level level;
    private ItemStack mainHand;
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean shiftKeyDown;
    /** The last message shown on the action bar. */
    public Component actionBar;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /** This player has a main hand only. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Measures from the position to the block's centre; the game measures from the eyes to the
        // block's nearest face, with the reach attribute.
        double dx = pos.x() + 0.5 - position.x(), dy = pos.y() + 0.5 - position.y(), dz = pos.z() + 0.5 - position.z();
        double range = BLOCK_INTERACTION_RANGE + distance;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        // Chat messages are dropped; only action-bar ones are kept.
        if (overlay) actionBar = message;
    }
}
