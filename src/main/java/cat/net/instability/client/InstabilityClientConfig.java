/*
 * Keeps client display preferences in public static fields that the other client classes read
 * directly, and mirrors them to a pretty-printed JSON file. load() copies the file's values into
 * the static fields, and save() copies the static fields back out through the private ConfigData
 * holder. Both methods swallow every exception, so a missing, unreadable or malformed file leaves
 * the in-memory values unchanged and never interrupts the game.
 */
package cat.net.instability.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Client-side preferences, persisted as JSON.
 */
public final class InstabilityClientConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so the file is resolved against the process working directory.
     */
    private static final File FILE = new File("config/instability-client.json");

    /**
     * These values are the defaults until load() runs; callers that read them earlier see these
     * values.
     */
    public static boolean showHud = true;
    public static boolean cameraShake = true;
    public static boolean fogDarkening = true;
    public static boolean ambienceSounds = true;
    public static boolean storyWhispers = true;
    public static SpeedMode speedMode = SpeedMode.NORMAL;

    /**
     * Each mode pairs a multiplier with a translation key for its label; the declaration order
     * sets the cycle that next() follows.
     */
    public enum SpeedMode {
        SLOW(0.5f, "config.instability.speed.slow"),
        NORMAL(1.0f, "config.instability.speed.normal"),
        FAST(1.5f, "config.instability.speed.fast"),
        NIGHTMARE(2.0f, "config.instability.speed.nightmare");

        public final float multiplier;
        public final String translationKey;

        SpeedMode(float multiplier, String translationKey) {
            this.multiplier = multiplier;
            this.translationKey = translationKey;
        }

        /**
         * Wraps around at the end: NIGHTMARE has ordinal 3, (3 + 1) % 4 = 0, so next() returns
         * SLOW.
         */
        public SpeedMode next() {
            SpeedMode[] values = values();
            return values[(ordinal() + 1) % values.length];
        }
    }

    /**
     * Gson fills this plain holder; a field absent from the JSON keeps the initializer value here,
     * so older files still load with defaults. The speed mode is stored as its enum name.
     */
    private static class ConfigData {
        boolean showHud = true;
        boolean cameraShake = true;
        boolean fogDarkening = true;
        boolean ambienceSounds = true;
        boolean storyWhispers = true;
        String speedMode = "NORMAL";
    }

    public static void load() {
        // The first run writes the current defaults to disk, so the file exists for editing
        // afterwards.
        if (!FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(FILE)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file; in that case the fields keep their current
            // values.
            if (data != null) {
                showHud = data.showHud;
                cameraShake = data.cameraShake;
                fogDarkening = data.fogDarkening;
                ambienceSounds = data.ambienceSounds;
                storyWhispers = data.storyWhispers;
                try {
                    // An unknown name, or a null name from "speedMode": null, makes valueOf throw,
                    // and the mode falls back to NORMAL.
                    speedMode = SpeedMode.valueOf(data.speedMode);
                } catch (Exception ignored) {
                    speedMode = SpeedMode.NORMAL;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void save() {
        try {
            // Creates the config directory on first save; without it the FileWriter below would
            // fail and the swallowed exception would lose the save.
            if (!FILE.getParentFile().exists()) {
                FILE.getParentFile().mkdirs();
            }
            ConfigData data = new ConfigData();
            data.showHud = showHud;
            data.cameraShake = cameraShake;
            data.fogDarkening = fogDarkening;
            data.ambienceSounds = ambienceSounds;
            data.storyWhispers = storyWhispers;
            data.speedMode = speedMode.name();
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception ignored) {
        }
    }
}
