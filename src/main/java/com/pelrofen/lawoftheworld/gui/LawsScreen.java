/*
 * A settings screen shows five tab pages over one `WorldLawsData` taken from `ClientLawsCache`.
 * The active tab receives this screen in `init` and registers its widgets through `addWidget`.
 * Header buttons switch tabs by rebuilding the whole screen, and the language button replaces it
 * with a new instance on the same tab. Apply sends the whole laws object to the server and shows a
 * confirmation label, which `render` restores after 1.5 seconds.
 */
package com.pelrofen.lawoftheworld.gui;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.tabs.ChaosTab;
import com.pelrofen.lawoftheworld.gui.tabs.MobTab;
import com.pelrofen.lawoftheworld.gui.tabs.PlayerTab;
import com.pelrofen.lawoftheworld.gui.tabs.ResourceTab;
import com.pelrofen.lawoftheworld.gui.tabs.WorldTab;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LawsScreen extends Screen {

    /**
     * The same reference is handed to every tab, so edits made on any tab are part of what Apply
     * sends.
     */
    private WorldLawsData laws;
    private final List<LawsTab> tabs = new ArrayList<>();
    private LawsTab currentTab;
    /**
     * Survives rebuilds and is carried into the new instance after a language toggle.
     */
    private int currentTabIndex = 0;
    private Button applyButton;
    /**
     * Zero means no confirmation label is currently shown.
     */
    private long appliedAtMs = 0L;

    public LawsScreen() {
        super(Component.m_237113_(Lang.t("title")));
    }

    /**
     * Used by the language button to reopen the screen on the tab that was active.
     */
    public LawsScreen(int tabIndex) {
        this();
        this.currentTabIndex = tabIndex;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        laws = ClientLawsCache.get();
        // Tabs are recreated from the cache each time this runs, and clearing first prevents
        // duplicate pages.
        tabs.clear();
        tabs.add(new WorldTab(laws));
        tabs.add(new PlayerTab(laws));
        tabs.add(new MobTab(laws));
        tabs.add(new ResourceTab(laws));
        tabs.add(new ChaosTab(laws));

        // Indices of 5 or more fall back to the first tab.
        if (currentTabIndex >= tabs.size()) currentTabIndex = 0;
        currentTab = tabs.get(currentTabIndex);
        buildScreen();
    }

    private void buildScreen() {
        m_169413_();

        // Tab buttons are 100 wide at a 105 step, so tab 0 sits at x=15 and tab 4 at x=435.
        int x = 15;
        for (int i = 0; i < tabs.size(); i++) {
            // Each handler needs its own copy of `i`, because a lambda cannot capture the changing
            // loop variable.
            final int idx = i;
            m_142416_(Button.m_253074_(Component.m_237113_(tabs.get(i).getName()), b -> {
                currentTabIndex = idx;
                currentTab = tabs.get(idx);
                buildScreen();
            }).m_252987_(x, 10, 100, 20).m_253136_());
            x += 105;
        }

        m_142416_(Button.m_253074_(
            Component.m_237113_(Lang.current == Lang.L.RU ? Lang.t("lang.ru") : Lang.t("lang.en")),
            b -> {
                Lang.toggle();
                // A fresh instance re-reads the title and every label through `Lang.t` in the new
                // language.
                Minecraft.m_91087_().m_91152_(new LawsScreen(currentTabIndex));
            }).m_252987_(15, 35, 100, 18).m_253136_());

        // Kept in a field so `render` can restore its label later.
        applyButton = Button.m_253074_(Component.m_237113_(Lang.t("apply")), b -> {
            LawsPacketHandler.INSTANCE.sendToServer(new LawsPacketHandler.UpdateLawsPacket(laws));
            appliedAtMs = System.currentTimeMillis();
            b.m_93666_(Component.m_237113_("§a" + Lang.t("applied")));
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ - 35, 200, 20).m_253136_();
        m_142416_(applyButton);

        // Runs last, so tab widgets are added after the header buttons on every rebuild.
        if (currentTab != null) currentTab.init(this);
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float pt) {
        m_280273_(gg);
        gg.m_280137_(f_96547_, Lang.t("title"), f_96543_ / 2, 60, 0xFFFFFF);
        // The dark panel spans from (10,75) to (width-10, height-50), and 0x66 in the top byte
        // gives partial transparency.
        gg.m_280509_(10, 75, f_96543_ - 10, f_96544_ - 50, 0x66000000);

        // Tab drawing follows the panel fill, so it sits on the dark background.
        if (currentTab != null) currentTab.render(gg, mouseX, mouseY, pt);
        super.m_88315_(gg, mouseX, mouseY, pt);

        // Checked only while rendering. For example, if Apply is clicked at 10000 ms, the first
        // frame after 11500 ms resets the label and zeroes the timestamp, which stops further
        // checks.
        if (applyButton != null && appliedAtMs > 0 && System.currentTimeMillis() - appliedAtMs > 1500) {
            applyButton.m_93666_(Component.m_237113_(Lang.t("apply")));
            appliedAtMs = 0;
        }
    }

    /**
     * Accessors and a widget hook that tabs use from their `init`.
     */
    public int currentTabIndex()            { return currentTabIndex; }
    public WorldLawsData getLaws()          { return laws; }
    public void addWidget(AbstractWidget w) { m_142416_(w); }
}
