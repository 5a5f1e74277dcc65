/*
 * Tests camp building through EmrysCampFeature.placeCamp and the registered emrys_camp feature.
 * Further tests cover the instability_camps.txt record in the world folder and the /instability
 * locate command. placeCamp is given y 0, and the checks expect blocks at y 64, so the feature
 * finds the ground height itself. The helpers place camps with a fixed seed, check blocks by
 * position, and read the newest chat line or the record file.
 */
package cat.net.instability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.net.instability.world.feature.EmrysCampFeature;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 14: the camp, camps in the world and /instability locate. */
class CampTest extends GameTest {
    private boolean camp(int x, int z) {
        // Seed 7 fixes the random choices, but the check on the chest's slot 4 still accepts two
        // outcomes.
        return EmrysCampFeature.placeCamp(level, new BlockPos(x, 0, z), RandomSource.create(7));
    }

    private void assertBlock(Block block, int x, int y, int z) {
        assertTrue(level.getBlockState(new BlockPos(x, y, z)).is(block), x + " " + y + " " + z);
    }

    private String locate() {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/instability locate");
        return chat().get(chat().size() - 1);
    }

    private List<String> camps(Path folder) throws Exception {
        Path file = folder.resolve("instability_camps.txt");
        // A missing file means no camp has been recorded yet, read as an empty list.
        return Files.exists(file) ? Files.readAllLines(file) : List.of();
    }

    @Test
    void aCampIsBuiltOnGroundAwayFromTrees() {
        assertTrue(camp(10, 10));
        assertBlock(Blocks.CAMPFIRE, 10, 64, 10);
        // The log two blocks east of the fire lies along the Z axis; the other blocks are checked
        // only by type.
        assertEquals(Direction.Axis.Z, level.getBlockState(new BlockPos(12, 64, 9)).getValue(RotatedPillarBlock.AXIS));
        assertBlock(Blocks.OAK_LOG, 12, 64, 10);
        assertBlock(Blocks.OAK_FENCE, 12, 64, 11);
        assertBlock(Blocks.TORCH, 12, 65, 11);
        assertBlock(Blocks.RED_WOOL, 8, 64, 9);
        assertBlock(Blocks.WHITE_WOOL, 8, 64, 10);
        assertBlock(Blocks.RED_WOOL, 8, 64, 11);
        assertBlock(Blocks.WHITE_CARPET, 8, 65, 10);
        // The chest sits one block north-west of the fire and faces south; slot 0 holds a
        // five-page journal.
        assertEquals(Direction.SOUTH, level.getBlockState(new BlockPos(9, 64, 9)).getValue(ChestBlock.FACING));
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(new BlockPos(9, 64, 9));
        WrittenBookContent journal = chest.getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals(5, journal.pages().size());
        assertEquals("Journal d'Emrys", journal.title().raw());
        assertTrue(chest.getItem(1).is(Items.TORCH) && chest.getItem(2).is(Items.BREAD) && chest.getItem(3).is(Items.AMETHYST_SHARD));
        // Slot 4 holds either coal or an item worn to a damage of 15 or more, so both outcomes
        // pass.
        assertTrue(chest.getItem(4).is(Items.COAL) || chest.getItem(4).getDamageValue() >= 15);

        // Refused sites: one that already has a camp, water beneath the site, a log two blocks
        // east, and leaves three above and three south. Sand placed at the site still allows a
        // camp.
        assertFalse(camp(10, 10));
        level.setBlock(new BlockPos(40, 63, 40), Blocks.WATER.defaultBlockState(), 2);
        assertFalse(camp(40, 40));
        level.setBlock(new BlockPos(62, 64, 60), Blocks.OAK_LOG.defaultBlockState(), 2);
        assertFalse(camp(60, 60));
        level.setBlock(new BlockPos(80, 67, 83), Blocks.OAK_LEAVES.defaultBlockState(), 2);
        assertFalse(camp(80, 80));
        level.setBlock(new BlockPos(100, 64, 100), Blocks.SAND.defaultBlockState(), 2);
        assertTrue(camp(100, 100));
    }

    @Test
    void theRegisteredFeaturePlacesACamp() throws Exception {
        assertTrue(ConfiguredFeature.load(Identifier.parse("instability:emrys_camp")).place(level, RandomSource.create(1), new BlockPos(-30, 0, 5)));
        assertBlock(Blocks.CAMPFIRE, -30, 64, 5);
    }

    @Test
    void chunksRollTheirCampFromTheSeedAndEachWorldGetsOneNearSpawnOnce() throws Exception {
        Path[] folders = {world.resolve("a"), world.resolve("b")};
        for (Path folder : folders) {
            server.stop();
            start(folder);
            // Two worlds with the same seed are walked along x in 144-block steps below 3000, with
            // 41 ticks per stop. They must record the same camps in the same order.
            for (int x = 0; x < 3000; x += 144) {
                player.setPos(x, 64, 0);
                ticks(41);
            }
        }
        List<String> first = camps(folders[0]);
        assertTrue(first.size() > 2, first.toString());
        assertEquals(first, camps(folders[1]));
        // The first line is the spawn camp, which must lie within 26 blocks of the origin
        // horizontally.
        BlockPos spawnCamp = new BlockPos(Integer.parseInt(first.get(0).split(" ")[0]), 0, Integer.parseInt(first.get(0).split(" ")[2]));
        assertTrue(Math.hypot(spawnCamp.getX(), spawnCamp.getZ()) <= 26, first.get(0));

        String[] taken = first.get(1).split(" ");
        BlockPos fire = new BlockPos(Integer.parseInt(taken[0]), Integer.parseInt(taken[1]), Integer.parseInt(taken[2]));
        // The fire, the log two blocks east of it and the block north of that log are cleared.
        // After leaving and coming back, the camp must not be rebuilt and no line may be added.
        for (BlockPos pos : List.of(fire, fire.east(2), fire.east(2).north())) {
            put(pos, Blocks.AIR.defaultBlockState());
        }
        // Goes to the far end of the walked range, 2880 or 0 depending on which half holds the
        // camp, before returning.
        player.setPos(fire.getX() < 1440 ? 2880 : 0, 64, 0);
        ticks(2);
        player.setPos(fire.getX(), 64, 0);
        ticks(2);
        assertBlock(Blocks.AIR, fire.getX(), fire.getY(), fire.getZ());
        assertEquals(first, camps(folders[1]));

        server.stop();
        start(folders[0]);
        // Restarting the first world and running 2000 ticks must not add a second spawn camp or
        // any other line.
        ticks(2000);
        assertEquals(first, camps(folders[0]));
    }

    @Test
    void locateNamesTheNearestRecordedCampAndItsDistance() throws Exception {
        assertEquals("Aucun camp d'Emrys n'a encore été généré dans ce monde.", locate());
        // Malformed lines are skipped. Of 100 64 0 and 30 64 40, the second is nearer: 30 squared
        // plus 40 squared is 2500, so 50 blocks.
        Files.writeString(world.resolve("instability_camps.txt"), "100 64 0\nnot a camp\n1 2\n30 64 40\n");
        server.stop();
        start(world);
        assertEquals("Camp d'Emrys le plus proche : 30 64 40 (à 50 blocs)", locate());
        // A camp placed after startup is listed at once: at 20 blocks it beats the file's entries.
        camp(-20, 0);
        assertEquals("Camp d'Emrys le plus proche : -20 64 0 (à 20 blocs)", locate());
    }
}
