/*
 * Contract for one `LawsScreen` page: its label, widget setup, and drawing.
 */
package com.pelrofen.lawoftheworld.gui;

import net.minecraft.client.gui.GuiGraphics;

public interface LawsTab {

    String getName();

    void init(LawsScreen screen);

    void render(GuiGraphics gg, int mouseX, int mouseY, float pt);
}
