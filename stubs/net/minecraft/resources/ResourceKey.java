// Stand-in for Minecraft's ResourceKey (not the game): a named key of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
