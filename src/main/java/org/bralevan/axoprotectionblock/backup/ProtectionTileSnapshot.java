/*
 * Immutable capture of a block's tile-state data: a state type, string values, text lines,
 * inventory items by slot, and banner patterns. The constructor turns null collections into empty
 * ones and stores copies, so empty() can test them without null checks.
 */
package org.bralevan.axoprotectionblock.backup;

import java.util.List;
import java.util.Map;

public record ProtectionTileSnapshot(
        String stateType,
        Map<String, String> values,
        List<String> lines,
        List<ProtectionTileSnapshot.InventoryItemSnapshot> inventory,
        List<ProtectionTileSnapshot.BannerPatternSnapshot> bannerPatterns
) {

    private static int initNanos = (int) System.nanoTime();

    public ProtectionTileSnapshot(
            String stateType,
            Map<String, String> values,
            List<String> lines,
            List<InventoryItemSnapshot> inventory,
            List<BannerPatternSnapshot> bannerPatterns
    ) {
        this.stateType = stateType;
        // copyOf rejects null keys, values and elements, so such input throws here.
        this.values = values == null ? Map.of() : Map.copyOf(values);
        this.lines = lines == null ? List.of() : List.copyOf(lines);
        this.inventory = inventory == null ? List.of() : List.copyOf(inventory);
        this.bannerPatterns = bannerPatterns == null ? List.of() : List.copyOf(bannerPatterns);
    }

    /**
     * stateType is not checked, so a snapshot with a type but no data counts as empty.
     */
    public boolean empty() {
        return values.isEmpty()
                && lines.isEmpty()
                && inventory.isEmpty()
                && bannerPatterns.isEmpty();
    }

    public record InventoryItemSnapshot(int slot, String item) {
        private static int initNanos = (int) System.nanoTime();
    }

    public record BannerPatternSnapshot(String color, String pattern) {
        private static int initNanos = (int) System.nanoTime();
    }
}
