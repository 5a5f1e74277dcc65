/*
 * Gives every game test a ready client and server. Before each test it also writes the spawn-camp
 * marker into the test folder. After each test it stops the server and restores the static client
 * state: the screen, GUI visibility, the jumpscare timer and every client setting. The helpers
 * tick server and client together, read and sync the player's instability attachment, place blocks
 * and items, and collect chat as plain strings.
 */
package cat.net.instability;

import cat.net.instability.client.InstabilityClientConfig;
import cat.net.instability.instability.InstabilityAttachments;
import cat.net.instability.instability.PlayerInstability;
import cat.net.instability.network.JumpscareMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod through the stand-in once, then gives each test a fresh world (seed 1) with one player at spawn. */
abstract class GameTest {
    /**
     * A new folder per test, so camp records and markers never carry over to another test.
     */
    @TempDir
    Path world;
    Minecraft mc;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void startWorld() throws Exception {
        mc = Main.boot();
        // The spawn camp's marker, so no camp lights up the spawn unless a test asks for one.
        Files.writeString(world.resolve("instability_spawn_camp.txt"), "done");
        server = start(world);
    }

    /**
     * Tests also call this to restart in another folder. It replaces server, level and player, so
     * earlier references to them go stale.
     */
    MinecraftServer start(Path folder) {
        server = new MinecraftServer(folder, 1L);
        server.start();
        level = server.overworld();
        player = server.placeNewPlayer();
        return server;
    }

    @AfterEach
    void stopWorld() {
        server.stop();
        mc.setScreen(null);
        mc.options.hideGui = false;
        JumpscareMessage.ticksLeft = 0;
        InstabilityClientConfig.showHud = InstabilityClientConfig.cameraShake = InstabilityClientConfig.fogDarkening = true;
        InstabilityClientConfig.ambienceSounds = InstabilityClientConfig.storyWhispers = true;
        InstabilityClientConfig.speedMode = InstabilityClientConfig.SpeedMode.NORMAL;
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
            mc.tick();
        }
    }

    PlayerInstability data() {
        return InstabilityAttachments.get(player);
    }

    void setLevel(int value) {
        data().level = value;
        data().timerTicks = 0;
        // Sends the new values to the client copy, which the HUD and client-side checks read.
        InstabilityAttachments.sync(player);
    }

    List<String> chat() {
        return player.chat.stream().map(Component::getString).toList();
    }

    void put(BlockPos pos, BlockState state) {
        // Flag 2 sends the change to clients without updating neighbouring blocks.
        level.setBlock(pos, state, 2);
    }

    ItemStack give(Item item, int slot) {
        ItemStack stack = new ItemStack(item);
        player.getInventory().setItem(slot, stack);
        return stack;
    }
}
