// Stand-in for Minecraft's Block: only the block update flag the mod names.
package net.minecraft.world.level.block;

public class Block {
    /** Notifies neighbours and re-sends the block to clients. */
    public static final int UPDATE_ALL = 3;
}
