/*
 * Builds the mob tab: four LawRow multipliers for mob damage, health, speed and aggro range, then
 * on/off buttons for hostile and peaceful aggression, all bound to fields of the WorldLawsData
 * passed in. Rows begin at y 85 and advance 24 each, and a reset button restores the mob values
 * and reopens the screen.
 */
package com.pelrofen.lawoftheworld.gui.tabs;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.gui.LawsScreen;
import com.pelrofen.lawoftheworld.gui.LawsTab;
import com.pelrofen.lawoftheworld.gui.components.LawRow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class MobTab implements LawsTab {
    private final WorldLawsData laws;
    public MobTab(WorldLawsData laws) { this.laws = laws; }

    @Override public String getName() { return Lang.t("tab.mobs"); }

    /**
     * Tooltip-only "?" button; its click action is empty.
     */
    private Button help(String tip, int x, int y) {
        Button b = Button.m_253074_(Component.m_237113_("?"), unused -> {})
                .m_252987_(x, y, 16, 20).m_253136_();
        b.m_257544_(Tooltip.m_257550_(Component.m_237113_(tip)));
        return b;
    }

    @Override
    public void init(LawsScreen screen) {
        int y = 85, step = 24;

        // Each LawRow adds its widgets to the screen inside its constructor, so the instance need
        // not be kept; the getter and setter lambdas bind the row to one field.
        new LawRow(screen, Lang.t("mobDmg"),  Lang.t("mobDmg.tip"),  y, () -> laws.mobDamage,     v -> laws.mobDamage = v);  y += step;
        new LawRow(screen, Lang.t("mobHp"),   Lang.t("mobHp.tip"),   y, () -> laws.mobHealth,     v -> laws.mobHealth = v);  y += step;
        new LawRow(screen, Lang.t("mobSpd"),  Lang.t("mobSpd.tip"),  y, () -> laws.mobSpeed,      v -> laws.mobSpeed = v);   y += step;
        new LawRow(screen, Lang.t("aggro"),   Lang.t("aggro.tip"),   y, () -> laws.aggroRange,    v -> laws.aggroRange = v); y += step;

        Font font = Minecraft.m_91087_().f_91062_;

        // Hostile aggression toggle
        screen.addWidget(new StringWidget(20, y + 6, 130, 10,
                Component.m_237113_(Lang.t("hostileAgr")), font));
        screen.addWidget(help(Lang.t("hostileAgr.tip"), 140, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.hostileAggressive ? Lang.t("on") : Lang.t("off")), b -> {
                    // Flips the flag, then relabels the clicked button from the new value so text
                    // and flag stay in step.
                    laws.hostileAggressive = !laws.hostileAggressive;
                    b.m_93666_(Component.m_237113_(laws.hostileAggressive ? Lang.t("on") : Lang.t("off")));
                }).m_252987_(170, y, 70, 20).m_253136_());
        y += step;

        // Peaceful aggression toggle
        screen.addWidget(new StringWidget(20, y + 6, 130, 10,
                Component.m_237113_(Lang.t("peacefulAgr")), font));
        screen.addWidget(help(Lang.t("peacefulAgr.tip"), 140, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.peacefulAggressive ? Lang.t("on") : Lang.t("off")), b -> {
                    laws.peacefulAggressive = !laws.peacefulAggressive;
                    b.m_93666_(Component.m_237113_(laws.peacefulAggressive ? Lang.t("on") : Lang.t("off")));
                }).m_252987_(170, y, 70, 20).m_253136_());

        // Resets only the mob values, then reopens LawsScreen at the current tab so every row and
        // button is rebuilt from the reset data.
        screen.addWidget(Button.m_253074_(Component.m_237113_(Lang.t("reset")), b -> { laws.resetMobs(); Minecraft.m_91087_().m_91152_(new LawsScreen(screen.currentTabIndex())); }).m_252987_(screen.f_96543_ - 110, 55, 100, 18).m_253136_());
    }

    /**
     * Empty, because everything on this tab is drawn by its registered widgets.
     */
    @Override public void render(GuiGraphics g, int mx, int my, float pt) {}
}
