// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class Font {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    public final int lineHeight = 9;
    private final java.awt.Font awt = new java.awt.Font("DejaVu Sans", java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics = prepare(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics())
        .getFontMetrics();

    /**
     * Widths come from an AWT font, so they need not match the game's own glyph widths.
     */
    public int width(String text) { return metrics.stringWidth(text); }

    public int width(Component text) { return width(text.getString()); }

    void draw(Graphics2D g, String text, int x, int y, int argb) {
        prepare(g).setColor(new Color(argb, true));
        g.drawString(text, x, y + 7);
    }

    private Graphics2D prepare(Graphics2D g) {
        g.setFont(awt);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }
}
