/*
 * Saves backups with ProtectionBackupStorage and checks several rules: pruning to a maximum count,
 * refusing a capture equal to the newest, listing order, loading, and the set of regions that have
 * backups.
 */
package org.bralevan.axoprotectionblock.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class ProtectionBackupStorageTest {
    @TempDir
    File directory;

    /**
     * Builds a backup of one block at (0, 64, 0) whose block data is "minecraft:" followed by the
     * material in lower case.
     */
    static ProtectionBackup backup(UUID regionId, String id, long createdAt, String material) {
        ProtectionBackupMetadata metadata = new ProtectionBackupMetadata(id, regionId, "home", "Alice", "world", createdAt, "manual", 1, 1L,
                0, 64, 0, 0, 64, 0);
        return new ProtectionBackup(metadata, List.of(new ProtectionBackupBlock(0, 64, 0, material, "minecraft:" + material.toLowerCase(), null)),
                List.of(), true);
    }

    @Test
    void keepsTheNewestMaxBackupsAndRefusesACaptureEqualToTheNewest() throws Exception {
        StandInServer server = StandInServer.start(directory);
        ProtectionBackupStorage storage = new ProtectionBackupStorage(server.plugin());
        UUID regionId = UUID.randomUUID();
        assertTrue(storage.save(backup(regionId, "a", 1L, "STONE"), 2));
        assertTrue(storage.save(backup(regionId, "b", 2L, "DIRT"), 2));
        assertTrue(storage.save(backup(regionId, "c", 3L, "STONE"), 2));
        // d holds STONE like the newest backup, c, so it is refused despite its new id and time. c
        // was accepted because the newest before it, b, held DIRT.
        assertFalse(storage.save(backup(regionId, "d", 4L, "STONE"), 2));

        // With a maximum of 2, a is dropped once c is saved, and the list runs from newest to
        // oldest.
        assertEquals(List.of("c", "b"), storage.list(regionId).stream().map(ProtectionBackupMetadata::id).toList());
        // The loaded backup equals one built again from the same arguments.
        assertEquals(backup(regionId, "c", 3L, "STONE"), storage.load(regionId, "c"));
        assertEquals(List.of(regionId), storage.listAllRegionIdsWithBackups());
        server.stop();
    }
}
