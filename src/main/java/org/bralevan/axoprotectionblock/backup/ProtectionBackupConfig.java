/*
 * Holds the backup settings as one immutable value, read from the plugin configuration by from.
 * The capture task reads captureBlocksPerBatch as the block limit per batch, ticksBetweenBatches
 * as the delay between batches, and restoreEntities as the switch for capturing entities.
 */
package org.bralevan.axoprotectionblock.backup;

import config.PluginConfig;

public record ProtectionBackupConfig(
        boolean enabled,
        int maxBackupsPerProtection,
        boolean createOnClaim,
        boolean autoBackupEnabled,
        int autoBackupIntervalMinutes,
        boolean restoreBlocks,
        boolean restoreContainers,
        boolean restoreEntities,
        long maxZoneBlocks,
        int captureBlocksPerBatch,
        int restoreBlocksPerBatch,
        long ticksBetweenBatches,
        int confirmTimeoutSeconds
) {
    /**
     * Copies each setting in declaration order with no range checks, so values reach the backup
     * code exactly as configured.
     */
    public static ProtectionBackupConfig from(PluginConfig pluginConfig) {
        return new ProtectionBackupConfig(
                pluginConfig.backupEnabled(),
                pluginConfig.maxBackupsPerProtection(),
                pluginConfig.backupCreateOnClaim(),
                pluginConfig.autoBackupEnabled(),
                pluginConfig.autoBackupIntervalMinutes(),
                pluginConfig.backupRestoreBlocks(),
                pluginConfig.backupRestoreContainers(),
                pluginConfig.backupRestoreEntities(),
                pluginConfig.backupMaxZoneBlocks(),
                pluginConfig.backupCaptureBlocksPerBatch(),
                pluginConfig.backupRestoreBlocksPerBatch(),
                pluginConfig.backupTicksBetweenBatches(),
                pluginConfig.backupConfirmTimeoutSeconds()
        );
    }
}
