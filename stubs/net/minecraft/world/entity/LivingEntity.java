// Stand-in for Minecraft's LivingEntity (not the game): attributes, health, effects, and hurt and
// jump posting Forge's events as the game does.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public LivingEntity lastHurtByMob;
    public boolean fallFlying;
    /** Host side: the item in the main hand. */
    public ItemStack mainHand = ItemStack.EMPTY;
    private float health;

    public LivingEntity(Level level, double maxHealth, double movementSpeed) {
        super(level);
        addAttribute(Attributes.f_22276_, maxHealth);
        addAttribute(Attributes.f_22279_, movementSpeed);
        health = (float) maxHealth;
    }

    /** Host side: gives this entity an attribute with its base value. */
    public AttributeInstance addAttribute(Attribute attribute, double base) {
        AttributeInstance instance = new AttributeInstance(base);
        attributes.put(attribute, instance);
        return instance;
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    /**
     * Posts no LivingHealEvent, unlike Forge.
     */
    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    @Override
    public boolean m_6084_() { return health > 0; }

    public boolean m_21255_() { return fallFlying; }

    public void m_6703_(LivingEntity attacker) { lastHurtByMob = attacker; }

    public void m_6674_(InteractionHand hand) {}

    /**
     * Appends even a repeated effect, whereas Minecraft merges it into the one present.
     */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect); }

    public ItemStack m_21205_() { return mainHand; }

    /** LivingAttackEvent, then LivingHurtEvent; either cancelled means no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        // There are no armor, absorption, invulnerability ticks or LivingDamageEvent here, unlike
        // the game.
        m_21153_(health - hurt.getAmount());
        return true;
    }

    /** Host side: a jump from the ground: upward speed 0.42, then LivingJumpEvent. */
    public void jump() {
        Vec3 movement = m_20184_();
        // Jump boost adds nothing here; Minecraft adds 0.1 per level.
        m_20334_(movement.f_82479_, 0.42, movement.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
}
