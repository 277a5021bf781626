package util;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;

/** Entity helpers shared by the listeners. */
public final class EntityUtils {
    private EntityUtils() {
    }

    /** The player behind an entity: the player itself, or the player who shot the projectile; else null. */
    public static Player resolvePlayer(Entity entity) {
        if (entity instanceof Player player) {
            return player;
        }
        // A projectile shot by anything other than a player gives null, as does any other entity.
        if (entity instanceof Projectile projectile && projectile.getShooter() instanceof Player shooter) {
            return shooter;
        }
        return null;
    }
}
