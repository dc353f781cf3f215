// Stand-in for Minecraft's Font (not the game): nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
