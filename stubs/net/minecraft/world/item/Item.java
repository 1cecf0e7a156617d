// Stand-in of Minecraft's Item: what a stack holds, with the base rules for a dropped stack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** Each block's item, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** No property of this stand-in makes a plain item fire resistant. */
    public boolean m_41475_() {
        return false;
    }

    public boolean m_41386_(DamageSource source) {
        return !m_41475_() || !source.isFire();
    }

    public static class Properties {
    }
}
