// Stand-in of Minecraft's Level: stores block states and entities, tells neighbours, keeps scheduled ticks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Level implements LevelReader {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Game time at which each pending tick is due, one per position and block. */
    protected final Map<ScheduledTick, Long> scheduledTicks = new LinkedHashMap<>();
    protected long gameTime;
    /** Every position told that a neighbour changed, in order. */
    public final List<BlockPos> told = new ArrayList<>();

    protected record ScheduledTick(BlockPos pos, Block block) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        if (!old.equals(state)) {
            state.block().m_6807_(state, this, pos, old, false);
        }
        if ((flags & 1) != 0) {
            m_46672_(pos, state.block());
        }
        return true;
    }

    public void m_46672_(BlockPos pos, Block block) {
        for (Direction direction : Direction.values()) {
            told.add(pos.m_121945_(direction));
        }
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.putIfAbsent(new ScheduledTick(pos, block), gameTime + delay);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).filter(e -> box.contains(e.x, e.y, e.z)).map(type::cast).toList();
    }

    /** An explosion at pos: the entities within radius, less those Forge's Detonate listeners take out. */
    public List<Entity> explode(BlockPos pos, double radius) {
        List<Entity> hit = new ArrayList<>(m_45976_(Entity.class, new AABB(pos).m_82400_(radius)));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(hit));
        return hit;
    }
}
