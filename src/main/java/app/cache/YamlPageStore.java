/*
 * Holds every audit entry in one in-memory list, loaded once from audit.yml when the store is
 * built and kept in the order entries were read or saved. Each save and each close writes the
 * whole list back to the file. Queries filter, sort and page that list without reading the file
 * again. The public methods are synchronized on the store, so a save and a query from different
 * threads never interleave.
 */
package app.cache;

import actions.RegionAction;
import auditlog.StoredPage;
import auditquery.SortOrder;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the audit log in audit.yml in the plug-in folder. */
public final class YamlPageStore implements PageStore {
    private final JavaPlugin plugin;
    private final File file;
    /**
     * Entries in read-then-save order; the query relies on a later save standing later in this
     * list.
     */
    private final List<StoredPage> entries = new ArrayList<>();

    public YamlPageStore(JavaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "audit.yml");
        // A missing file loads as an empty configuration, so the section is null and the store
        // starts empty.
        ConfigurationSection section = YamlConfiguration.loadConfiguration(file).getConfigurationSection("entries");
        if (section != null) {
            for (String id : section.getKeys(false)) {
                try {
                    // An entry whose id, region or action does not parse is left out of the list,
                    // so the next write drops it from the file.
                    entries.add(read(UUID.fromString(id), section.getConfigurationSection(id)));
                } catch (RuntimeException error) {
                    plugin.getLogger().log(Level.WARNING, "Skipping unreadable audit entry " + id, error);
                }
            }
        }
    }

    @Override
    public synchronized void save(StoredPage page, int retentionDays) {
        entries.add(page);
        if (retentionDays > 0) {
            // With retentionDays 30 the cutoff is now minus 30 days; only entries strictly older
            // than that go, which can include the entry just added if its createdAt is that old.
            long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays);
            entries.removeIf(entry -> entry.createdAt() < oldest);
        }
        // The whole file is rewritten on every save, so its cost grows with the number of entries
        // kept.
        write();
    }

    /**
     * The page is cut after sorting: page 2 with pageSize 10 skips 20 matches and keeps up to 10;
     * a negative page counts as 0.
     */
    @Override
    public synchronized List<StoredPage> query(UUID regionId, SortOrder order, int page, int pageSize) {
        // Newest first; the stable sort over the reversed list puts the later saved of equal times first
        return entries.reversed().stream()
                .filter(entry -> entry.regionId().equals(regionId))
                .filter(entry -> order.playerUuid() == null || order.playerUuid().equals(entry.playerUuid()))
                .filter(entry -> order.playerName().isBlank() || order.playerName().equalsIgnoreCase(entry.playerName()))
                .filter(entry -> order.fromEpochMillis() == null || entry.createdAt() >= order.fromEpochMillis())
                .filter(entry -> order.toEpochMillis() == null || entry.createdAt() <= order.toEpochMillis())
                .sorted(Comparator.comparingLong(StoredPage::createdAt).reversed())
                .skip((long) Math.max(0, page) * pageSize)
                .limit(Math.max(0, pageSize))
                .toList();
    }

    @Override
    public synchronized String getStatus() {
        // The count is of entries in memory, which the last write put in the file unless that
        // write failed.
        return "YAML (" + file.getName() + ", " + entries.size() + " entries)";
    }

    @Override
    public synchronized void close() {
        // Writes once more so the file matches the list even when the last save's write failed.
        write();
    }

    private void write() {
        YamlConfiguration data = new YamlConfiguration();
        for (StoredPage entry : entries) {
            // Each entry is a section keyed by its id, which the constructor parses back as a
            // UUID.
            ConfigurationSection section = data.createSection("entries." + entry.id());
            section.set("region", entry.regionId().toString());
            section.set("region-name", entry.regionName());
            // A null player stores null, which leaves no key, so read gets null back and keeps the
            // entry without a player.
            section.set("player", entry.playerUuid() == null ? null : entry.playerUuid().toString());
            section.set("player-name", entry.playerName());
            section.set("action", entry.action().name());
            section.set("created-at", entry.createdAt());
            section.set("world", entry.world());
            section.set("x", entry.x());
            section.set("y", entry.y());
            section.set("z", entry.z());
            section.set("material", entry.material());
            section.set("amount", entry.amount());
            section.set("details", entry.details());
        }
        try {
            data.save(file);
        } catch (IOException error) {
            plugin.getLogger().log(Level.WARNING, "Could not save " + file.getName(), error);
        }
    }

    private static StoredPage read(UUID id, ConfigurationSection section) {
        // Missing strings read as empty, a missing created-at or coordinate as 0; a missing region
        // or action throws, and the constructor then skips the entry.
        String player = section.getString("player");
        return new StoredPage(id, UUID.fromString(section.getString("region")), section.getString("region-name", ""),
                player == null ? null : UUID.fromString(player), section.getString("player-name", ""),
                RegionAction.valueOf(section.getString("action")), section.getLong("created-at"),
                section.getString("world", ""), section.getInt("x"), section.getInt("y"), section.getInt("z"),
                section.getString("material", ""), section.getInt("amount"), section.getString("details", ""));
    }
}
