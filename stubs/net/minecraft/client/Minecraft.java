// Stand-in for Minecraft's client (not the game): the open screen, the font, the window size, the
// key mappings, and the in-process client's player with its connection to the integrated server.
// Nothing is drawn.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final int width = 854;
    public final int height = 480;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    /** The client's own player, on a client-side level. */
    public Player player;
    /** The server's player for this client: what the client sends arrives from it. */
    public ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /** Host side: a press of a key clicks every mapping bound to its code. */
    public void pressKey(int keyCode) {
        keyMappings.stream().filter(k -> k.keyCode == keyCode).forEach(KeyMapping::click);
    }

    /** Host side: one client tick, in which the client's level ticks its player. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (player != null) player.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
