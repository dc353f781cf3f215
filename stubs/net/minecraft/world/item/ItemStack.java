// Stand-in for Minecraft's ItemStack (not the game): an item by registry name and a count.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record ItemStack(ResourceLocation item, int count) {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
}
