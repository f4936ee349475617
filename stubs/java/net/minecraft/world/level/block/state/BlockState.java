// Stand-in for Minecraft's BlockState: blocks here have no state.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState DEFAULT = new BlockState();
}
