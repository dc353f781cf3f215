package com.pelrofen.lawoftheworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;

import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        assertNotSame(laws, ClientLawsCache.get());
    }

    @Test
    void everyLawSavedWithTheWorldLoadsBackAfterARestart() throws Exception {
        int n = 0;
        for (Field f : WorldLawsData.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            n++;
            if (f.getType() == double.class) f.setDouble(laws, 2.0 + n / 10.0);
            else if (f.getType() == int.class) f.setInt(laws, 100 + n);
            else f.setBoolean(laws, !f.getBoolean(laws));
        }
        laws.m_77760_(true);
        server.save();

        WorldLawsData loaded = WorldLawsData.get(new MinecraftServer(world).overworld());
        assertNotSame(laws, loaded);
        for (Field f : WorldLawsData.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) assertEquals(f.get(laws), f.get(loaded), f.getName());
        }
    }

    @Test
    void keysAnOlderSaveLacksTakeTheirDefaults() throws Exception {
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
