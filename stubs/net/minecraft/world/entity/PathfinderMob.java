// Stand-in for Minecraft's PathfinderMob (not the game); the host spawns it as a passive mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class PathfinderMob extends Mob {
    public PathfinderMob(Level level, double maxHealth, double movementSpeed) {
        super(level, maxHealth, movementSpeed);
    }
}
