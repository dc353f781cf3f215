/*
 * Builds the resources tab with two LawRow multipliers, for ore and loot, bound to fields of the
 * WorldLawsData passed in, plus a reset button.
 */
package com.pelrofen.lawoftheworld.gui.tabs;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.gui.LawsScreen;
import com.pelrofen.lawoftheworld.gui.LawsTab;
import com.pelrofen.lawoftheworld.gui.components.LawRow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ResourceTab implements LawsTab {
    private final WorldLawsData laws;

    public ResourceTab(WorldLawsData laws) { this.laws = laws; }

    @Override public String getName() { return Lang.t("tab.resources"); }

    @Override
    public void init(LawsScreen screen) {
        int y = 85, step = 24;
        // Rows start at y 85 and sit 24 apart; each LawRow registers its own widgets, so the
        // instance is not kept.
        new LawRow(screen, Lang.t("ore"),  Lang.t("ore.tip"),  y, () -> laws.oreMultiplier,  v -> laws.oreMultiplier = v); y += step;
        new LawRow(screen, Lang.t("loot"), Lang.t("loot.tip"), y, () -> laws.lootMultiplier, v -> laws.lootMultiplier = v);
        // Resets the resource values, then reopens LawsScreen at the same tab so the rows rebuild
        // and show the reset values.
        screen.addWidget(Button.m_253074_(Component.m_237113_(Lang.t("reset")), b -> { laws.resetResources(); Minecraft.m_91087_().m_91152_(new LawsScreen(screen.currentTabIndex())); }).m_252987_(screen.f_96543_ - 110, 55, 100, 18).m_253136_());
    }

    @Override public void render(GuiGraphics g, int mx, int my, float pt) {}
}
