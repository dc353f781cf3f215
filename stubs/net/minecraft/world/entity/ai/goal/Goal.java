// Stand-in for Minecraft's Goal (not the game): goals do nothing here; there is no AI.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
