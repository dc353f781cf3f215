/*
 * Builds the player tab: eight LawRow multipliers for health, speed, jump, damage taken and dealt,
 * luck, regeneration and hunger speed, followed by on/off buttons for flight, fall damage and
 * immortality. Every control writes directly into the WorldLawsData held in laws, and the reset
 * button restores only the player values.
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

public class PlayerTab implements LawsTab {
    private final WorldLawsData laws;

    public PlayerTab(WorldLawsData laws) { this.laws = laws; }

    @Override public String getName() { return Lang.t("tab.player"); }

    /**
     * Makes a "?" button with an empty click action whose only role is to show tip on hover.
     */
    private Button help(String tip, int x, int y) {
        Button b = Button.m_253074_(Component.m_237113_("?"), unused -> {})
                .m_252987_(x, y, 16, 20).m_253136_();
        b.m_257544_(Tooltip.m_257550_(Component.m_237113_(tip)));
        return b;
    }

    @Override
    public void init(LawsScreen screen) {
        // The step is 22 here versus 24 on the other tabs; with eleven rows, the last one lands at
        // 85 + 10 × 22 = 305.
        int y = 85; int step = 22;

        // Each row registers its widgets on the screen during construction, so the returned LawRow
        // is dropped; the lambdas tie the row to a single field of laws.
        new LawRow(screen, Lang.t("hp"),         Lang.t("hp.tip"),         y, () -> laws.playerHealth,       v -> laws.playerHealth = v);             y += step;
        new LawRow(screen, Lang.t("speed"),      Lang.t("speed.tip"),      y, () -> laws.playerSpeed,        v -> laws.playerSpeed = v);              y += step;
        new LawRow(screen, Lang.t("jump"),       Lang.t("jump.tip"),       y, () -> laws.playerJump,         v -> laws.playerJump = v);               y += step;
        new LawRow(screen, Lang.t("dmgTaken"),   Lang.t("dmgTaken.tip"),   y, () -> laws.playerDamageTaken,  v -> laws.playerDamageTaken = v);       y += step;
        new LawRow(screen, Lang.t("dmgDealt"),   Lang.t("dmgDealt.tip"),   y, () -> laws.playerDamageDealt,  v -> laws.playerDamageDealt = v);       y += step;
        new LawRow(screen, Lang.t("luck"),       Lang.t("luck.tip"),       y, () -> laws.playerLuck,         v -> laws.playerLuck = v);               y += step;
        new LawRow(screen, Lang.t("regen"),      Lang.t("regen.tip"),      y, () -> laws.playerRegen,        v -> laws.playerRegen = v);              y += step;
        new LawRow(screen, Lang.t("hunger"),     Lang.t("hunger.tip"),     y, () -> laws.hungerSpeed,        v -> laws.hungerSpeed = v);              y += step;

        // Flight toggle
        Font font = Minecraft.m_91087_().f_91062_;

        // Toggle rows reuse the label x of 20 and help x of 140 from LawRow, so their columns line
        // up with the multiplier rows above.
        screen.addWidget(new StringWidget(20, y + 6, 130, 10,
                Component.m_237113_(Lang.t("flight")), font));
        screen.addWidget(help(Lang.t("flight.tip"), 140, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.flight ? Lang.t("on") : Lang.t("off")), b -> {
                    // Flips the flag, then sets the clicked button's label from the new value,
                    // keeping label and flag in step.
                    laws.flight = !laws.flight;
                    b.m_93666_(Component.m_237113_(laws.flight ? Lang.t("on") : Lang.t("off")));
                }
        ).m_252987_(170, y, 70, 20).m_253136_());
        y += step;

        // Fall damage toggle
        screen.addWidget(new StringWidget(20, y + 6, 130, 10,
                Component.m_237113_(Lang.t("fallDamage")), font));
        screen.addWidget(help(Lang.t("fallDamage.tip"), 140, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.fallDamage ? Lang.t("on") : Lang.t("off")), b -> {
                    laws.fallDamage = !laws.fallDamage;
                    b.m_93666_(Component.m_237113_(laws.fallDamage ? Lang.t("on") : Lang.t("off")));
                }
        ).m_252987_(170, y, 70, 20).m_253136_());
        y += step;

        // Immortal toggle
        screen.addWidget(new StringWidget(20, y + 6, 130, 10,
                Component.m_237113_(Lang.t("immortal")), font));
        screen.addWidget(help(Lang.t("immortal.tip"), 140, y));
        screen.addWidget(Button.m_253074_(
                Component.m_237113_(laws.immortal ? Lang.t("on") : Lang.t("off")), b -> {
                    laws.immortal = !laws.immortal;
                    b.m_93666_(Component.m_237113_(laws.immortal ? Lang.t("on") : Lang.t("off")));
                }
        ).m_252987_(170, y, 70, 20).m_253136_());

        // Resets only the player values, then opens a fresh LawsScreen at the same tab index; the
        // rows read laws only when built, so this rebuild is what makes the reset values appear.
        screen.addWidget(Button.m_253074_(Component.m_237113_(Lang.t("reset")), b -> { laws.resetPlayer(); Minecraft.m_91087_().m_91152_(new LawsScreen(screen.currentTabIndex())); })
                .m_252987_(screen.f_96543_ - 110, 55, 100, 18).m_253136_());
    }

    /**
     * Nothing to draw beyond the registered widgets.
     */
    @Override public void render(GuiGraphics g, int mx, int my, float pt) {}
}
