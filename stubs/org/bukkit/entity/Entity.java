// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends Nameable, CommandSender {
    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean isValid();

    void remove();

    boolean isCustomNameVisible();

    void setCustomNameVisible(boolean visible);

    boolean isGlowing();

    void setGlowing(boolean glowing);

    boolean hasGravity();

    void setGravity(boolean gravity);

    boolean isInvulnerable();

    void setInvulnerable(boolean invulnerable);

    boolean isSilent();

    void setSilent(boolean silent);
}
