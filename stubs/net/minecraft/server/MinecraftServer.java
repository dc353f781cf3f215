// Stand-in for Minecraft's integrated server (not the game): its levels, saved in a world folder,
// the login of the in-process client's player, ticks and saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /** Host side: the names of the operators. */
    public final Set<String> ops = new HashSet<>();
    private String owner;

    /** Host side: a server on this world folder, with its overworld. */
    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        addLevel(Level.f_46428_);
    }

    /** Host side: loads one more dimension. */
    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(this, dimension, worldFolder.resolve(dimension.location().replace(':', '_')));
        levels.put(dimension, level);
        return level;
    }

    public ServerLevel overworld() { return levels.get(Level.f_46428_); }

    /** The first player who logs in is the owner who opened this single-player world. */
    public boolean m_7779_(GameProfile profile) { return profile.name().equals(owner); }

    /**
     * Host side: a player joins the overworld and becomes the in-process client's player, on a
     * client-side level; then PlayerLoggedInEvent is posted.
     */
    public ServerPlayer login(String name) {
        if (owner == null) owner = name;
        ServerPlayer player = new ServerPlayer(overworld(), name);
        overworld().m_7967_(player);
        Minecraft client = Minecraft.m_91087_();
        client.serverPlayer = player;
        client.player = new Player(new Level(true, Level.f_46428_), name);
        client.f_91080_ = null;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Host side: one server tick of every level. */
    public void tick() { levels.values().forEach(ServerLevel::tick); }

    /** Host side: saves the world, as the game does: every level's dirty data goes to its files. */
    public void save() { levels.values().forEach(level -> level.m_8895_().save()); }
}
