package cat.net.instability.world;

import cat.net.instability.world.feature.EmrysCampFeature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// genere un camp d'emrys tout proche du spawn
@EventBusSubscriber(modid = "instability")
public class InstabilitySpawnCamp {

    /**
     * Candidate spots fall within 25 blocks of spawn horizontally; the camp's actual height comes
     * from the heightmap in placeCamp.
     */
    private static final int RADIUS = 25;         // bien proche du spawn
    private static final int TRIES_PER_ATTEMPT = 10; // positions essayees par serie
    private static final int MAX_ATTEMPTS = 30;   // nombre max de series
    private static final String MARKER_FILE = "instability_spawn_camp.txt"; // marque ici

    private static boolean ready = false;
    /**
     * Once set, no further tries happen in this server run; the marker file carries it across
     * restarts.
     */
    private static boolean done = false;             // deja reussi ce monde
    private static int attempts = 0;                 // combien de serie on a fait
    private static int tickCounter = 0;

    // au demarrage, lit le marqueur et active les essais du camp du spawn
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // An existing marker means this world already got its spawn camp, so no tries run at all.
        done = Files.exists(getMarker(event.getServer()));
        attempts = 0;
        tickCounter = 0;
        ready = true;
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Stops ticking from placing blocks after the server has stopped.
        ready = false;
    }

    // tick du serveur
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // At most 30 series of 10 tries, so up to 300 positions before giving up for this run.
        if (!ready || done || attempts >= MAX_ATTEMPTS) return;
        // Only every 40th tick runs a series; with the standard 20 ticks per second that is every
        // 2 seconds.
        if (++tickCounter % 40 != 0) return; // toutes les 2 secondes on re-essaie

        attempts++;

        MinecraftServer server = event.getServer();
        ServerLevel level = server.overworld();

        BlockPos spawn = getSpawn(level);
        RandomSource random = level.getRandom();

        // tire au hasard 10 positions autour du spawn et essaie le camp
        for (int t = 0; t < TRIES_PER_ATTEMPT; t++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Distance is a whole number from 0 to 25 inclusive, so the exact spawn spot can be
            // picked.
            double dist = random.nextInt(RADIUS + 1);
            int x = spawn.getX() + (int) Math.round(Math.cos(angle) * dist);
            int z = spawn.getZ() + (int) Math.round(Math.sin(angle) * dist);
            try {
                // Y is 0 here because placeCamp looks up the surface itself; any exception from
                // one try only skips that try.
                if (EmrysCampFeature.placeCamp(level, new BlockPos(x, 0, z), random)) {
                    // The marker is written before done is set; if the write fails, the camp may
                    // be placed again in this world after a restart.
                    markDone(server); // reussi, on garde en memoire pour plus tard
                    done = true;
                    return;
                }
            } catch (Exception ignored) {}
        }
    }

    // fichier marqueur : /monde/instability_spawn_camp.txt
    private static Path getMarker(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve(MARKER_FILE);
    }

    private static void markDone(MinecraftServer server) {
        try {
            Files.writeString(getMarker(server), "done", StandardCharsets.UTF_8);
        } catch (IOException ignored) {}
    }

    // on va chercher le spawn par reflexion, en essayant deux methodes
    private static BlockPos getSpawn(ServerLevel level) {
        // Looked up by reflection, trying two method names in turn, so whichever the running game
        // provides is used.
        try {
            Object result = ServerLevel.class.getMethod("getSharedSpawnPos")
                    .invoke(level);
            if (result instanceof BlockPos blockPos) return blockPos;
        } catch (Exception ignored) {}

        try {
            Object respawn = ServerLevel.class.getMethod("getRespawnData")
                    .invoke(level);
            Object pos = respawn.getClass().getMethod("pos").invoke(respawn);
            if (pos instanceof BlockPos blockPos) return blockPos;
        } catch (Exception ignored) {}

        // If neither lookup yields a position, camps are attempted around the world origin
        // instead.
        return BlockPos.ZERO;
    }
}
