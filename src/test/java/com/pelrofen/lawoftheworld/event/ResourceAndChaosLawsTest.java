package com.pelrofen.lawoftheworld.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrofen.lawoftheworld.GameTest;
import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Tests the resource and chaos laws. The ore and loot multipliers are counted as the items left
 * after Steve breaks a block. Random events either strike lightning near the player or give an
 * effect on a timer. Random laws reroll the double laws on a timer. The blocks are registered
 * under vanilla ids, and only iron_ore and ancient_debris are expected to count as ores. The timer
 * tests switch a feature off for one tick first, so its count starts from zero.
 */
class ResourceAndChaosLawsTest extends GameTest {
    /**
     * These are registered once when the class loads and shared by all tests; diamond_ore is
     * registered inside its test, which sets a tool on it.
     */
    private static final BlockState IRON_ORE = block("iron_ore");
    private static final BlockState ANCIENT_DEBRIS = block("ancient_debris");
    private static final BlockState STONE = block("stone");

    private static BlockState block(String path) {
        return new BlockState(ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), new Block()));
    }

    /**
     * The item list is cleared first, so the count covers only this break.
     */
    private int dropsOf(BlockState state) {
        level.items.clear();
        player.breakBlock(new BlockPos(0, 64, 0), state);
        return level.items.size();
    }

    /** Lightning bolts within 5 blocks of the player, and effects the player got. */
    private int events() {
        // Only bolts at the player's exact y and within 5 on x and z are counted, and each effect
        // counts once, so one random event is expected to add exactly one.
        int bolts = 0;
        for (Entity e : level.m_8583_()) {
            if (e instanceof LightningBolt && Math.abs(e.x - player.x) <= 5 && Math.abs(e.z - player.z) <= 5 && e.y == player.y) bolts++;
        }
        return bolts + player.effects.size();
    }

    private void enableRandomEvents() {
        // The tick with the feature off is expected to reset the event count. An interval of 1
        // second then makes an event due after 20 ticks.
        laws.randomEvents = false;
        server.tick();
        laws.randomEvents = true;
        laws.randomEventIntervalSec = 1;
    }

    /**
     * The NBT string form compares all laws in one assertEquals.
     */
    private static String tag(WorldLawsData data) { return data.m_7176_(new CompoundTag()).toString(); }

    @Test
    void oreAndLootMultipliersAddDropSetsToTheirOwnBlocks() {
        laws.oreMultiplier = 3.0;
        assertEquals(3, dropsOf(IRON_ORE));
        assertEquals(3, dropsOf(ANCIENT_DEBRIS));
        assertEquals(1, dropsOf(STONE));
        laws.oreMultiplier = 2.5;
        for (int i = 0; i < 20; i++) {
            int drops = dropsOf(IRON_ORE);
            assertTrue(drops == 2 || drops == 3, "drops " + drops);
        }

        laws.oreMultiplier = 1.0;
        laws.lootMultiplier = 3.0;
        assertEquals(3, dropsOf(STONE));
        assertEquals(1, dropsOf(IRON_ORE));
        player.creative = true;
        assertEquals(0, dropsOf(STONE));

        player.creative = false;
        BlockState diamondOre = block("diamond_ore");
        diamondOre.m_60734_().tool = ResourceLocation.fromNamespaceAndPath("minecraft", "iron_pickaxe");
        laws.oreMultiplier = 3.0;
        assertEquals(0, dropsOf(diamondOre));
        player.mainHand = new ItemStack(diamondOre.m_60734_().tool, 1);
        assertEquals(3, dropsOf(diamondOre));
    }

    @Test
    void aRandomEventHitsThePlayerOnceAnIntervalAndIsAnnounced() {
        enableRandomEvents();
        tick(19);
        assertEquals(0, events());
        server.tick();
        assertEquals(1, events());
        List<MobEffectInstance> possible = List.of(new MobEffectInstance(MobEffects.f_19614_, 100, 0),
                new MobEffectInstance(MobEffects.f_19603_, 400, 4), new MobEffectInstance(MobEffects.f_19596_, 400, 2),
                new MobEffectInstance(MobEffects.f_19611_, 1200, 0));
        assertTrue(player.effects.stream().allMatch(possible::contains));
        assertEquals(1, player.messages.size());
        String message = player.messages.get(0).getString();
        assertTrue(message.startsWith("§6" + Lang.t("chaos.prefix") + " §f") && message.contains("Steve"), message);

        laws.chaosNotifications = false;
        tick(20);
        assertEquals(2, events());
        assertEquals(1, player.messages.size());
    }

    @Test
    void onlyOverworldTicksAdvanceTheCycleAndTurningItOffRestartsIt() {
        ServerLevel nether = server.addLevel(Level.f_46429_);
        enableRandomEvents();
        tick(10);
        laws.randomEvents = false;
        server.tick();
        laws.randomEvents = true;
        tick(10);
        for (int i = 0; i < 40; i++) nether.tick();
        tick(9);
        assertEquals(0, events());
        server.tick();
        assertEquals(1, events());
    }

    @Test
    void randomLawsRandomiseTheMultipliersOnceAnIntervalAndSyncThem() throws Exception {
        laws.randomLawsEnabled = false;
        server.tick();
        laws.randomLawsEnabled = true;
        laws.randomLawsIntervalSec = 1;
        // This is a copy made by saving and loading, so later changes to laws do not reach it.
        WorldLawsData before = WorldLawsData.load(laws.m_7176_(new CompoundTag()));
        tick(20);

        if (player.messages.isEmpty()) {
            assertEquals(tag(before), tag(laws));
            assertFalse(laws.isDirty());
            return;
        }
        assertTrue(player.messages.get(0).getString().contains(Lang.t("chaos.applied")));
        for (Field f : lawFields()) {
            if (f.getType() != double.class) {
                assertEquals(f.get(before), f.get(laws), f.getName());
                continue;
            }
            double v = f.getDouble(laws);
            assertTrue(v >= 0.1 && v <= 10 && Math.abs(v * 10 - Math.round(v * 10)) < 1e-9, f.getName() + " " + v);
        }
        assertTrue(laws.isDirty());
        assertEquals(tag(laws), tag(ClientLawsCache.get()));
    }
}
