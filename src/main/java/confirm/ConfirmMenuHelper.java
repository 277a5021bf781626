package confirm;

import app.gui.ProtectionMenus;

import gui.MenuHolder;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import plugin.region.RegionTemplate;

/**
 * The editor's delete confirmation: confirming goes back as the editor's back button does (a type that was saved is
 * deleted, an unsaved one dropped), cancelling returns to the editor. Without a session a new one starts.
 */
public final class ConfirmMenuHelper {
    private final ProtectionMenus service;

    public ConfirmMenuHelper(ProtectionMenus service) {
        this.service = service;
    }

    public void openMenu(Player player) {
        RegionTemplate session = service.findSession(player);
        // There is no type to delete, so no confirmation is shown.
        if (session == null) {
            service.startSession(player);
            return;
        }
        Map<String, String> placeholders = Map.of("name", session.getId());
        // 27 slots are three rows. Slots 11 and 15 sit in the middle row, third and seventh
        // column.
        Inventory inventory = service.createInventory(player, "confirm-delete", "confirm-delete.title", placeholders, 27);
        // createInventory must give the inventory a MenuHolder, or this cast throws
        // ClassCastException.
        MenuHolder holder = (MenuHolder) inventory.getHolder();
        inventory.setItem(11, service.createItem(player, Material.LIME_CONCRETE, "confirm-delete.confirm", List.of("confirm-delete.confirm"), placeholders));
        holder.onClick(11, (click, event) -> service.handleBack(click, 0));
        inventory.setItem(15, service.createItem(player, Material.RED_CONCRETE, "confirm-delete.cancel", List.of("confirm-delete.cancel"), placeholders));
        holder.onClick(15, (click, event) -> service.refreshMainMenu(click));
        player.openInventory(inventory);
    }
}
