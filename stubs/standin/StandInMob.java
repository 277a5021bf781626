// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/** A living creature that is not a player, such as a zombie. */
public final class StandInMob extends StandInEntity implements LivingEntity {
    public StandInMob(EntityType type, Location location) {
        super(type, location);
    }
}
