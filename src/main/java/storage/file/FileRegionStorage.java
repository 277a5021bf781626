/*
 * Persists regions and per-owner names, flags and home location in one YAML tree held in memory
 * and mirrored to regions.yml. The tree is loaded once, when the object is built. Every read
 * parses from that tree, and every change edits it and then rewrites the whole file through save.
 * Regions live under regions.<id> and owner data under owners.<uuid>. Every public instance method
 * except getBackendName is synchronized on the instance, so a change made on one thread is whole
 * before another thread reads. The static writeRegion and readRegion also give the row format of
 * the database storage.
 */
package storage.file;

import chunk.ChunkPos;
import claims4.Region;
import config.PluginConfig;
import flag.RegionFlag;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import position.WorldPosition;
import store.RegionStorage;

/** Keeps the regions and the per-owner data in regions.yml in the plug-in folder. */
public final class FileRegionStorage implements RegionStorage {
    private final JavaPlugin plugin;
    private final File file;
    /**
     * The whole stored tree. The file is read only at construction, so edits made to regions.yml
     * while this object lives are not seen, and the next save overwrites them.
     */
    private final YamlConfiguration data;

    public FileRegionStorage(JavaPlugin plugin, PluginConfig config) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "regions.yml");
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public synchronized List<Region> loadAllRegions() {
        List<Region> regions = new ArrayList<>();
        // Each key under regions is a region id.
        ConfigurationSection section = data.getConfigurationSection("regions");
        if (section != null) {
            for (String id : section.getKeys(false)) {
                // A region that fails to parse, for example with a malformed UUID, an unknown flag
                // name or a short coordinate list, is logged and left out instead of failing the
                // whole load.
                try {
                    regions.add(readRegion(section.getConfigurationSection(id)));
                } catch (RuntimeException error) {
                    plugin.getLogger().log(Level.WARNING, "Skipping unreadable region " + id, error);
                }
            }
        }
        return regions;
    }

    @Override
    public synchronized void saveAllRegions(List<Region> regions) {
        // Drops the whole regions subtree first, so any region not in the list is removed from the
        // file instead of being left stale.
        data.set("regions", null);
        for (Region region : regions) {
            writeRegion(data.createSection("regions." + region.getUniqueId()), region);
        }
        save();
    }

    @Override
    public synchronized void saveRegion(Region region) {
        // Clearing before createSection removes keys the region no longer has, such as a home that
        // was unset; writing alone would leave them behind.
        data.set("regions." + region.getUniqueId(), null);
        writeRegion(data.createSection("regions." + region.getUniqueId()), region);
        save();
    }

    @Override
    public synchronized void deleteRegion(Region region) {
        data.set("regions." + region.getUniqueId(), null);
        save();
    }

    @Override
    public synchronized void deletePlayer(UUID uuid) {
        // The owner data goes first; the lookup below reads only the regions subtree, so it is
        // unaffected.
        data.set("owners." + uuid, null);
        // Removes every region that regionsOfPlayer returns for this id, then writes the file once
        // for both changes.
        for (Region region : regionsOfPlayer(uuid)) {
            data.set("regions." + region.getUniqueId(), null);
        }
        save();
    }

    @Override
    public synchronized Set<UUID> loadOwners() {
        Set<UUID> owners = new LinkedHashSet<>();
        // Owners of readable regions come first, then ids that have owner data; the LinkedHashSet
        // keeps that order and drops duplicates.
        loadAllRegions().forEach(region -> owners.add(region.getOwnerId()));
        ConfigurationSection section = data.getConfigurationSection("owners");
        if (section != null) {
            // Each key under owners must parse as a UUID, or UUID.fromString throws and the whole
            // call fails.
            section.getKeys(false).forEach(key -> owners.add(UUID.fromString(key)));
        }
        return owners;
    }

    @Override
    public synchronized Map<UUID, String> loadNames(UUID owner) {
        // A missing section gives an empty map, not null.
        return readNames(data.getConfigurationSection("owners." + owner + ".names"));
    }

    @Override
    public synchronized void saveNames(UUID owner, Map<UUID, String> names) {
        // The old names are dropped first, so members missing from the new map are removed; an
        // empty map leaves no names at all.
        data.set("owners." + owner + ".names", null);
        names.forEach((id, name) -> data.set("owners." + owner + ".names." + id, name));
        save();
    }

    @Override
    public synchronized Map<RegionFlag, Boolean> loadFlags(UUID owner) {
        return readFlags(data.getConfigurationSection("owners." + owner + ".flags"));
    }

    @Override
    public synchronized void saveFlags(UUID owner, Map<RegionFlag, Boolean> flags) {
        data.set("owners." + owner + ".flags", null);
        // Flags are keyed by enum name, which readFlags turns back into constants with
        // RegionFlag.valueOf.
        flags.forEach((flag, value) -> data.set("owners." + owner + ".flags." + flag.name(), value));
        save();
    }

    @Override
    public synchronized WorldPosition loadLocation(UUID owner) {
        // Returns null when no location was saved for this owner.
        return readPosition(data.getConfigurationSection("owners." + owner + ".location"));
    }

    @Override
    public synchronized void saveLocation(UUID owner, WorldPosition pos) {
        data.set("owners." + owner + ".location", null);
        // A null position only clears the stored location.
        if (pos != null) {
            writePosition(data.createSection("owners." + owner + ".location"), pos);
        }
        save();
    }

    @Override
    public String getBackendName() {
        return "file";
    }

    @Override
    public synchronized List<Region> regionsOfPlayer(UUID player) {
        // Parses every region on each call and keeps those that Region.isOwner accepts for the
        // player.
        return loadAllRegions().stream().filter(region -> region.isOwner(player)).toList();
    }

    @Override
    public synchronized Optional<Region> primaryRegionOf(UUID player) {
        // Returns the region with the smallest creation time, or an empty Optional when the player
        // has none. Example: creation times 500 and 200 give the second region.
        return regionsOfPlayer(player).stream().min(Comparator.comparingLong(Region::getCreatedAt));
    }

    private void save() {
        try {
            // An IOException is logged, not thrown. The change stays in the in-memory tree and
            // reaches disk with the next save that succeeds.
            data.save(file);
        } catch (IOException error) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + file, error);
        }
    }

    /** Writes every field of the region into the section. */
    public static void writeRegion(ConfigurationSection section, Region region) {
        // Each call writes into a freshly created section, so keys are only added here. Setting a
        // null value removes that key in a Bukkit configuration, so an absent title or message is
        // simply not stored.
        section.set("owner", region.getOwnerId().toString());
        section.set("owner-name", region.getOwnerName());
        section.set("world", region.getWorldName());
        // Each coordinate triple is stored as a list in x, y, z order, and readRegion reads it
        // back by index.
        section.set("center", List.of(region.getCenterX(), region.getCenterY(), region.getCenterZ()));
        section.set("min", List.of(region.getMinX(), region.getMinY(), region.getMinZ()));
        section.set("max", List.of(region.getMaxX(), region.getMaxY(), region.getMaxZ()));
        section.set("radius", List.of(region.getRadiusX(), region.getRadiusY(), region.getRadiusZ()));
        section.set("created", region.getCreatedAt());
        section.set("modified", region.getLastModified());
        section.set("locked", region.isLocked());
        section.set("hidden", region.isHidden());
        section.set("sticky", region.isSticky());
        section.set("pinned", region.isPinned());
        section.set("active", region.isActive());
        section.set("priority", region.getPriority());
        section.set("type", region.getTypeName());
        section.set("title", region.getTitle());
        section.set("note", region.getNote());
        section.set("icon", region.getIcon().name());
        section.set("enter-message", region.getEnterMessage());
        section.set("exit-message", region.getExitMessage());
        section.set("warning-message", region.getWarningMessage());
        section.set("message-on-enter", region.isMessageOnEnter());
        section.set("message-on-exit", region.isMessageOnExit());
        // The spawn is written as the home subsection only when one exists; readPosition turns its
        // absence back into null.
        if (region.getSpawn() != null) {
            writePosition(section.createSection("home"), region.getSpawn());
        }
        writeNames(section, "accessors", region.getAccessors());
        writeNames(section, "builders", region.getBuilders());
        writeNames(section, "containers", region.getContainers());
        // Per-player flags nest as permissions.<player uuid>.<flag name> with a boolean value.
        region.getPermissions().forEach((player, flags) ->
                flags.forEach((flag, value) -> section.set("permissions." + player + "." + flag.name(), value)));
        region.getFullAccesses().forEach((player, value) -> section.set("full-access." + player, value));
        section.set("extra-flags", region.getExtraFlags().stream().map(Enum::name).toList());
        region.getFlagDefaults().forEach((flag, value) -> section.set("flags." + flag.name(), value));
        // Only the names of the explicit flags are stored, not their values; readRegion passes
        // them back through setExplicitFlags.
        section.set("explicit-flags", region.getExplicitFlags().keySet().stream().map(Enum::name).toList());
        // Each chunk becomes an [x, z] pair of integers.
        section.set("chunks", region.getChunks().stream().map(chunk -> List.of(chunk.x(), chunk.z())).toList());
    }

    /** Reads a region that {@link #writeRegion} wrote; the section's name is the region's id. */
    public static Region readRegion(ConfigurationSection section) {
        // A list with fewer than three entries makes the get calls in the constructor below throw
        // IndexOutOfBoundsException, which both storages' load methods catch and log.
        List<Integer> center = section.getIntegerList("center");
        List<Integer> min = section.getIntegerList("min");
        List<Integer> max = section.getIntegerList("max");
        List<Integer> radius = section.getIntegerList("radius");
        Map<UUID, Map<RegionFlag, Boolean>> permissions = new LinkedHashMap<>();
        ConfigurationSection permissionSection = section.getConfigurationSection("permissions");
        if (permissionSection != null) {
            for (String player : permissionSection.getKeys(false)) {
                permissions.put(UUID.fromString(player), readFlags(permissionSection.getConfigurationSection(player)));
            }
        }
        Map<UUID, Boolean> fullAccess = new LinkedHashMap<>();
        ConfigurationSection fullAccessSection = section.getConfigurationSection("full-access");
        if (fullAccessSection != null) {
            fullAccessSection.getKeys(false).forEach(player -> fullAccess.put(UUID.fromString(player), fullAccessSection.getBoolean(player)));
        }
        Set<RegionFlag> extraFlags = EnumSet.noneOf(RegionFlag.class);
        section.getStringList("extra-flags").forEach(flag -> extraFlags.add(RegionFlag.valueOf(flag)));
        Material icon = Material.matchMaterial(section.getString("icon", ""));
        // The region id is taken from the section's own name, so a section written under any other
        // key yields a different id.
        Region region = new Region(UUID.fromString(section.getName()), UUID.fromString(section.getString("owner")),
                section.getString("owner-name"), section.getString("world"), center.get(0), center.get(1), center.get(2),
                min.get(0), min.get(1), min.get(2), max.get(0), max.get(1), max.get(2), radius.get(0), radius.get(1), radius.get(2),
                section.getLong("created"), section.getLong("modified"), section.getBoolean("locked"), section.getBoolean("hidden"),
                section.getBoolean("sticky"), readNames(section.getConfigurationSection("accessors")),
                readNames(section.getConfigurationSection("builders")), Map.of(), permissions, fullAccess,
                readNames(section.getConfigurationSection("containers")), extraFlags, readFlags(section.getConfigurationSection("flags")),
                section.getString("title"), readPosition(section.getConfigurationSection("home")), icon,
                section.getString("enter-message"), section.getString("exit-message"), section.getString("warning-message"));
        List<RegionFlag> explicit = section.getStringList("explicit-flags").stream().map(RegionFlag::valueOf).toList();
        region.setExplicitFlags(explicit);
        // Enter and exit messages default to on when their keys are absent, and so does active
        // below.
        region.setMessages(section.getBoolean("message-on-enter", true), section.getBoolean("message-on-exit", true));
        region.setPinned(section.getBoolean("pinned"));
        region.setNote(section.getString("note"));
        List<ChunkPos> chunks = new ArrayList<>();
        // YAML may load the numbers as Integer or Long, so each is read through Number; an element
        // that is not a list throws ClassCastException. Example: the entry [3, -2] becomes
        // ChunkPos(3, -2).
        for (Object chunk : section.getList("chunks", List.of())) {
            List<?> xz = (List<?>) chunk;
            chunks.add(new ChunkPos(((Number) xz.get(0)).intValue(), ((Number) xz.get(1)).intValue()));
        }
        region.setChunks(chunks, null);
        region.setTypeName(section.getString("type", ""));
        region.setActive(section.getBoolean("active", true));
        region.setPriority(section.getInt("priority"));
        // Set after every other setter, so the region ends with the stored modification time
        // whatever the calls above do to it.
        region.setLastModified(section.getLong("modified"));
        return region;
    }

    private static void writeNames(ConfigurationSection section, String path, Map<UUID, String> names) {
        // Adds entries without clearing anything; callers pass a newly created section.
        names.forEach((id, name) -> section.set(path + "." + id, name));
    }

    private static Map<UUID, String> readNames(ConfigurationSection section) {
        Map<UUID, String> names = new LinkedHashMap<>();
        if (section != null) {
            // Each key must be a UUID string; a null section gives an empty map.
            section.getKeys(false).forEach(id -> names.put(UUID.fromString(id), section.getString(id)));
        }
        return names;
    }

    private static Map<RegionFlag, Boolean> readFlags(ConfigurationSection section) {
        // An EnumMap iterates in the enum's declared order. A key that is not a flag name makes
        // valueOf throw IllegalArgumentException.
        Map<RegionFlag, Boolean> flags = new EnumMap<>(RegionFlag.class);
        if (section != null) {
            section.getKeys(false).forEach(flag -> flags.put(RegionFlag.valueOf(flag), section.getBoolean(flag)));
        }
        return flags;
    }

    private static void writePosition(ConfigurationSection section, WorldPosition pos) {
        section.set("world", pos.getWorldName());
        section.set("x", pos.getX());
        section.set("y", pos.getY());
        section.set("z", pos.getZ());
        // Yaw and pitch are floats; they are widened to double for YAML and narrowed back to float
        // by readPosition.
        section.set("yaw", (double) pos.getYaw());
        section.set("pitch", (double) pos.getPitch());
    }

    private static WorldPosition readPosition(ConfigurationSection section) {
        // No section means no stored position, which is returned as null.
        if (section == null) {
            return null;
        }
        return new WorldPosition(section.getString("world"), section.getDouble("x"), section.getDouble("y"), section.getDouble("z"),
                (float) section.getDouble("yaw"), (float) section.getDouble("pitch"));
    }
}
