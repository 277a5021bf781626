/*
 * Describes a backup: its id, source region, owner, world, creation time and source. It also
 * records the captured block count against the region volume and the region's bounding corners.
 */
package org.bralevan.axoprotectionblock.backup;

import backup2.BackupRecord;
import java.util.UUID;

public record ProtectionBackupMetadata(
        String id,
        UUID regionId,
        String regionName,
        String ownerName,
        String worldName,
        long createdAt,
        String source,
        int blockCount,
        long volume,
        int minX,
        int minY,
        int minZ,
        int maxX,
        int maxY,
        int maxZ
) implements BackupRecord {
}
