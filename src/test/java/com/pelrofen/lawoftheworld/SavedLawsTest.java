/*
 * Follows the laws across logins and restarts. A player who logs in gets a copy of the current
 * laws in ClientLawsCache. Every law written by a save is read back by a new server on the same
 * folder. A save file holding only some keys has the rest filled in with defaults. The restart
 * tests build a second MinecraftServer on the GameTest folder rather than reusing the running one.
 */
package com.pelrofen.lawoftheworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;

import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SavedLawsTest extends GameTest {

    @Test
    void aPlayerWhoLogsInGetsTheWorldsLaws() {
        laws.gravity = 3.0;
        laws.flight = true;
        server.login("Alex");
        assertEquals(3.0, ClientLawsCache.get().gravity);
        assertEquals(true, ClientLawsCache.get().flight);
        // The cache is a separate object, so editing it leaves the server's laws unchanged.
        assertNotSame(laws, ClientLawsCache.get());
    }

    @Test
    void everyLawSavedWithTheWorldLoadsBackAfterARestart() throws Exception {
        changeEveryLaw(laws);
        laws.m_77760_(true);
        server.save();

        // The second server reads the file the first one wrote; assertNotSame shows the values
        // come from disk and not from the live object.
        WorldLawsData loaded = WorldLawsData.get(new MinecraftServer(world).overworld());
        assertNotSame(laws, loaded);
        assertSameLaws(laws, loaded);
    }

    @Test
    void keysAnOlderSaveLacksTakeTheirDefaults() throws Exception {
        // Writes an old-style save by hand holding only gravity, at the folder and file name the
        // loader reads, so every other key must fall back to its default.
        CompoundTag old = new CompoundTag();
        old.m_128347_("gravity", 3.0);
        Path folder = Files.createDirectories(world.resolve("minecraft_overworld"));
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(folder.resolve("laws_of_the_world.dat")))) {
            old.write(out);
        }

        WorldLawsData loaded = WorldLawsData.get(new MinecraftServer(world).overworld());
        assertEquals(3.0, loaded.gravity);
        assertEquals(5.0, loaded.hungerSpeed);
        assertEquals(true, loaded.fallDamage);
        assertEquals(30, loaded.randomEventIntervalSec);
        assertEquals(600, loaded.randomLawsIntervalSec);
    }
}
