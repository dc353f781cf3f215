// Stand-in for Minecraft's MobEffectInstance (not the game): an effect, its ticks and amplifier.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect, int duration, int amplifier) {
}
