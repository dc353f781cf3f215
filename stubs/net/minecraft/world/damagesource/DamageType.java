// Stand-in for Minecraft's DamageType (not the game): only the type of the damage keys.
package net.minecraft.world.damagesource;

public final class DamageType {
}
