// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** A world whose blocks are kept in memory; every block not set is air. */
public final class StandInWorld implements World {
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, StandInInventory> containers = new HashMap<>();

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

    /** The inventory of the container at the position (a chest holds 27 slots). */
    StandInInventory containerAt(int x, int y, int z) {
        return containers.computeIfAbsent(List.of(x, y, z), key -> new StandInInventory(null, 27, Component.text(typeAt(x, y, z).name())));
    }

    Material typeAt(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    void setTypeAt(int x, int y, int z, Material type) {
        if (type == null || type.isAir()) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    @Override
    public int getMinHeight() {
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
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        StandInEntity entity = new StandInEntity(type, location);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        entities.removeIf(entity -> !entity.isValid());
        return List.copyOf(entities);
    }

    @Override
    public String toString() {
        return "World{" + name + "}";
    }
}
