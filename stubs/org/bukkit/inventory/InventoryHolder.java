// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
