/*
 * Builds the chaos tab of the laws screen: on/off buttons for random events, random laws and chaos
 * notifications, plus whole-second interval boxes for the first two. Each control writes straight
 * into the WorldLawsData passed in as the user edits. Rows start at y 85 and move down 24 per row,
 * while the notifications row and the reset button are placed from the screen's f_96544_ and
 * f_96543_ fields instead. render draws nothing, so all output comes from the registered widgets.
 */
package com.pelrofen.lawoftheworld.gui.tabs;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.gui.LawsScreen;
import com.pelrofen.lawoftheworld.gui.LawsTab;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class ChaosTab implements LawsTab {
    private final WorldLawsData laws;
    public ChaosTab(WorldLawsData laws) { this.laws = laws; }

    @Override public String getName() { return Lang.t("tab.chaos"); }

    /**
     * Builds a "?" button whose click does nothing; it exists only to show tip as a tooltip at x,
     * y.
     */
    private Button help(String tip, int x, int y) {
        Button b = Button.m_253074_(Component.m_237113_("?"), unused -> {})
                .m_252987_(x, y, 16, 20).m_253136_();
        b.m_257544_(Tooltip.m_257550_(Component.m_237113_(tip)));
        return b;
    }

    @Override
    public void init(LawsScreen screen) {
        Font font = Minecraft.m_91087_().f_91062_;
        int y = 85;
        int step = 24;

        // Random Events
        screen.addWidget(new StringWidget(20, y + 6, 140, 10,
                Component.m_237113_(Lang.t("randEv")), font));
        screen.addWidget(help(Lang.t("randEv.tip"), 165, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.randomEvents ? Lang.t("on") : Lang.t("off")), b -> {
                    // Flips the flag first, then relabels the clicked button from the new value,
                    // so the label always matches the stored flag.
                    laws.randomEvents = !laws.randomEvents;
                    b.m_93666_(Component.m_237113_(laws.randomEvents ? Lang.t("on") : Lang.t("off")));
                }).m_252987_(190, y, 70, 20).m_253136_());

        y += step;
        screen.addWidget(new StringWidget(20, y + 6, 160, 10,
                Component.m_237113_(Lang.t("evInt")), font));
        screen.addWidget(help(Lang.t("evInt.tip"), 165, y));
        EditBox eventIntervalBox = new EditBox(font, 230, y, 50, 20, Component.m_237119_());
        eventIntervalBox.m_94144_(String.valueOf(laws.randomEventIntervalSec));
        // Non-integer text, such as an empty box or "2.5", is ignored, and 0 or negatives are
        // stored as 1, yet the box keeps showing what was typed.
        eventIntervalBox.m_94151_(s -> { try { laws.randomEventIntervalSec = Math.max(1, Integer.parseInt(s)); } catch (Exception ignored) {} });
        screen.addWidget(eventIntervalBox);

        // Chaos Laws
        y += step;
        screen.addWidget(new StringWidget(20, y + 6, 140, 10,
                Component.m_237113_(Lang.t("randLaws")), font));
        screen.addWidget(help(Lang.t("randLaws.tip"), 165, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.randomLawsEnabled ? Lang.t("on") : Lang.t("off")), b -> {
                    laws.randomLawsEnabled = !laws.randomLawsEnabled;
                    b.m_93666_(Component.m_237113_(laws.randomLawsEnabled ? Lang.t("on") : Lang.t("off")));
                }).m_252987_(190, y, 70, 20).m_253136_());

        y += step;
        screen.addWidget(new StringWidget(20, y + 6, 160, 10,
                Component.m_237113_(Lang.t("lawsInt")), font));
        screen.addWidget(help(Lang.t("lawsInt.tip"), 165, y));
        EditBox lawsIntervalBox = new EditBox(font, 230, y, 50, 20, Component.m_237119_());
        lawsIntervalBox.m_94144_(String.valueOf(laws.randomLawsIntervalSec));
        // Same parsing rules as the event interval: anything below 1 is stored as 1.
        lawsIntervalBox.m_94151_(s -> { try { laws.randomLawsIntervalSec = Math.max(1, Integer.parseInt(s)); } catch (Exception ignored) {} });
        screen.addWidget(lawsIntervalBox);

        // Notifications toggle
        int notifY = screen.f_96544_ - 80;
        screen.addWidget(new StringWidget(screen.f_96543_ - 260, notifY + 6, 160, 10,
                Component.m_237113_(Lang.t("notif")), font));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.chaosNotifications ? Lang.t("on") : Lang.t("off")), b -> {
                    laws.chaosNotifications = !laws.chaosNotifications;
                    b.m_93666_(Component.m_237113_(laws.chaosNotifications ? Lang.t("on") : Lang.t("off")));
                }).m_252987_(screen.f_96543_ - 95, notifY, 80, 20).m_253136_());

        // After resetting the chaos values, this replaces the screen with a new LawsScreen at the
        // same tab index, because the widgets read their values only when built and would
        // otherwise still show the old ones.
        screen.addWidget(Button.m_253074_(Component.m_237113_(Lang.t("reset")), b -> { laws.resetChaos(); Minecraft.m_91087_().m_91152_(new LawsScreen(screen.currentTabIndex())); })
                .m_252987_(screen.f_96543_ - 110, 55, 100, 18).m_253136_());
    }

    @Override public void render(GuiGraphics g, int mx, int my, float pt) {}
}
