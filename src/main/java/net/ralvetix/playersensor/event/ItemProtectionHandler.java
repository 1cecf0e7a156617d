/*
 * Keeps the dropped items of the four sensor blocks from being hit by explosions: on detonation,
 * item entities holding one of those items are taken out of the event's affected-entity list.
 */
package net.ralvetix.playersensor.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.ralvetix.playersensor.block.ModBlocks;

/**
 * アイテムを破壊から保護するイベントハンドラ
 */
@Mod.EventBusSubscriber(modid = "playersensor")
public class ItemProtectionHandler {

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        List<Entity> updatedEntityList = new ArrayList<>(event.getAffectedEntities());
        Set<Item> protectedItems = Set.of(
                ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK.get().m_5456_(),
                ModBlocks.PERSISTENT_PLAYER_SENSOR_FULL_BLOCK.get().m_5456_(),
                ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR.get().m_5456_(),
                ModBlocks.ATTACHED_PERSISTENT_PLAYER_SENSOR.get().m_5456_()
        );

        // An entity is removed only if it is an item entity whose stack's item is in the protected
        // set; all other entities stay affected.
        updatedEntityList.removeIf(entity ->
                entity instanceof ItemEntity itemEntity &&
                        protectedItems.contains(itemEntity.m_32055_().m_41720_())
        );

        // The event's own list is cleared and refilled in place, so the explosion sees the
        // filtered entities.
        event.getAffectedEntities().clear();
        event.getAffectedEntities().addAll(updatedEntityList);
    }
}
