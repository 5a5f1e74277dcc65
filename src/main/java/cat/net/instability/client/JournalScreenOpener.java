/*
 * Builds a read-only book from ten translatable journal pages and shows it in the vanilla book
 * viewer, replacing whatever screen is open.
 */
package cat.net.instability.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;

/** Opens the journal book screen on the client. */
public final class JournalScreenOpener {

    private JournalScreenOpener() {}

    /**
     * Pages are translation keys rather than fixed text, so the shown wording comes from the
     * active language file; the key suffixes run page1 to page10 in reading order, and adding a
     * page means adding both a key here and its translation.
     */
    public static void openJournal() {
        List<Component> pages = new ArrayList<>();
        pages.add(Component.translatable("book.instability.journal.page1"));
        pages.add(Component.translatable("book.instability.journal.page2"));
        pages.add(Component.translatable("book.instability.journal.page3"));
        pages.add(Component.translatable("book.instability.journal.page4"));
        pages.add(Component.translatable("book.instability.journal.page5"));
        pages.add(Component.translatable("book.instability.journal.page6"));
        pages.add(Component.translatable("book.instability.journal.page7"));
        pages.add(Component.translatable("book.instability.journal.page8"));
        pages.add(Component.translatable("book.instability.journal.page9"));
        pages.add(Component.translatable("book.instability.journal.page10"));

        // Wraps the page list as the book's contents and opens the viewer directly, so no book
        // item is needed.
        BookViewScreen.BookAccess access = new BookViewScreen.BookAccess(pages);
        Minecraft.getInstance().setScreen(new BookViewScreen(access));
    }
}
