// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

/** An arrow: it keeps who shot it. */
public final class StandInProjectile extends StandInEntity implements Projectile {
    private final ProjectileSource shooter;

    StandInProjectile(ProjectileSource shooter, Location location) {
        super(EntityType.ARROW, location);
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
