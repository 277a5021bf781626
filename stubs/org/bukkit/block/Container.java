// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

import org.bukkit.Nameable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Container extends Nameable, BlockState, Lockable, InventoryHolder {
    @Override
    Inventory getInventory();
}
