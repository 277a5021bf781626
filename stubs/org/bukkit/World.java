// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    int getMinHeight();

    int getMaxHeight();

    int getHighestBlockYAt(int x, int z);

    Location getSpawnLocation();

    Entity spawnEntity(Location location, EntityType type);

    Chunk getChunkAt(int x, int z);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);
}
