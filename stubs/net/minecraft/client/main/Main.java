// Stand-in for Minecraft's client start: loads the mod, starts a single-player flat world with one player at spawn, runs the given number of ticks, prints what the mod says and does, and saves the last frame as PNG.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;

public class Main {
    private static int tick;

    public static void main(String[] args) throws Exception {
        // Minecraft's own main reads named options; here the arguments are tick count, seed and
        // frame path by position.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 2400;
        long seed = args.length > 1 ? Long.parseLong(args[1]) : 1L;
        Path frame = Path.of(args.length > 2 ? args[2] : "last-frame.png");
        MinecraftServer.reporter = line -> System.out.println("[tick " + tick + "] " + line);

        Minecraft minecraft = boot();
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            registry.entries().keySet().stream().filter(id -> !id.getNamespace().equals("minecraft"))
                    .forEach(id -> System.out.println("registered " + registry.key().location().getPath() + " " + id));
        }
        minecraft.options.keyMappings.forEach(key -> System.out.println("key mapping " + key.getName()));
        minecraft.getEntityRenderDispatcher().renderers().forEach((type, renderer) ->
                System.out.println("renderer " + type + " -> " + renderer.getClass().getSimpleName()));

        MinecraftServer server = new MinecraftServer(Path.of("world"), seed);
        server.start();
        server.placeNewPlayer();
        for (tick = 1; tick <= ticks; tick++) {
            server.tick();
            minecraft.tick();
            if (tick % 20 == 0) {
                minecraft.renderFrame(0.0F);
            }
        }
        minecraft.renderFrame(0.0F);
        minecraft.saveFrame(frame);
        System.out.println("last frame saved to " + frame.toAbsolutePath());
        server.stop();
    }

    // Makes the client and loads the mods once per JVM, as the game does at start.
    public static Minecraft boot() throws Exception {
        if (Minecraft.getInstance() == null) {
            new Minecraft(427, 240);
        }
        ModLoader.load();
        return Minecraft.getInstance();
    }
}
