/*
 * Forge constructs this class for mod id playersensor. The constructor hooks the block register
 * first, whose static setup also adds every sensor's item to ModItems.ITEMS, then the item and tab
 * registers.
 */
package net.ralvetix.playersensor;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.ralvetix.playersensor.block.ModBlocks;
import net.ralvetix.playersensor.item.ModCreativeModTabs;
import net.ralvetix.playersensor.item.ModItems;

/**
 * The class Forge constructs: hands the mod event bus to each register.
 */
@Mod("playersensor")
public class PlayerSensor {
    public PlayerSensor() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
    }
}
