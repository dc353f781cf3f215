/*
 * Builds one editable row for a numeric multiplier at height y: a label, a tooltip-only "?"
 * button, a text box flanked by "-" and "+" buttons, and a range hint, all added to the given
 * screen. The row keeps no copy of the value; it reads through get, writes through set, and clamps
 * every write to 0.1–10.
 */
package com.pelrofen.lawoftheworld.gui.components;

import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.gui.LawsScreen;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class LawRow {
    public final EditBox box;

    public LawRow(LawsScreen screen, String label, String tooltip, int y,
                  Supplier<Double> get, Consumer<Double> set) {
        Font font = Minecraft.m_91087_().f_91062_;

        // Safe getter that never returns null
        Supplier<Double> safeGet = () -> {
            Double v = get.get();
            // A null from get is shown and stepped as 1.0, the value the hint marks as default.
            return v == null ? 1.0 : v;
        };

        screen.addWidget(new StringWidget(20, y + 6, 110, 10,
                Component.m_237113_(label), font));

        Button help = Button.m_253074_(Component.m_237113_("?"), b -> {})
                .m_252987_(140, y, 16, 20).m_253136_();
        help.m_257544_(Tooltip.m_257550_(Component.m_237113_(tooltip)));
        screen.addWidget(help);

        box = new EditBox(font, 195, y, 45, 20, Component.m_237119_());
        // String.format uses the default locale, which may write a comma as the decimal separator;
        // the parser below swaps commas for dots so that text still reads back.
        box.m_94144_(String.format("%.1f", safeGet.get()));
        box.m_94151_(s -> {
            try {
                // Text that fails to parse, such as an empty box or "-", leaves the value
                // unchanged; typed values are clamped but not rounded, and the box keeps the raw
                // text, so typing "25" stores 10.
                double v = clamp(Double.parseDouble(s.replace(',', '.')));
                set.accept(v);
            } catch (Exception ignored) {}
        });
        screen.addWidget(box);

        screen.addWidget(Button.m_253074_(Component.m_237113_("-"), b -> {
            double cur = safeGet.get();
            // Steps are 0.1 at or below 1 and 1.0 above it, so from 1.0 minus gives 0.9, and from
            // 1.5 it gives 0.5.
            double step = cur <= 1 ? 0.1 : 1.0;
            double v = clamp(cur - step);
            // Rounding to one decimal removes float drift; for example, 0.3 - 0.1 =
            // 0.19999999999999998 becomes 0.2.
            v = round1(v);
            set.accept(v);
            box.m_94144_(String.format("%.1f", v));
        }).m_252987_(170, y, 20, 20).m_253136_());

        screen.addWidget(Button.m_253074_(Component.m_237113_("+"), b -> {
            double cur = safeGet.get();
            // Uses < rather than <=, so 0.9 steps up to 1.0 and 1.0 steps up to 2.0.
            double step = cur < 1 ? 0.1 : 1.0;
            double v = clamp(cur + step);
            v = round1(v);
            set.accept(v);
            box.m_94144_(String.format("%.1f", v));
        }).m_252987_(245, y, 20, 20).m_253136_());

        screen.addWidget(new StringWidget(275, y + 6, 130, 10,
                Component.m_237113_(Lang.current == Lang.L.RU ? "§70.1=мин §f1=деф §c10=макс" : "§70.1=min §f1=def §c10=max"), font));
    }

    private static double clamp(double v) { return v < 0.1 ? 0.1 : v > 10 ? 10 : v; }
    private static double round1(double v) { return Math.round(v * 10.0) / 10.0; }
}
