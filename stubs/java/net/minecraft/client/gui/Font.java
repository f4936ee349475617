// Stand-in for Minecraft's font: nothing is rendered here.
package net.minecraft.client.gui;

public class Font {
}
