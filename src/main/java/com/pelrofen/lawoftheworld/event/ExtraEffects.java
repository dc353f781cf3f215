/*
 * Game-bus handlers that apply the resource and chaos laws from WorldLawsData on the server.
 * onBlockBreak spawns additional copies of a block's drops when the ore or loot multiplier is
 * above 1. onWorldTick counts ticks on one dimension only and drives two independent cycles. The
 * first, triggerRandomEvent, applies a random effect to a random player. The second,
 * randomizeLaws, rerolls most numeric laws, then pushes a SyncLawsPacket to every client. The two
 * tick counters are static and are not saved, so a server restart starts both intervals from zero.
 */
package com.pelrofen.lawoftheworld.event;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.gui.Lang;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "lawoftheworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExtraEffects {

    /**
     * A single generator is shared by the drop rolls, event choice and law rolls.
     */
    private static final Random RANDOM = new Random();
    private static int randomEventTicks = 0;
    private static int randomLawTicks = 0;

    /** Higher = more chance to keep current value */
    private static final double SKIP_CHANCE = 0.15;
    /** Chance (0–1) to skip randomization tick entirely */
    private static final double SKIP_ALL_CHANCE = 0.08;

    // --- Ore Multiplier / Loot Multiplier ---
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        // Breaks handled on the client side are ignored, so extra drops are spawned only once, on
        // the server.
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        // Players for whom m_7500_() is true get no extra drops.
        if (e.getPlayer().m_7500_()) return;

        WorldLawsData data = WorldLawsData.get(level);
        BlockState state = e.getState();
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (key == null) return;

        String path = key.m_135815_();
        // Ore detection matches substrings of the registry path, so "iron_ore",
        // "deepslate_iron_ore" and "ancient_debris" use oreMultiplier. Every other block,
        // including dirt or stone, uses lootMultiplier.
        boolean ore = path.contains("_ore") || path.contains("ancient_debris");
        double mult = ore ? data.oreMultiplier : data.lootMultiplier;

        // Values at or below 1.0 add nothing, nor does a break without the tool the block needs for
        // its normal drop; this handler never removes the normal drop.
        if (mult > 1.0 && e.getPlayer().m_36298_(state)) {
            // The integer part gives guaranteed copies and the fraction gives a chance of one
            // more. For example, mult 2.5 gives extra 1 and frac 0.5, so there is a 50% chance of
            // a second copy, and on average mult - 1 extra copies.
            int extra = (int) Math.floor(mult - 1.0);
            double frac = mult - 1.0 - extra;
            if (RANDOM.nextDouble() < frac) extra++;

            for (int i = 0; i < extra; i++) {
                // The drop list is requested anew for each copy rather than one list being
                // repeated.
                List<ItemStack> drops = Block.m_49874_(state, level, e.getPos(),
                        level.m_7702_(e.getPos()), e.getPlayer(), e.getPlayer().m_21205_());
                for (ItemStack drop : drops) Block.m_49840_(level, e.getPos(), drop);
            }
        }
    }

    // --- Random Events & Random Laws (both cycles) ---
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent e) {
        // The tick event fires in two phases; counting only END advances each counter once per
        // tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.level instanceof ServerLevel level)) return;
        // Only the dimension equal to Level.f_46428_ drives the cycles, so the counters do not
        // advance faster when more levels are loaded.
        if (level.m_46472_() != Level.f_46428_) return;

        WorldLawsData data = WorldLawsData.get(level);

        if (data.randomEvents) {
            randomEventTicks++;
            // A randomEventIntervalSec of 0 or below makes this true on every tick; only the law
            // cycle below checks for a positive interval.
            if (randomEventTicks >= data.randomEventIntervalSec * 20) {
                randomEventTicks = 0;
                triggerRandomEvent(level, data);
            }
        } else {
            // Resetting while the cycle is disabled means that re-enabling it waits a full
            // interval before the first event.
            randomEventTicks = 0;
        }

        if (data.randomLawsEnabled && data.randomLawsIntervalSec > 0) {
            randomLawTicks++;
            if (randomLawTicks >= data.randomLawsIntervalSec * 20) {
                randomLawTicks = 0;
                randomizeLaws(data, level);
            }
        } else {
            randomLawTicks = 0;
        }
    }

    private static void announce(ServerLevel level, String message, WorldLawsData data) {
        if (!data.chaosNotifications) return;
        // The §6 and §f codes colour the prefix gold and the message white. The message goes only
        // to players in this level.
        Component comp = Component.m_237113_("§6" + Lang.t("chaos.prefix") + " §f" + message);
        level.m_6907_().forEach(player -> player.m_213846_(comp));
    }

    private static void triggerRandomEvent(ServerLevel level, WorldLawsData data) {
        // With no players present the event is skipped, but the counter has already been reset, so
        // the next try comes a full interval later.
        if (level.m_6907_().isEmpty()) return;
        ServerPlayer p = level.m_6907_().get(RANDOM.nextInt(level.m_6907_().size()));
        String name = p.m_7755_().getString();

        // There are five outcomes, each with a 1-in-5 chance. Effect durations are in ticks: 100
        // is 5 s, 400 is 20 s and 1200 is 60 s.
        switch (RANDOM.nextInt(5)) {
            case 0 -> {
                LightningBolt b = EntityType.f_20465_.m_20615_(level);
                if (b != null) {
                    // nextInt(10) - 5 offsets the strike by -5 to +4 blocks on each horizontal
                    // axis at the player's height.
                    b.m_6027_(p.m_20185_() + RANDOM.nextInt(10) - 5, p.m_20186_(), p.m_20189_() + RANDOM.nextInt(10) - 5);
                    level.m_7967_(b);
                }
                announce(level, String.format(Lang.t("chaos.lightning"), name), data);
            }
            case 1 -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
                announce(level, String.format(Lang.t("chaos.poison"), name), data);
            }
            case 2 -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 400, 4));
                announce(level, String.format(Lang.t("chaos.jump"), name), data);
            }
            case 3 -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 2));
                announce(level, String.format(Lang.t("chaos.speed"), name), data);
            }
            case 4 -> {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1200, 0));
                announce(level, String.format(Lang.t("chaos.night"), name), data);
            }
        }
    }

    // --- Randomizing with 10–0.1 ---
    private static double rnd() {
        // The result is uniform over 0.1 to 10.0 in steps of 0.1 and is never 0; for example, idx
        // 37 gives 3.7. hungerSpeed is drawn from this same range despite its default of 5.0.
        int idx = 1 + RANDOM.nextInt(100); // 1..100 (0.1..10.0)
        return idx / 10.0;
    }

    private static double maybe(double current) {
        // With SKIP_CHANCE to keep the old value, otherwise we randomize again
        return (RANDOM.nextDouble() < SKIP_CHANCE) ? current : rnd();
    }

    private static void randomizeLaws(WorldLawsData data, ServerLevel level) {
        // The counter is already zero when this is called, so a skipped cycle waits another full
        // interval.
        if (RANDOM.nextDouble() < SKIP_ALL_CHANCE) {
            return; // skip entire cycle
        }

        // Adjust ONLY over the world: World + Player + Mob + Ore + Drop (without Chaos)
        data.gravity = maybe(data.gravity);
        data.timeSpeed = maybe(data.timeSpeed);
        data.plantGrowthSpeed = maybe(data.plantGrowthSpeed);

        data.playerHealth = maybe(data.playerHealth);
        data.playerSpeed = maybe(data.playerSpeed);
        data.playerJump = maybe(data.playerJump);
        data.playerDamageDealt = maybe(data.playerDamageDealt);
        data.playerDamageTaken = maybe(data.playerDamageTaken);
        data.playerLuck = maybe(data.playerLuck);
        data.playerRegen = maybe(data.playerRegen);

        data.hungerSpeed = maybe(data.hungerSpeed);

        data.mobHealth = maybe(data.mobHealth);
        data.mobDamage = maybe(data.mobDamage);
        data.mobSpeed = maybe(data.mobSpeed);
        data.aggroRange = maybe(data.aggroRange);

        data.oreMultiplier = maybe(data.oreMultiplier);
        data.lootMultiplier = maybe(data.lootMultiplier);

        data.m_77760_(true);
        announce(level, "§c§l" + Lang.t("chaos.applied"), data);
        // The sync is sent even when chaosNotifications suppresses the chat message, so clients
        // always receive the new values.
        LawsPacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new LawsPacketHandler.SyncLawsPacket(data));
    }
}
