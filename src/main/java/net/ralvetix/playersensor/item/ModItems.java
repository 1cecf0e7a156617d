/*
 * Holds the mod's deferred item register in the "playersensor" namespace and attaches it to an
 * event bus.
 */
package net.ralvetix.playersensor.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * クリエイティブタブ、ブロックに分類されないアイテムをここに登録します
 */
public class ModItems {
    /**
     * ModBlocks adds each sensor's item here; the entries need register(eventBus).
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "playersensor");

    /**
     * After this call, the bus adds every entry queued in ITEMS to the item registry.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}
