// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
