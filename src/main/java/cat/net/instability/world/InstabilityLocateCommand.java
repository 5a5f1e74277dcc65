/*
 * Keeps a list of camp positions for the current world and answers /instability locate with the
 * nearest one. recordCamp adds each placed camp to memory and appends an "x y z" line to a text
 * file in the world folder. On server start the list is rebuilt from that file, and on stop it is
 * emptied. All methods that touch the shared static list are synchronized on the class.
 */
package cat.net.instability.world;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

@EventBusSubscriber(modid = "instability")
public class InstabilityLocateCommand {

    // fichier ou on garde la liste des camps (pour survivre aux redemarrages)
    private static final String FILE_NAME = "instability_camps.txt";

    // liste des camps connus dans le monde
    private static final List<BlockPos> CAMPS = new ArrayList<>();

    // appele par la feature quand un camp est place, on l'ajoute ici
    public static synchronized void recordCamp(ServerLevel level, BlockPos pos) {
        // The position is stored with immutable(), so a mutable position passed in cannot move the
        // entry later.
        CAMPS.add(pos.immutable());
        Path file = getFile(level.getServer());
        try {
            String line = pos.getX() + " " + pos.getY() + " " + pos.getZ() + System.lineSeparator();
            // CREATE plus APPEND makes the file on the first camp and adds one line per camp after
            // that. If writing fails, the camp stays in memory for this session but is gone after
            // a restart.
            Files.writeString(file, line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ignored) {}
    }

    // chemin du fichier dans le dossier du monde
    private static Path getFile(net.minecraft.server.MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve(FILE_NAME);
    }

    // au demarrage on recharge la liste depuis le fichier
    @SubscribeEvent
    public static synchronized void onServerStarted(ServerStartedEvent event) {
        // The list is cleared before reading, so a second start in the same process does not load
        // the file twice.
        CAMPS.clear();
        Path file = getFile(event.getServer());
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                // Only lines with exactly three space-separated fields are kept, so a blank line
                // is skipped. Any line with a bad number is dropped on its own without stopping
                // the rest.
                String[] parts = line.trim().split(" ");
                if (parts.length != 3) continue;
                try {
                    CAMPS.add(new BlockPos(
                            Integer.parseInt(parts[0]),
                            Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2])));
                } catch (NumberFormatException ignored) {}
            }
        } catch (IOException ignored) {}
    }

    // a l'arret on vide la liste
    @SubscribeEvent
    public static synchronized void onServerStopped(ServerStoppedEvent event) {
        CAMPS.clear();
    }

    // on enregistre /instability locate
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("instability")
                .then(Commands.literal("locate")
                        .executes(ctx -> locate(ctx.getSource()))));
    }

    // la commande qui donne le camp le plus proche avec la distance
    private static synchronized int locate(CommandSourceStack source) {
        // Returning 0 tells the dispatcher that the command failed.
        if (CAMPS.isEmpty()) {
            source.sendFailure(Component.literal("Aucun camp d'Emrys n'a encore été généré dans ce monde."));
            return 0;
        }

        Vec3 from = source.getPosition();
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;

        // Compares squared horizontal distance from the block center and ignores Y. For a camp at
        // (10, 64, 0) seen from (0.5, y, 0.5): dx = 10, dz = 0, dist = 100.
        for (BlockPos camp : CAMPS) {
            // on compare juste en x et z
            double dx = camp.getX() + 0.5 - from.x;
            double dz = camp.getZ() + 0.5 - from.z;
            double dist = dx * dx + dz * dz;
            // With a strict comparison, a tie keeps the camp that was recorded first.
            if (dist < best) {
                best = dist;
                nearest = camp;
            }
        }

        // The square root is taken only once, on the winner: 100 gives 10 blocks.
        int blocks = (int) Math.round(Math.sqrt(best));
        // The lambda needs an effectively final copy of nearest.
        BlockPos target = nearest;
        source.sendSuccess(() -> Component.literal("Camp d'Emrys le plus proche : "
                + target.getX() + " " + target.getY() + " " + target.getZ()
                + " (à " + blocks + " blocs)"), false);
        return 1;
    }
}
