// Stand-in for Minecraft's DataComponentType: a key for an item stack's component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
