/*
 * Holds a two-language text table in which each key maps to a Russian and an English string. The
 * static block fills the table once, `t` reads from it by key, and `current` picks which column is
 * returned. `toggle` flips `current` for every caller at once, so text that was fetched before a
 * toggle stays in the old language until it is fetched again.
 */
package com.pelrofen.lawoftheworld.gui;

import java.util.HashMap;
import java.util.Map;

public class Lang {

    /**
     * `t` maps RU to index 0 and every other value to index 1, so any added constant would read
     * the English column.
     */
    public enum L { RU, EN }

    /**
     * Mutable static state shared by the whole client, starting in Russian. Changing it only
     * affects `t` calls made afterwards.
     */
    public static L current = L.RU;

    /**
     * Each value is a two-element array in the order {ru, en}. Putting the same key twice keeps
     * only the later pair.
     */
    private static final Map<String, String[]> TEXTS = new HashMap<>();

    static {
    // The order of these calls does not matter, because lookups go by key alone.
    put("title",          "Законы мира",               "Laws of the World");
    put("apply",          "Применить",                 "Apply");
    put("applied",        "Применено!",                "Applied!");
    put("reset",          "Сбросить",                  "Reset");
    put("on",             "ВКЛ",                       "ON");
    put("off",            "ВЫКЛ",                      "OFF");
    // The § sequences are Minecraft formatting codes embedded in the text, so both language
    // variants must carry them.
    put("hint",           "§71=деф §c10=макс",         "§71=def §c10=max");
    put("lang.ru",        "Русский",                   "Russian");
    put("lang.en",        "English",                   "English");
    // Табы
    put("tab.world",      "Мир",                       "World");
    put("tab.player",     "Игрок",                     "Player");
    put("tab.mobs",       "Мобы",                      "Mobs");
    put("tab.resources",  "Ресурсы",                   "Resources");
    put("tab.chaos",      "Хаос",                      "Chaos");
    // World
    put("gravity",        "Гравитация",                "Gravity");
    // Keys with a ".tip" suffix pair with the label key of the same base name. They only describe
    // the 1–10 scale and do not set it.
    put("gravity.tip",    "Гравитация. 1=норма, 10=почти невесомость",
                          "Gravity. 1=normal, 10=almost zero-G");
    put("timeSpeed",      "Скорость времени",          "Time speed");
    put("timeSpeed.tip",  "Скорость суток. 1=норма, 10=10x",
                          "Day cycle speed. 1=normal, 10=10x");
    put("plants",         "Рост растений",             "Plant growth");
    put("plants.tip",     "Скорость роста. 1=норма, 10=~3000x",
                          "Growth speed. 1=normal, 10=~3000x");
    // Player
    put("hp",             "HP игрока",                 "Player HP");
    put("hp.tip",         "1=20HP, 10=200HP",
                          "1=20HP, 10=200HP");
    put("speed",          "Скорость",                  "Speed");
    put("speed.tip",      "1=норма, 10=10x",
                          "1=normal, 10=10x");
    put("jump",           "Прыжок",                    "Jump");
    put("jump.tip",       "1=норма, 10=3.25x",
                          "1=normal, 10=3.25x");
    put("dmgTaken",       "Получ. урон",               "Dmg taken");
    put("dmgTaken.tip",   "1=норма, 10=10x",
                          "1=normal, 10=10x");
    put("dmgDealt",       "Нанос. урон",               "Dmg dealt");
    put("dmgDealt.tip",   "1=норма, 10=10x",
                          "1=normal, 10=10x");
    put("luck",           "Удача",                     "Luck");
    put("luck.tip",       "1=0, 10=+9. Лучше дроп из сундуков/рыбалки",
                          "1=0, 10=+9. Better loot drops");
    put("regen",          "Регенерация",               "Regen");
    put("regen.tip",      "1=выкл, 10=+9HP/2с",
                          "1=off, 10=+9HP/2s");
    put("hunger",         "Скорость голода",           "Hunger speed");
    put("hunger.tip",     "1=очень медленно, 5=норма, 10=быстро",
                          "1=very slow, 5=normal, 10=fast");
    put("flight",         "Полёт",                     "Flight");
    put("flight.tip",     "Креатив-полёт", "Creative flight");
    put("fallDamage",     "Урон от падения",          "Fall damage");
    put("fallDamage.tip",  "ВЫКЛ = игрок не получает урон от падения",
                          "OFF = no fall damage for player");
    put("immortal",       "Бессмертие",               "Immortality");
    put("immortal.tip",   "ВКЛ = игрок не получает урона",
                          "ON = player takes no damage");
    // Mobs
    put("mobDmg",         "Урон мобов",               "Mob damage");
    put("mobDmg.tip",     "Урон мобов. 1=норма, 10=10x",
                          "Mob damage. 1=normal, 10=10x");
    put("mobHp",          "HP мобов",                 "Mob HP");
    put("mobHp.tip",      "Здоровье мобов. 1=норма, 10=10x",
                          "Mob health. 1=normal, 10=10x");
    put("mobSpd",         "Скорость мобов",           "Mob speed");
    put("mobSpd.tip",     "Скорость мобов. 1=норма, 10=10x",
                          "Mob speed. 1=normal, 10=10x");
    put("aggro",          "Дальн. агро",              "Aggro range");
    put("aggro.tip",      "Радиус обнаружения. 1=16бл, 10=~506бл",
                          "Detection radius. 1=16b, 10=~506b");
    put("hostileAgr",     "Агр. враждебных",              "Hostile aggro");
    put("hostileAgr.tip", "Атакуют ли зомби/скелеты/итд игрока",
                          "Do zombies/skeletons attack the player");
    put("peacefulAgr",     "Агр. мирных",              "Peaceful aggro");
    put("peacefulAgr.tip", "Заставить мирных мобов нападать на игрока",
                          "Make peaceful mobs attack the player");
    // Resources
    put("ore",            "Множ. руды",               "Ore multiplier");
    put("ore.tip",        "Множитель дропа РУД. 1=норма, 10=10x",
                          "Ore drop multiplier. 1=normal, 10=10x");
    put("loot",           "Множ. лута",               "Loot multiplier");
    put("loot.tip",       "Множитель ВСЕХ дропов кроме руды. 1=норма, 10=10x",
                          "All drops except ore. 1=normal, 10=10x");
    // Chaos
    put("randEv",         "Случ. события",             "Random events");
    put("randEv.tip",     "ВКЛ = периодически случаются случайные события",
                          "ON = random events occur periodically");
    put("randLaws",       "Рандом законы",             "Random laws");
    put("randLaws.tip",   "ВКЛ = каждые N сек все законы меняются на случайные",
                          "ON = every N sec all laws become random");
    put("death",          "Эффект смерти",             "Death effect");
    put("death.tip",      "После респавна 30 сек: Слабость + Голод + Замедление",
                          "After respawn 30s: Weakness + Hunger + Slowness");
    put("evInt",          "Интервал событий (сек)",   "Events interval (sec)");
    put("evInt.tip",      "Сколько секунд между случайными событиями",
                          "Seconds between random events");
    put("lawsInt",        "Интервал законов (сек)",   "Laws interval (sec)");
    put("lawsInt.tip",    "Сколько секунд между сменой всех законов",
                          "Seconds between law changes");
    put("notif",          "Уведомления хаоса:",       "Chaos notifications:");
    // Ивенты
    put("chaos.prefix",   "[Хаос]",                   "[Chaos]");
    put("chaos.applied",  "Рандомные законы применены!",
                           "Random laws applied!");
    // The %s is a format slot, so callers must fill it with one argument, such as a player name.
    // `t` returns it unfilled.
    put("chaos.lightning","⚡ Молния ударила рядом с %s!",
                           "⚡ Lightning struck near %s!");
    put("chaos.poison",   "☠ %s отравлен!",           "☠ %s is poisoned!");
    put("chaos.jump",     "⤴ %s получил Прыгучесть V!",
                           "⤴ %s got Jump V!");
    put("chaos.speed",    "⚡ %s получил Скорость III!","⚡ %s got Speed III!");
    put("chaos.night",    "👁 %s получил Ночное зрение!","👁 %s got Night Vision!");
}

    /**
     * The argument order fixes the array layout that `t` indexes: ru at 0 and en at 1.
     */
    private static void put(String key, String ru, String en) {
        TEXTS.put(key, new String[]{ru, en});
    }

    /**
     * Returns the key itself for unknown keys, so a missing entry shows up as raw text instead of
     * failing. For example, with `current` = EN, t("apply") finds {"Применить", "Apply"} and
     * returns index 1, "Apply", while t("nope") returns "nope".
     */
    public static String t(String key) {
        String[] pair = TEXTS.get(key);
        if (pair == null) return key;
        return pair[current == L.RU ? 0 : 1];
    }

    /**
     * Already-built UI keeps its old strings, so callers must rebuild it after toggling, as
     * `LawsScreen` does by opening a new instance.
     */
    public static void toggle() {
        current = current == L.RU ? L.EN : L.RU;
    }
}
