/*
 * Routes a player's inventory clicks into the item-selection flow and clears their state when they
 * quit. While SelectionManager reports the player as selecting, clicks in their own inventory are
 * cancelled and passed to select. An accepted pick refreshes the main menu through
 * ProtectionMenus.
 */
package app.menu;

import app.selection.SelectionManager;

import app.gui.ProtectionMenus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class SelectionListener implements Listener {

    private final ProtectionMenus sessions;
    private final SelectionManager selections;

    public SelectionListener(ProtectionMenus sessions, SelectionManager selections) {
        this.sessions = sessions;
        this.selections = selections;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player) || !selections.isSelecting(player)) return;
        // Clicks that hit no inventory, or an inventory other than the player's own, are left to
        // other handlers.
        if (event.getClickedInventory() == null ||
                !event.getClickedInventory().equals(player.getInventory())) return;
        // Cancelling before select keeps the clicked stack in place whether or not it is accepted.
        event.setCancelled(true);
        if (selections.select(player, event.getCurrentItem())) {
            sessions.refreshMainMenuAgain(player);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        selections.stopSelection(event.getPlayer());
        sessions.endSession(event.getPlayer());
    }
}
