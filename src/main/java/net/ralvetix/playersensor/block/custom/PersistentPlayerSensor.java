/*
 * Implements a free-standing sensor block whose redstone power is 15 while any player is within
 * six blocks, and 0 otherwise. A tick scheduled on placement polls every 20 ticks and keeps
 * rescheduling itself. The result is stored in the POWER property, which the signal method returns
 * directly. A write and a neighbour update happen only when the value changes; bosses and wither
 * skulls cannot destroy the block.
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class PersistentPlayerSensor extends Block {
    /**
     * In practice this holds only 0 or 15, and the signal method returns it unchanged.
     */
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;

    public PersistentPlayerSensor(BlockBehaviour.Properties properties) {
        // Blast resistance is 36000 × 100 = 3,600,000 and light level is 15 for every state,
        // overriding the caller's values.
        super(properties.m_60913_(2, 36000F * 100).m_60953_(state -> 15));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWER, 0));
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
        pBuilder.m_61104_(POWER);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState blockState, BlockGetter level, BlockPos blockPos, Direction direction) {
        // Gives the same weak signal on every side; the strong signal is not overridden here.
        return blockState.m_61143_(POWER);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int detectionRadius = 6;

        // Growing the unit cube by 6 gives a 13 × 13 × 13 box, from pos − 6 to pos + 6 inclusive.
        AABB detectionBox = new AABB(pos).m_82400_(detectionRadius);

        List<Player> players = level.m_45976_(Player.class, detectionBox);

        // A single player is enough; how many players are inside makes no difference.
        int newPower = players.isEmpty() ? 0 : 15;
        if (state.m_61143_(POWER) != newPower) {
            level.m_7731_(pos, state.m_61124_(POWER, newPower), 3);
            // Notifies the adjacent blocks so wires re-read the new power.
            level.m_46672_(pos, this);
        }

        // Polls again 20 ticks later, so detection can lag by up to that long.
        level.m_186460_(pos, this, 20);
    }

    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean isMoving) {
        // Starts the polling loop 20 ticks after the block is added.
        level.m_186460_(blockPos, this, 20);
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        // Shows the detailed translation key while shift is held, and the hint key otherwise.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.playersensor.tip2.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.playersensor.hidden.tooltip"));
        }
        super.m_5871_(stack, level, tooltip, flag);
    }
}
