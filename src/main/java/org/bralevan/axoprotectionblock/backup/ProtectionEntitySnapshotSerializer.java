/*
 * Converts between live entities and ProtectionEntitySnapshot. capture returns null for null,
 * player or invalid entities and serializes the stack only for dropped items. restore parses the
 * type name, spawns the entity or drops the item at the saved position, then reapplies the flags,
 * returning false whenever it gives up.
 */
package org.bralevan.axoprotectionblock.backup;

import item.ItemSerializer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ProtectionEntitySnapshotSerializer {

    public ProtectionEntitySnapshot capture(Entity entity) {
        if (entity == null || entity instanceof Player || !entity.isValid()) {
            return null;
        }

        Location location = entity.getLocation();
        String item = "";
        // Only dropped items carry item text; every other type keeps an empty string.
        if (entity instanceof Item itemEntity) {
            item = ItemSerializer.serialize(itemEntity.getItemStack());
        }

        return new ProtectionEntitySnapshot(
                entity.getType().name(),
                location.getX(),
                location.getY(),
                location.getZ(),
                location.getYaw(),
                location.getPitch(),
                entity.getCustomName(),
                entity.isCustomNameVisible(),
                entity.isGlowing(),
                entity.isSilent(),
                entity.isInvulnerable(),
                entity.hasGravity(),
                item
        );
    }

    public boolean restore(World world, ProtectionEntitySnapshot snapshot) {
        EntityType type;
        try {
            type = EntityType.valueOf(snapshot.type());
        } catch (IllegalArgumentException exception) {
            return false;
        }

        boolean droppedItem = type.getEntityClass() == Item.class;
        // Dropped items are let through even when their type is not spawnable, because they are
        // created with dropItem instead.
        if (!type.isSpawnable() && !droppedItem) {
            return false;
        }

        Location location = new Location(world, snapshot.x(), snapshot.y(), snapshot.z(), snapshot.yaw(), snapshot.pitch());
        Entity entity;
        if (droppedItem) {
            // An item entity without usable item text, or whose text decodes to nothing or air, is
            // not spawned.
            if (snapshot.item() == null || snapshot.item().isBlank()) {
                return false;
            }
            ItemStack dropped;
            try {
                dropped = ItemSerializer.deserialize(snapshot.item());
            } catch (IllegalStateException exception) {
                return false;
            }
            if (dropped == null || dropped.getType().isAir()) {
                return false;
            }
            entity = world.dropItem(location, dropped);
        } else {
            entity = world.spawnEntity(location, type);
        }
        // Flags are applied only after the entity exists in the world.
        entity.setCustomName(snapshot.customName());
        entity.setCustomNameVisible(snapshot.customNameVisible());
        entity.setGlowing(snapshot.glowing());
        entity.setSilent(snapshot.silent());
        entity.setInvulnerable(snapshot.invulnerable());
        entity.setGravity(snapshot.gravity());

        // The stack is decoded again here; a false from this point comes after the entity already
        // exists in the world.
        if (entity instanceof Item itemEntity && snapshot.item() != null && !snapshot.item().isBlank()) {
            try {
                ItemStack stack = ItemSerializer.deserialize(snapshot.item());
                if (stack != null && !stack.getType().isAir()) {
                    itemEntity.setItemStack(stack);
                }
            } catch (IllegalStateException exception) {
                return false;
            }
        }

        return true;
    }
}
