// Stand-in for the PlaceholderAPI plug-in (not served here): keeps the registered expansions.
package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.plugin.java.JavaPlugin;

/** The PlaceholderAPI plug-in: the registry of expansions by identifier. */
public final class PlaceholderAPIPlugin extends JavaPlugin {
    private static PlaceholderAPIPlugin instance;
    private final Map<String, PlaceholderExpansion> expansions = new ConcurrentHashMap<>();

    public static PlaceholderAPIPlugin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
        expansions.clear();
    }

    public boolean register(PlaceholderExpansion expansion) {
        if (!isEnabled() || expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(Locale.ROOT), expansion) != null) {
            return false;
        }
        getLogger().info("Successfully registered expansion: " + expansion.getIdentifier() + " [" + expansion.getVersion() + "]");
        return true;
    }

    public PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase(Locale.ROOT));
    }
}
