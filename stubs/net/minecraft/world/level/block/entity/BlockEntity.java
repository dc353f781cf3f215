// Stand-in for Minecraft's BlockEntity (not the game).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
