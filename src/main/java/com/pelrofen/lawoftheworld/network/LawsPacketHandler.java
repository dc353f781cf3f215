/*
 * Carries law edits between client and server over one versioned channel, with both packet types
 * sharing the same wire format: the laws pass through m_7176_ into a new CompoundTag, and that tag
 * travels in the buffer. A client sends UpdateLawsPacket with its edited laws. The server checks
 * the sender's permission, copies the values into the level's WorldLawsData and broadcasts
 * SyncLawsPacket to every player. Each client then swaps in the received laws as its
 * ClientLawsCache. register() must run before any packet is sent or received.
 */
package com.pelrofen.lawoftheworld.network;

import com.pelrofen.lawoftheworld.data.WorldLawsData;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Handles networking for syncing laws to clients and updating them on the server.
 */
public class LawsPacketHandler {

    /**
     * Both acceptance predicates compare against this exact string, so a peer reporting any other
     * version is not accepted.
     */
    private static final String PROTOCOL_VERSION = "1";

    /** Registered network channel used for all laws packets. */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("lawoftheworld", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Register all packet handlers for the mod's channel.
     */
    public static void register() {
        // Ids follow registration order: UpdateLawsPacket gets 0 and SyncLawsPacket gets 1. Both
        // sides must register in the same order, because the id alone tells the receiver which
        // decoder to use.
        int id = 0;

        INSTANCE.messageBuilder(UpdateLawsPacket.class, id++)
                .encoder(UpdateLawsPacket::encode)
                .decoder(UpdateLawsPacket::decode)
                .consumerMainThread(UpdateLawsPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncLawsPacket.class, id++)
                .encoder(SyncLawsPacket::encode)
                .decoder(SyncLawsPacket::decode)
                .consumerMainThread(SyncLawsPacket::handle)
                .add();
    }

    /**
     * Client to server packet sent when the player modifies laws.
     */
    public static class UpdateLawsPacket {
        /**
         * On the server this is a fresh object built from the client's tag, never the level's own
         * data.
         */
        private final WorldLawsData laws;

        public UpdateLawsPacket(WorldLawsData laws) {
            this.laws = laws;
        }

        public static void encode(UpdateLawsPacket msg, FriendlyByteBuf buf) {
            buf.m_130079_(msg.laws.m_7176_(new CompoundTag()));
        }

        public static UpdateLawsPacket decode(FriendlyByteBuf buf) {
            CompoundTag tag = buf.m_130260_();
            // A null tag is replaced with an empty one, so WorldLawsData.load always gets a tag to
            // read.
            return new UpdateLawsPacket(WorldLawsData.load(
                    tag != null ? tag : new CompoundTag()
            ));
        }

        public static void handle(UpdateLawsPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The permission check and data change run in deferred work, while the packet is
            // marked handled right away below.
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                // Only an operator (level 2, as for game rules) or the single-player world's owner
                // may change the laws; any other player's packet is ignored.
                if (sender != null && (sender.m_20310_(2) || sender.m_284548_().m_7654_().m_7779_(sender.m_36316_()))) {
                    ServerLevel level = sender.m_284548_();
                    WorldLawsData serverData = WorldLawsData.get(level);

                    // Fields are copied into the existing saved-data object instead of replacing
                    // it, so the level keeps holding the same instance.
                    copyLaws(msg.laws, serverData);
                    serverData.m_77760_(true);

                    // The broadcast includes the sender, so its cache ends up with the server's
                    // accepted values. A rejected update broadcasts nothing, leaving every cache
                    // unchanged.
                    INSTANCE.send(PacketDistributor.ALL.noArg(),
                            new SyncLawsPacket(serverData));
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Server to client packet broadcasting updated laws.
     */
    public static class SyncLawsPacket {
        public final WorldLawsData laws;

        public SyncLawsPacket(WorldLawsData laws) {
            this.laws = laws;
        }

        public static void encode(SyncLawsPacket msg, FriendlyByteBuf buf) {
            buf.m_130079_(msg.laws.m_7176_(new CompoundTag()));
        }

        public static SyncLawsPacket decode(FriendlyByteBuf buf) {
            CompoundTag tag = buf.m_130260_();
            // Uses the same null fallback as UpdateLawsPacket.decode, so a missing tag becomes
            // whatever WorldLawsData.load makes of an empty tag.
            return new SyncLawsPacket(WorldLawsData.load(
                    tag != null ? tag : new CompoundTag()
            ));
        }

        public static void handle(SyncLawsPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The cache reference is replaced wholesale; the previously cached object is left as
            // it was.
            ctx.get().enqueueWork(() -> ClientLawsCache.set(msg.laws));
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Helper that copies all fields from one laws object to another.
     *
     * @param from source laws
     * @param to   target laws
     */
    public static void copyLaws(WorldLawsData from, WorldLawsData to) {
        // Only the fields assigned here cross over, so a new law field keeps the target's old
        // value until a line for it is added.
        to.timeSpeed = from.timeSpeed;
        to.gravity = from.gravity;
        to.plantGrowthSpeed = from.plantGrowthSpeed;

        to.playerHealth = from.playerHealth;
        to.playerSpeed = from.playerSpeed;
        to.playerJump = from.playerJump;
        to.playerDamageTaken = from.playerDamageTaken;
        to.playerDamageDealt = from.playerDamageDealt;
        to.playerLuck = from.playerLuck;
        to.playerRegen = from.playerRegen;
        to.hungerSpeed = from.hungerSpeed;
        to.flight = from.flight;
        to.fallDamage = from.fallDamage;
        to.immortal = from.immortal;

        to.randomEventIntervalSec = from.randomEventIntervalSec;
        to.randomLawsIntervalSec = from.randomLawsIntervalSec;

        to.mobDamage = from.mobDamage;
        to.mobHealth = from.mobHealth;
        to.mobSpeed = from.mobSpeed;
        to.aggroRange = from.aggroRange;
        to.hostileAggressive = from.hostileAggressive;
        to.peacefulAggressive = from.peacefulAggressive;

        to.oreMultiplier = from.oreMultiplier;
        to.lootMultiplier = from.lootMultiplier;

        to.randomEvents = from.randomEvents;
        to.randomLawsEnabled = from.randomLawsEnabled;
        to.deathEffect = from.deathEffect;
        to.chaosNotifications = from.chaosNotifications;
    }
}
