/*
 * Records one block coordinate and the regions that cover it, in order, with the first treated as
 * the primary region. Instances are immutable, and they can be checked by owner or compared by the
 * owners of their regions.
 */
package region;

import claims4.Region;

import java.util.List;
import java.util.UUID;

public record BlockSpot(String worldName, int blockX, int blockY, int blockZ, List<Region> regions) {
    public BlockSpot {
        worldName = worldName == null ? "" : worldName;
        // Null becomes an empty list, and any other list is copied into an unmodifiable one.
        // List.copyOf throws if an element is null.
        regions = regions == null ? List.of() : List.copyOf(regions);
    }

    public static BlockSpot empty(String worldName, int blockX, int blockY, int blockZ) {
        return new BlockSpot(worldName, blockX, blockY, blockZ, List.of());
    }

    public boolean isEmpty() {
        return this.regions.isEmpty();
    }

    public Region primaryRegion() {
        // Returns null, not an exception, when no region covers the spot.
        return this.regions.isEmpty() ? null : this.regions.get(0);
    }

    public boolean hasOwner(UUID owner) {
        if (owner == null) {
            return false;
        }
        for (Region region : this.regions) {
            if (!region.getOwnerId().equals(owner)) continue;
            return true;
        }
        return false;
    }

    public boolean sameOwners(BlockSpot other) {
        if (other == null || this.regions.size() != other.regions.size()) {
            return false;
        }
        for (int i = 0; i < this.regions.size(); ++i) {
            // The comparison is positional, so owner lists [A, B] and [B, A] are not equal.
            if (this.regions.get(i).getOwnerId().equals(other.regions.get(i).getOwnerId())) continue;
            return false;
        }
        return true;
    }

}
