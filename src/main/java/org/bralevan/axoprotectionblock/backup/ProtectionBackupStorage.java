/*
 * Stores region backups as gzip-compressed binary files and reads them back in the same field
 * order. save first calls list and load to compare against the newest backup, then writes through
 * write, writeTile and writeString, and finally prunes old files. list and load decode through
 * open, readMetadata, readTile and readString, which must mirror the writers step for step. Every
 * public method is synchronized on the instance, so a save and its nested list and load calls
 * cannot interleave with another caller's.
 */
package org.bralevan.axoprotectionblock.backup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps backups on disk: one folder per region (named by its id) under backups/ in the data
 * folder, and in it one gzip file per capture, named by the backup id. Each file starts with the
 * backup's metadata, so a listing reads only the start of each file; blocks and entities follow.
 */
public final class ProtectionBackupStorage {

    /**
     * Only names ending in this suffix are listed, so the ".backup.tmp" files that save writes
     * first are never taken for backups.
     */
    private static final String EXTENSION = ".backup";
    /**
     * Written as the first int of every file; readMetadata rejects any other value, so list skips
     * such a file and load throws.
     */
    private static final int FORMAT = 1;

    private final File directory;

    public ProtectionBackupStorage(JavaPlugin plugin) {
        this.directory = new File(plugin.getDataFolder(), "backups");
    }

    /** The region's backups, newest first; files that cannot be read are left out. */
    public synchronized List<ProtectionBackupMetadata> list(UUID regionId) {
        List<ProtectionBackupMetadata> backups = new ArrayList<>();
        // listFiles returns null when the region folder does not exist or cannot be read, so a
        // region never backed up gives an empty list.
        File[] files = regionFolder(regionId).listFiles((folder, name) -> name.endsWith(EXTENSION));
        if (files == null) {
            return backups;
        }
        for (File file : files) {
            // RuntimeException is caught as well, because UUID.fromString throws
            // IllegalArgumentException for a malformed region id inside an otherwise readable
            // file.
            try (DataInputStream in = open(file)) {
                backups.add(readMetadata(in));
            } catch (IOException | RuntimeException unreadable) {
                // a damaged or foreign file is not a backup
            }
        }
        // Sorting by createdAt, then by id, and reversing puts the newest first; two backups with
        // equal createdAt come out in descending id order, for example ids a and b list as b, a.
        backups.sort(Comparator.comparingLong(ProtectionBackupMetadata::createdAt)
                .thenComparing(ProtectionBackupMetadata::id).reversed());
        return backups;
    }

    public synchronized ProtectionBackup load(UUID regionId, String backupId) throws IOException {
        // A missing file surfaces as an IOException from opening it, before anything is decoded.
        try (DataInputStream in = open(backupFile(regionId, backupId))) {
            ProtectionBackupMetadata metadata = readMetadata(in);
            List<ProtectionBackupBlock> blocks = new ArrayList<>();
            for (int count = in.readInt(); count > 0; count--) {
                // Java evaluates constructor arguments left to right, so x, y, z, material, block
                // data and tile are read in the order write emits them; reordering the parameters
                // would misread every existing file.
                blocks.add(new ProtectionBackupBlock(in.readInt(), in.readInt(), in.readInt(), readString(in), readString(in), readTile(in)));
            }
            // The flag is read before the entity count, as write stores it, so entities that were
            // never captured stay distinct from a capture that found none.
            boolean entitiesCaptured = in.readBoolean();
            List<ProtectionEntitySnapshot> entities = new ArrayList<>();
            for (int count = in.readInt(); count > 0; count--) {
                entities.add(new ProtectionEntitySnapshot(readString(in), in.readDouble(), in.readDouble(), in.readDouble(),
                        in.readFloat(), in.readFloat(), readString(in), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                        in.readBoolean(), in.readBoolean(), readString(in)));
            }
            return new ProtectionBackup(metadata, blocks, entities, entitiesCaptured);
        }
    }

    /**
     * Writes the backup unless its blocks and entities equal those of the region's newest backup
     * (then false), and drops the oldest backups past maxBackups.
     */
    public synchronized boolean save(ProtectionBackup backup, int maxBackups) throws IOException {
        UUID regionId = backup.metadata().regionId();
        // list and load re-enter this object's monitor, which Java allows, so the comparison and
        // the write happen under one lock.
        List<ProtectionBackupMetadata> existing = list(regionId);
        if (!existing.isEmpty()) {
            // Only the first entry, the newest by list's order, is compared; older identical
            // backups do not stop a save.
            ProtectionBackup newest = load(regionId, existing.get(0).id());
            // List equality is positional, so the same blocks in a different order count as a
            // change.
            if (newest.blocks().equals(backup.blocks()) && newest.entities().equals(backup.entities())
                    && newest.entitiesCaptured() == backup.entitiesCaptured()) {
                return false;
            }
        }
        File target = backupFile(regionId, backup.metadata().id());
        // Also creates backups/ itself on the first save, and does nothing when the folders
        // already exist.
        Files.createDirectories(target.getParentFile().toPath());
        File temporary = new File(target.getParentFile(), target.getName() + ".tmp");
        // Closing this stream writes the gzip trailer, so the move runs only on a finished file;
        // if write throws, the move is skipped and only the .tmp file remains, which list ignores.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(temporary.toPath())))) {
            write(out, backup);
        }
        // REPLACE_EXISTING lets a backup whose id is already on disk overwrite that file.
        Files.move(temporary.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<ProtectionBackupMetadata> kept = list(regionId);
        // The folder is listed again so the new file is counted; starting at max(1, maxBackups)
        // always keeps at least one, e.g. maxBackups 3 with 5 listed deletes indexes 3 and 4, the
        // two oldest, and maxBackups 0 still keeps index 0.
        for (int index = Math.max(1, maxBackups); index < kept.size(); index++) {
            Files.deleteIfExists(backupFile(regionId, kept.get(index).id()).toPath());
        }
        return true;
    }

    /** The ids of all regions that have a backup folder. */
    public synchronized List<UUID> listAllRegionIdsWithBackups() {
        List<UUID> regionIds = new ArrayList<>();
        // Only directories are considered; null here means backups/ does not exist yet.
        File[] folders = directory.listFiles(File::isDirectory);
        if (folders == null) {
            return regionIds;
        }
        for (File folder : folders) {
            try {
                // Folders with other names are skipped, while a region folder holding no backup
                // files still counts.
                regionIds.add(UUID.fromString(folder.getName()));
            } catch (IllegalArgumentException notARegion) {
                // a folder that is not named by a region id
            }
        }
        return regionIds;
    }

    private File regionFolder(UUID regionId) {
        return new File(directory, regionId.toString());
    }

    private File backupFile(UUID regionId, String backupId) {
        return new File(regionFolder(regionId), backupId + EXTENSION);
    }

    private static DataInputStream open(File file) throws IOException {
        InputStream in = Files.newInputStream(file.toPath());
        // GZIPInputStream reads the gzip header on construction, so a file that is not gzip fails
        // here with an IOException.
        return new DataInputStream(new GZIPInputStream(in));
    }

    private static void write(DataOutputStream out, ProtectionBackup backup) throws IOException {
        ProtectionBackupMetadata metadata = backup.metadata();
        out.writeInt(FORMAT);
        writeString(out, metadata.id());
        writeString(out, metadata.regionId().toString());
        writeString(out, metadata.regionName());
        writeString(out, metadata.ownerName());
        writeString(out, metadata.worldName());
        out.writeLong(metadata.createdAt());
        writeString(out, metadata.source());
        out.writeInt(metadata.blockCount());
        out.writeLong(metadata.volume());
        // The bounds go min x, y, z then max x, y, z, the order readMetadata passes them to the
        // metadata constructor.
        for (int bound : new int[]{metadata.minX(), metadata.minY(), metadata.minZ(), metadata.maxX(), metadata.maxY(), metadata.maxZ()}) {
            out.writeInt(bound);
        }
        // Each collection is an int count followed by its elements, which the read loops count
        // down to zero.
        out.writeInt(backup.blocks().size());
        for (ProtectionBackupBlock block : backup.blocks()) {
            out.writeInt(block.x());
            out.writeInt(block.y());
            out.writeInt(block.z());
            writeString(out, block.material());
            writeString(out, block.blockData());
            writeTile(out, block.tile());
        }
        out.writeBoolean(backup.entitiesCaptured());
        out.writeInt(backup.entities().size());
        for (ProtectionEntitySnapshot entity : backup.entities()) {
            writeString(out, entity.type());
            out.writeDouble(entity.x());
            out.writeDouble(entity.y());
            out.writeDouble(entity.z());
            out.writeFloat(entity.yaw());
            out.writeFloat(entity.pitch());
            writeString(out, entity.customName());
            // The five flags are custom name visible, glowing, silent, invulnerable, gravity, in
            // this order; load reads them by position.
            out.writeBoolean(entity.customNameVisible());
            out.writeBoolean(entity.glowing());
            out.writeBoolean(entity.silent());
            out.writeBoolean(entity.invulnerable());
            out.writeBoolean(entity.gravity());
            writeString(out, entity.item());
        }
    }

    private static ProtectionBackupMetadata readMetadata(DataInputStream in) throws IOException {
        // The format check runs before any other field, so a foreign file is rejected without
        // decoding the rest.
        if (in.readInt() != FORMAT) {
            throw new IOException("unknown backup format");
        }
        return new ProtectionBackupMetadata(readString(in), UUID.fromString(readString(in)), readString(in), readString(in),
                readString(in), in.readLong(), readString(in), in.readInt(), in.readLong(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    private static void writeTile(DataOutputStream out, ProtectionTileSnapshot tile) throws IOException {
        // A boolean marks whether a tile follows; null is written as false with nothing after it,
        // and readTile returns null for that.
        out.writeBoolean(tile != null);
        if (tile == null) {
            return;
        }
        writeString(out, tile.stateType());
        out.writeInt(tile.values().size());
        // Entries go out in the map's iteration order, and readTile rebuilds them in a
        // LinkedHashMap, so that order survives a reload.
        for (Map.Entry<String, String> value : tile.values().entrySet()) {
            writeString(out, value.getKey());
            writeString(out, value.getValue());
        }
        out.writeInt(tile.lines().size());
        for (String line : tile.lines()) {
            writeString(out, line);
        }
        out.writeInt(tile.inventory().size());
        for (ProtectionTileSnapshot.InventoryItemSnapshot item : tile.inventory()) {
            out.writeInt(item.slot());
            writeString(out, item.item());
        }
        out.writeInt(tile.bannerPatterns().size());
        for (ProtectionTileSnapshot.BannerPatternSnapshot pattern : tile.bannerPatterns()) {
            writeString(out, pattern.color());
            writeString(out, pattern.pattern());
        }
    }

    private static ProtectionTileSnapshot readTile(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        String stateType = readString(in);
        Map<String, String> values = new LinkedHashMap<>();
        for (int count = in.readInt(); count > 0; count--) {
            values.put(readString(in), readString(in));
        }
        List<String> lines = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            lines.add(readString(in));
        }
        List<ProtectionTileSnapshot.InventoryItemSnapshot> inventory = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            inventory.add(new ProtectionTileSnapshot.InventoryItemSnapshot(in.readInt(), readString(in)));
        }
        List<ProtectionTileSnapshot.BannerPatternSnapshot> patterns = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            patterns.add(new ProtectionTileSnapshot.BannerPatternSnapshot(readString(in), readString(in)));
        }
        return new ProtectionTileSnapshot(stateType, values, lines, inventory, patterns);
    }

    /** A string of any length, or null (length -1). */
    private static void writeString(DataOutputStream out, String value) throws IOException {
        // The length is a byte count, not a char count: "é" is written as 2 followed by two UTF-8
        // bytes, and an empty string as 0 with no bytes, so empty and null stay distinct.
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        // Any negative length reads as null, not only -1.
        return length < 0 ? null : new String(in.readNBytes(length), StandardCharsets.UTF_8);
    }
}
