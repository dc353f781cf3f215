// Stand-in for Minecraft's Player (not the game): abilities, food, game mode, and its tick posting
// PlayerTickEvent.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public boolean creative, spectator;

    public Player(Level level, String name) {
        super(level, 20, 0.1);
        this.name = name;
        addAttribute(Attributes.f_22286_, 0);
        addAttribute(Attributes.f_22281_, 1);
    }

    public Abilities m_150110_() { return abilities; }

    public boolean m_7500_() { return creative; }

    public boolean m_5833_() { return spectator; }

    public FoodData m_36324_() { return foodData; }

    public GameProfile m_36316_() { return new GameProfile(name); }

    /** Whether the block needs no tool or the main hand holds the one it needs. */
    public boolean m_36298_(BlockState state) {
        return state.m_60734_().tool == null || state.m_60734_().tool.equals(m_21205_().item());
    }

    /** Host side: one tick of this player: PlayerTickEvent START, then END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
