/*
 * Picks the region storage backend: SqlRegionStorage when isDatabaseEnabled is true, otherwise
 * FileRegionStorage, with both given the plugin and config.
 */
package factory;

import config.PluginConfig;

import store.RegionStorage;

import storage.sql.SqlRegionStorage;

import storage.file.FileRegionStorage;

import org.bukkit.plugin.java.JavaPlugin;

public final class StorageFactory {
    private StorageFactory() {
    }

    /**
     * The returned storage is AutoCloseable, and the caller owns it.
     */
    public static RegionStorage create(JavaPlugin plugin, PluginConfig config) {
        return config.isDatabaseEnabled() ? new SqlRegionStorage(plugin, config) : new FileRegionStorage(plugin, config);
    }
}
