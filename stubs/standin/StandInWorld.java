// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A world whose blocks are kept in memory; every block not set is air. */
public final class StandInWorld implements World {
    private final String name;
    private final Map<List<Integer>, StandInBlockData> blocks = new HashMap<>();
    private final Map<List<Integer>, StandInBlockState.Tile> tiles = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public StandInBlock getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    Material typeAt(int x, int y, int z) {
        return dataAt(x, y, z).getMaterial();
    }

    void setTypeAt(int x, int y, int z, Material type) {
        setDataAt(x, y, z, new StandInBlockData(type == null ? Material.AIR : type));
    }

    StandInBlockData dataAt(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), new StandInBlockData(Material.AIR));
    }

    /** Sets the block's data; a block that changes its material loses its tile fields. */
    void setDataAt(int x, int y, int z, StandInBlockData data) {
        List<Integer> key = List.of(x, y, z);
        if (typeAt(x, y, z) != data.getMaterial()) {
            tiles.remove(key);
        }
        if (data.getMaterial().isAir()) {
            blocks.remove(key);
        } else {
            blocks.put(key, data);
        }
    }

    /** The tile fields of a chest, hopper or sign at the position (made on first use), else null. */
    StandInBlockState.Tile tileAt(int x, int y, int z) {
        Material type = typeAt(x, y, z);
        return StandInBlockState.Tile.holds(type) ? tiles.computeIfAbsent(List.of(x, y, z), key -> new StandInBlockState.Tile(type)) : null;
    }

    @Override
    public int getMinHeight() {
        // A fixed value whatever the dimension, unlike Paper, where the Nether and End start at 0;
        // 320 below is fixed likewise.
        return -64;
    }

    @Override
    public int getMaxHeight() {
        return 320;
    }

    @Override
    public int getHighestBlockYAt(int x, int z) {
        int highest = getMinHeight();
        for (List<Integer> key : blocks.keySet()) {
            if (key.get(0) == x && key.get(2) == z) {
                highest = Math.max(highest, key.get(1));
            }
        }
        return highest;
    }

    @Override
    public Location getSpawnLocation() {
        // A fixed point in this stub, unlike Bukkit, which returns the world's set spawn location.
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        StandInEntity entity = new StandInEntity(type, location);
        entities.add(entity);
        return entity;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        StandInItem dropped = new StandInItem(location, item);
        entities.add(dropped);
        return dropped;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Drops exactly at the location in this stub, unlike Bukkit, which adds a small random
        // offset.
        return dropItem(location, item);
    }

    public List<Entity> getEntities() {
        entities.removeIf(entity -> !entity.isValid());
        return List.copyOf(entities);
    }

    /** The chunk's entities: those spawned in this world and the online players in it, inside the chunk's columns. */
    @Override
    public Chunk getChunkAt(int chunkX, int chunkZ) {
        StandInWorld world = this;
        return new Chunk() {
            @Override
            public int getX() {
                return chunkX;
            }

            @Override
            public int getZ() {
                return chunkZ;
            }

            @Override
            public World getWorld() {
                return world;
            }

            @Override
            public Entity[] getEntities() {
                List<Entity> inside = new ArrayList<>(world.getEntities());
                inside.addAll(Bukkit.getOnlinePlayers());
                inside.removeIf(entity -> entity.getWorld() != world
                        || entity.getLocation().getBlockX() >> 4 != chunkX || entity.getLocation().getBlockZ() >> 4 != chunkZ);
                return inside.toArray(new Entity[0]);
            }
        };
    }

    @Override
    public String toString() {
        return "World{" + name + "}";
    }
}
