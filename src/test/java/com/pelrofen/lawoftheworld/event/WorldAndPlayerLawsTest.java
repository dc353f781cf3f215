package com.pelrofen.lawoftheworld.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrofen.lawoftheworld.GameTest;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * Tests the world and player laws by setting a law, running a tick or the game's damage and jump
 * paths, and checking numbers on the player and the level. fallSpeedAfterATick runs the server
 * tick for the server player and the client tick for client.player. The client side reads the
 * synced ClientLawsCache, not the server's data.
 */
class WorldAndPlayerLawsTest extends GameTest {

    /**
     * It starts from a vertical speed of −0.5 and returns the speed after one tick: gravity 2.0
     * gives −0.46, 0.5 gives −0.58, and on the ground it stays at −0.5.
     */
    private double fallSpeedAfterATick(Player p, boolean onGround, double gravity) {
        laws.gravity = gravity;
        p.onGround = onGround;
        p.m_20334_(0, -0.5, 0);
        if (p == player) server.tick(); else client.tick();
        return p.m_20184_().f_82480_;
    }

    @Test
    void gravityChangesAnAirbornePlayersFallOnServerAndFromTheSyncedCacheOnClient() {
        assertEquals(-0.46, fallSpeedAfterATick(player, false, 2.0), 1e-9);
        assertEquals(-0.58, fallSpeedAfterATick(player, false, 0.5), 1e-9);
        assertEquals(-0.5, fallSpeedAfterATick(player, true, 2.0), 1e-9);

        // The sync carries gravity 2.0 from the last call. The client call then sets the server
        // laws to 1.0, yet −0.46 is expected, which shows the client reads the cache.
        LawsPacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new LawsPacketHandler.SyncLawsPacket(laws));
        assertEquals(-0.46, fallSpeedAfterATick(client.player, false, 1.0), 1e-9);
    }

    @Test
    void timeSpeedAddsWholeExtraTicksAndPlantGrowthSetsTheRandomTickSpeed() {
        GameRules.IntegerValue randomTicks = level.m_46469_().m_46170_(GameRules.f_46143_);
        laws.timeSpeed = 3.0;
        laws.plantGrowthSpeed = 2.0;
        long before = level.m_46468_();
        server.tick();
        assertEquals(before + 3, level.m_46468_());
        assertEquals(24, randomTicks.m_46288_());

        laws.timeSpeed = 1.5;
        laws.plantGrowthSpeed = 0.5;
        server.tick();
        assertEquals(before + 4, level.m_46468_());
        assertEquals(1, randomTicks.m_46288_());
    }

    @Test
    void healthSpeedAndLuckSetThePlayersBaseValues() {
        laws.playerHealth = 1.5;
        laws.playerSpeed = 2.0;
        laws.playerLuck = 3.0;
        server.tick();
        assertEquals(30.0, player.m_21233_());
        assertEquals(20.0, player.m_21223_());
        assertEquals(0.2, player.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
        assertEquals(2.0, player.m_21051_(Attributes.f_22286_).m_22115_(), 1e-9);

        laws.playerHealth = 0.5;
        player.m_21153_(30);
        server.tick();
        assertEquals(10.0, player.m_21233_());
        assertEquals(10.0, player.m_21223_());
    }

    @Test
    void regenerationHealsAHurtFedPlayerEvery40TicksAndHungerAddsExhaustion() {
        laws.playerRegen = 3.0;
        laws.hungerSpeed = 10.0;
        ServerPlayer alex = server.login("Alex");
        player.m_21153_(10);
        alex.m_21153_(10);
        for (int i = 0; i < 40 && player.m_21223_() == 10; i++) server.tick();
        assertEquals(12.0, player.m_21223_());
        assertEquals(12.0, alex.m_21223_());
        float exhaustion = player.m_36324_().exhaustion;
        tick(39);
        assertEquals(12.0, player.m_21223_());
        server.tick();
        assertEquals(14.0, player.m_21223_());
        assertEquals(exhaustion + 0.05, player.m_36324_().exhaustion, 1e-6);
        assertEquals(exhaustion + 0.05, alex.m_36324_().exhaustion, 1e-6);

        player.m_36324_().foodLevel = 0;
        tick(40);
        assertEquals(14.0, player.m_21223_());
    }

    @Test
    void jumpLawScalesTheJumpSpeed() {
        laws.playerJump = 3.0;
        player.jump();
        assertEquals(0.63, player.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void flightGrantsMayflyAndTakesItAwayWithFlying() {
        laws.flight = true;
        server.tick();
        assertTrue(player.m_150110_().f_35936_);
        player.m_150110_().f_35935_ = true;

        laws.flight = false;
        server.tick();
        assertFalse(player.m_150110_().f_35936_);
        assertFalse(player.m_150110_().f_35935_);

        player.creative = true;
        server.tick();
        assertTrue(player.m_150110_().f_35936_);
    }

    @Test
    void damageLawsCancelOrScaleDamage() {
        Monster zombie = new Monster(level);
        DamageSource fall = new DamageSource(DamageTypes.f_268671_, null);
        DamageSource bite = level.m_269111_().m_269333_(zombie);

        laws.immortal = true;
        assertFalse(player.m_6469_(bite, 5));
        assertFalse(player.m_6469_(fall, 5));
        laws.immortal = false;
        laws.fallDamage = false;
        assertFalse(player.m_6469_(fall, 5));
        assertEquals(20.0, player.m_21223_());

        laws.playerDamageTaken = 2.0;
        assertTrue(player.m_6469_(bite, 3));
        assertEquals(14.0, player.m_21223_());

        laws.playerDamageDealt = 0.5;
        zombie.m_6469_(level.m_269111_().m_269333_(player), 4);
        assertEquals(18.0, zombie.m_21223_());
    }
}
