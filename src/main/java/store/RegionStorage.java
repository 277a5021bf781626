/*
 * Defines persistence for regions and for per-owner names, flags and a saved location. Backends
 * come from StorageFactory. The default close does nothing, and a backend that does not override
 * the two per-player lookups reports no regions for any player.
 */
package store;

import flag.RegionFlag;

import claims4.Region;

import position.WorldPosition;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public interface RegionStorage extends AutoCloseable {
    List<Region> loadAllRegions();

    void saveAllRegions(List<Region> regions);

    void saveRegion(Region region);

    void deleteRegion(Region region);

    void deletePlayer(UUID uuid);

    Set<UUID> loadOwners();

    Map<UUID, String> loadNames(UUID owner);

    void saveNames(UUID owner, Map<UUID, String> names);

    Map<RegionFlag, Boolean> loadFlags(UUID owner);

    void saveFlags(UUID owner, Map<RegionFlag, Boolean> flags);

    WorldPosition loadLocation(UUID owner);

    void saveLocation(UUID owner, WorldPosition pos);

    String getBackendName();

    @Override
    default void close() {
    }

    default List<Region> regionsOfPlayer(UUID player) {
        // By default this returns an empty list, whatever the player owns.
        return List.of();
    }

    default Optional<Region> primaryRegionOf(UUID player) {
        return Optional.empty();
    }
}
