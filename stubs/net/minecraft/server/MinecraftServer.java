// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    // Where the host prints what the mod does: chat, sounds, spawns.
    public static Consumer<String> reporter = line -> { };
    private final Path worldFolder;
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer(Path worldFolder, long seed) {
        this.worldFolder = worldFolder;
        this.overworld = new ServerLevel(this, seed);
    }

    public static void report(String line) { reporter.accept(line); }

    public void start() {
        worldFolder.toFile().mkdirs();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /**
     * Only posts the event, while the game also saves and shuts down the worlds.
     */
    public void stop() { NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this)); }

    // Puts a player at the world spawn and, with a client running, gives the client its copy.
    public ServerPlayer placeNewPlayer() {
        ServerPlayer player = new ServerPlayer(overworld);
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        overworld.addFreshEntity(player);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) {
            player.client = new LocalPlayer(new Level(true, RandomSource.create()), player);
            minecraft.player = player.client;
        }
        return player;
    }

    /**
     * Runs only when the host calls it, unlike the game's server, which ticks itself on its own
     * thread.
     */
    public void tick() {
        for (int pending = tasks.size(); pending > 0; pending--) {
            tasks.poll().run();
        }
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void execute(Runnable task) { tasks.add(task); }

    public ServerLevel overworld() { return overworld; }

    public List<ServerPlayer> getPlayers() { return overworld.players(); }

    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()).normalize(); }

    public Commands getCommands() { return commands; }

    public Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
}
