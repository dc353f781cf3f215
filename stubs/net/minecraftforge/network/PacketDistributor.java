// Stand-in for Forge's PacketDistributor (not Forge): which clients a message reaches.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget noArg() { return new PacketTarget(player -> true); }

    public PacketTarget with(Supplier<T> target) { return new PacketTarget(player -> player == target.get()); }

    /** Host side: reaches the client whose server player passes the test. */
    public record PacketTarget(Predicate<ServerPlayer> reaches) {}
}
