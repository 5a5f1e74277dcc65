/*
 * Tests the client side: the HUD gauge and its overlays, the effects that grow with instability,
 * the client settings file, the G key screen and the torn journal. Render checks draw a full frame
 * and count pixels of one exact colour inside a rectangle. frameAt sets a level and timer, syncs
 * them and ticks once before drawing. The settings are static fields, so GameTest's teardown
 * restores them, and each file test deletes the file it wrote.
 */
package cat.net.instability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.net.instability.client.InstabilityClientConfig;
import cat.net.instability.client.InstabilityClientConfig.SpeedMode;
import cat.net.instability.client.screens.InstabilityConfigScreen;
import cat.net.instability.init.InstabilityExtraItems;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 15 to 19: HUD, atmosphere, client settings, the settings screen and the torn journal. */
class ClientTest extends GameTest {
    private static final Path CONFIG = Path.of("config/instability-client.json");

    /**
     * Counts pixels in the half-open box from x1,y1 to x2,y2 whose RGB value, with alpha masked
     * off, equals color exactly.
     */
    private int count(BufferedImage frame, int color, int x1, int y1, int x2, int y2) {
        int found = 0;
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                found += (frame.getRGB(x, y) & 0xFFFFFF) == color ? 1 : 0;
            }
        }
        return found;
    }

    private BufferedImage frameAt(int level, int timer) {
        setLevel(level);
        // Set after setLevel, because setLevel resets the timer to 0.
        data().timerTicks = timer;
        ticks(1);
        return mc.renderFrame(0.0F);
    }

    @Test
    void theHudShowsTheGaugeByLevelWithItsLabelsAndOverlay() {
        InstabilityClientConfig.fogDarkening = false;
        BufferedImage frame = frameAt(2, 299);
        // At level 2 with timer 299, exactly 36 pixels of this colour lie in the one-pixel column
        // x 413 between y 84 and 156.
        assertEquals(36, count(frame, 0xE8D44A, 413, 84, 414, 156));
        assertEquals(0x4CAF50 , frameAt(1, 0).getRGB(413, 155) & 0xFFFFFF);
        put(new BlockPos(1, 64, 0), Blocks.TORCH.defaultBlockState());
        // A torch beside the player grounds them, which draws pixels of another colour below the
        // gauge.
        assertTrue(count(frameAt(1, 0), 0x8EC8FF, 390, 160, 427, 172) > 0);
        put(new BlockPos(1, 64, 0), Blocks.AIR.defaultBlockState());

        frameAt(1, 0);
        ticks(100);
        int sky = mc.renderFrame(0.0F).getRGB(5, 5);
        int firstStep = frameAt(4, 0).getRGB(5, 5);
        ticks(60);
        BufferedImage dark = mc.renderFrame(0.0F);
        // Only the blue channel is compared: it drops when level 4 starts and drops further after
        // 60 more ticks.
        assertTrue((firstStep & 0xFF) < (sky & 0xFF) && (dark.getRGB(5, 5) & 0xFF) < (firstStep & 0xFF));
        // With tickCount 799 some white appears in the band above the gauge, and with 791 none
        // does.
        player.tickCount = 799;
        int white = count(frameAt(4, 0), 0xFFFFFF, 390, 70, 427, 84);
        player.tickCount = 791;
        assertTrue(white > 0 && count(frameAt(4, 0), 0xFFFFFF, 390, 70, 427, 84) == 0);

        // Both hiding the GUI and turning off showHud leave no pixel of this colour in the gauge
        // area.
        mc.options.hideGui = true;
        assertEquals(0, count(mc.renderFrame(0.0F), 0xE23B3B, 405, 80, 427, 160));
        mc.options.hideGui = false;
        InstabilityClientConfig.showHud = false;
        assertEquals(0, count(mc.renderFrame(0.0F), 0xE23B3B, 405, 80, 427, 160));
    }

    @Test
    void highLevelsSwayTheCameraDarkenTheFogPlaySoundsAndShowSmoke() {
        player.tickCount = 100000;
        frameAt(2, 0);
        // Level 2 gives no camera roll, but after 300 ticks there is smoke and no ash.
        assertEquals(0.0F, mc.cameraRoll);
        ticks(300);
        assertTrue(mc.player.level().particles.contains("minecraft:smoke"));
        assertFalse(mc.player.level().particles.contains("minecraft:ash"));
        frameAt(3, 0);
        // Level 3 adds roll, scales the red part of the fog by 0.65, and later brings ash and one
        // of two ambient sounds.
        assertNotEquals(0.0F, mc.cameraRoll);
        assertEquals(0.04F * 0.65F, mc.fogRed, 1e-6);
        ticks(300);
        assertTrue(mc.player.level().particles.contains("minecraft:ash"));
        assertTrue(mc.player.level().sounds.stream().anyMatch(List.of("minecraft:entity.enderman.stare", "minecraft:ambient.cave")::contains));

        // With these three settings off, level 4 leaves the roll at 0 and fog red at the unscaled
        // 0.04, and plays no sound.
        InstabilityClientConfig.cameraShake = InstabilityClientConfig.fogDarkening = InstabilityClientConfig.ambienceSounds = false;
        mc.player.level().sounds.clear();
        frameAt(4, 0);
        ticks(200);
        assertEquals(0.0F, mc.cameraRoll);
        assertEquals(0.04F, mc.fogRed, 1e-6);
        assertTrue(mc.player.level().sounds.isEmpty());
    }

    @Test
    void theSettingsFileIsWrittenWhenMissingReadBackAndBadValuesAreSurvived() throws Exception {
        Files.deleteIfExists(CONFIG);
        InstabilityClientConfig.load();
        // A missing file is written out with the defaults, speed NORMAL among them.
        assertTrue(Files.readString(CONFIG).contains("\"speedMode\": \"NORMAL\""));
        Files.writeString(CONFIG, "{\"showHud\": false, \"speedMode\": \"TURBO\"}");
        InstabilityClientConfig.speedMode = SpeedMode.FAST;
        // An unknown speed name falls back to NORMAL instead of keeping FAST, while the valid key
        // is still read.
        InstabilityClientConfig.load();
        assertFalse(InstabilityClientConfig.showHud);
        assertSame(SpeedMode.NORMAL, InstabilityClientConfig.speedMode);
        Files.writeString(CONFIG, "{ not json");
        // Broken JSON leaves the values loaded before unchanged.
        InstabilityClientConfig.load();
        assertFalse(InstabilityClientConfig.showHud);
        Files.delete(CONFIG);
    }

    @Test
    void keyGOpensTheSettingsOverTheCurrentScreenAndEachButtonSaves() throws Exception {
        Screen parent = new Screen(Component.literal("parent"));
        mc.setScreen(parent);
        // G opens the settings over the parent screen. Its first five buttons read On and turn Off
        // when pressed, and each press writes the file.
        KeyMapping.click(InputConstants.KEY_G);
        mc.tick();
        List<AbstractWidget> buttons = mc.screen.children();
        assertTrue(mc.screen instanceof InstabilityConfigScreen);
        assertTrue(count(mc.renderFrame(0.0F), 0xFFFFFF, 0, 18, mc.screen.width, 27) > 0);
        assertEquals("HUD: On", buttons.get(0).getMessage().getString());
        for (int i = 0; i < 5; i++) {
            ((Button) buttons.get(i)).onPress();
            assertTrue(buttons.get(i).getMessage().getString().endsWith(": Off"), buttons.get(i).getMessage().getString());
        }
        assertTrue(Files.readString(CONFIG).contains("\"storyWhispers\": false"));
        StringBuilder speeds = new StringBuilder();
        // The sixth button cycles from NORMAL through FAST, NIGHTMARE and SLOW back to NORMAL.
        for (int i = 0; i < 4; i++) {
            ((Button) buttons.get(5)).onPress();
            speeds.append(buttons.get(5).getMessage().getString()).append(';');
        }
        assertEquals("Speed: Fast;Speed: Nightmare;Speed: Slow;Speed: Normal;", speeds.toString());
        ((Button) buttons.get(6)).onPress();
        assertSame(parent, mc.screen);
        Files.delete(CONFIG);
    }

    @Test
    void theTornJournalOpensATenPageBookAndStays() {
        ItemStack journal = give(InstabilityExtraItems.TORN_JOURNAL.get(), 0);
        // Used on the client copy, which opens the book, and on the server copy; the stack is not
        // consumed.
        journal.use(mc.player.level(), mc.player, InteractionHand.MAIN_HAND);
        journal.use(level, player, InteractionHand.MAIN_HAND);
        BookViewScreen book = (BookViewScreen) mc.screen;
        assertEquals(1, journal.getCount());
        assertTrue(mc.player.level().sounds.contains("minecraft:item.book.page_turn"));
        // The book starts on page 0, and the next-page button stops at the last of ten pages,
        // index 9.
        for (int page = 0; page < 10; page++) {
            assertEquals(page, book.getCurrentPage());
            ((Button) book.children().get(1)).onPress();
        }
        assertEquals(9, book.getCurrentPage());
    }
}
