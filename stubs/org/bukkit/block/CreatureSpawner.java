// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();

    void setSpawnedType(EntityType type);

    int getDelay();

    void setDelay(int delay);

    int getMinSpawnDelay();

    void setMinSpawnDelay(int delay);

    int getMaxSpawnDelay();

    void setMaxSpawnDelay(int delay);

    int getSpawnCount();

    void setSpawnCount(int count);

    int getMaxNearbyEntities();

    void setMaxNearbyEntities(int count);

    int getRequiredPlayerRange();

    void setRequiredPlayerRange(int range);

    int getSpawnRange();

    void setSpawnRange(int range);
}
