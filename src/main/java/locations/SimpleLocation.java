/*
 * Converts one position with rotation between a Bukkit Location, the internal WorldPosition and
 * this record, which keeps the world by name so it can be stored without a loaded world.
 */
package locations;

import position.WorldPosition;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public record SimpleLocation(String worldName, double x, double y, double z, float yaw, float pitch) {

    /**
     * Gives null when there is no location or the location has no world.
     */
    public static SimpleLocation fromBukkit(Location location) {
        if (location == null || location.getWorld() == null) {
            return null;
        }
        return new SimpleLocation(
                location.getWorld().getName(),
                location.getX(),
                location.getY(),
                location.getZ(),
                location.getYaw(),
                location.getPitch()
        );
    }

    /**
     * Looks the world up by name on each call and gives null while that world isn't loaded.
     */
    public Location toBukkitLocation() {
        World bukkitWorld = Bukkit.getWorld(worldName());
        if (bukkitWorld == null) {
            return null;
        }
        return new Location(bukkitWorld, x(), y(), z(), yaw(), pitch());
    }

    /**
     * A null position maps to null, matching fromBukkit.
     */
    public static SimpleLocation fromInternal(WorldPosition position) {
        if (position == null) {
            return null;
        }
        return new SimpleLocation(
                position.getWorldName(),
                position.getX(),
                position.getY(),
                position.getZ(),
                position.getYaw(),
                position.getPitch()
        );
    }

    public WorldPosition toInternal() {
        return new WorldPosition(worldName(), x(), y(), z(), yaw(), pitch());
    }
}
