// Stand-in for Minecraft's PathNavigation (not the game): keeps what the mob heads for; nothing moves.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public Entity target;
    public double speed;

    public boolean m_26571_() { return target == null; }

    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }
}
