// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(false, Player.class),
    ITEM(false, Item.class),
    ARROW(false),
    ARMOR_STAND(true),
    CREEPER(true),
    ENDERMAN(true),
    ZOMBIE(true),
    WITHER(true),
    WITHER_SKULL(false);

    private final boolean spawnable;
    private final Class<? extends Entity> entityClass;

    /**
     * getEntityClass gives Entity.class for these types; Bukkit returns each type's own interface.
     */
    EntityType(boolean spawnable) {
        this(spawnable, Entity.class);
    }

    EntityType(boolean spawnable, Class<? extends Entity> entityClass) {
        this.spawnable = spawnable;
        this.entityClass = entityClass;
    }

    public boolean isSpawnable() {
        return spawnable;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
