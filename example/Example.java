/*
 * Loads the mod as Forge would and prints the creative tab, with each entry's item class and its
 * tooltip without and with Shift. It then places every registered sensor in a row and moves a
 * player in and out of range for 240 ticks, printing the outputs whenever they change. Last it
 * drops a sensor item and a plain item and prints which entities an explosion still hits.
 */
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import net.ralvetix.playersensor.PlayerSensor;
import net.ralvetix.playersensor.block.ModBlocks;
import net.ralvetix.playersensor.item.ModCreativeModTabs;

/** Does Forge's part: loads the mod, shows what registered, then plays a few ticks of a world. */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(PlayerSensor.class);
        var tab = ModCreativeModTabs.PLAYER_SENSOR_TAB.get();
        System.out.println("tab " + ModCreativeModTabs.PLAYER_SENSOR_TAB.getId() + ": " + tab.getDisplayName().getString()
                + ", icon " + name(tab.getIconItem().m_41720_()));
        for (ItemStack stack : tab.getDisplayItems()) {
            System.out.println("  " + name(stack.m_41720_()) + " (" + stack.m_41720_().getClass().getSimpleName() + "): "
                    + tooltip(stack, false) + " / with Shift: " + tooltip(stack, true));
        }

        ServerLevel level = new ServerLevel();
        // Four sensors in a row, the attached ones on stone; the player faces south as they place them.
        int x = 0;
        // Sensors go to x 0, 1, 2 and 3 in registration order, each with stone one block south.
        // The output loop prints a strong output only for x 2 and 3, where the attached ones land.
        for (RegistryObject<Block> sensor : ModBlocks.BLOCKS.getEntries()) {
            level.m_7731_(new BlockPos(x, 64, 1), Blocks.STONE.m_49966_(), 3);
            ((BlockItem) sensor.get().m_5456_()).place(new BlockPlaceContext(level, new BlockPos(x++, 64, 0), Direction.SOUTH));
        }
        System.out.println("\noutputs as they change (pulse, persistent, attached pulse and attached persistent weak/strong):");
        Player player = new Player();
        level.addFreshEntity(player);
        String last = "";
        for (int tick = 1; tick <= 240; tick++) {
            // The player is 40 blocks south (away) for ticks 1 to 29 and 110 to 169, and at z 0.5
            // (near) otherwise, so it arrives twice: at tick 30 and at tick 170.
            player.setPos(1.5, 64, tick < 30 || (tick >= 110 && tick < 170) ? 40 : 0.5);
            level.tick();
            String out = "";
            for (x = 0; x < 4; x++) {
                BlockPos pos = new BlockPos(x, 64, 0);
                var state = level.m_8055_(pos);
                out += " " + state.block().m_6378_(state, level, pos, Direction.UP)
                        + (x < 2 ? "" : "/" + state.block().m_6376_(state, level, pos, Direction.UP));
            }
            // A line is printed only when it differs from the last one; the assignment inside the
            // call updates last.
            if (!out.equals(last)) System.out.printf("  tick %3d, player %s:%s%n", tick, player.z < 10 ? "near" : "away", last = out);
        }

        level.addFreshEntity(new ItemEntity(new ItemStack(ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK.get())));
        level.addFreshEntity(new ItemEntity(new ItemStack(new Item(new Item.Properties()))));
        // The result keeps the player and any dropped item that the Detonate listeners leave in
        // the hit list.
        System.out.println("\nan explosion by the player, a dropped sensor and a dropped plain item hits: "
                + level.explode(new BlockPos(0, 64, 0), 64).stream().map(e -> e instanceof ItemEntity item
                        ? "dropped " + name(item.m_32055_().m_41720_()) : "player").toList());
    }

    /**
     * Finds the sensor whose item this is and returns its translated name from
     * block.playersensor.<path>; any other item prints as plain item.
     */
    static String name(Item item) {
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            if (block.get().m_5456_() == item) return Component.m_237115_("block.playersensor." + block.getId().path()).getString();
        }
        return "plain item";
    }

    static String tooltip(ItemStack stack, boolean shift) {
        // Sets the static Shift state that Screen reports and leaves it set afterwards. An empty
        // tooltip would make get(0) throw.
        Screen.shiftDown = shift;
        List<Component> lines = new ArrayList<>();
        ((BlockItem) stack.m_41720_()).appendHoverText(stack, null, lines, null);
        return lines.get(0).getString();
    }
}
