// Stand-in for Minecraft's ServerPlayer (not the game): keeps the system messages it gets, and
// breaks blocks as the game does.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    /** Sends the abilities to the client; the in-process client's player keeps its own. */
    public void m_6885_() {}

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** An operator has every permission level; any other player none above 0. */
    public boolean m_20310_(int level) { return level <= 0 || m_284548_().m_7654_().ops.contains(name); }

    public void m_213846_(Component message) { messages.add(message); }

    /**
     * Host side: BreakEvent, then, unless it was cancelled, the player is creative or lacks the tool
     * the block needs, the block's drops.
     */
    public void breakBlock(BlockPos pos, BlockState state) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this))) return;
        if (!m_7500_() && m_36298_(state)) Block.m_49874_(state, m_284548_(), pos, null, this, m_21205_()).forEach(s -> Block.m_49840_(m_9236_(), pos, s));
    }
}
