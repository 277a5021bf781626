/*
 * Holds an immutable snapshot of a world name, a position and a rotation. It is converted to and
 * from a Bukkit Location, and it can be derived from a region's center as a spawn point. Storing
 * the world by name lets the snapshot outlive a loaded World object.
 */
package position;

import claims4.Region;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public final class WorldPosition {
    private final String worldName;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public WorldPosition(String worldName, double x, double y, double z, float yaw, float pitch) {
        this.worldName = worldName;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public static WorldPosition fromBukkit(Location location) {
        World world = location.getWorld();
        // A location with no world is stored with an empty world name instead of failing.
        return new WorldPosition(world == null ? "" : world.getName(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public static WorldPosition fromRegionSpawn(Region region) {
        // The +0.5 offsets center the point inside the block, and +1.0 places it one block above
        // the center block. Rotation is reset to zero.
        return new WorldPosition(region.getWorldName(), region.getCenterX() + 0.5, region.getCenterY() + 1.0, region.getCenterZ() + 0.5, 0.0f, 0.0f);
    }

    public Location toBukkit() {
        // Returns null whenever no world with this name is loaded, so callers must check the
        // result.
        World world = Bukkit.getWorld(this.worldName);
        if (world == null) {
            return null;
        }
        return new Location(world, this.x, this.y, this.z, this.yaw, this.pitch);
    }

    public String getWorldName() {
        return this.worldName;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public int getBlockX() {
        // Uses floor instead of a plain cast, so x = -0.5 gives block -1 rather than 0.
        return (int) Math.floor(this.x);
    }

    public int getBlockY() {
        return (int) Math.floor(this.y);
    }

    public int getBlockZ() {
        return (int) Math.floor(this.z);
    }
}
