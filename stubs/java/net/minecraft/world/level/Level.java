// Stand-in for Minecraft's Level: one side's view of a world whose block entities both sides share.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockEntity> blockEntities;
    /** Positions of the block updates sent, in order. */
    public final List<BlockPos> blockUpdates = new ArrayList<>();

    public Level(boolean isClientSide, Map<BlockPos, BlockEntity> blockEntities) {
        this.isClientSide = isClientSide;
        this.blockEntities = blockEntities;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Always the default here; Minecraft returns the block actually at pos.
     */
    public BlockState getBlockState(BlockPos pos) {
        return BlockState.DEFAULT;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(pos);
    }

    /** The whole stand-in world stays loaded. */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }
}
