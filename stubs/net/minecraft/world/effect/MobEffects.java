// Stand-in for Minecraft's MobEffects (not the game).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    /**
     * Changes no speed attribute, unlike Minecraft.
     */
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
}
