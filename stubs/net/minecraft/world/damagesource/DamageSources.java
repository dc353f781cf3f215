// Stand-in for Minecraft's DamageSources (not the game).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }

    /**
     * Keeps only the owner, not the projectile.
     */
    public DamageSource m_269299_(Entity projectile, Entity owner) { return new DamageSource(DamageTypes.THROWN, owner); }
}
