package gui;

import layout.MenuLayout;

import org.bukkit.entity.Player;

/** What a click in a paged menu does: on one of the page's entries (by type name) or on a layout button. */
public interface ClickHandler {
    /**
     * The page that was shown, so the handler can draw it again.
     */
    void onPageItemClick(Player player, String typeName, int page);

    void onButtonClick(Player player, MenuLayout.Button button, int page);
}
