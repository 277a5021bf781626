// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.potion;

import java.util.List;

public enum PotionType {
    WATER;

    public List<PotionEffect> getPotionEffects() {
        return List.of();
    }
}
