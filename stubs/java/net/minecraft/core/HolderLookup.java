// Stand-in for Minecraft's HolderLookup: the registries' provider type only.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
