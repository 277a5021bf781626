/*
 * Keeps a plain-text history of region claims and removals: both record methods share append,
 * which writes one space-separated line per call to region-ledger.log in the data folder.
 */
package ledger;

import claims4.Region;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import org.bukkit.plugin.java.JavaPlugin;

/** Appends a line per claim and per removal to a file in the data folder. */
public final class RegionLedger {
    private final JavaPlugin plugin;
    private final File file;

    public RegionLedger(JavaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "region-ledger.log");
    }

    public void recordCreate(String playerName, Region region) {
        append("create", playerName, region);
    }

    public void recordRemove(String playerName, Region region) {
        append("remove", playerName, region);
    }

    /**
     * Synchronized so two calls on this ledger never interleave their lines. A line holds the
     * ISO-8601 time, the action, the player, then the region's id, type, world, centre x y z and
     * radii x y z.
     */
    private synchronized void append(String action, String playerName, Region region) {
        String line = Instant.now() + " " + action + " " + playerName + " " + region.getUniqueId() + " " + region.getTypeName()
                + " " + region.getWorldName() + " " + region.getCenterX() + " " + region.getCenterY() + " " + region.getCenterZ()
                + " " + region.getRadiusX() + " " + region.getRadiusY() + " " + region.getRadiusZ() + System.lineSeparator();
        try {
            // The data folder is created if absent; CREATE with APPEND makes the file on the first
            // write and adds to it after that.
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException error) {
            // A failed write is only logged, and append returns normally.
            plugin.getLogger().warning("Could not write " + file.getName() + ": " + error.getMessage());
        }
    }
}
