package com.pelrofen.lawoftheworld;

import com.pelrofen.lawoftheworld.data.WorldLawsData;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod as Forge does, starts a server on a fresh world and logs a player in. */
public abstract class GameTest {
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

    protected void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }
}
