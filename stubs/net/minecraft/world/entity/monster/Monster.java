// Stand-in for Minecraft's Monster (not the game): a hostile mob for the host to spawn.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Monster extends PathfinderMob implements Enemy {
    public Monster(Level level) {
        super(level, 20, 0.23);
        addAttribute(Attributes.f_22281_, 3);
    }
}
