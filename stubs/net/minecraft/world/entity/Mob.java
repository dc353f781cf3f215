// Stand-in for Minecraft's Mob (not the game): its target, goal selectors and navigation; no AI.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Holds a mob's target, goal selectors and navigation; unlike Minecraft's Mob, whose constructor
 * registers the mob's goals on the server side, this constructor adds none.
 */
public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    public Mob(Level level, double maxHealth, double movementSpeed) {
        super(level, maxHealth, movementSpeed);
        addAttribute(Attributes.f_22277_, 16);
    }

    public LivingEntity m_5448_() { return target; }

    /** Posts LivingChangeTargetEvent and keeps the event's new target. */
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    public PathNavigation m_21573_() { return navigation; }
}
