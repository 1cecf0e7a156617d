// Stand-in of Minecraft's BlockItem: the item of a block, which places it and shows its tooltip.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** Places the block as a player using this item does; false where the block refuses. */
    public boolean place(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockState state = block.m_5573_(context);
        return state != null && block.m_7898_(state, level, context.m_8083_())
                && level.m_7731_(context.m_8083_(), state, 3);
    }

    public void appendHoverText(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {
        block.m_5871_(stack, level, tooltip, flag);
    }
}
