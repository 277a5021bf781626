/*
 * Declares optional engine queries for custom items and blocks, each with a default that returns
 * false or null, so an implementation overrides only what it supports.
 */
package api;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface EngineHook {

    default boolean hasCustomBlocks() {
        return false;
    }

    default ItemStack getCustomItem(String id) {
        return null;
    }

    default boolean matchesCustomItem(ItemStack item, String id) {
        return false;
    }

    default boolean isCustomBlock(Block block, String id) {
        return false;
    }

    default boolean handleBlockBreak(Block block, boolean drop) {
        return false;
    }

    // Fallback hook used when the engine plugin is absent or fails to load.
    EngineHook noop = new EngineHook() {
    };

    /**
     * Returns the one shared instance, whose every call falls back to those defaults.
     */
    static EngineHook getNoop() {
        return noop;
    }
}
