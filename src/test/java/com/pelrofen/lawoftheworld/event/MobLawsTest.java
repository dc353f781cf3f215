package com.pelrofen.lawoftheworld.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrofen.lawoftheworld.GameTest;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Snowball;
import org.junit.jupiter.api.Test;

/**
 * Tests how the mob laws act on spawned mobs over server ticks: scaling of health, speed, damage
 * and follow range, which players hostile and passive mobs may target, peaceful mobs made
 * aggressive, and extra damage from their hits and from snowballs. The laws object is changed
 * directly and is expected to take effect on the next tick or damage call. Mobs differ only in x,
 * so x alone sets how far apart they are.
 */
class MobLawsTest extends GameTest {

    /**
     * x is set before the m_7967_ call, so the level receives the mob at its final position.
     */
    private <T extends Mob> T spawn(T mob, double x) {
        mob.x = x;
        level.m_7967_(mob);
        return mob;
    }

    private PathfinderMob spawnPassive(double x) { return spawn(new PathfinderMob(level, 10, 0.2), x); }

    /**
     * Matches on the object each entry returns from m_26015_, and isInstance lets subclasses match
     * too.
     */
    private static boolean has(GoalSelector goals, Class<?> type) {
        return goals.m_148105_().stream().anyMatch(g -> type.isInstance(g.m_26015_()));
    }

    /**
     * Exactly one modifier is required, so a law applied again must replace its modifier, not
     * stack a second one. The amount is compared within 1e-9 because it is computed from doubles.
     */
    private static void assertOneModifier(Mob mob, Attribute attribute, double amount) {
        Collection<AttributeModifier> modifiers = mob.m_21051_(attribute).modifiers();
        assertEquals(1, modifiers.size());
        assertEquals(amount, modifiers.iterator().next().m_22218_(), 1e-9);
    }

    @Test
    void mobHealthKeepsItsFractionWhenTheMaximumGrowsAndIsClampedWhenItShrinks() {
        Monster zombie = spawn(new Monster(level), 0);
        zombie.m_21153_(10);
        laws.mobHealth = 2.0;
        tick(20);
        assertEquals(40.0, zombie.m_21233_());
        assertEquals(20.0, zombie.m_21223_());

        laws.mobHealth = 0.5;
        tick(20);
        assertEquals(10.0, zombie.m_21233_());
        assertEquals(10.0, zombie.m_21223_());
    }

    @Test
    void speedDamageAndFollowRangeCarryOneModifierEachThatIsReplaced() {
        Monster zombie = spawn(new Monster(level), 0);
        laws.mobSpeed = 2.0;
        laws.mobDamage = 3.0;
        laws.aggroRange = 4.0;
        tick(20);
        assertOneModifier(zombie, Attributes.f_22279_, 1.0);
        assertOneModifier(zombie, Attributes.f_22281_, 2.0);
        assertOneModifier(zombie, Attributes.f_22277_, 7.0);

        laws.mobSpeed = 3.0;
        tick(20);
        assertOneModifier(zombie, Attributes.f_22279_, 2.0);
    }

    @Test
    void hostileMobsTargetPlayersInTheAggroRangeAndOnlyWhileHostileAggressionIsOn() {
        Monster far = spawn(new Monster(level), 100);
        server.tick();
        assertNull(far.m_5448_());
        laws.aggroRange = 4.0;
        server.tick();
        assertSame(player, far.m_5448_());

        laws.hostileAggressive = false;
        Monster zombie = spawn(new Monster(level), 1);
        zombie.m_6710_(player);
        assertNull(zombie.m_5448_());
        PathfinderMob cow = spawnPassive(1);
        cow.m_6710_(player);
        assertSame(player, cow.m_5448_());
    }

    @Test
    void creativeAndSpectatorPlayersAreNeverTargetedAndAreDropped() {
        Monster zombie = spawn(new Monster(level), 1);
        zombie.m_6710_(player);
        player.creative = true;
        server.tick();
        assertNull(zombie.m_5448_());
        laws.aggroRange = 4.0;
        server.tick();
        assertNull(zombie.m_5448_());

        player.creative = false;
        player.spectator = true;
        PathfinderMob cow = spawnPassive(1);
        cow.m_6710_(player);
        assertNull(cow.m_5448_());

        player.spectator = false;
        player.creative = true;
        ServerPlayer alex = server.login("Alex");
        alex.x = 5;
        laws.peacefulAggressive = true;
        server.tick();
        assertSame(alex, zombie.m_5448_());
        assertSame(alex, cow.m_5448_());
    }

    @Test
    void aMobWithNoTargetKeepsItsLastAttacker() {
        Monster zombie = spawn(new Monster(level), 1);
        PathfinderMob cow = spawnPassive(2);
        zombie.m_6703_(cow);
        server.tick();
        assertSame(cow, zombie.lastHurtByMob);
    }

    @Test
    void peacefulMobsWithoutAttackDamageChaseAndHitThePlayerAtMostOnceASecond() {
        PathfinderMob cow = spawnPassive(1);
        cow.f_21345_.m_25352_(1, new PanicGoal(cow, 2.0));
        laws.peacefulAggressive = true;
        server.tick();
        assertTrue(!has(cow.f_21345_, PanicGoal.class) && !has(cow.f_21345_, MeleeAttackGoal.class));
        assertTrue(has(cow.f_21346_, NearestAttackableTargetGoal.class));
        assertSame(player, cow.m_5448_());
        assertSame(player, cow.m_21573_().target);
        assertEquals(17.0, player.m_21223_());

        tick(20);
        assertEquals(17.0, player.m_21223_());
        server.tick();
        assertEquals(14.0, player.m_21223_());
    }

    @Test
    void peacefulMobsWithAttackDamageGetTheMeleeGoalAndNoManualHit() {
        PathfinderMob wolf = spawnPassive(1);
        wolf.addAttribute(Attributes.f_22281_, 2);
        laws.peacefulAggressive = true;
        server.tick();
        assertTrue(has(wolf.f_21345_, MeleeAttackGoal.class));
        assertSame(player, wolf.m_5448_());
        assertEquals(20.0, player.m_21223_());
    }

    @Test
    void aWeakHitFromAnAggressivePeacefulMobIsRaisedToThreeTimesMobDamage() {
        PathfinderMob cow = spawnPassive(50);
        laws.peacefulAggressive = true;
        laws.mobDamage = 2.0;
        server.tick();
        player.m_6469_(level.m_269111_().m_269333_(cow), 1);
        assertEquals(14.0, player.m_21223_());
    }

    @Test
    void aSnowGolemsSnowballAddsTwiceMobDamageToASurvivalPlayer() {
        SnowGolem golem = new SnowGolem(level);
        laws.mobDamage = 1.5;
        new Snowball(level, golem).hit(player);
        assertEquals(20.0, player.m_21223_());

        laws.peacefulAggressive = true;
        new Snowball(level, golem).hit(player);
        assertEquals(17.0, player.m_21223_());
        player.creative = true;
        new Snowball(level, golem).hit(player);
        assertEquals(17.0, player.m_21223_());
    }
}
