// Stand-in for the ItemsAdder API (not served here): only the members this project calls. A placed custom block
// stands in the world as its item's material and is remembered by position until it is removed.
package dev.lone.itemsadder.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class CustomBlock extends CustomStack {
    static final Map<List<Object>, String> PLACED = new ConcurrentHashMap<>();
    private final Block block;

    CustomBlock(String namespacedId, Material material) {
        this(namespacedId, material, null);
    }

    private CustomBlock(String namespacedId, Material material, Block block) {
        super(namespacedId, material);
        this.block = block;
    }

    private static List<Object> position(Block block) {
        return List.of(block.getWorld().getName(), block.getX(), block.getY(), block.getZ());
    }

    public static CustomBlock getInstance(String namespacedId) {
        return find(namespacedId) instanceof CustomBlock custom ? custom : null;
    }

    public static CustomBlock byItemStack(ItemStack item) {
        return CustomStack.byItemStack(item) instanceof CustomBlock custom ? custom : null;
    }

    public static CustomBlock byAlreadyPlaced(Block block) {
        String id = PLACED.get(position(block));
        CustomBlock type = getInstance(id);
        if (type == null || block.getType() != type.material()) {
            return null;
        }
        return new CustomBlock(type.getNamespacedID(), type.material(), block);
    }

    public static CustomBlock place(String namespacedId, Location location) {
        CustomBlock type = getInstance(namespacedId);
        return type == null ? null : type.place(location);
    }

    public CustomBlock place(Location location) {
        Block target = location.getWorld().getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        target.setType(material());
        PLACED.put(position(target), getNamespacedID());
        return new CustomBlock(getNamespacedID(), material(), target);
    }

    public boolean remove() {
        if (block == null || PLACED.remove(position(block)) == null) {
            return false;
        }
        block.setType(Material.AIR);
        return true;
    }

    public BlockData getBaseBlockData() {
        // Gives the plain material's data; ItemsAdder gives the custom block's own state.
        return Bukkit.createBlockData(material().name());
    }

    public BlockData generateBlockData() {
        return getBaseBlockData();
    }

    public Block getBlock() {
        return block;
    }
}
