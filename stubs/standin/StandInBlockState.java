// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.Arrays;
import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

/**
 * A snapshot of a block: its data when taken, and for a tile block (chest, hopper, sign) a copy of its tile fields.
 * update() writes the snapshot back; a container's inventory is the block's own, as on a placed block.
 */
public class StandInBlockState implements BlockState {
    protected final StandInBlock block;
    private final BlockData data;

    StandInBlockState(StandInBlock block) {
        this.block = block;
        this.data = block.getBlockData();
    }

    static StandInBlockState of(StandInBlock block) {
        Tile tile = block.getWorld().tileAt(block.getX(), block.getY(), block.getZ());
        if (tile == null) {
            return new StandInBlockState(block);
        }
        // Any tile with an inventory, a hopper included, becomes a Chest state; on Paper a
        // hopper's state is a Hopper and is not a Chest.
        return tile.inventory != null ? new ContainerState(block, tile) : new SignState(block, tile);
    }

    @Override
    public Material getType() {
        return data.getMaterial();
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        if (!force && block.getType() != getType()) {
            return false;
        }
        if (!block.getBlockData().equals(data)) {
            block.setBlockData(data, applyPhysics);
        }
        Tile tile = block.getWorld().tileAt(block.getX(), block.getY(), block.getZ());
        if (tile != null) {
            write(tile);
        }
        return true;
    }

    /** Writes the snapshot's tile fields into the block's tile. */
    void write(Tile tile) {
    }

    /** The tile fields a world keeps for a tile block. */
    static final class Tile {
        String customName;
        String lock;
        final Inventory inventory;
        final String[] lines = {"", "", "", ""};

        Tile(Material type) {
            inventory = type == Material.CHEST ? new StandInInventory(null, 27, Component.text("Chest"))
                    : type == Material.HOPPER ? new StandInInventory(null, 5, Component.text("Hopper")) : null;
        }

        static boolean holds(Material type) {
            return type == Material.CHEST || type == Material.HOPPER || type.name().endsWith("_SIGN");
        }
    }

    static final class ContainerState extends StandInBlockState implements Chest {
        private final Inventory inventory;
        private String customName;
        private String lock;

        ContainerState(StandInBlock block, Tile tile) {
            super(block);
            this.inventory = tile.inventory;
            this.customName = tile.customName;
            this.lock = tile.lock;
        }

        @Override
        void write(Tile tile) {
            tile.customName = customName;
            tile.lock = lock;
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }

        @Override
        public Inventory getBlockInventory() {
            return inventory;
        }

        @Override
        public String getCustomName() {
            return customName;
        }

        @Override
        public void setCustomName(String name) {
            customName = name;
        }

        @Override
        public String getLock() {
            return lock == null ? "" : lock;
        }

        @Override
        public void setLock(String key) {
            lock = key;
        }
    }

    static final class SignState extends StandInBlockState implements Sign {
        private final String[] lines;

        SignState(StandInBlock block, Tile tile) {
            super(block);
            this.lines = Arrays.copyOf(tile.lines, 4);
        }

        @Override
        void write(Tile tile) {
            System.arraycopy(lines, 0, tile.lines, 0, 4);
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line == null ? "" : line;
        }
    }
}
