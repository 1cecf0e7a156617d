/*
 * Implements a wall-mounted player sensor that gives a full redstone signal while any player is
 * within five blocks. On placement the facing comes from the player's view, and the placement is
 * refused unless the block behind has a sturdy face. The facing then picks a one-pixel-thick
 * outline lying against that wall. A scheduled tick polls for players every 20 ticks and writes
 * POWERED only when the result changes. It then notifies neighbours of both the sensor and the
 * supporting block, so the strong signal also reaches through the wall.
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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AttachedPersistentPlayerSensor extends Block {
    /**
     * Read by both signal methods; it is true only while the most recent poll found a player.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * Points away from the supporting wall, toward the open side; the block the sensor hangs on is
     * one step in the opposite direction.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * Each shape is a full-height 16 by 16 plate, one pixel thick, set against the side opposite
     * FACING: for NORTH the plate fills z 15 to 16, next to the wall on the south.
     */
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(0, 0, 15, 16, 16, 16);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0, 0, 0, 16, 16, 1);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(0, 0, 0, 1, 16, 16);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(15, 0, 0, 16, 16, 16);

    public AttachedPersistentPlayerSensor(BlockBehaviour.Properties properties) {
        // Hardness is 2 and blast resistance is 36000 × 100 = 3,600,000, whatever the caller
        // passed in; every state gives off light level 15.
        super(properties.m_60913_(2, 36000F * 100).m_60953_(state -> 15));
        // The default state is unpowered and faces north; placement then overrides the facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // Only these three entity types are refused; every other entity gets the normal rule from
        // the parent class.
        if (entity instanceof WitherBoss || entity instanceof EnderDragon || entity instanceof WitherSkull)
            return false;
        return super.canEntityDestroy(state, level, pos, entity);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(POWERED, FACING);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @Override
    public int m_6378_(BlockState blockState, BlockGetter level, BlockPos blockPos, Direction direction) {
        return blockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState blockState, BlockGetter level, BlockPos blockPos, Direction direction) {
        return blockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the reverse of where the player looks. A player looking north at a wall gives
        // SOUTH, and blockBehind is then the wall one step to the north.
        Direction facing = context.m_8125_().m_122424_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        BlockPos blockBehind = pos.m_121945_(facing.m_122424_());
        // The wall must offer a sturdy face toward the sensor; otherwise the method returns null,
        // which refuses the placement.
        return level.m_8055_(blockBehind).m_60783_(level, blockBehind, facing) ?
                this.m_49966_().m_61124_(FACING, facing) : null;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos blockBehind = pos.m_121945_(facing.m_122424_());
        return world.m_8055_(blockBehind).m_60783_(world, blockBehind, facing);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int detectionRadius = 5;

        // new AABB(pos) is this block's unit cube; growing it by 5 on every side gives an 11 × 11
        // × 11 box running from pos − 5 to pos + 6 on each axis.
        AABB detectionBox = new AABB(pos).m_82400_(detectionRadius);

        List<Player> players = level.m_45976_(Player.class, detectionBox);
        boolean shouldPower = !players.isEmpty();
        boolean isPowered = state.m_61143_(POWERED);

        // Writing only on a change avoids a block update and neighbour notifications on every poll
        // while the result stays the same.
        if (shouldPower != isPowered) {
            level.m_7731_(pos, state.m_61124_(POWERED, shouldPower), 3);
            // Passing the pre-write state works here because only FACING is read, and the write
            // did not change it.
            updateNeighbours(state, level, pos);
        }

        // The tick reschedules itself 20 ticks ahead, so players are noticed, and missed, with up
        // to that much delay.
        level.m_186460_(pos, this, 20);
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        // Notifies around the sensor first and then around the supporting block; the second call
        // lets blocks touching the wall react to the strong signal.
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(FACING).m_122424_()), this);
    }

    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean isMoving) {
        // Starts the polling loop 20 ticks after the block is added; later polls are scheduled by
        // the tick method itself.
        level.m_186460_(blockPos, this, 20);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        return switch (direction) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST -> SHAPE_EAST;
            case WEST -> SHAPE_WEST;
            // Any facing outside the four named cases falls back to a full cube.
            default -> Shapes.m_83144_();
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // An empty collision shape lets entities pass through the sensor, while the thin outline
        // can still be targeted.
        return Shapes.m_83040_();
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        // With shift held the tooltip shows the detailed translation key; otherwise it shows the
        // hint key.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.playersensor.tip2.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.playersensor.hidden.tooltip"));
        }
        super.m_5871_(stack, level, tooltip, flag);
    }
}
