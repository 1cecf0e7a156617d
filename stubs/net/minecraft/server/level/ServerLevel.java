// Stand-in of Minecraft's ServerLevel: the level the server ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** One game tick: time moves on by one and the ticks now due run, for the block then standing there. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.entrySet().stream()
                .filter(e -> e.getValue() <= gameTime).map(e -> e.getKey()).toList();
        for (ScheduledTick tick : due) {
            scheduledTicks.remove(tick);
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) {
                tick.block().m_213897_(state, this, tick.pos(), null);
            }
        }
    }
}
