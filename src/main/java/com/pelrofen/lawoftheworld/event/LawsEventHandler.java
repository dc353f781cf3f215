/*
 * Applies the player-side world laws. onPlayerLogin sends the level's WorldLawsData to the joining
 * player. onPlayerTick and onLivingJump read ClientLawsCache when f_46443_ is true and
 * WorldLawsData otherwise, then adjust gravity, jump, hunger, flight and player attributes.
 * regenCounter drives a 40-tick regeneration cycle and also gates hunger. onWorldTick adds extra
 * time and sets an integer game rule from plantGrowthSpeed, while onLivingAttack and onLivingHurt
 * cancel or scale damage.
 */
package com.pelrofen.lawoftheworld.event;

import com.pelrofen.lawoftheworld.data.WorldLawsData;
import com.pelrofen.lawoftheworld.network.ClientLawsCache;
import com.pelrofen.lawoftheworld.network.LawsPacketHandler;

import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "lawoftheworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LawsEventHandler {

	// Per player, so every player online gets the regeneration and hunger ticks; a WeakHashMap
	// lets players who left be garbage-collected.
	private static final WeakHashMap<Player, Integer> regenCounter = new WeakHashMap<>();

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer serverPlayer) {
			WorldLawsData laws = WorldLawsData.get(serverPlayer.m_284548_());
			// The packet goes only to the player who logged in.
			LawsPacketHandler.INSTANCE.send(
					PacketDistributor.PLAYER.with(() -> serverPlayer),
					new LawsPacketHandler.SyncLawsPacket(laws)
			);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Player player = event.player;

		WorldLawsData laws = player.m_9236_().f_46443_
				? ClientLawsCache.get()
				: WorldLawsData.get(player.m_9236_());

		// The client cache can be null, for instance before any sync; the tick is then skipped.
		if (laws == null) return;

		// --- ГРАВИТАЦИЯ ---
		if (!player.m_20096_() && !player.m_20069_() && !player.m_20077_()
				&& !player.m_150110_().f_35935_ && !player.m_21255_()) {
			// Each airborne tick adds 0.08 - 0.08 / gravity to vertical motion. Gravity 2 adds
			// +0.04, cancelling half of the 0.08 pull, while gravity 0.5 adds -0.08, doubling it.
			if (laws.gravity != 1.0) {
				double defaultGrav = 0.08;
				double targetGrav = defaultGrav / laws.gravity;
				double delta = defaultGrav - targetGrav;
				Vec3 movement = player.m_20184_();
				player.m_20334_(movement.f_82479_, movement.f_82480_ + delta, movement.f_82481_);
			}
		}

		// --- ГОЛОД ---
		if (!player.m_9236_().f_46443_ && regenCounter.getOrDefault(player, 0) == 0 && player instanceof ServerPlayer) {
			// Runs only on ticks where regenCounter is 0. Because the reset below comes later in
			// the same method, that happens once per 40-tick cycle.
			FoodData foodData = player.m_36324_();
			// hungerSpeed 5 is neutral. For example, hungerSpeed 10 gives mult 2 and an argument
			// of 0.05, and hungerSpeed 0 gives -0.05.
			double mult = laws.hungerSpeed / 5.0;
			if (mult != 1.0) {
				foodData.m_38703_((float)(0.05 * (mult - 1.0)));
			}
		}

		// --- ПОЛЁТ (server only) ---
		if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
			// Creative and spectator players keep the permission; losing it also clears the flying
			// flag. m_6885_ is only called when the value changes.
			boolean canFly = laws.flight || player.m_7500_() || player.m_5833_();
			if (player.m_150110_().f_35936_ != canFly) {
				player.m_150110_().f_35936_ = canFly;
				if (!canFly) player.m_150110_().f_35935_ = false;
				serverPlayer.m_6885_();
			}
		}

		// --- SERVER-ONLY: HP/Speed/Luck/Regen ---
		if (player.m_9236_().f_46443_) return;
		if (!(player.m_9236_() instanceof ServerLevel level)) return;

		WorldLawsData serverLaws = WorldLawsData.get(level);

		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		if (maxHealth != null) {
			// For example, playerHealth 1.5 sets the base value to 30. The tolerance keeps the
			// base from being rewritten every tick.
			double target = 20.0 * serverLaws.playerHealth;
			if (Math.abs(maxHealth.m_22115_() - target) > 0.01) {
				maxHealth.m_22100_(target);
				if (player.m_21223_() > target) player.m_21153_((float) target);
			}
		}

		AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
		if (speedAttr != null) {
			double target = 0.1 * serverLaws.playerSpeed;
			if (Math.abs(speedAttr.m_22115_() - target) > 0.0001) speedAttr.m_22100_(target);
		}

		AttributeInstance luckAttr = player.m_21051_(Attributes.f_22286_);
		if (luckAttr != null) {
			// A playerLuck of 1.0 maps to a base of 0.
			double target = serverLaws.playerLuck - 1.0;
			if (Math.abs(luckAttr.m_22115_() - target) > 0.01) luckAttr.m_22100_(target);
		}

		// merge returns the incremented count. At 40, a player below maximum health whose
		// m_38702_() is above 0 heals playerRegen - 1; for example, playerRegen 3 heals 2. The
		// count resets either way.
		if (regenCounter.merge(player, 1, Integer::sum) >= 40) {
			if (serverLaws.playerRegen > 1.0
					&& player.m_21223_() < player.m_21233_()
					&& player.m_36324_().m_38702_() > 0) {
				player.m_5634_((float)(serverLaws.playerRegen - 1.0));
			}
			regenCounter.put(player, 0);
		}
	}

	@SubscribeEvent
	public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;

		WorldLawsData laws = player.m_9236_().f_46443_
				? ClientLawsCache.get()
				: WorldLawsData.get(player.m_9236_());
		if (laws == null) return;

		if (laws.playerJump != 1.0) {
			Vec3 movement = player.m_20184_(); // get current movement
			// Only a quarter of the law's offset applies: playerJump 3 gives 1.5 × vertical speed
			// and playerJump 0 gives 0.75. This runs on both client and server.
			double mult = 1.0 + (laws.playerJump - 1.0) * 0.25;
			player.m_20334_(movement.f_82479_, movement.f_82480_ * mult, movement.f_82481_);
		}
	}

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Runs once per tick, in START, and only on server levels.
		if (event.phase != TickEvent.Phase.START) return;
		if (!(event.level instanceof ServerLevel serverLevel)) return;

		WorldLawsData laws = WorldLawsData.get(serverLevel);

		if (laws.timeSpeed > 1.0) {
			// The cast truncates, so timeSpeed 2.7 adds one extra time step per tick, and values
			// below 2.0 add none.
			long extra = (long)(laws.timeSpeed - 1.0);
			if (extra > 0) serverLevel.m_8615_(serverLevel.m_46468_() + extra);
		}

		GameRules.IntegerValue rule = serverLevel.m_46469_().m_46170_(GameRules.f_46143_);
		// For example, a growth speed of 2 gives round(24) = 24, and 0.5 gives round(0.375) = 0,
		// raised to 1. The rule is written only when it differs.
		int target = (int) Math.round(3.0 * Math.pow(laws.plantGrowthSpeed, 3.0));
		if (target < 1) target = 1;
		if (rule.m_46288_() != target) rule.m_151489_(target, serverLevel.m_7654_());
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		var entity = event.getEntity();
		if (!(entity instanceof Player)) return;
		if (entity.m_9236_().f_46443_) return;
		if (!(entity.m_9236_() instanceof ServerLevel level)) return;

		WorldLawsData laws = WorldLawsData.get(level);
		// For players on the server only: immortal cancels every attack, and the DamageTypes check
		// cancels fall damage while fallDamage is off.
		if (laws.immortal) { event.setCanceled(true); return; }
		if (!laws.fallDamage &&
				event.getSource().m_276093_(DamageTypes.f_268671_)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		var entity = event.getEntity();
		if (entity.m_9236_().f_46443_) return; // server only
		if (!(entity.m_9236_() instanceof ServerLevel level)) return;
		WorldLawsData laws = WorldLawsData.get(level);

		// Damage to a player is scaled only by playerDamageTaken, even when the attacker is a
		// player, because of the else-if. For example, 10 damage with playerDamageTaken 0.5
		// becomes 5.
		if (entity instanceof Player) {
			// Бессмертие, фолл-дамаг — уже обработаны в onLivingAttack,
			// но на случай возврата урона через другой путь — дублируем кратко:
			if (laws.immortal) { event.setCanceled(true); return; }
			if (!laws.fallDamage &&
					event.getSource().m_276093_(DamageTypes.f_268671_)) {
				event.setCanceled(true);
				return;
			}

			// ВХОДЯЩИЙ УРОН ИГРОКУ
			event.setAmount(event.getAmount() * (float) laws.playerDamageTaken);
		}
		// ИСХОДЯЩИЙ УРОН ОТ ИГРОКА
		else if (event.getSource().m_7639_() instanceof Player) {
			event.setAmount(event.getAmount() * (float) laws.playerDamageDealt);
		}
	}
}
