// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Only en_us files on the classpath and two built-in keys are read here, whereas Minecraft loads
 * the chosen language through its resource manager.
 */
public final class Language {
    private static final Map<String, String> TEXT = new HashMap<>(Map.of("gui.done", "Done", "deathScreen.title", "You Died!"));

    private Language() { }

    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                TEXT.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) { return TEXT.getOrDefault(key, key); }
}
