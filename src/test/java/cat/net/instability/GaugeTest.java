/*
 * Tests how the instability gauge rises and falls on the server. It rises a level every 600 ticks,
 * scaled by the charm and the speed setting, and heals near light or a lit campfire. Holding the
 * doudou pauses it, whispers are posted, waking in a bed resets it, and the doudou item lowers it.
 * Each test starts at level 1 with timer 0 and checks the attachment, chat, sounds and sometimes
 * the client copy.
 */
package cat.net.instability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.net.instability.client.InstabilityClientConfig;
import cat.net.instability.client.InstabilityClientConfig.SpeedMode;
import cat.net.instability.init.InstabilityExtraItems;
import cat.net.instability.init.InstabilityModItems;
import cat.net.instability.instability.InstabilityAttachments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import org.junit.jupiter.api.Test;

/** Jobs 2 to 6: build-up, grounding, whispers, sleep and the doudou. */
class GaugeTest extends GameTest {
    @Test
    void theGaugeClimbsALevelEvery600TicksUpToHelpAndTheClientSeesIt() {
        // From level 1, 599 ticks are not enough; the 600th raises the level to 2, posts one chat
        // line and the cave sound, and the client copy follows.
        ticks(599);
        assertEquals(1, data().level);
        ticks(1);
        assertEquals(2, data().level);
        assertEquals(List.of("Something is wrong. You hear things in the dark."), chat());
        assertTrue(level.sounds.contains("minecraft:ambient.cave"));
        assertEquals(2, InstabilityAttachments.get(mc.player).level);
        ticks(1300);
        assertEquals(4, data().level);
        assertEquals(4, InstabilityAttachments.get(mc.player).level);
        assertTrue(level.sounds.contains("minecraft:entity.warden.heartbeat"));
    }

    @Test
    void theCharmAnywhereHalvesTheRateAndTheSpeedSettingScalesIt() {
        // With a charm anywhere in the inventory, here slot 30, 600 ticks add only 300.
        give(InstabilityExtraItems.GROUNDING_CHARM.get(), 30);
        ticks(600);
        assertEquals(300, data().timerTicks);
        player.getInventory().setItem(30, ItemStack.EMPTY);
        InstabilityClientConfig.speedMode = SpeedMode.NIGHTMARE;
        // NIGHTMARE fills the remaining 300 in 150 ticks, double rate. From 0 after the level-up,
        // SLOW adds 50 in 100 ticks and FAST adds 150 in the next 100.
        ticks(150);
        assertEquals(2, data().level);
        InstabilityClientConfig.speedMode = SpeedMode.SLOW;
        ticks(100);
        assertEquals(50, data().timerTicks);
        InstabilityClientConfig.speedMode = SpeedMode.FAST;
        ticks(100);
        assertEquals(200, data().timerTicks);
    }

    @Test
    void lightOrALitCampfireGroundsAndHealsALevelAtATime() {
        setLevel(3);
        data().timerTicks = 40;
        put(new BlockPos(2, 64, 0), Blocks.TORCH.defaultBlockState());
        ticks(20);
        assertTrue(data().grounded);
        // With a torch two blocks away, the timer goes from 40 to 25 in 20 ticks. When healing
        // runs out, the level drops by one and the timer restarts at 560, not 0.
        assertEquals(25, data().timerTicks);
        ticks(40);
        assertEquals(2, data().level);
        assertEquals(560, data().timerTicks);
        assertTrue(InstabilityAttachments.get(mc.player).grounded);

        // The charm heals 25 a second; the torch light is too weak 4 blocks away, a campfire 6 away grounds.
        put(new BlockPos(2, 64, 0), Blocks.AIR.defaultBlockState());
        put(new BlockPos(6, 63, -6), Blocks.CAMPFIRE.defaultBlockState());
        give(InstabilityExtraItems.GROUNDING_CHARM.get(), 9);
        ticks(20);
        assertEquals(535, data().timerTicks);
        put(new BlockPos(6, 63, -6), Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));
        put(new BlockPos(7, 64, 0), Blocks.SOUL_CAMPFIRE.defaultBlockState());
        ticks(2);
        // Neither an unlit campfire nor a soul campfire 7 blocks east grounds the player; a soul
        // campfire 6 blocks west and 3 up does.
        assertFalse(data().grounded);
        put(new BlockPos(-6, 67, 0), Blocks.SOUL_CAMPFIRE.defaultBlockState());
        ticks(1);
        assertTrue(data().grounded);
        setLevel(1);
        ticks(20);
        // At level 1, healing stops with the timer at 0 and goes no lower.
        assertEquals(0, data().timerTicks);
    }

    @Test
    void holdingTheDoudouPausesWithoutHealing() {
        setLevel(2);
        data().timerTicks = 100;
        player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(InstabilityModItems.DOUDOU.get()));
        ticks(100);
        assertEquals(100, data().timerTicks);
        // The doudou in the offhand keeps the timer at 100 without marking the player grounded.
        assertFalse(data().grounded);
    }

    @Test
    void whispersComeEvery24SecondsAtLevel2UnlessTurnedOff() {
        setLevel(2);
        player.tickCount = 100;
        ticks(480);
        assertEquals(1, chat().size());
        // After 480 ticks at level 2 there is one whisper, and it must be resolved text, not a raw
        // key starting with "story.".
        assertFalse(chat().get(0).startsWith("story."));
        int said = chat().size();
        InstabilityClientConfig.storyWhispers = false;
        // The timer is reset so the 400 ticks below stay short of a level-up while whispers are
        // off.
        data().timerTicks = 0;
        ticks(400);
        assertEquals(said, chat().size());
    }

    @Test
    void wakingUpInABedResetsToLevel1() {
        // Waking at level 1 posts nothing; at level 3 it resets the level to 1 with one message.
        player.stopSleepInBed(false, true);
        assertTrue(chat().isEmpty());
        setLevel(3);
        player.stopSleepInBed(false, true);
        assertEquals(1, data().level);
        assertEquals(1, chat().size());
    }

    @Test
    void theDoudouLowersOneLevelWithACooldownAndIsUsedUp() {
        ItemStack doudou = give(InstabilityModItems.DOUDOU.get(), 0);
        // A use on the client copy does not touch the server data. At level 1 the doudou is kept;
        // at level 4 it lowers one level, is used up and plays the drink sound.
        doudou.use(mc.player.level(), mc.player, InteractionHand.MAIN_HAND);
        setLevel(1);
        doudou.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, doudou.getCount());
        setLevel(4);
        doudou.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(3, data().level);
        assertTrue(doudou.isEmpty());
        assertTrue(level.sounds.contains("minecraft:item.honey_bottle.drink"));

        player.getAbilities().instabuild = true;
        ItemStack again = give(InstabilityModItems.DOUDOU.get(), 0);
        // In creative mode the stack stays, but a second use is refused until 20 ticks pass; both
        // accepted uses post the same chat line.
        again.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0)));
        assertEquals(3, data().level);
        ticks(20);
        again.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(0, 63, 0)));
        assertEquals(2, data().level);
        assertEquals(1, again.getCount());
        assertEquals(2, chat().stream().filter(chat().get(0)::equals).count());
    }

    @Test
    void theComfortItemsShowTwoTooltipLines() {
        for (Item item : List.of(InstabilityModItems.DOUDOU.get(), InstabilityExtraItems.TORN_JOURNAL.get())) {
            List<String> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                    .stream().map(Component::getString).toList();
            // Three lines: the name plus two description lines, none left as a raw key starting
            // with "item.".
            assertEquals(3, lines.size());
            assertFalse(lines.stream().anyMatch(line -> line.startsWith("item.")), lines.toString());
        }
    }
}
