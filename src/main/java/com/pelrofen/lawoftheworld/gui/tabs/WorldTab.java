/*
 * Builds the world tab with three LawRow multipliers, for gravity, time speed and plant growth
 * speed, each bound to a field of the WorldLawsData passed in, plus a reset button for those
 * values.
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

public class WorldTab implements LawsTab {
    private final WorldLawsData laws;
    public WorldTab(WorldLawsData laws) { this.laws = laws; }

    @Override public String getName() { return Lang.t("tab.world"); }

    @Override
    public void init(LawsScreen screen) {
        // Rows sit 24 apart from y 85; there is no final y += because nothing follows the plant
        // row.
        int y = 85, step = 24;
        new LawRow(screen, Lang.t("gravity"),  Lang.t("gravity.tip"),  y, () -> laws.gravity,          v -> laws.gravity = v);          y += step;
        new LawRow(screen, Lang.t("timeSpeed"), Lang.t("timeSpeed.tip"), y, () -> laws.timeSpeed,      v -> laws.timeSpeed = v);        y += step;
        new LawRow(screen, Lang.t("plants"),   Lang.t("plants.tip"),   y, () -> laws.plantGrowthSpeed, v -> laws.plantGrowthSpeed = v);
        // After resetWorld, opening a new LawsScreen at the current tab rebuilds the rows, which
        // read their values only when constructed.
        screen.addWidget(Button.m_253074_(Component.m_237113_(Lang.t("reset")), b -> { laws.resetWorld(); Minecraft.m_91087_().m_91152_(new LawsScreen(screen.currentTabIndex())); })
                .m_252987_(screen.f_96543_ - 110, 55, 100, 18).m_253136_());
    }

    @Override public void render(GuiGraphics g, int mx, int my, float pt) {}
}
