// Stand-in for Minecraft's Block (not the game): a block drops one item of its own name, and may
// need a tool for that.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    /** Host side: the item that must be held for this block to drop anything; null for none. */
    public ResourceLocation tool;

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos,
                                           BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return List.of(new ItemStack(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), 1));
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { level.items.add(stack); }
}
