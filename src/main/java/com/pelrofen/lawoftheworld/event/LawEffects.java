/*
 * Applies the world laws to mobs on the server, reading WorldLawsData for the level on each tick
 * or event. onLevelTick first drops targets that fail isUntargetable. It then, when the laws
 * allow, points Enemy mobs at the nearest player and turns non-Enemy pathfinding mobs into
 * attackers, using AGRO_TAG, AI goals and the attackCooldown map. On every 20th call it rescales
 * mob attributes through applyMul. onChangeTarget, onPeacefulHit and onSnowballHit enforce the
 * same laws on target changes, on hits from tagged mobs and on snow golem snowballs.
 */
package com.pelrofen.lawoftheworld.event;

import com.pelrofen.lawoftheworld.data.WorldLawsData;

import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lawoftheworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LawEffects {

	/**
	 * Static and shared by every level that fires onLevelTick, so the attribute pass runs on
	 * whichever level's tick brings the count to 20.
	 */
	private static int tickCounter = 0;
	/**
	 * Marks non-Enemy mobs whose AI goals were already changed, so setup runs once; onPeacefulHit
	 * also uses it to pick whose hits get a damage floor.
	 */
	private static final String AGRO_TAG = "LOTW_peaceful_aggro";

	// Per-mob attack cooldown in ticks
	// WeakHashMap so dead/unloaded mobs are garbage-collected automatically
	private static final WeakHashMap<Mob, Integer> attackCooldown = new WeakHashMap<>();

	/**
	 * Fixed ids let applyMul find and replace its own modifier on each pass instead of stacking a
	 * new one every second.
	 */
	private static final UUID HP_MOD_ID = UUID.fromString("a1f5a8e3-1111-4111-8111-aaaaaaaaaa01");
	private static final UUID SPD_MOD_ID = UUID.fromString("a1f5a8e3-1111-4111-8111-aaaaaaaaaa02");
	private static final UUID DMG_MOD_ID = UUID.fromString("a1f5a8e3-1111-4111-8111-aaaaaaaaaa03");
	private static final UUID FR_MOD_ID = UUID.fromString("a1f5a8e3-1111-4111-8111-aaaaaaaaaa04");

	/**
	 * Leaves exactly one MULTIPLY_BASE modifier under id worth mult - 1. For example, mult 1.5
	 * gives 0.5, which adds half the base value, and mult 1.0 gives 0. A null inst, where the mob
	 * lacks the attribute, does nothing.
	 */
	private static void applyMul(AttributeInstance inst, UUID id, String name, double mult) {
		if (inst == null) return;
		AttributeModifier existing = inst.m_22111_(id);
		double targetAmount = mult - 1.0;
		// Skip if the modifier is already correct; otherwise replace it
		if (existing != null) {
			// The tolerance keeps float noise from removing and re-adding an identical modifier
			// every second.
			if (Math.abs(existing.m_22218_() - targetAmount) < 0.0001) return; // already correct
			inst.m_22120_(id); // remove stale/wrong modifier
		}
		inst.m_22125_(new AttributeModifier(id, name, targetAmount, AttributeModifier.Operation.MULTIPLY_BASE));
	}
	/**
	 * Null targets, targets failing m_6084_, and players failing the same creative/spectator
	 * checks as onChangeTarget count as untargetable; every other entity passes.
	 */
	private static boolean isUntargetable(LivingEntity tgt) {
		if (tgt == null) return true;
		if (!tgt.m_6084_()) return true;
		if (tgt instanceof Player plr) return plr.m_7500_() || plr.m_5833_();
		return false;
	}
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Level ticks fire for both phases; keeping only END runs the logic once per tick, and
		// only on server levels.
		if (event.phase != TickEvent.Phase.END) return;
		if (!(event.level instanceof ServerLevel level)) return;
		WorldLawsData laws = WorldLawsData.get(level);

		// For example, aggroRange 4 gives 16 × 8 = 128, and aggroRange 1 gives 16.
		double aggroDist = 16.0 * Math.pow(laws.aggroRange, 1.5);

		level.m_8583_().forEach(entity -> {
			if (!(entity instanceof Mob mob)) return;

			// Runs before both aggro passes, so a target dropped here can be replaced in the same
			// tick. A mob with no target keeps its last attacker, so it can still take revenge.
			if (mob.m_5448_() != null && isUntargetable(mob.m_5448_())) {
				mob.m_6710_(null);
				mob.m_6703_(null);
			}
		});

		// HOSTILE AGGRO
		if (laws.hostileAggressive && laws.aggroRange > 1.0) {
			// This pass only runs when aggroRange is above 1.0, so the radius is then always above
			// 16.
			level.m_8583_().forEach(entity -> {
				if (!(entity instanceof Mob mob)) return;
				if (!(mob instanceof Enemy)) return;
				// A mob that already holds a live, targetable target keeps it; only the others are
				// given the nearest player.
				if (mob.m_5448_() != null && mob.m_5448_().m_6084_() && !isUntargetable(mob.m_5448_())) return;

				Player nearest = level.m_45924_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), aggroDist, true);
				if (nearest != null && nearest.m_6084_() && !nearest.m_7500_() && !nearest.m_5833_()) {
					mob.m_6710_(nearest);
				}
			});
		}

		// PEACEFUL MOBS
		if (laws.peacefulAggressive) {
			level.m_8583_().forEach(entity -> {
				if (!(entity instanceof Mob mob)) return;
				if (mob instanceof Enemy) return;
				// PathfinderMob is required because MeleeAttackGoal is built from it; Enemy mobs
				// were handled in the hostile pass.
				if (!(mob instanceof PathfinderMob pathfinder)) return;

				// One-time AI setup
				if (!mob.m_19880_().contains(AGRO_TAG)) {
					// The tag is added last inside the try, so if any step throws, the mob stays
					// untagged and setup is tried again next tick.
					try {
						mob.f_21345_.m_148105_().removeIf(goal -> goal.m_26015_() instanceof PanicGoal);
						// Only mobs that have the attack-damage attribute get MeleeAttackGoal; the
						// manual hit below requires that attribute to be null, so each mob gets
						// exactly one way to attack.
						boolean hasAttackDmg = mob.m_21051_(Attributes.f_22281_) != null;
						if (hasAttackDmg) mob.f_21345_.m_25352_(2, new MeleeAttackGoal(pathfinder, 1.3, true));
						// Target players
						mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mob, Player.class, true));
						mob.m_20049_(AGRO_TAG);
					} catch (Exception ignored) {}
				}

				// Retarget when the current target is not a valid player
				if (mob.m_5448_() == null || !mob.m_5448_().m_6084_() || !(mob.m_5448_() instanceof Player) || isUntargetable(mob.m_5448_())) {
					// A non-player target is replaced too, so these mobs only ever keep player
					// targets; with no valid player in range the target is cleared.
					Player nearest = level.m_45924_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), aggroDist, true);
					if (nearest != null && nearest.m_6084_() && !nearest.m_7500_() && !nearest.m_5833_()) {
						mob.m_6710_(nearest);
					} else {
						mob.m_6710_(null);
					}
				}

				// Keep chasing the target when navigation is idle
				if (mob.m_5448_() != null && mob.m_21573_().m_26571_()) {
					// Uses the same speed, 1.3, as MeleeAttackGoal.
					mob.m_21573_().m_5624_(mob.m_5448_(), 1.3);
				}

				LivingEntity tgt = mob.m_5448_();
				if (tgt == null) return;

				// Snow golems attack with snowballs, handled in onSnowballHit
				if (mob instanceof SnowGolem) return;

				// All other passive mobs:
				int cooldown = attackCooldown.getOrDefault(mob, 0);
				// The count drops by one per tick. After a hit sets it to 20, the next hit comes
				// 21 ticks later, on the tick that finds 0.
				if (cooldown > 0) {
					attackCooldown.put(mob, cooldown - 1);
					return;
				}

				// Compares against a squared bound. For example, m_20205_() of 0.9 gives 2.4 × 2.4
				// = 5.76.
				double reachSqr = (mob.m_20205_() + 1.5) * (mob.m_20205_() + 1.5);
				if (mob.m_20280_(tgt) <= reachSqr && mob.m_21051_(Attributes.f_22281_) == null) {
					// For example, mobDamage 2 gives 6 damage.
					float dmg = (float) (3.0 * laws.mobDamage);
					tgt.m_6469_(level.m_269111_().m_269333_(mob), dmg);
					mob.m_6674_(InteractionHand.MAIN_HAND);
					attackCooldown.put(mob, 20);
				}
			});
		}

		// ATTRIBUTES — once per second
		tickCounter++;
		if (tickCounter < 20) return;
		tickCounter = 0;

		level.m_8583_().forEach(entity -> {
			if (!(entity instanceof Mob mob)) return;
			AttributeInstance hp = mob.m_21051_(Attributes.f_22276_);
			if (hp != null) {
				// When the maximum shrinks, health is only clamped. When it grows, health keeps
				// its fraction: with a maximum of 20, health 10 and mobHealth 2, the new maximum
				// is 40, the fraction is 0.5, and health becomes 20.
				double prevMax = mob.m_21233_();
				applyMul(hp, HP_MOD_ID, "lotw_hp_mul", laws.mobHealth);
				double newMax = mob.m_21233_();
				if (Math.abs(newMax - prevMax) > 0.01) {
					if (mob.m_21223_() > newMax) mob.m_21153_((float) newMax);
					if (newMax > prevMax && prevMax > 0) {
						float frac = (float) (mob.m_21223_() / prevMax);
						mob.m_21153_((float) Math.min(newMax, newMax * frac));
					}
				}
			}
			applyMul(mob.m_21051_(Attributes.f_22279_), SPD_MOD_ID, "lotw_spd_mul", laws.mobSpeed);
			applyMul(mob.m_21051_(Attributes.f_22281_), DMG_MOD_ID, "lotw_dmg_mul", laws.mobDamage);
			// Uses the same aggroRange^1.5 factor as aggroDist.
			applyMul(mob.m_21051_(Attributes.f_22277_), FR_MOD_ID, "lotw_fr_mul", Math.pow(laws.aggroRange, 1.5));
		});
	}

	/**
	 * Drops a player target for any mob when that player fails the creative/spectator check, and
	 * drops player targets for Enemy mobs while hostileAggressive is off. Non-player targets and
	 * non-Enemy mobs with valid player targets pass unchanged.
	 */
	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof Mob mob)) return;
		if (!(mob.m_9236_() instanceof ServerLevel level)) return;
		WorldLawsData laws = WorldLawsData.get(level);

		// Creative and spectator players can't be targeted by any mob
		if (event.getNewTarget() instanceof Player plr) {
			if (plr.m_7500_() || plr.m_5833_()) {
				event.setNewTarget(null);
				return;
			}
		}

		// Hostile-only: if hostileAggressive is off, undo any player target they set
		if (!(event.getNewTarget() instanceof Player)) return;
		boolean isHostile = mob instanceof Enemy;
		if (isHostile && !laws.hostileAggressive) {
			event.setNewTarget(null);
		}
	}

	/**
	 * Raises each hit from a tagged non-Enemy mob to at least 3 × mobDamage, matching the manual
	 * hit in onLevelTick. For example, with mobDamage 2 a 1-point MeleeAttackGoal hit becomes 6;
	 * larger hits stay as they are. The check is on the tag, not on peacefulAggressive.
	 */
	@SubscribeEvent
	public static void onPeacefulHit(LivingHurtEvent event) {
		if (!(event.getSource().m_7639_() instanceof Mob mob)) return;
		if (!(mob.m_9236_() instanceof ServerLevel level)) return;
		if (mob instanceof Enemy) return;
		if (!mob.m_19880_().contains(AGRO_TAG)) return;
		WorldLawsData laws = WorldLawsData.get(level);
		float dmg = (float) (3.0 * laws.mobDamage);
		if (event.getAmount() < dmg) event.setAmount(dmg);
	}

	/**
	 * When peacefulAggressive is on, a golem-thrown snowball that hits a player passing the
	 * creative/spectator check deals 2 × mobDamage, with a source built from the snowball and the
	 * golem. The event is not cancelled, so the normal impact still happens.
	 */
	@SubscribeEvent
	public static void onSnowballHit(ProjectileImpactEvent event) {
		if (!(event.getProjectile() instanceof Snowball snowball)) return;
		if (!(snowball.m_9236_() instanceof ServerLevel level)) return;
		if (!(snowball.m_19749_() instanceof SnowGolem golem)) return;

		if (event.getRayTraceResult() instanceof EntityHitResult result) {
			if (result.m_82443_() instanceof Player plr) {
				if (plr.m_7500_() || plr.m_5833_()) return;

				WorldLawsData laws = WorldLawsData.get(level);
				if (!laws.peacefulAggressive) return;

				float dmg = (float) (2.0 * laws.mobDamage);
				plr.m_6469_(level.m_269111_().m_269299_(snowball, golem), dmg);
			}
		}
	}
}
