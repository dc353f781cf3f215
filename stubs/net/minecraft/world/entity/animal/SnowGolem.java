// Stand-in for Minecraft's SnowGolem (not the game).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class SnowGolem extends PathfinderMob {
    public SnowGolem(Level level) { super(level, 4, 0.2); }
}
