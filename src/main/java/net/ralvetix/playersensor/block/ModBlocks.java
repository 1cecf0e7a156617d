/*
 * Queues four block suppliers under the playersensor namespace. Through registerBlock, it also
 * queues an item supplier of the same name in ModItems.ITEMS for each one. Neither blocks nor
 * items are built until Forge fires registration on the bus that register hooks. The
 * RegistryObject fields resolve only after that.
 */
package net.ralvetix.playersensor.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvetix.playersensor.block.custom.AttachedPersistentPlayerSensor;
import net.ralvetix.playersensor.block.custom.AttachedPulsePlayerSensor;
import net.ralvetix.playersensor.block.custom.PersistentPlayerSensor;
import net.ralvetix.playersensor.block.custom.PulsePlayerSensor;
import net.ralvetix.playersensor.item.ModItems;
import net.ralvetix.playersensor.item.ResistantToAllBlockItem;

/**
 * The four sensors, each registered with its own ResistantToAllBlockItem of the same name.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "playersensor");

    /**
     * Each supplier builds fresh properties and a new block only when Forge calls it, so loading
     * this class constructs no block.
     */
    public static final RegistryObject<Block> PULSE_PLAYER_SENSOR_FULL_BLOCK = registerBlock(
            "pulse_player_sensor_full_block", () -> new PulsePlayerSensor(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> PERSISTENT_PLAYER_SENSOR_FULL_BLOCK = registerBlock(
            "persistent_player_sensor_full_block", () -> new PersistentPlayerSensor(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> ATTACHED_PULSE_PLAYER_SENSOR = registerBlock(
            "attached_pulse_player_sensor", () -> new AttachedPulsePlayerSensor(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> ATTACHED_PERSISTENT_PLAYER_SENSOR = registerBlock(
            "attached_persistent_player_sensor", () -> new AttachedPersistentPlayerSensor(BlockBehaviour.Properties.m_284310_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // registered.get() runs only inside the item supplier, during item registration, which
        // Forge performs after block registration, so the block exists by then.
        ModItems.ITEMS.register(name, () -> new ResistantToAllBlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Hooks only the block register; the items queued above are hooked by ModItems.register.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
