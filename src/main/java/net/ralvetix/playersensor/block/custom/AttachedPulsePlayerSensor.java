/*
 * Implements a wall-mounted sensor that sends a short redstone pulse when a player comes within
 * five blocks. It fires again only after the range has emptied. Placement, the support check,
 * shapes and signal strength follow the same wall-mounted pattern as the persistent variant. After
 * a first poll 20 ticks after placement, the tick loop runs every game tick. DETECTED remembers
 * that a player is present, and POWER_DELAY counts the ticks left before POWERED falls, with each
 * power change notifying around both the sensor and its supporting block.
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AttachedPulsePlayerSensor extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * A latch that is set when a pulse fires and cleared only when a poll finds no players, so a
     * player who stays in range triggers one pulse, not one per tick.
     */
    public static final BooleanProperty DETECTED = BooleanProperty.m_61465_("detected");
    /**
     * The range is 0 to 20, though the tick only ever stores 1 or a lower value.
     */
    public static final IntegerProperty POWER_DELAY = IntegerProperty.m_61631_("power_delay", 0, 20);

    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(0, 0, 15, 16, 16, 16);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0, 0, 0, 16, 16, 1);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(0, 0, 0, 1, 16, 16);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(15, 0, 0, 16, 16, 16);

    public AttachedPulsePlayerSensor(BlockBehaviour.Properties properties) {
        super(properties.m_60913_(2, 36000F * 100).m_60953_(state -> 15));
        // The block starts off, facing north and with no player recorded.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWERED, false).m_61124_(FACING, Direction.NORTH).m_61124_(DETECTED, false));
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
        // All four properties must be registered here, or the setValue calls on DETECTED and
        // POWER_DELAY would throw.
        pBuilder.m_61104_(POWERED, FACING, DETECTED, POWER_DELAY);
    }

    /**
     * Every state counts as a redstone source, so wires connect to the sensor between pulses.
     */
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
        // Facing is the reverse of the player's view; looking east at a wall gives WEST, and
        // blockBehind is then the wall to the east.
        Direction facing = context.m_8125_().m_122424_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        BlockPos blockBehind = pos.m_121945_(facing.m_122424_());
        // A null result refuses the placement when the wall's face toward the sensor is not
        // sturdy.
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

        // The unit cube grown by 5 gives an 11 × 11 × 11 box centred on the sensor.
        AABB detectionBox = new AABB(pos).m_82400_(detectionRadius);

        List<Player> players = level.m_45976_(Player.class, detectionBox);
        boolean isPlayerNearby = !players.isEmpty();
        boolean wasPlayerDetected = state.m_61143_(DETECTED);
        int powerDelay = state.m_61143_(POWER_DELAY);

        // Rising edge: the first poll to see a player while DETECTED is false starts a pulse with
        // a delay of 1.
        if (isPlayerNearby && !wasPlayerDetected) {
            level.m_7731_(pos, state
                            .m_61124_(POWERED, true)
                            .m_61124_(DETECTED, true)
                            .m_61124_(POWER_DELAY, 1)
                    , 3);
            // Neighbours of the sensor and of the supporting block are notified so the rising
            // signal spreads at once.
            updateNeighbours(state, level, pos);
        } else if (!isPlayerNearby && wasPlayerDetected) {
            level.m_7731_(pos, state = state.m_61124_(DETECTED, false), 3);
        }

        // This reads the state from before a pulse started this tick, so that tick does not also
        // count it down; a DETECTED cleared above is kept by the writes below.
        if (state.m_61143_(POWERED)) {
            // Trace: a pulse starts at tick N; at N+1 the delay drops from 1 to 0; at N+2 POWERED
            // goes false, so the output stays on for two ticks.
            if (powerDelay > 0) {
                level.m_7731_(pos, state.m_61124_(POWER_DELAY, powerDelay - 1), 3);
            } else {
                level.m_7731_(pos, state
                        .m_61124_(POWERED, false)
                        .m_61124_(POWER_DELAY, 0), 3);
                // Notifies again so wires and the supporting block see the signal fall.
                updateNeighbours(state, level, pos);
            }
        }

        // Rescheduling after one tick, not 20, makes the pulse length and the detection delay
        // count in single game ticks.
        level.m_186460_(pos, this, 1);
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        level.m_46672_(pos, this);
        level.m_46672_(pos.m_121945_(state.m_61143_(FACING).m_122424_()), this);
    }

    @Override
    public void m_6807_(BlockState blockState, Level level, BlockPos blockPos, BlockState oldState, boolean isMoving) {
        // The first poll comes 20 ticks after the block is added. After that the loop runs every
        // tick; a state change leaves it alone.
        if (!oldState.m_60713_(this))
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
        // With an empty collision shape, entities walk through the sensor.
        return Shapes.m_83040_();
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        // Uses the same detailed tooltip key as the free-standing pulse sensor, shown only while
        // shift is held.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.playersensor.tip1.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.playersensor.hidden.tooltip"));
        }
        super.m_5871_(stack, level, tooltip, flag);
    }
}
