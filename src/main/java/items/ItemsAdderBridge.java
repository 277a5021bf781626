package items;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Every method has a fallback default, so callers can use the bridge whether or not ItemsAdder is
 * loaded.
 */
public interface ItemsAdderBridge {

    default boolean isAvailable() { return false; }

    // ── Items ────────────────────────────────────────────────────────────────

    default ItemStack getItemStackById(String namespacedId) { return null; }

    default boolean matchesId(ItemStack item, String namespacedId) { return false; }

    /**
     * Returns an empty string rather than null, so callers can compare the result without a null
     * check.
     */
    default String getItemId(ItemStack item) { return ""; }

    // ── Custom blocks ────────────────────────────────────────────────────────

    /**
     * Checks whether {@code block} is a placed custom block with the
     * given namespaced id. The default implementation returns false.
     */
    default boolean isBlockOfId(Block block, String namespacedId) { return false; }

    /**
     * Returns true if players are allowed to interact with {@code block}.
     * The default implementation returns {@code defaultValue}.
     */
    default boolean canInteract(Block block, boolean defaultValue) { return defaultValue; }

    /**
     * Returns the material associated with a namespaced item id.
     * May return null if not resolvable.
     */
    default org.bukkit.Material getMaterialById(String namespacedId) { return null; }

    /**
     * Returns the material that best represents the given item.
     * May return null if not resolvable.
     */
    default org.bukkit.Material getMaterialOf(ItemStack item) { return null; }

    /**
     * Shared stateless instance. Every method returns its fallback value.
     */
    ItemsAdderBridge NO_OP = new ItemsAdderBridge() {};

    static ItemsAdderBridge noOp() { return NO_OP; }
}
