// Stand-in for Minecraft's LevelAccessor (not the game).
package net.minecraft.world.level;

public interface LevelAccessor {
}
