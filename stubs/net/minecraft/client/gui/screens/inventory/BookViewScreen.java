// Stand-in for Minecraft's BookViewScreen.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class BookViewScreen extends Screen {
    private static final int TEXT_WIDTH = 114;
    private final BookAccess book;
    private int page;

    public BookViewScreen(BookAccess book) {
        super(Component.literal(""));
        this.book = book;
    }

    public int getCurrentPage() { return page; }

    @Override
    protected void init() {
        int left = (width - 192) / 2;
        addRenderableWidget(Button.builder(Component.literal("<"), b -> page = Math.max(0, page - 1))
            .bounds(left + 43, 159, 23, 13).build());
        // Both arrows stay shown and just clamp the page; the game hides each arrow at its end of
        // the book.
        addRenderableWidget(Button.builder(Component.literal(">"), b -> page = Math.min(book.pages().size() - 1, page + 1))
            .bounds(left + 116, 159, 23, 13).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
            .bounds(width / 2 - 100, 196, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int left = (width - 192) / 2;
        g.fill(left + 20, 4, left + 172, 186, 0xFF5A3A1E);
        g.fill(left + 22, 6, left + 170, 184, 0xFFF3E5C0);
        Component indicator = Component.literal("Page " + (page + 1) + " of " + book.pages().size());
        g.text(font, indicator, left + 148 - font.width(indicator), 18, 0xFF000000, false);
        if (!book.pages().isEmpty()) {
            List<String> lines = wrap(book.pages().get(page).getString());
            for (int i = 0; i < Math.min(lines.size(), 14); i++) {
                g.text(font, Component.literal(lines.get(i)), left + 36, 32 + i * font.lineHeight, 0xFF000000, false);
            }
        }
        super.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    /**
     * Breaks at the last space that fits, else mid-word, by AWT widths, so lines may differ from
     * the game's wrapping.
     */
    private List<String> wrap(String text) {
        List<String> lines = new ArrayList<>();
        for (String rest : text.split("\n", -1)) {
            while (font.width(rest) > TEXT_WIDTH) {
                int end = 1;
                while (font.width(rest.substring(0, end + 1)) <= TEXT_WIDTH) end++;
                int space = rest.lastIndexOf(' ', end);
                if (space > 0) end = space;
                lines.add(rest.substring(0, end));
                rest = rest.substring(end).stripLeading();
            }
            lines.add(rest);
        }
        return lines;
    }

    public record BookAccess(List<Component> pages) { }
}
