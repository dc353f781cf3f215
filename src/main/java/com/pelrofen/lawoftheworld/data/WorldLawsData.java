/*
 * Per-world store of every law value, kept as a SavedData so it lives with the server's world
 * save. get hands out the server's shared instance: m_7176_ writes each field to NBT, and load
 * reads it back, falling back to per-field defaults. The reset methods each restore one group of
 * fields and then call m_77760_(true). ExtraEffects and the rest of the mod read and mutate the
 * public fields directly. Keys, types and defaults have to stay consistent across the field
 * initializers, load, m_7176_ and the matching reset method.
 */
package com.pelrofen.lawoftheworld.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldLawsData extends SavedData {
    private static final String DATA_NAME = "laws_of_the_world";

    public double timeSpeed = 1.0;
    public double gravity = 1.0;
    public double plantGrowthSpeed = 1.0;

    public double playerHealth = 1.0;
    public double playerSpeed = 1.0;
    public double playerJump = 1.0;
    public double playerDamageTaken = 1.0;
    public double playerDamageDealt = 1.0;
    public double playerLuck = 1.0;
    public double playerRegen = 1.0;

    /**
     * Unlike the other multipliers this defaults to 5.0, and load and resetPlayer use 5.0 as well.
     * Any change to the default has to be made in all three places.
     */
    public double hungerSpeed = 5.0;

    public boolean flight = false;
    public boolean fallDamage = true;
    public boolean immortal = false;

    // Mob laws
    public double mobDamage = 1.0;
    public double mobHealth = 1.0;
    public double mobSpeed = 1.0;
    public double aggroRange = 1.0;
    public boolean hostileAggressive = true;
    public boolean peacefulAggressive = false;

    // Resources laws
    public double oreMultiplier = 1.0;   // by default 100%
    public double lootMultiplier = 1.0;  // by default 100%

    // Chaos laws (automatic)
    public boolean randomEvents = false;   // random effects to players
    public boolean randomLawsEnabled = false;  // periodically randomize selected laws
    public boolean deathEffect = true;    // death effect
    /**
     * Both intervals are in seconds; ExtraEffects multiplies them by 20 to get ticks, so 30 here
     * means 600 ticks.
     */
    public int randomEventIntervalSec = 30; // e.g. 30 sec
    public int randomLawsIntervalSec = 600; // e.g. 10 min
    public boolean chaosNotifications = true; // show chat notifications for chaos events

    /**
     * On a server level, the call passes load as the reader for stored data and the no-arg
     * constructor for a fresh instance, both keyed by DATA_NAME, so every caller gets the same
     * shared object. Any other Level gets a new default instance that is attached to nothing, so
     * edits to it are not kept.
     */
    public static WorldLawsData get(Level level) {
        if (level instanceof ServerLevel server) {
            return server.m_8895_().m_164861_(WorldLawsData::load, WorldLawsData::new, DATA_NAME);
        }
        return new WorldLawsData();
    }

    // Helpers that fall back to the default when the key is missing
    private static double readDouble(CompoundTag nbt, String key, double def) { return nbt.m_128441_(key) ? nbt.m_128459_(key) : def; }
    /**
     * These helpers let a tag that lacks a key, such as one written without chaosNotifications,
     * still load; the missing field takes the given default (true in that case) instead of a zero
     * value.
     */
    private static int readInt(CompoundTag nbt, String key, int def) { return nbt.m_128441_(key) ? nbt.m_128451_(key) : def; }
    private static boolean readBoolean(CompoundTag nbt, String key, boolean def) { return nbt.m_128441_(key) ? nbt.m_128471_(key) : def; }

    /**
     * Every default passed here equals the matching field initializer, so a missing key and a
     * brand-new world give identical laws.
     */
    public static WorldLawsData load(CompoundTag nbt) {
        WorldLawsData d = new WorldLawsData();

        d.timeSpeed = readDouble(nbt, "timeSpeed", 1.0);
        d.gravity = readDouble(nbt, "gravity", 1.0);
        d.plantGrowthSpeed = readDouble(nbt, "plantGrowthSpeed", 1.0);

        d.playerHealth = readDouble(nbt, "playerHealth", 1.0);
        d.playerSpeed = readDouble(nbt, "playerSpeed", 1.0);
        d.playerJump = readDouble(nbt, "playerJump", 1.0);
        d.playerDamageTaken = readDouble(nbt, "playerDamageTaken", 1.0);
        d.playerDamageDealt = readDouble(nbt, "playerDamageDealt", 1.0);
        d.playerLuck = readDouble(nbt, "playerLuck", 1.0);
        d.playerRegen = readDouble(nbt, "playerRegen", 1.0);

        d.hungerSpeed = readDouble(nbt, "hungerSpeed", 5.0);

        d.flight = readBoolean(nbt, "flight", false);
        d.fallDamage = readBoolean(nbt, "fallDamage", true);
        d.immortal = readBoolean(nbt, "immortal", false);

        d.mobDamage = readDouble(nbt, "mobDamage", 1.0);
        d.mobHealth = readDouble(nbt, "mobHealth", 1.0);
        d.mobSpeed = readDouble(nbt, "mobSpeed", 1.0);
        d.aggroRange = readDouble(nbt, "aggroRange", 1.0);
        d.hostileAggressive = readBoolean(nbt, "hostileAggressive", true);
        d.peacefulAggressive = readBoolean(nbt, "peacefulAggressive", false);

        d.oreMultiplier = readDouble(nbt, "oreMultiplier", 1.0);
        d.lootMultiplier = readDouble(nbt, "lootMultiplier", 1.0);

        d.randomEvents = readBoolean(nbt, "randomEvents", false);
        d.randomLawsEnabled = readBoolean(nbt, "randomLawsEnabled", false);
        d.deathEffect = readBoolean(nbt, "deathEffect", true);
        d.randomEventIntervalSec = readInt(nbt, "randomEventIntervalSec", 30);
        d.randomLawsIntervalSec = readInt(nbt, "randomLawsIntervalSec", 600);
        d.chaosNotifications = readBoolean(nbt, "chaosNotifications", true);

        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128347_("timeSpeed", timeSpeed);
        nbt.m_128347_("gravity", gravity);
        nbt.m_128347_("plantGrowthSpeed", plantGrowthSpeed);

        nbt.m_128347_("playerHealth", playerHealth);
        nbt.m_128347_("playerSpeed", playerSpeed);
        nbt.m_128347_("playerJump", playerJump);
        nbt.m_128347_("playerDamageTaken", playerDamageTaken);
        nbt.m_128347_("playerDamageDealt", playerDamageDealt);
        nbt.m_128347_("playerLuck", playerLuck);
        nbt.m_128347_("playerRegen", playerRegen);

        nbt.m_128347_("hungerSpeed", hungerSpeed);

        nbt.m_128379_("flight", flight);
        nbt.m_128379_("fallDamage", fallDamage);
        nbt.m_128379_("immortal", immortal);

        nbt.m_128347_("mobDamage", mobDamage);
        nbt.m_128347_("mobHealth", mobHealth);
        nbt.m_128347_("mobSpeed", mobSpeed);
        nbt.m_128347_("aggroRange", aggroRange);
        nbt.m_128379_("hostileAggressive", hostileAggressive);
        nbt.m_128379_("peacefulAggressive", peacefulAggressive);

        nbt.m_128347_("oreMultiplier", oreMultiplier);
        nbt.m_128347_("lootMultiplier", lootMultiplier);

        nbt.m_128379_("randomEvents", randomEvents);
        nbt.m_128379_("randomLawsEnabled", randomLawsEnabled);
        nbt.m_128379_("deathEffect", deathEffect);
        nbt.m_128405_("randomEventIntervalSec", randomEventIntervalSec);
        nbt.m_128405_("randomLawsIntervalSec", randomLawsIntervalSec);
        nbt.m_128379_("chaosNotifications", chaosNotifications);

        return nbt;
    }

    /**
     * Resets only the world group, to the same values as the initializers. Each reset method ends
     * with m_77760_(true), as every other change to this data in the document does.
     */
    public void resetWorld() {
        plantGrowthSpeed = 1.0;
        gravity = 1.0;
        timeSpeed = 1.0;
        m_77760_(true);
    }

    /**
     * Besides the numeric player multipliers, this also restores hungerSpeed to 5.0 and the three
     * player flags.
     */
    public void resetPlayer() {
        playerRegen = 1.0;
        playerLuck = 1.0;
        playerDamageDealt = 1.0;
        playerDamageTaken = 1.0;
        playerJump = 1.0;
        playerSpeed = 1.0;
        playerHealth = 1.0;
        hungerSpeed = 5.0;
        flight = false;
        fallDamage = true;
        immortal = false;
        m_77760_(true);
    }

    public void resetMobs() {
        aggroRange = 1.0;
        mobSpeed = 1.0;
        mobHealth = 1.0;
        mobDamage = 1.0;
        hostileAggressive = true;
        peacefulAggressive = false;
        m_77760_(true);
    }

    public void resetResources() {
        lootMultiplier = 1.0; // by default
        oreMultiplier = 1.0; // by default
        m_77760_(true);
    }

    /**
     * Restores the intervals to 30 and 600 seconds and turns both chaos cycles off.
     */
    public void resetChaos() {
        randomEvents = false;
        randomLawsEnabled = false;
        randomEventIntervalSec = 30;
        randomLawsIntervalSec = 600;
        chaosNotifications = true;
        m_77760_(true);
    }
}
