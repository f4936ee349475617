// Stand-in for Minecraft's InteractionHand: the player here has a main hand only.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
