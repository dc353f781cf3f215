// Stand-in for Minecraft's DamageTypes (not the game): the damage keys the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268671_ = new ResourceKey<>("minecraft:fall");
    public static final ResourceKey<DamageType> MOB_ATTACK = new ResourceKey<>("minecraft:mob_attack");
    public static final ResourceKey<DamageType> THROWN = new ResourceKey<>("minecraft:thrown");
}
