// Stand-in for Minecraft's ServerLevel (not the game): its entities, its saved data, and its tick in
// the game's order.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path folder) {
        super(false, dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(folder);
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public Iterable<Entity> m_8583_() { return List.copyOf(entities); }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public void m_8615_(long time) { dayTime = time; }

    public MinecraftServer m_7654_() { return server; }

    /** Host side: LevelTickEvent START, day time on by 1, each player's tick, LevelTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        dayTime++;
        m_6907_().forEach(ServerPlayer::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
