/*
 * Implements a free-standing sensor that sets POWER to 15 for a pulse when a player enters a
 * six-block range. It then drops back to 0 and cannot fire again until the range has emptied.
 * DETECTED latches that a player is present, and POWER_DELAY counts the polls left before power
 * falls. The tick runs every 20 ticks, so a pulse spans two polls. Power changes are written with
 * the set-block flags and no separate neighbour call.
 */
package net.ralvetix.playersensor.block.custom;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class PulsePlayerSensor extends Block {
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

    /**
     * Set when a pulse fires and cleared only by a poll that finds nobody, so a player who stays
     * in range produces one pulse.
     */
    public static final BooleanProperty DETECTED = BooleanProperty.m_61465_("detected");

    /**
     * Limited to 0 or 1: a pulse starts at 1, and the next poll counts it down to 0.
     */
    private static final IntegerProperty POWER_DELAY = IntegerProperty.m_61631_("power_delay", 0, 1);

    public PulsePlayerSensor(BlockBehaviour.Properties properties) {
        super(properties.m_60913_(2, 36000F * 100).m_60953_(state -> 15));
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(POWER, 0)
                .m_61124_(DETECTED, false)
                .m_61124_(POWER_DELAY, 0)
        );
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        if (entity instanceof WitherBoss || entity instanceof EnderDragon || entity instanceof WitherSkull)
            return false;
        else
            return super.canEntityDestroy(state, level, pos, entity);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All three properties must be registered, or setting DETECTED or POWER_DELAY would throw.
        pBuilder.m_61104_(POWER, DETECTED, POWER_DELAY);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState blockState, BlockGetter level, BlockPos blockPos, Direction direction) {
        // Gives the same weak signal on every side.
        return blockState.m_61143_(POWER);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int detectionRadius = 6;

        // The unit cube grown by 6 gives a 13 × 13 × 13 box around the sensor.
        AABB detectionBox = new AABB(pos).m_82400_(detectionRadius);

        List<Player> players = level.m_45976_(Player.class, detectionBox);
        boolean isPlayerNearby = !players.isEmpty();
        boolean wasPlayerDetected = state.m_61143_(DETECTED);
        int powerDelay = state.m_61143_(POWER_DELAY);

        // Rising edge: a player is present and none was recorded, so the pulse starts at full
        // power with a delay of 1.
        if (isPlayerNearby && !wasPlayerDetected) {
            level.m_7731_(pos, state
                    .m_61124_(POWER, 15)
                    .m_61124_(DETECTED, true)
                    .m_61124_(POWER_DELAY, 1)
                    , 3);
        } else if (!isPlayerNearby && wasPlayerDetected) {
            // With the range empty, only the latch is cleared; reassigning the local state keeps
            // that change in the countdown writes below.
            level.m_7731_(pos, state = state.m_61124_(DETECTED, false), 3);
        }

        // This reads the state from before a pulse started this tick, so that tick does not also
        // count it down; a DETECTED cleared above is kept by the writes below.
        if (state.m_61143_(POWER) > 0) {
            // Trace: a pulse starts at tick N; at N+20 the delay drops from 1 to 0; at N+40 POWER
            // returns to 0, so the signal lasts 40 ticks.
            if (powerDelay > 0) {
                level.m_7731_(pos, state.m_61124_(POWER_DELAY, powerDelay - 1), 3);
            } else {
                // Ends the pulse but leaves DETECTED unchanged, so a player still in range cannot
                // restart it.
                level.m_7731_(pos, state
                        .m_61124_(POWER, 0)
                        .m_61124_(POWER_DELAY, 0)
                        , 3);
            }
        }

        // Polls every 20 ticks, which sets both the detection delay and the pulse length.
        level.m_186460_(pos, this, 20);
    }

    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean isMoving) {
        // Starts the polling loop 20 ticks after the block is added.
        level.m_186460_(blockPos, this, 20);
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        // Uses the same detailed tooltip key as the wall-mounted pulse sensor, shown only while
        // shift is held.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.playersensor.tip1.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.playersensor.hidden.tooltip"));
        }
        super.m_5871_(stack, level, tooltip, flag);
    }
}
