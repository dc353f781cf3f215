// Stand-in for Minecraft's Level (not the game): its side, dimension, day time, game rules and
// entities, and the item stacks that land in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("minecraft:overworld");
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>("minecraft:the_nether");

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources = new DamageSources();
    protected final List<Entity> entities = new ArrayList<>();
    /** Host side: the item stacks that landed in this level. */
    public final List<ItemStack> items = new ArrayList<>();
    protected long dayTime;

    public Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46468_() { return dayTime; }

    public GameRules m_46469_() { return gameRules; }

    public DamageSources m_269111_() { return damageSources; }

    /** The nearest player within the distance from (x, y, z), never a spectator, nor a creative player when asked. */
    public Player m_45924_(double x, double y, double z, double distance, boolean notCreative) {
        Player nearest = null;
        double best = distance * distance;
        for (Entity e : entities) {
            if (e instanceof Player player && !player.m_5833_() && !(notCreative && player.m_7500_())) {
                double dx = x - player.x, dy = y - player.y, dz = z - player.z;
                double distanceSqr = dx * dx + dy * dy + dz * dz;
                if (distanceSqr < best) {
                    nearest = player;
                    best = distanceSqr;
                }
            }
        }
        return nearest;
    }

    public BlockEntity m_7702_(BlockPos pos) { return null; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }
}
