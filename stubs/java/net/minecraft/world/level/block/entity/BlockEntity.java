// Stand-in for Minecraft's BlockEntity, with NeoForge's persistent data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    private final CompoundTag persistentData = new CompoundTag();
    /** Set once setChanged is called. */
    public boolean changed;

    protected BlockEntity(BlockPos pos) {
        this.worldPosition = pos;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void setChanged() {
        changed = true;
    }

    public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        // Writes only x, y and z; Minecraft also writes the id and the entity's saved data.
        CompoundTag tag = new CompoundTag();
        tag.putInt("x", worldPosition.x());
        tag.putInt("y", worldPosition.y());
        tag.putInt("z", worldPosition.z());
        return tag;
    }
}
