// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;
import org.bukkit.projectiles.ProjectileSource;

public interface AreaEffectCloud extends Entity {
    ProjectileSource getSource();

    List<PotionEffect> getCustomEffects();

    PotionType getBasePotionType();
}
