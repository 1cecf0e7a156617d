/*
 * Tests the mod by loading it once and then driving a level and a player through helpers. The
 * helpers place a sensor at POS, move the player onto POS or 50 blocks away, and tick the level
 * while sampling the weak output. The tests cover pulse and persistent timing, detection radii,
 * neighbour updates, shapes, toughness, tooltips, the protection of dropped items, the creative
 * tab and the resource files.
 */
package net.ralvetix.playersensor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import net.ralvetix.playersensor.block.ModBlocks;
import net.ralvetix.playersensor.block.custom.AttachedPulsePlayerSensor;
import net.ralvetix.playersensor.item.ModCreativeModTabs;
import net.ralvetix.playersensor.item.ResistantToAllBlockItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerSensorTest {
    /**
     * WALL is the block south of POS, which a sensor placed by a south-facing player hangs on.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0), WALL = new BlockPos(0, 64, 1);
    /** Told only when the block a north-facing sensor hangs on is told about. */
    static final BlockPos BEHIND_WALL = new BlockPos(0, 64, 2);
    static final List<RegistryObject<Block>> SENSORS = List.of(ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK,
            ModBlocks.PERSISTENT_PLAYER_SENSOR_FULL_BLOCK, ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR,
            ModBlocks.ATTACHED_PERSISTENT_PLAYER_SENSOR);
    /**
     * Fresh for each test, since JUnit builds a new instance per test method; the registries
     * loaded in loadAsForgeDoes are shared.
     */
    final ServerLevel level = new ServerLevel();
    final Player player = new Player();

    @BeforeAll
    static void loadAsForgeDoes() throws Exception {
        ModLoader.load(PlayerSensor.class);
    }

    PlayerSensorTest() {
        level.addFreshEntity(player);
        near(false);
    }

    void near(boolean near) {
        // Near is the centre of the block at POS. Far is z 50, outside both the six- and
        // five-block radii the tests check.
        player.setPos(0.5, 64, near ? 0.5 : 50);
    }

    boolean place(RegistryObject<Block> block, Direction playerFacing) {
        return ((BlockItem) block.get().m_5456_()).place(new BlockPlaceContext(level, POS, playerFacing));
    }

    void placeOnWall(RegistryObject<Block> block) {
        // Flag 2 skips the neighbour notice, so placing the stone adds nothing to level.told and
        // later checks see only the sensor's updates.
        level.m_7731_(WALL, Blocks.STONE.m_49966_(), 2);
        assertTrue(place(block, Direction.SOUTH));
    }

    BlockState state() {
        return level.m_8055_(POS);
    }

    /** The weak output after each of count runs of that many ticks. */
    List<Integer> outputs(int count, int ticks) {
        List<Integer> outputs = new ArrayList<>();
        // Ticks count × ticks times and samples after every ticks-th tick. For example, outputs(4,
        // 20) runs 80 ticks and reads after the 20th, 40th, 60th and 80th.
        for (int i = 0; i < count * ticks; i++) {
            level.tick();
            if ((i + 1) % ticks == 0) outputs.add(state().block().m_6378_(state(), level, POS, Direction.UP));
        }
        return outputs;
    }

    int strong() {
        return state().block().m_6376_(state(), level, POS, Direction.UP);
    }

    @Test
    void loadingTheModRegistersFourSensorsEachWithItsOwnItemAndTheTab() {
        var items = new HashSet<Item>();
        for (RegistryObject<Block> sensor : SENSORS) {
            // items.add fails if two sensors share an item, so this also proves that every item is
            // distinct.
            assertTrue(sensor.get().m_5456_() instanceof ResistantToAllBlockItem item && items.add(item));
        }
        assertTrue(ModCreativeModTabs.PLAYER_SENSOR_TAB.get() != null);
    }

    @Test
    void pulseSensorPulsesForTwoPollsOncePerArrivalWithinRadiusSix() {
        assertTrue(place(ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK, Direction.NORTH));
        // At x -5.5 the player is six blocks from the block centre at 0.5.
        player.setPos(-5.5, 64, 0.5);
        // The first poll falls due 20 ticks after placing. The output is 0 at game time 19, 15 at
        // 39 and 59, and 0 at 79 and 99, so one arrival lights two polls and a player who stays
        // starts no new pulse.
        assertEquals(List.of(0), outputs(1, 19));
        assertEquals(List.of(15, 15, 0, 0), outputs(4, 20));
        near(false);
        assertEquals(List.of(0), outputs(1, 20));
        near(true);
        assertEquals(List.of(15, 15), outputs(2, 20));
    }

    @Test
    void persistentSensorHoldsFifteenWhileAPlayerIsNearAndTellsItsNeighbours() {
        assertTrue(place(ModBlocks.PERSISTENT_PLAYER_SENSOR_FULL_BLOCK, Direction.NORTH));
        player.setPos(-5.5, 64, 0.5);
        assertEquals(List.of(0), outputs(1, 19));
        // Clearing told leaves only what the poll at tick 20 reports, which must include the block
        // above POS.
        level.told.clear();
        assertEquals(List.of(15), outputs(1, 1));
        assertTrue(level.told.contains(POS.m_121945_(Direction.UP)));
        near(false);
        // Samples are taken at 30 and 40. The player left after tick 20, yet the output drops only
        // at the poll at 40.
        assertEquals(List.of(15, 0), outputs(2, 10));
    }

    @Test
    void attachedPulseSensorHangsOnAFullBlockAndPulsesTwoTicksPerArrival() {
        // With air at WALL, the attached sensor cannot be placed and POS stays air.
        assertFalse(place(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR, Direction.SOUTH));
        assertEquals(Blocks.AIR, state().block());
        near(true);
        placeOnWall(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR);
        assertEquals(List.of(0), outputs(1, 19));
        // At tick 20 the first poll also gives strong power, and the update reaches BEHIND_WALL.
        assertEquals(List.of(15), outputs(1, 1));
        assertEquals(15, strong());
        assertTrue(level.told.contains(BEHIND_WALL));
        level.told.clear();
        // The output is 15 at tick 21 and 0 at 22: the pulse lasts two ticks, and switching off
        // updates the block behind the wall again.
        assertEquals(List.of(15, 0), outputs(2, 1));
        assertTrue(level.told.contains(BEHIND_WALL));
        assertFalse(outputs(40, 1).contains(15));
        near(false);
        outputs(1, 1);
        near(true);
        // After one tick away and a return, it pulses at the next two ticks, so after its first
        // poll this sensor checks every tick.
        assertEquals(List.of(15, 15, 0), outputs(3, 1));
        // This is the check BlockItem.place runs before placing: it holds while WALL is stone and
        // fails once WALL is air.
        assertTrue(state().block().m_7898_(state(), level, POS));
        level.m_7731_(WALL, Blocks.AIR.m_49966_(), 3);
        assertFalse(state().block().m_7898_(state(), level, POS));
    }

    @Test
    void aPlayerWhoLeavesDuringAPulseAndComesBackGetsAnotherPulse() {
        // Map.of iterates in no fixed order, so each pass first clears POS and moves the player
        // away. The value is each sensor's poll period in ticks.
        for (var pulseSensor : Map.of(ModBlocks.PULSE_PLAYER_SENSOR_FULL_BLOCK, 20, ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR, 1).entrySet()) {
            level.m_7731_(POS, Blocks.AIR.m_49966_(), 3);
            near(false);
            placeOnWall(pulseSensor.getKey());
            outputs(1, 20);
            int poll = pulseSensor.getValue();
            near(true);
            assertEquals(List.of(15), outputs(1, poll));
            near(false);
            // Leaving mid-pulse does not cut the pulse short: the next poll still reads 15.
            assertEquals(List.of(15), outputs(1, poll));
            near(true);
            assertTrue(outputs(4, poll).contains(15));
        }
    }

    @Test
    void attachedPersistentSensorIsPoweredWhileAPlayerIsWithinRadiusFive() {
        placeOnWall(ModBlocks.ATTACHED_PERSISTENT_PLAYER_SENSOR);
        // Five blocks (x -4.5) is in range and six (x -5.5) is not, one block less than the
        // full-block pulse sensor reached.
        player.setPos(-5.5, 64, 0.5);
        assertEquals(List.of(0), outputs(1, 20));
        player.setPos(-4.5, 64, 0.5);
        assertEquals(List.of(15), outputs(1, 20));
        assertEquals(15, strong());
        assertTrue(level.told.contains(BEHIND_WALL));
        near(false);
        assertEquals(List.of(0), outputs(1, 20));
    }

    @Test
    void attachedSensorsOutlineAPlateOnTheMountingSideAndHaveNoCollision() {
        // Each plate is 0.0625 thick on the mounting side. For example, NORTH spans z 0.9375 to 1,
        // against the stone at z 1.
        Map<Direction, VoxelShape> plates = Map.of(Direction.NORTH, new VoxelShape(0, 0, 0.9375, 1, 1, 1),
                Direction.SOUTH, new VoxelShape(0, 0, 0, 1, 1, 0.0625), Direction.EAST, new VoxelShape(0, 0, 0, 0.0625, 1, 1),
                Direction.WEST, new VoxelShape(0.9375, 0, 0, 1, 1, 1));
        for (var sensor : List.of(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR, ModBlocks.ATTACHED_PERSISTENT_PLAYER_SENSOR)) {
            plates.forEach((facing, plate) -> {
                // The player faces the stone, and FACING must come out as the reverse of that. The
                // stone is removed at the end of each pass, so only one wall stands at a time.
                level.m_7731_(POS.m_121945_(facing.m_122424_()), Blocks.STONE.m_49966_(), 3);
                assertTrue(place(sensor, facing.m_122424_()));
                assertEquals(facing, state().m_61143_(AttachedPulsePlayerSensor.FACING));
                assertEquals(plate, state().block().m_5940_(state(), level, POS, null));
                assertEquals(Shapes.m_83040_(), state().block().m_5939_(state(), level, POS, null));
                level.m_7731_(POS.m_121945_(facing.m_122424_()), Blocks.AIR.m_49966_(), 3);
            });
        }
    }

    @Test
    void bossesCannotDestroyASensorAndEverySensorIsToughAndLit() {
        for (RegistryObject<Block> sensor : SENSORS) {
            Block block = sensor.get();
            for (Entity boss : List.of(new WitherBoss(), new WitherSkull(), new EnderDragon())) {
                assertFalse(block.canEntityDestroy(block.m_49966_(), level, POS, boss));
            }
            assertTrue(block.canEntityDestroy(block.m_49966_(), level, POS, player));
            assertEquals(2, block.properties.destroyTime);
            assertEquals(3_600_000, block.properties.explosionResistance);
            assertEquals(15, block.properties.lightEmission.applyAsInt(block.m_49966_()));
        }
    }

    @Test
    void tooltipsShowTheirTipWithShiftAndTheHintWithout() {
        for (RegistryObject<Block> sensor : SENSORS) {
            // Pulse sensors use tip1 and persistent ones tip2; without Shift, every sensor shows
            // the hidden hint.
            String tip = sensor.getId().path().contains("pulse") ? "tip1" : "tip2";
            for (boolean shift : List.of(true, false)) {
                Screen.shiftDown = shift;
                List<Component> lines = new ArrayList<>();
                ((BlockItem) sensor.get().m_5456_()).appendHoverText(new ItemStack(sensor.get()), null, lines, null);
                assertEquals("tooltip.playersensor." + (shift ? tip : "hidden") + ".tooltip", ((MutableComponent) lines.get(0)).key());
                // A key the language lacks comes back as itself, so this proves that a translation
                // exists.
                assertFalse(lines.get(0).getString().startsWith("tooltip."));
            }
        }
    }

    @Test
    void droppedSensorItemsResistFireCactusLightningAndAnvils() {
        for (RegistryObject<Block> sensor : SENSORS) {
            Item item = sensor.get().m_5456_();
            assertTrue(item.m_41475_());
            for (String id : List.of("cactus", "lightningBolt", "fallingAnvil")) {
                // These sources are built with fire false, so only the item's own check on the id
                // can refuse them. A generic source must still hurt it.
                assertFalse(item.m_41386_(new DamageSource(id, false)));
            }
            assertTrue(item.m_41386_(new DamageSource("generic", false)));
        }
    }

    @Test
    void explosionsSpareDroppedSensorItemsOnly() {
        near(true);
        Entity plainItem = new ItemEntity(new ItemStack(new Item(new Item.Properties())));
        level.addFreshEntity(plainItem);
        SENSORS.forEach(sensor -> level.addFreshEntity(new ItemEntity(new ItemStack(sensor.get()))));
        // The Detonate listeners take out the four sensor items; the player and the plain item
        // stay, in the order they were added.
        assertEquals(List.of(player, plainItem), level.explode(POS, 64));
    }

    @Test
    void theTabShowsTheFourSensorsInOrder() {
        CreativeModeTab tab = ModCreativeModTabs.PLAYER_SENSOR_TAB.get();
        assertEquals(Component.LANGUAGE.get("creativetab.player_sensor"), tab.getDisplayName().getString());
        assertEquals(ModBlocks.ATTACHED_PULSE_PLAYER_SENSOR.get().m_5456_(), tab.getIconItem().m_41720_());
        assertEquals(SENSORS.stream().map(sensor -> sensor.get().m_5456_()).toList(),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void everySensorHasItsResourcesAndEveryFileTheyNameExists() throws IOException {
        assertTrue(read("META-INF/mods.toml").contains("modId=\"playersensor\""));
        assertTrue(read("pack.mcmeta").contains("pack_format"));
        // Captures the path in each quoted playersensor:path, such as block/x. Either
        // models/block/x.json or textures/block/x.png must exist.
        Pattern named = Pattern.compile("\"playersensor:([a-z_/]+)\"");
        for (RegistryObject<Block> sensor : SENSORS) {
            String name = sensor.getId().path();
            assertTrue(Component.LANGUAGE.containsKey("block.playersensor." + name));
            assertTrue(read("data/playersensor/loot_tables/blocks/" + name + ".json").contains("\"playersensor:" + name + "\""));
            for (String file : List.of("blockstates/", "models/block/", "models/item/")) {
                named.matcher(read("assets/playersensor/" + file + name + ".json")).results().forEach(found ->
                        assertTrue(getClass().getResource("/assets/playersensor/models/" + found.group(1) + ".json") != null
                                || getClass().getResource("/assets/playersensor/textures/" + found.group(1) + ".png") != null));
            }
        }
    }

    String read(String path) throws IOException {
        // A missing resource gives a null stream, so readAllBytes throws NullPointerException and
        // the test errors instead of failing an assertion.
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            return new String(in.readAllBytes());
        }
    }
}
