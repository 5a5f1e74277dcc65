// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    public EntityRenderDispatcher entityRenderDispatcher;
    public float cameraPitch;
    public float cameraRoll;
    public float fogRed;
    public float fogGreen;
    public float fogBlue;
    private final int guiWidth;
    private final int guiHeight;
    private float partialTick;
    private final DeltaTracker deltaTracker = runsNormally -> partialTick;
    private BufferedImage frame;

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /**
     * Follows only the screen's pause flag; the game also needs a local single-player server that
     * is not open to LAN.
     */
    public boolean isPaused() { return screen != null && screen.isPauseScreen(); }

    public DeltaTracker getDeltaTracker() { return deltaTracker; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /**
     * Posts only ClientTickEvent.Post; the game also posts Pre and runs its full client tick.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    /**
     * No world is drawn: the frame is filled with the fog colour, then the GUI events and any open
     * screen paint over it.
     */
    public BufferedImage renderFrame(float partialTick) {
        this.partialTick = partialTick;
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
            partialTick, player == null ? 0 : player.getYRot(), player == null ? 0 : player.getXRot(), 0));
        cameraPitch = angles.getPitch();
        cameraRoll = angles.getRoll();
        ViewportEvent.ComputeFogColor fog = NeoForge.EVENT_BUS.post(
            new ViewportEvent.ComputeFogColor(partialTick, 0.04f, 0.06f, 0.16f));
        fogRed = fog.getRed();
        fogGreen = fog.getGreen();
        fogBlue = fog.getBlue();
        BufferedImage image = new BufferedImage(guiWidth, guiHeight, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(image);
        g.fill(0, 0, guiWidth, guiHeight, 0xFF000000 | channel(fogRed) << 16 | channel(fogGreen) << 8 | channel(fogBlue));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        if (screen != null) {
            screen.extractRenderState(g, -1, -1, partialTick);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g));
        }
        this.partialTick = 0;
        return frame = image;
    }

    public void saveFrame(Path png) {
        try {
            if (png.getParent() != null) Files.createDirectories(png.getParent());
            ImageIO.write(frame, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int channel(float value) { return Math.max(0, Math.min(255, (int) (value * 255))); }
}
