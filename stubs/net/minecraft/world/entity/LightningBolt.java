// Stand-in for Minecraft's LightningBolt (not the game): an entity that strikes nothing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(Level level) { super(level); }
}
