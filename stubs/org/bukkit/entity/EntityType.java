// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(false),
    ITEM(false),
    ARROW(false),
    ARMOR_STAND(true),
    CREEPER(true),
    ENDERMAN(true),
    ZOMBIE(true),
    WITHER(true),
    WITHER_SKULL(false);

    private final boolean spawnable;

    EntityType(boolean spawnable) {
        this.spawnable = spawnable;
    }

    public boolean isSpawnable() {
        return spawnable;
    }
}
