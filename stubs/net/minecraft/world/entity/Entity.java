// Stand-in for Minecraft's Entity (not the game): position, movement, the states the mod reads and
// tags; no physics.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public double x, y, z;
    public boolean onGround = true, inWater, inLava;
    public float width = 0.6F;
    public String name = getClass().getSimpleName();

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public boolean m_20096_() { return onGround; }

    public boolean m_20069_() { return inWater; }

    public boolean m_20077_() { return inLava; }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public Set<String> m_19880_() { return tags; }

    /**
     * There is no cap here; Minecraft refuses a tag once an entity has 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }

    public float m_20205_() { return width; }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Always true here, as nothing removes an entity.
     */
    public boolean m_6084_() { return true; }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Component m_7755_() { return Component.m_237113_(name); }
}
