// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit;

public enum Particle {
    FLAME,
    HAPPY_VILLAGER
}
