// Stand-in for Minecraft's Snowball (not the game): its hit on an entity, as the game does it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class Snowball extends Projectile {
    public Snowball(Level level, Entity owner) { super(level, owner); }

    /** Host side: ProjectileImpactEvent, then a hurt for 0 through thrown(snowball, owner). */
    public void hit(Entity target) {
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, new EntityHitResult(target)));
        if (target instanceof LivingEntity living) living.m_6469_(m_9236_().m_269111_().m_269299_(this, m_19749_()), 0);
    }
}
