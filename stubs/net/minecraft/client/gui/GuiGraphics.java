// Stand-in for Minecraft's GuiGraphics (not the game): nothing is drawn.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void m_280137_(Font font, String text, int x, int y, int color) {}

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
}
