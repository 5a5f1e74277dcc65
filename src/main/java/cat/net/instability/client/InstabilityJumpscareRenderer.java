package cat.net.instability.client;

import cat.net.instability.network.JumpscareMessage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Draws the jumpscare: an overlay GUI face (two eye-whites, pupils, jaw and
 * teeth) that fills the screen and a brief blood flash. Shared by the in-game
 * overlay (RenderGuiEvent) and the death screen (ScreenEvent.Render.Post) so
 * it stays visible on the death screen too.
 */
@EventBusSubscriber(Dist.CLIENT)
public class InstabilityJumpscareRenderer {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Counts down once per client tick, so the jumpscare duration is measured in ticks.
        if (JumpscareMessage.ticksLeft > 0) {
            JumpscareMessage.ticksLeft--;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        GuiGraphicsExtractor g = event.getGuiGraphics();
        for (int[] r : build(g.guiWidth(), g.guiHeight())) {
            g.fill(r[0], r[1], r[2], r[3], r[4]);
        }
    }

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Post event) {
        // The death screen covers the HUD pass, so the face is drawn again after the screen
        // renders.
        if (event.getScreen() instanceof DeathScreen) {
            GuiGraphicsExtractor g = event.getGuiGraphics();
            for (int[] r : build(g.guiWidth(), g.guiHeight())) {
                g.fill(r[0], r[1], r[2], r[3], r[4]);
            }
        }
    }

    /** Returns a flat list of {x1, y1, x2, y2, argb} fill rectangles. */
    private static List<int[]> build(int w, int h) {
        List<int[]> out = new ArrayList<>();
        int left = JumpscareMessage.ticksLeft;
        // No rectangles are returned when the jumpscare is not active.
        if (left <= 0) return out;

        Minecraft mc = Minecraft.getInstance();
        // t counts up from the start of the jumpscare.
        float t = (JumpscareMessage.DURATION - left) + mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // Full opacity until the last 20 ticks, then a linear fade, e.g. 10 ticks left gives 0.5.
        float fade = Mth.clamp(left / 20.0f, 0f, 1f);

        // Violent shake.
        int sx = (int) (Mth.sin(t * 3.1f) * 14f * fade);
        int sy = (int) (Mth.cos(t * 4.3f) * 10f * fade);

        // Dark wash, with a short bright blood flash.
        out.add(new int[]{0, 0, w, h, ((int) (255f * fade) << 24)});
        // The flash toggles every 2 ticks.
        boolean flash = ((int) (t / 2f)) % 2 == 0;
        if (flash) {
            out.add(new int[]{0, 0, w, h, ((int) (110f * fade) << 24) | 0xAA0000});
        }

        // Cat-monster variant: a big avatar of it (black muzzle + green eyes)
        // instead of the attacking face.
        if (JumpscareMessage.currentVariant == JumpscareMessage.VARIANT_RACHEL) {
            buildCat(out, w, h, t, fade, sx, sy);
            return out;
        }

        // Big face block in the middle, growing over a few ticks.
        int cx = w / 2 + sx;
        int cy = h / 2 + sy;
        // The face grows for the first 6 ticks, from 55% to 73% of the size base.
        int faceW = (int) (Math.min(w, h * 1.2f) * (0.55f + Math.min(t, 6f) * 0.03f));
        int faceH = (int) (faceW * 1.25f);
        // Only the alpha byte varies with fade; every later color ORs in its RGB.
        int a = ((int) (255f * fade)) << 24;

        // Jaw/cheeks dark block.
        out.add(new int[]{cx - faceW / 2, cy - faceH / 2, cx + faceW / 2, cy + faceH / 2, a | 0x101010});

        // Eyes: two white blocks with red pupils, sitting high on the face.
        int eyeW = faceW / 4;
        int eyeH = faceH / 6;
        int eyeY = cy - faceH / 5;
        for (int side = -1; side <= 1; side += 2) {
            int ex = cx + side * (faceW / 5);
            out.add(new int[]{ex - eyeW / 2, eyeY - eyeH / 2, ex + eyeW / 2, eyeY + eyeH / 2, a | 0xF2F2F2});
            out.add(new int[]{ex - eyeW / 8, eyeY - eyeH / 4, ex + eyeW / 8, eyeY + eyeH / 4, a | 0xCC0000});
        }

        // Gaping mouth with teeth — opens and closes.
        int mouthW = (int) (faceW * 0.7f);
        int mouthH = (int) (faceH * (0.30f + 0.06f * Mth.sin(t * 2.0f)));
        int mouthY = cy + faceH / 8;
        out.add(new int[]{cx - mouthW / 2, mouthY, cx + mouthW / 2, mouthY + mouthH, a | 0x000000});
        int teeth = 8;
        int toothW = mouthW / teeth;
        for (int i = 0; i < teeth; i++) {
            int tx = cx - mouthW / 2 + i * toothW;
            // Every other tooth is longer by an eighth of the mouth height.
            int th = mouthH / 3 + (i % 2) * (mouthH / 8);
            out.add(new int[]{tx + 2, mouthY, tx + toothW - 2, mouthY + th, a | 0xEDEDED});
            out.add(new int[]{tx + 2, mouthY + mouthH - th, tx + toothW - 2, mouthY + mouthH, a | 0xEDEDED});
        }
        return out;
    }

    /** The Cat-monster avatar: a dark head filling the screen, pointed
     * ears, glowing green eyes with vertical slits, a pink nose and a
     * snarling mouth with fangs. */
    private static void buildCat(List<int[]> out, int w, int h, float t, float fade, int sx, int sy) {
        int a = ((int) (255f * fade)) << 24;
        int cx = w / 2 + sx;
        int cy = h / 2 + sy;
        // Same growth curve as the face, starting from 60% of the size base.
        int hw = (int) (Math.min(w, h * 1.4f) * (0.60f + Math.min(t, 6f) * 0.03f));
        int hh = (int) (hw * 0.80f);

        // Dark head block.
        out.add(new int[]{cx - hw / 2, cy - hh / 2, cx + hw / 2, cy + hh / 2, a | 0x181818});

        // Pointed ears stacked above both sides of the head.
        for (int i = 0; i < 6; i++) {
            int step = hw / 12;
            // Each ear is six stacked strips that narrow toward the top.
            int top = cy - hh / 2 - (i + 1) * step;
            int inset = i * step / 4;
            out.add(new int[]{cx - hw / 2 + inset, top, cx - hw / 2 + hw / 4 - inset / 2, top + step, a | 0x181818});
            out.add(new int[]{cx + hw / 2 - hw / 4 + inset / 2, top, cx + hw / 2 - inset, top + step, a | 0x181818});
        }

        // Glowing green eyes with vertical slit pupils.
        int eyeW = hw / 4;
        int eyeH = hh / 4;
        int eyeY = cy - hh / 6;
        for (int side = -1; side <= 1; side += 2) {
            int ex = cx + side * (hw / 4);
            out.add(new int[]{ex - eyeW / 2, eyeY - eyeH / 2, ex + eyeW / 2, eyeY + eyeH / 2, a | 0x66FF33});
            out.add(new int[]{ex - eyeW / 10, eyeY - eyeH / 2, ex + eyeW / 10, eyeY + eyeH / 2, a | 0x000000});
        }

        // Pink nose.
        out.add(new int[]{cx - hw / 14, cy + hh / 12, cx + hw / 14, cy + hh / 12 + hw / 14, a | 0xCC6688});

        // Snarling mouth with upper and lower fangs — opens and closes.
        int mw = hw / 2;
        int mh = (int) (hh * (0.28f + 0.05f * Mth.sin(t * 2.0f)));
        int my = cy + hh / 6;
        out.add(new int[]{cx - mw / 2, my, cx + mw / 2, my + mh, a | 0x000000});
        int fang = mw / 7;
        out.add(new int[]{cx - mw / 2 + fang, my, cx - mw / 2 + 2 * fang, my + mh / 2, a | 0xF0F0F0});
        out.add(new int[]{cx + mw / 2 - 2 * fang, my, cx + mw / 2 - fang, my + mh / 2, a | 0xF0F0F0});
        out.add(new int[]{cx - mw / 4, my + mh - mh / 3, cx - mw / 4 + fang, my + mh, a | 0xF0F0F0});
        out.add(new int[]{cx + mw / 4 - fang, my + mh - mh / 3, cx + mw / 4, my + mh, a | 0xF0F0F0});
    }
}
