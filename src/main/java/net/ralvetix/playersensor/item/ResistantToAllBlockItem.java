/*
 * A block item that reports true from m_41475_ and refuses harm from three named damage sources,
 * leaving every other source to BlockItem.
 */
package net.ralvetix.playersensor.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ResistantToAllBlockItem extends BlockItem {
    public ResistantToAllBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Returns true for every stack of this item.
     */
    public boolean m_41475_() {
        return true;
    }

    @Override
    public boolean m_41386_(DamageSource source) {
        // Sources are matched only by their exact id string, so any source with another id falls
        // through to the superclass check.
        if ("cactus".equals(source.m_19385_())) {
            return false;
        }
        if ("lightningBolt".equals(source.m_19385_())) {
            return false;
        }
        if ("fallingAnvil".equals(source.m_19385_())) {
            return false;
        }
        return super.m_41386_(source);
    }
}
