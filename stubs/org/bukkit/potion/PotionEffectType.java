// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.potion;

import org.bukkit.NamespacedKey;

public abstract class PotionEffectType {
    public abstract NamespacedKey getKey();
}
