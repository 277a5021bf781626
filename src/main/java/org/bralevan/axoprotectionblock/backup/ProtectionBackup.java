/*
 * Bundles backup metadata with the captured blocks and entities. Null lists become empty, and the
 * others are copied into unmodifiable lists.
 */
package org.bralevan.axoprotectionblock.backup;

import java.util.List;

public record ProtectionBackup(
        ProtectionBackupMetadata metadata,
        List<ProtectionBackupBlock> blocks,
        List<ProtectionEntitySnapshot> entities,
        boolean entitiesCaptured
) {
    public ProtectionBackup {
        blocks = blocks == null ? List.of() : List.copyOf(blocks);
        entities = entities == null ? List.of() : List.copyOf(entities);
    }
}
