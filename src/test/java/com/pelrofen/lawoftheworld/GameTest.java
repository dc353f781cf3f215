/*
 * Gives each game test a fresh game: before every test it loads the mod, builds a server on a new
 * temporary folder, takes its overworld, logs in a player named Steve and keeps that overworld's
 * WorldLawsData. Subclasses read and change laws directly through these protected fields. The
 * reflection helpers treat every public non-static field of WorldLawsData as a law, so a new
 * public field is covered by changeEveryLaw and assertSameLaws without edits here.
 */
package com.pelrofen.lawoftheworld;

import com.pelrofen.lawoftheworld.data.WorldLawsData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod as Forge does, starts a server on a fresh world and logs a player in. */
public abstract class GameTest {
    /**
     * JUnit makes a new empty folder for each test, so a save in one test never reaches another.
     */
    @TempDir
    protected Path world;
    protected final Minecraft client = Minecraft.m_91087_();
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;
    protected WorldLawsData laws;

    @BeforeEach
    void startGame() {
        ModLoader.loadMods();
        server = new MinecraftServer(world);
        level = server.overworld();
        player = server.login("Steve");
        laws = WorldLawsData.get(level);
    }

    /** Sets every law to a value other than its default. */
    protected static void changeEveryLaw(WorldLawsData data) throws IllegalAccessException {
        // n counts all fields, not per type, so values differ between fields: a double in third
        // place gets 2.3 and an int in fifth place gets 105, while booleans are just flipped.
        int n = 0;
        for (Field f : lawFields()) {
            n++;
            if (f.getType() == double.class) f.setDouble(data, 2.0 + n / 10.0);
            else if (f.getType() == int.class) f.setInt(data, 100 + n);
            else f.setBoolean(data, !f.getBoolean(data));
        }
    }

    /**
     * The field name is the failure message, so a failing check names the law that differs; values
     * are compared boxed, through equals.
     */
    protected static void assertSameLaws(WorldLawsData expected, WorldLawsData actual) throws IllegalAccessException {
        for (Field f : lawFields()) Assertions.assertEquals(f.get(expected), f.get(actual), f.getName());
    }

    /**
     * The order follows Class.getFields, which reflection does not fix, so which value a field
     * gets from changeEveryLaw may differ between JVMs.
     */
    protected static Iterable<Field> lawFields() {
        return Arrays.stream(WorldLawsData.class.getFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).toList();
    }

    protected void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }
}
