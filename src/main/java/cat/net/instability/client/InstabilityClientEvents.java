/*
 * Drives the client-side instability effects from the player's PlayerInstability attachment,
 * reading its level each frame or tick. The GUI pass loads the config once, then draws a dark tint
 * and a vertical gauge with a level label. The tick handler opens the config screen on key
 * presses, eases the tint alpha toward a level-based target, and fires ambience sounds and smoke
 * hallucinations on randomized tick timers. Camera and fog events add sway and darkening at level
 * 3 and above. Each effect except the hallucinations is gated by its own flag in
 * InstabilityClientConfig.
 */
package cat.net.instability.client;

import cat.net.instability.client.screens.InstabilityConfigScreen;
import cat.net.instability.instability.InstabilityAttachments;
import cat.net.instability.instability.PlayerInstability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Renders the instability gauge and applies level-based atmospheric effects:
 * dark screen overlay, camera sway, fog darkening, ambience sounds and
 * periodic hallucinations.
 */
@EventBusSubscriber(Dist.CLIENT)
public class InstabilityClientEvents {

    /**
     * Shared between the tick handler, which eases it, and the GUI pass, which draws it; it ranges
     * from 0 to about 0.92.
     */
    private static float overlayAlpha = 0f;
    /**
     * Both timers hold absolute player.tickCount values; a starting value of 0 lets the first
     * check fire at once.
     */
    private static int nextAmbienceTick = 0;
    private static int nextHallucinationTick = 0;
    /**
     * Ensures the config file is read only once, on the first GUI render.
     */
    private static boolean configLoaded = false;

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        // The tick, camera and fog handlers read the config flags too, so before this first render
        // they see the field defaults.
        if (!configLoaded) {
            InstabilityClientConfig.load();
            configLoaded = true;
        }
        if (!InstabilityClientConfig.showHud) return;
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.options.hideGui) return;

        PlayerInstability data = InstabilityAttachments.get(player);
        GuiGraphicsExtractor g = event.getGuiGraphics();
        int width = g.guiWidth();
        int height = g.guiHeight();

        // Dark screen tint, scaled by instability.
        if (overlayAlpha > 0.01f) {
            // Scales the 0–1 alpha to a byte and shifts it into the alpha channel of black; e.g.
            // 0.92 gives 234, drawn as 0xEA000000.
            int alpha = Mth.clamp((int) (overlayAlpha * 255f), 0, 255);
            g.fill(0, 0, width, height, (alpha << 24));
        }

        // Vertical instability gauge near the right edge, mid-screen.
        int barWidth = 6;
        int barHeight = 72;
        int x = width - 16;
        int y = height / 2 - barHeight / 2;

        int color = data.gaugeColorArgb();
        // Never fewer than one pixel, so an empty gauge still shows a sliver; e.g. a fill ratio of
        // 0.5 gives round(72 × 0.5) = 36 pixels.
        int filled = Math.max(1, Math.round(barHeight * data.fillRatio()));

        g.fill(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xCC000000);
        g.fill(x, y, x + barWidth, y + barHeight, 0xFF1A1A1A);
        // Fill grows upward.
        g.fill(x, y + barHeight - filled, x + barWidth, y + barHeight, color);

        // At level 4 the label switches to white every 8 ticks: ticks 0–7 white, 8–15 gauge color,
        // and so on.
        boolean helpBlink = data.level == 4 && (player.tickCount / 8) % 2 == 0;
        int labelColor = helpBlink ? 0xFFFFFFFF : color;
        Component label = Component.translatable("instability.hud.level." + data.level);
        // Centers the label on the bar's middle column and places it 12 pixels above the bar.
        int labelX = x + barWidth / 2 - minecraft.font.width(label) / 2;
        g.text(minecraft.font, label, labelX, y - 12, labelColor, true);

        if (data.grounded) {
            Component anchor = Component.translatable("instability.hud.grounded");
            g.text(minecraft.font, anchor, x + barWidth / 2 - minecraft.font.width(anchor) / 2, y + barHeight + 4, 0xFF8EC8FF, true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Drains every queued press; each press opens a new config screen that keeps the current
        // screen as its parent.
        while (InstabilityKeyMappings.OPEN_CONFIG.consumeClick()) {
            minecraft.setScreen(new InstabilityConfigScreen(minecraft.screen));
        }
        LocalPlayer player = minecraft.player;
        // Pausing freezes the tint easing and both timers.
        if (player == null || minecraft.isPaused()) return;

        PlayerInstability data = InstabilityAttachments.get(player);

        // Smoothly drive the dark overlay toward the current level.
        float target;
        switch (data.level) {
            case 3 -> target = 0.22f;
            case 4 -> target = 0.92f;
            default -> target = 0f;
        }
        // Moves 8% of the remaining gap each tick; e.g. from 0 toward 0.92 the first tick gives
        // 0.0736, and the tint fades back out the same way when the level drops.
        overlayAlpha = Mth.lerp(0.08f, overlayAlpha, target);

        // While sounds are off the timer is not advanced, so the first tick after turning them
        // back on plays a sound at once.
        if (InstabilityClientConfig.ambienceSounds && player.tickCount >= nextAmbienceTick) {
            nextAmbienceTick = player.tickCount + ambienceDelay(data.level, player);
            playAmbience(player, data.level);
        }
        // Always rescheduled; spawnHallucination draws nothing below level 2, so those levels only
        // wait out the 180–299 tick default delay.
        if (player.tickCount >= nextHallucinationTick) {
            nextHallucinationTick = player.tickCount + hallucinationDelay(data.level, player);
            spawnHallucination(player, data.level);
        }
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (!InstabilityClientConfig.cameraShake) return;
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null) return;
        int level = InstabilityAttachments.get(player).level;
        if (level < 3) return;
        // Level 4 gives a 1.4 degree roll swing and a 1.4 × 0.35 = 0.49 degree pitch swing; level
        // 3 gives 0.45 and 0.1575.
        float intensity = level >= 4 ? 1.4f : 0.45f;
        // Adding the partial tick makes the sine waves move smoothly between game ticks instead of
        // stepping once per tick.
        float time = player.tickCount + (float) event.getPartialTick();
        event.setRoll(event.getRoll() + Mth.sin(time * 0.18f) * intensity);
        event.setPitch(event.getPitch() + Mth.sin(time * 0.11f) * intensity * 0.35f);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (!InstabilityClientConfig.fogDarkening) return;
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null) return;
        int level = InstabilityAttachments.get(player).level;
        if (level < 3) return;
        // Level 3 scales red and green by 0.65 and blue by 1 − 0.35 × 0.85 = 0.7025; level 4 gives
        // 0.18 and 0.303, so blue is kept a little more than the other channels.
        float darken = level >= 4 ? 0.82f : 0.35f;
        event.setRed(event.getRed() * (1f - darken));
        event.setGreen(event.getGreen() * (1f - darken));
        event.setBlue(event.getBlue() * (1f - darken * 0.85f));
    }

    /**
     * nextInt(n) returns 0 to n − 1, so the gaps are 160–319 ticks at level 2, 80–159 at 3, 40–79
     * at 4, and 400–599 otherwise.
     */
    private static int ambienceDelay(int level, LocalPlayer player) {
        return switch (level) {
            case 2 -> 160 + player.getRandom().nextInt(160);
            case 3 -> 80 + player.getRandom().nextInt(80);
            case 4 -> 40 + player.getRandom().nextInt(40);
            default -> 400 + player.getRandom().nextInt(200);
        };
    }

    /**
     * Gives 70–139 ticks at level 3, 25–59 at level 4, and 180–299 for every other level.
     */
    private static int hallucinationDelay(int level, LocalPlayer player) {
        return switch (level) {
            case 3 -> 70 + player.getRandom().nextInt(70);
            case 4 -> 25 + player.getRandom().nextInt(35);
            default -> 180 + player.getRandom().nextInt(120);
        };
    }

    private static void playAmbience(LocalPlayer player, int level) {
        // Levels above 4 fall into the default branch and share the level 4 sounds.
        if (level < 2) return;
        String id = switch (level) {
            case 2 -> player.getRandom().nextBoolean() ? "minecraft:ambient.cave" : "minecraft:block.stone.step";
            case 3 -> player.getRandom().nextBoolean() ? "minecraft:entity.enderman.stare" : "minecraft:ambient.cave";
            default -> player.getRandom().nextBoolean() ? "minecraft:entity.warden.heartbeat" : "minecraft:block.portal.ambient";
        };
        // Sounds are looked up by identifier at play time; an id that returns no entry is skipped
        // without a sound.
        var sound = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(id));
        if (sound != null) {
            float pitch = 0.55f + player.getRandom().nextFloat() * 0.3f;
            // Volume rises with level: 0.61 at level 2, 0.69 at 3, 0.77 at 4; the pitch falls
            // between 0.55 and 0.85.
            player.playSound(sound, 0.45f + level * 0.08f, pitch);
        }
    }

    private static void spawnHallucination(LocalPlayer player, int level) {
        if (level < 2 || player.level() == null) return;
        Vec3 look = player.getViewVector(1f);
        // Horizontal perpendicular vector for side offset.
        Vec3 up = new Vec3(0, 1, 0);
        // The cross product with the world up axis gives a horizontal vector at right angles to
        // the view direction, used to push the smoke to one side.
        Vec3 side = look.cross(up);
        // When the player looks almost straight up or down the cross product is near zero and
        // cannot be normalized, so the world x axis is used instead.
        if (side.lengthSqr() < 1.0e-4) side = new Vec3(1, 0, 0);
        else side = side.normalize();

        double sideOff = player.getRandom().nextBoolean() ? 1.6 : -1.6;
        // The cloud lands 3.5 to 6 blocks ahead of the eyes and 1.28 to 2.88 blocks to a random
        // side (1.6 × 0.8 up to 1.6 × 1.8).
        double forward = 3.5 + player.getRandom().nextDouble() * 2.5;
        Vec3 pos = player.getEyePosition()
            .add(look.scale(forward))
            .add(side.scale(sideOff * (0.8 + player.getRandom().nextDouble())));

        // Level 4 gives 18 puffs, level 3 gives 10 and level 2 gives 4.
        int puffs = level >= 4 ? 18 : (level >= 3 ? 10 : 4);
        for (int i = 0; i < puffs; i++) {
            double ox = (player.getRandom().nextDouble() - 0.5) * 0.4;
            double oy = (player.getRandom().nextDouble() - 0.5) * 1.8;
            double oz = (player.getRandom().nextDouble() - 0.5) * 0.4;
            // Each puff spreads ±0.2 blocks sideways and ±0.9 vertically around a point 0.8 below
            // the target, and drifts up slowly; from level 3 an ash particle sits 0.2 higher.
            player.level().addParticle(ParticleTypes.SMOKE, pos.x + ox, pos.y + oy - 0.8, pos.z + oz, 0.0, 0.01, 0.0);
            if (level >= 3) {
                player.level().addParticle(ParticleTypes.ASH, pos.x + ox, pos.y + oy - 0.6, pos.z + oz, 0.0, 0.0, 0.0);
            }
        }
    }
}
