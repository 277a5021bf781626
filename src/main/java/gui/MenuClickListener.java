package gui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/** Clicks in a menu: the click is cancelled, and a click on the menu's own slots runs the action set for the slot. */
public final class MenuClickListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory().getHolder() instanceof MenuHolder holder) {
            // Every click while a menu is open is cancelled, including clicks in the player's own
            // inventory below it, so no item moves in or out.
            event.setCancelled(true);
            // Reference check: only slots of the menu itself run actions, and only players run
            // them.
            if (event.getClickedInventory() == event.getInventory() && event.getWhoClicked() instanceof Player player) {
                holder.click(event.getSlot(), player, event);
            }
        }
    }
}
