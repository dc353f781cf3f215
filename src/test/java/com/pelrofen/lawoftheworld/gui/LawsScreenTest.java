/*
 * Drives the laws screen the way a player would. Key code 76 plus a client tick opens it, and
 * buttons and edit boxes are found by exact x, y and class, then clicked or typed into. Assertions
 * read the screen's working copy through getLaws, the client cache, or the server's laws after
 * Apply. Because lookups are by position, moving a widget makes orElseThrow fail here.
 */
package com.pelrofen.lawoftheworld.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrofen.lawoftheworld.GameTest;
import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.keybinding.ModKeyBindings;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;

import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class LawsScreenTest extends GameTest {

    /**
     * Tab buttons sit on y 10, 105 apart from x 15, so tab 2 is at x 225; tab 0 is shown without a
     * click.
     */
    private LawsScreen open(int tab) {
        client.pressKey(76);
        client.tick();
        if (tab > 0) click(15 + 105 * tab, 10);
        return screen();
    }

    private LawsScreen screen() { return (LawsScreen) client.f_91080_; }

    private AbstractWidget widget(int x, int y, Class<?> type) {
        return screen().widgets().stream().filter(w -> type.isInstance(w) && w.x == x && w.y == y).findFirst().orElseThrow();
    }

    private Button click(int x, int y) {
        Button button = (Button) widget(x, y, Button.class);
        button.click();
        return button;
    }

    private void type(int x, int y, String text) { ((EditBox) widget(x, y, EditBox.class)).m_94144_(text); }

    private boolean shows(String text) { return screen().widgets().stream().anyMatch(w -> w.message.getString().equals(text)); }

    private WorldLawsData shown() { return screen().getLaws(); }

    @Test
    void keyLOpensTheScreenOnTheNextTickOnlyWhenNoScreenIsOpen() {
        client.pressKey(76);
        assertNull(client.f_91080_);
        client.tick();
        assertInstanceOf(LawsScreen.class, client.f_91080_);

        Screen other = new Screen(Component.m_237113_("other")) {};
        client.m_91152_(other);
        client.pressKey(76);
        client.tick();
        assertSame(other, client.f_91080_);
        ModKeyBindings.OPEN_LAWS_MENU.get().m_90859_();
    }

    @Test
    void eachTabButtonRebuildsTheScreenOnItsTab() {
        open(0);
        String[] firstRows = {"Гравитация", "HP игрока", "Урон мобов", "Множ. руды", "Случ. события"};
        for (int tab = 4; tab >= 0; tab--) {
            click(15 + 105 * tab, 10);
            assertEquals(tab, screen().currentTabIndex());
            assertTrue(shows(firstRows[tab]), firstRows[tab]);
        }
    }

    @Test
    void theLanguageButtonFlipsTheLabelsAndKeepsTheTab() {
        assertEquals(Lang.L.RU, Lang.current);
        LawsScreen russian = open(2);
        click(15, 35);
        assertNotSame(russian, screen());
        assertEquals(2, screen().currentTabIndex());
        assertTrue(shows("Mob damage") && shows("English") && shows("Mobs"));
        click(15, 35);
        assertEquals(Lang.L.RU, Lang.current);
        assertTrue(shows("Урон мобов") && shows("Русский"));
    }

    @Test
    void aRowStepsTypesAndClampsItsLaw() {
        open(0);
        click(170, 85);
        assertEquals(0.9, shown().gravity);
        click(245, 85);
        assertEquals(1.0, shown().gravity);
        click(245, 85);
        assertEquals(2.0, shown().gravity);
        click(170, 85);
        assertEquals(1.0, shown().gravity);

        type(195, 85, "2,5");
        assertEquals(2.5, shown().gravity);
        type(195, 85, "50");
        assertEquals(10.0, shown().gravity);
        type(195, 85, "abc");
        assertEquals(10.0, shown().gravity);
        click(245, 85);
        assertEquals(10.0, shown().gravity);
    }

    /**
     * One toggle: its tab, the exact position of its button and the law it flips.
     */
    private record Toggle(int tab, int x, int y, Predicate<WorldLawsData> law) {}

    @Test
    void eachToggleFlipsItsLawAndItsLabel() {
        Toggle[] toggles = {
                new Toggle(1, 170, 261, l -> l.flight), new Toggle(1, 170, 283, l -> l.fallDamage),
                new Toggle(1, 170, 305, l -> l.immortal), new Toggle(2, 170, 181, l -> l.hostileAggressive),
                new Toggle(2, 170, 205, l -> l.peacefulAggressive), new Toggle(4, 190, 85, l -> l.randomEvents),
                new Toggle(4, 190, 133, l -> l.randomLawsEnabled), new Toggle(4, 759, 400, l -> l.chaosNotifications)};
        for (Toggle t : toggles) {
            open(t.tab);
            boolean before = t.law.test(shown());
            Button button = click(t.x, t.y);
            assertEquals(!before, t.law.test(shown()));
            assertEquals(before ? "ВЫКЛ" : "ВКЛ", button.message.getString());
            client.m_91152_(null);
        }
    }

    @Test
    void intervalBoxesTakeWholeSecondsOfAtLeastOne() {
        open(4);
        type(230, 109, "0");
        assertEquals(1, shown().randomEventIntervalSec);
        type(230, 109, "1.5");
        assertEquals(1, shown().randomEventIntervalSec);
        type(230, 157, "45");
        assertEquals(45, shown().randomLawsIntervalSec);
        type(230, 157, "-3");
        assertEquals(1, shown().randomLawsIntervalSec);
    }

    @Test
    void eachResetPutsItsOwnGroupBackAndReopensOnItsTab() {
        WorldLawsData l = ClientLawsCache.get();
        l.gravity = 3;
        l.hungerSpeed = 2;
        l.flight = true;
        l.mobHealth = 3;
        l.oreMultiplier = 3;
        l.randomEventIntervalSec = 5;
        for (int tab = 0; tab < 5; tab++) {
            LawsScreen before = open(tab);
            click(744, 55);
            assertNotSame(before, screen());
            assertEquals(tab, screen().currentTabIndex());
            assertEquals(1.0, l.gravity);
            assertEquals(tab >= 1 ? 5.0 : 2, l.hungerSpeed);
            assertEquals(tab < 1, l.flight);
            assertEquals(tab >= 2 ? 1.0 : 3, l.mobHealth);
            assertEquals(tab >= 3 ? 1.0 : 3, l.oreMultiplier);
            assertEquals(tab >= 4 ? 30 : 5, l.randomEventIntervalSec);
            client.m_91152_(null);
        }
    }

    @Test
    void applySendsTheLawsAndItsLabelReturnsOnARenderSecondsLater() throws Exception {
        open(1);
        changeEveryLaw(shown());
        Button apply = click(327, 445);
        assertSameLaws(shown(), laws);
        assertSameLaws(laws, ClientLawsCache.get());
        assertNotSame(laws, ClientLawsCache.get());
        assertEquals("§a" + Lang.t("applied"), apply.message.getString());

        screen().m_88315_(new GuiGraphics(), 0, 0, 0);
        assertEquals("§a" + Lang.t("applied"), apply.message.getString());
        Thread.sleep(1600);
        screen().m_88315_(new GuiGraphics(), 0, 0, 0);
        assertEquals(Lang.t("apply"), apply.message.getString());
    }

    @Test
    void applyFromAPlayerWhoIsNeitherTheOwnerNorAnOperatorChangesNothing() {
        server.login("Alex");
        open(0);
        shown().gravity = 4.0;
        click(327, 445);
        assertEquals(1.0, laws.gravity);

        server.ops.add("Alex");
        click(327, 445);
        assertEquals(4.0, laws.gravity);
    }
}
