// Stand-in for the PlaceholderAPI API (not served here): only the members this project calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.entity.Player;

/** Answers the placeholders %<identifier>_<params>% once registered with PlaceholderAPI. */
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** Whether the expansion stays registered when PlaceholderAPI reloads. */
    public boolean persist() {
        return false;
    }

    /** The value of the placeholder for the player, or null when the expansion does not know it. */
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /** Registers the expansion with the enabled PlaceholderAPI plug-in; false when its identifier is taken. */
    public boolean register() {
        return PlaceholderAPIPlugin.getInstance().register(this);
    }
}
