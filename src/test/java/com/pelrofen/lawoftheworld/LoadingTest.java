/*
 * Checks that loading the mod wires up its parts: the open-laws key mapping is in the client's
 * list with key code 76, both packet directions go through LawsPacketHandler, and one server
 * tick's event reaches each game-bus subscriber. The single test runs these checks one after
 * another on the fresh game from GameTest.
 */
package com.pelrofen.lawoftheworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.keybinding.ModKeyBindings;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {

    @Test
    void loadingRegistersTheKeyThePacketsAndTheGameBusSubscribers() {
        KeyMapping key = ModKeyBindings.OPEN_LAWS_MENU.get();
        assertTrue(client.keyMappings.contains(key));
        assertEquals(76, key.keyCode);

        // The server-bound packet is expected to change the world's laws with no tick in between.
        // The client-bound one must land in ClientLawsCache as a separate object, not as the sent
        // instance.
        WorldLawsData sent = new WorldLawsData();
        sent.gravity = 4.0;
        LawsPacketHandler.INSTANCE.sendToServer(new LawsPacketHandler.UpdateLawsPacket(sent));
        assertEquals(4.0, laws.gravity);
        sent.timeSpeed = 7.0;
        LawsPacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new LawsPacketHandler.SyncLawsPacket(sent));
        assertEquals(7.0, ClientLawsCache.get().timeSpeed);
        assertNotSame(sent, ClientLawsCache.get());

        // One server tick's LevelTickEvent reaches LawsEventHandler (the random tick rule),
        // LawEffects (a dead target is dropped) and ExtraEffects (a random event is due every tick).
        laws.plantGrowthSpeed = 2.0;
        laws.randomEvents = true;
        laws.randomEventIntervalSec = 0;
        Monster zombie = new Monster(level);
        level.m_7967_(zombie);
        Monster victim = new Monster(level);
        zombie.m_6710_(victim);
        victim.m_21153_(0);
        server.tick();
        // 24 is the value the random tick rule is expected to take for a plantGrowthSpeed of 2.0.
        assertEquals(24, level.m_46469_().m_46170_(GameRules.f_46143_).m_46288_());
        assertNull(zombie.m_5448_());
        // With an interval of 0, this tick's random event sends Steve exactly one message.
        assertEquals(1, player.messages.size());
    }
}
