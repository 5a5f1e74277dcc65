/*
 * Declares the config-screen key binding, defaulting to G in the miscellaneous category;
 * InstabilityClientEvents polls it each client tick, and onRegisterKeyMappings hands it to the key
 * mapping registration event.
 */
package cat.net.instability.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/** Client keybinds for the instability mod (config screen shortcut). */
public final class InstabilityKeyMappings {

    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
        "key.instability.open_config",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_G,
        KeyMapping.Category.MISC
    );

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CONFIG);
    }

    private InstabilityKeyMappings() {
    }
}
