/*
 * Stores the same regions and per-owner data as the file storage, in four MariaDB tables reached
 * through a pool of at most four connections. Every change goes through update, which takes a
 * connection, runs the work as one transaction inside SqlLock.runLocked, and commits or rolls
 * back. Every read goes through query, which binds the parameters, hands the result set to a
 * reader and returns a fallback on failure. A region's fields are kept as YAML text that
 * FileRegionStorage.writeRegion writes under a key equal to the region id and that readRegion
 * parses back.
 */
package storage.sql;

import app.sql.SqlLock;
import claims4.Region;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import config.PluginConfig;
import flag.RegionFlag;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import position.WorldPosition;
import storage.file.FileRegionStorage;
import store.RegionStorage;

/**
 * Keeps the regions and the per-owner data in a MariaDB database, through a HikariCP pool. Each
 * region is one row: its id, its owner and its fields as the YAML text the file storage writes.
 */
public final class SqlRegionStorage implements RegionStorage {
    /**
     * Each table carries an owner column, so deletePlayer and loadOwners can reach all of an
     * owner's data; the index on apb_regions.owner serves regionsOfPlayer. IF NOT EXISTS lets
     * these statements run again on every start.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS apb_regions (id CHAR(36) NOT NULL PRIMARY KEY, owner CHAR(36) NOT NULL, data MEDIUMTEXT NOT NULL, INDEX (owner))",
            "CREATE TABLE IF NOT EXISTS apb_owner_names (owner CHAR(36) NOT NULL, member CHAR(36) NOT NULL, name VARCHAR(64) NOT NULL, PRIMARY KEY (owner, member))",
            "CREATE TABLE IF NOT EXISTS apb_owner_flags (owner CHAR(36) NOT NULL, flag VARCHAR(32) NOT NULL, allowed BOOLEAN NOT NULL, PRIMARY KEY (owner, flag))",
            "CREATE TABLE IF NOT EXISTS apb_owner_locations (owner CHAR(36) NOT NULL PRIMARY KEY, world VARCHAR(64) NOT NULL, x DOUBLE NOT NULL, y DOUBLE NOT NULL, z DOUBLE NOT NULL, yaw FLOAT NOT NULL, pitch FLOAT NOT NULL)"
    };

    private final JavaPlugin plugin;
    private final HikariDataSource dataSource;

    public SqlRegionStorage(JavaPlugin plugin, PluginConfig config) {
        this.plugin = plugin;
        HikariConfig pool = new HikariConfig();
        pool.setJdbcUrl("jdbc:mariadb://" + config.databaseHost() + ":" + config.databasePort() + "/" + config.databaseName());
        pool.setUsername(config.databaseUser());
        pool.setPassword(config.databasePassword());
        pool.setMaximumPoolSize(4);
        pool.setPoolName("AxoProtectionBlock");
        this.dataSource = new HikariDataSource(pool);
        // The tables are created right away. A failure here is logged by update, and the
        // constructor still returns.
        update(connection -> {
            try (Statement statement = connection.createStatement()) {
                for (String table : SCHEMA) {
                    statement.execute(table);
                }
            }
        });
    }

    /**
     * Lets a lambda throw SQLException, so update can roll back and log it.
     */
    private interface Work {
        void run(Connection connection) throws SQLException;
    }

    /** Runs a change in one transaction, one change at a time; a failure is logged and rolled back. */
    private void update(Work work) {
        try {
            SqlLock.runLocked(() -> {
                try (Connection connection = dataSource.getConnection()) {
                    // With auto-commit off, all statements of the work form one transaction, so a
                    // multi-step change such as delete-then-insert is never seen half done.
                    connection.setAutoCommit(false);
                    try {
                        work.run(connection);
                        connection.commit();
                    } catch (SQLException error) {
                        // The rollback comes before the rethrow, and the enclosing try closes the
                        // connection in both cases. The outer catch then logs the failure instead
                        // of passing it on.
                        connection.rollback();
                        throw error;
                    }
                }
            });
        } catch (SQLException error) {
            // Callers get no sign of the failure beyond this log entry.
            plugin.getLogger().log(Level.SEVERE, "Database update failed", error);
        }
    }

    /**
     * Parameters bind by position, starting at 1. On any SQLException, including one thrown by the
     * reader, the failure is logged and fallback is returned, so a caller cannot tell an empty
     * result from a failed query.
     */
    private <T> T query(String sql, List<Object> parameters, RowReader<T> reader, T fallback) {
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.size(); i++) {
                statement.setObject(i + 1, parameters.get(i));
            }
            try (ResultSet rows = statement.executeQuery()) {
                return reader.read(rows);
            }
        } catch (SQLException error) {
            plugin.getLogger().log(Level.SEVERE, "Database query failed", error);
            return fallback;
        }
    }

    private interface RowReader<T> {
        T read(ResultSet rows) throws SQLException;
    }

    /**
     * Each row's data column is a YAML document holding a section named after the row's id.
     * Unparsable YAML, or a readRegion call that throws, skips only that row with a warning.
     */
    private List<Region> readRegions(ResultSet rows) throws SQLException {
        List<Region> regions = new ArrayList<>();
        while (rows.next()) {
            String id = rows.getString("id");
            try {
                YamlConfiguration yaml = new YamlConfiguration();
                yaml.loadFromString(rows.getString("data"));
                // If no section carries the id, getConfigurationSection gives null and readRegion
                // throws a NullPointerException, which the catch below logs.
                regions.add(FileRegionStorage.readRegion(yaml.getConfigurationSection(id)));
            } catch (InvalidConfigurationException | RuntimeException error) {
                plugin.getLogger().log(Level.WARNING, "Skipping unreadable region " + id, error);
            }
        }
        return regions;
    }

    /**
     * Upserts by the primary key id. On a duplicate id both owner and data are replaced, so a
     * change of owner also moves the row in the owner index.
     */
    private static void insertRegion(Connection connection, Region region) throws SQLException {
        YamlConfiguration yaml = new YamlConfiguration();
        FileRegionStorage.writeRegion(yaml.createSection(region.getUniqueId().toString()), region);
        try (PreparedStatement statement = connection.prepareStatement(
                "INSERT INTO apb_regions (id, owner, data) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE owner = VALUES(owner), data = VALUES(data)")) {
            statement.setString(1, region.getUniqueId().toString());
            statement.setString(2, region.getOwnerId().toString());
            statement.setString(3, yaml.saveToString());
            statement.executeUpdate();
        }
    }

    /**
     * Binds the varargs by position, starting at 1, and leaves the SQL type of each value to the
     * driver.
     */
    private static void execute(Connection connection, String sql, Object... parameters) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            statement.executeUpdate();
        }
    }

    @Override
    public List<Region> loadAllRegions() {
        return query("SELECT id, data FROM apb_regions", List.of(), this::readRegions, List.of());
    }

    @Override
    public void saveAllRegions(List<Region> regions) {
        update(connection -> {
            // Everything is deleted and rewritten in one transaction; if any insert fails, the
            // rollback leaves the previous rows in place.
            execute(connection, "DELETE FROM apb_regions");
            for (Region region : regions) {
                insertRegion(connection, region);
            }
        });
    }

    @Override
    public void saveRegion(Region region) {
        update(connection -> insertRegion(connection, region));
    }

    @Override
    public void deleteRegion(Region region) {
        update(connection -> execute(connection, "DELETE FROM apb_regions WHERE id = ?", region.getUniqueId().toString()));
    }

    @Override
    public void deletePlayer(UUID uuid) {
        update(connection -> {
            // The table names come from this fixed list, so only these four are ever built into
            // the statement. Each delete matches rows by the owner column, and all four run in one
            // transaction.
            for (String table : List.of("apb_regions", "apb_owner_names", "apb_owner_flags", "apb_owner_locations")) {
                execute(connection, "DELETE FROM " + table + " WHERE owner = ?", uuid.toString());
            }
        });
    }

    @Override
    public Set<UUID> loadOwners() {
        // UNION already removes duplicate owners; the LinkedHashSet keeps the order in which rows
        // arrive.
        return query("SELECT owner FROM apb_regions UNION SELECT owner FROM apb_owner_names UNION SELECT owner FROM apb_owner_flags"
                + " UNION SELECT owner FROM apb_owner_locations", List.of(), rows -> {
            Set<UUID> owners = new LinkedHashSet<>();
            while (rows.next()) {
                owners.add(UUID.fromString(rows.getString(1)));
            }
            return owners;
        }, Set.of());
    }

    @Override
    public Map<UUID, String> loadNames(UUID owner) {
        return query("SELECT member, name FROM apb_owner_names WHERE owner = ?", List.of(owner.toString()), rows -> {
            Map<UUID, String> names = new LinkedHashMap<>();
            while (rows.next()) {
                names.put(UUID.fromString(rows.getString("member")), rows.getString("name"));
            }
            return names;
        }, Map.of());
    }

    @Override
    public void saveNames(UUID owner, Map<UUID, String> names) {
        update(connection -> {
            // Delete-then-insert replaces all of the owner's names. Each map key appears once, so
            // the (owner, member) key is never inserted twice.
            execute(connection, "DELETE FROM apb_owner_names WHERE owner = ?", owner.toString());
            for (Map.Entry<UUID, String> entry : names.entrySet()) {
                execute(connection, "INSERT INTO apb_owner_names (owner, member, name) VALUES (?, ?, ?)",
                        owner.toString(), entry.getKey().toString(), entry.getValue());
            }
        });
    }

    @Override
    public Map<RegionFlag, Boolean> loadFlags(UUID owner) {
        return query("SELECT flag, allowed FROM apb_owner_flags WHERE owner = ?", List.of(owner.toString()), rows -> {
            Map<RegionFlag, Boolean> flags = new EnumMap<>(RegionFlag.class);
            while (rows.next()) {
                // A stored flag name that is not a RegionFlag constant throws
                // IllegalArgumentException, which query does not catch.
                flags.put(RegionFlag.valueOf(rows.getString("flag")), rows.getBoolean("allowed"));
            }
            return flags;
        }, Map.of());
    }

    @Override
    public void saveFlags(UUID owner, Map<RegionFlag, Boolean> flags) {
        update(connection -> {
            execute(connection, "DELETE FROM apb_owner_flags WHERE owner = ?", owner.toString());
            for (Map.Entry<RegionFlag, Boolean> entry : flags.entrySet()) {
                execute(connection, "INSERT INTO apb_owner_flags (owner, flag, allowed) VALUES (?, ?, ?)",
                        owner.toString(), entry.getKey().name(), entry.getValue());
            }
        });
    }

    @Override
    public WorldPosition loadLocation(UUID owner) {
        // Only the first row is used, and the owner primary key allows at most one. The result is
        // null both when no row exists and when the query fails.
        return query("SELECT world, x, y, z, yaw, pitch FROM apb_owner_locations WHERE owner = ?", List.of(owner.toString()),
                rows -> rows.next() ? new WorldPosition(rows.getString("world"), rows.getDouble("x"), rows.getDouble("y"),
                        rows.getDouble("z"), rows.getFloat("yaw"), rows.getFloat("pitch")) : null, null);
    }

    @Override
    public void saveLocation(UUID owner, WorldPosition pos) {
        update(connection -> {
            // Delete-then-insert keeps at most one row per owner; a null position leaves none.
            execute(connection, "DELETE FROM apb_owner_locations WHERE owner = ?", owner.toString());
            if (pos != null) {
                execute(connection, "INSERT INTO apb_owner_locations (owner, world, x, y, z, yaw, pitch) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        owner.toString(), pos.getWorldName(), pos.getX(), pos.getY(), pos.getZ(), pos.getYaw(), pos.getPitch());
            }
        });
    }

    @Override
    public String getBackendName() {
        return "mariadb";
    }

    @Override
    public List<Region> regionsOfPlayer(UUID player) {
        return query("SELECT id, data FROM apb_regions WHERE owner = ?", List.of(player.toString()), this::readRegions, List.of());
    }

    @Override
    public Optional<Region> primaryRegionOf(UUID player) {
        // Picks the earliest creation time among the owner's rows; the result is empty when there
        // are none or when the query failed.
        return regionsOfPlayer(player).stream().min(java.util.Comparator.comparingLong(Region::getCreatedAt));
    }

    @Override
    public void close() {
        // Closes the pool; later calls fail to get a connection and are logged as failures.
        dataSource.close();
    }
}
