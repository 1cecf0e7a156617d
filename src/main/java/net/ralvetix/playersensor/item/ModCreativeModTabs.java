/*
 * Declares the mod's single creative-mode tab through a deferred register in the "playersensor"
 * namespace. The tab is built lazily by the supplier when the registry fires. Its title comes from
 * the translation key "creativetab.player_sensor", and it lists the four sensor blocks.
 */
package net.ralvetix.playersensor.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.ralvetix.playersensor.block.ModBlocks;

public class ModCreativeModTabs {

    /**
     * This register must be attached to the mod event bus through register before registration
     * runs, or PLAYER_SENSOR_TAB never resolves.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
            DeferredRegister.create(Registries.f_279569_, "playersensor");

    /**
     * Registered as "player_sensor"; the icon is built lazily from the attached pulse sensor.
     */
    public static final RegistryObject<CreativeModeTab> PLAYER_SENSOR_TAB =
            CREATIVE_MODE_TAB.register("player_sensor",
                    () -> CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR.get().m_5456_()))
                            .m_257941_(Component.m_237115_("creativetab.player_sensor"))
                            .m_257501_((itemDisplayParameters, output) -> {
                                // Entries appear in insertion order, so the two full-block sensors
                                // come before the two attached ones.
                                output.m_246326_(ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK.get());
                                output.m_246326_(ModBlocks.PERSISTENT_PLAYER_SENSOR_FULL_BLOCK.get());
                                output.m_246326_(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR.get());
                                output.m_246326_(ModBlocks.ATTACHED_PERSISTENT_PLAYER_SENSOR.get());
                            })
                            .m_257652_());

    /**
     * Call this during mod setup with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
