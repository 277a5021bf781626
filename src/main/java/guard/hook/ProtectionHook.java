/*
 * Defines an optional protection hook whose default methods all refuse: no bypass, no item created
 * or matched, no interaction or breaking allowed. DEFAULT is one shared empty implementation, and
 * getDefault returns it.
 */
package guard.hook;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface ProtectionHook {
    ProtectionHook DEFAULT = new ProtectionHook() {
    };

    default boolean isBypassed() {
        return false;
    }

    default ItemStack createItem(String mode) {
        return null;
    }

    default boolean matchesItem(ItemStack item, String tag) {
        return false;
    }

    default boolean canInteract(Block block, String regionAt) {
        return false;
    }

    default boolean canBreak(Block block, boolean buildAllowed) {
        return false;
    }

    static ProtectionHook getDefault() {
        return DEFAULT;
    }
}
