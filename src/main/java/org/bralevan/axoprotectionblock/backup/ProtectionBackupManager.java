/*
 * Backs up and restores protection regions. Manual, on-claim and timed backups pass a region
 * snapshot to a capture task, and the result is saved to storage off the main thread. Restores
 * either replay a stored backup into an existing region or, in bulk, rebuild regions that no
 * longer exist from the first backup metadata listed for each one. Storage I/O runs through
 * runAsync; player, console and world access go through runForSender, runGlobal and runAtLocation.
 * Per-region running sets, a per-sender map of pending confirmations and two atomic flags keep
 * work from overlapping. Every message key, placeholder name and log fragment comes from a static
 * helper that lazily links a constant call site held in a shared cell array.
 */
package org.bralevan.axoprotectionblock.backup;

import config.PluginConfig;

import messaging.Messenger;

import claims4.Region;

import position.WorldPosition;

import app.regions.RegionManager;

import scheduler.TaskScheduler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance per plugin. Call start after construction to read the config and schedule automatic
 * backups, reload after a config change, and shutdown on disable so the repeating task is
 * cancelled and the busy guards are cleared.
 */
public final class ProtectionBackupManager {

    private final JavaPlugin plugin;
    private final PluginConfig configManager;
    private final Messenger messagesManager;
    private final RegionManager regionManager;
    private final TaskScheduler schedulerAdapter;
    /**
     * Owned by this manager and built from the plugin. Every list, load and save in this class
     * goes through it, and callers run each of those calls inside runAsync.
     */
    private final ProtectionBackupStorage storage;
    /**
     * One serializer is shared by every capture and restore task this manager creates.
     */
    private final ProtectionBlockSnapshotSerializer serializer;
    /**
     * Keyed by senderKey, so each sender has at most one pending restore. A second prepareRestore
     * replaces the first, and confirmRestore removes the entry whether or not the confirmation
     * then succeeds.
     */
    private final ConcurrentMap<String, PendingRestore> pendingRestores = new ConcurrentHashMap<>();
    /**
     * Region ids with a backup in flight. An id is added in submitBackup and removed on every
     * finishing path in saveCaptureResult, so a second backup of the same region is refused while
     * the first is running.
     */
    private final Set<UUID> runningBackups = ConcurrentHashMap.newKeySet();
    /**
     * Region ids with a restore in flight. An id is added in startRestore and removed either when
     * the load fails or in the restore task's completion callback.
     */
    private final Set<UUID> runningRestores = ConcurrentHashMap.newKeySet();
    /**
     * Set while an automatic cycle walks the region list, so a timer tick that arrives during a
     * long cycle is logged and skipped rather than starting a second chain.
     */
    private final AtomicBoolean automaticRunning = new AtomicBoolean(false);
    /**
     * Lets only one restoreAll run at a time. It is cleared when the queue reaches its end, when
     * there are no backups, or by shutdown.
     */
    private final AtomicBoolean bulkRestoreRunning = new AtomicBoolean(false);
    /**
     * Volatile and replaced as a whole on reload. Methods copy it into a local first so that one
     * operation sees a single consistent configuration even if a reload happens while it runs.
     */
    private volatile ProtectionBackupConfig backupConfig;
    /**
     * Handle of the repeating automatic-backup task, or null when automatic backups are off or
     * after shutdown. restartAutomaticTask always cancels the old handle before it stores a new
     * one.
     */
    private volatile TaskScheduler.ScheduledTask automaticTask;

    /**
     * Builds the serializer and storage itself and reads the config once, but schedules nothing.
     * The automatic task starts only when start or reload runs.
     */
    public ProtectionBackupManager(JavaPlugin plugin, PluginConfig configManager, Messenger messagesManager, RegionManager regionManager, TaskScheduler schedulerAdapter) {
        this.serializer = new ProtectionBlockSnapshotSerializer();
        this.plugin = plugin;
        this.configManager = configManager;
        this.messagesManager = messagesManager;
        this.regionManager = regionManager;
        this.schedulerAdapter = schedulerAdapter;
        this.storage = new ProtectionBackupStorage(plugin);
        this.backupConfig = ProtectionBackupConfig.from(configManager);
    }

    /**
     * Delegates to reload, so the first start and every later reload follow the same steps:
     * re-read the config, then restart the timer.
     */
    public void start() {
        reload();
    }

    /**
     * The config is replaced before the timer restarts, because restartAutomaticTask reads
     * backupConfig to decide whether to schedule and at what interval.
     */
    public void reload() {
        this.backupConfig = ProtectionBackupConfig.from(configManager);
        restartAutomaticTask();
    }

    /**
     * The running sets and the bulk flag are cleared so that calls made after shutdown are not
     * refused as busy. Capture or restore tasks that are already underway are not cancelled here.
     */
    public void shutdown() {
        TaskScheduler.ScheduledTask currentTask = automaticTask;
        if (currentTask != null) {
            currentTask.cancel();
            automaticTask = null;
        }
        pendingRestores.clear();
        runningBackups.clear();
        runningRestores.clear();
        bulkRestoreRunning.set(false);
    }

    /**
     * Reads the current snapshot, so the answer can change after reload.
     */
    public boolean enabled() {
        return backupConfig.enabled();
    }

    /**
     * Synchronous storage read; callers on the main thread block while it runs.
     */
    public List<ProtectionBackupMetadata> listMetadata(UUID regionId) {
        return storage.list(regionId);
    }

    public int maxBackupsPerProtection() {
        return backupConfig.maxBackupsPerProtection();
    }

    /**
     * Convenience overload with a no-op completion, for callers that do not need to know when the
     * backup has finished.
     */
    public void createManualBackup(CommandSender sender, Region region) {
        createManualBackup(sender, region, () -> {
        });
    }

    /**
     * The completion callback runs exactly once on each path shown here. It runs at once when
     * backups are disabled; otherwise submitBackup or saveCaptureResult runs it when the work
     * ends, whatever the outcome.
     */
    public void createManualBackup(CommandSender sender, Region region, Runnable completion) {
        if (!backupConfig.enabled()) {
            send(sender, disabledMessageKey(), Map.of());
            if (completion != null) {
                completion.run();
            }
            return;
        }

        // A null completion becomes a no-op, because submitBackup and saveCaptureResult call
        // completion.run() without checking for null.
        Runnable safeCompletion = completion == null ? () -> {
        } : completion;
        submitBackup(sender, region, manualSource(), true, safeCompletion);
    }

    /**
     * Claim-time backup with no sender. Any message it produces goes to the plugin log instead of
     * to a player, and it is silently skipped unless both the master switch and createOnClaim are
     * on.
     */
    public void createOnClaim(Region region) {
        ProtectionBackupConfig currentConfig = backupConfig;
        if (!currentConfig.enabled() || !currentConfig.createOnClaim()) {
            return;
        }

        submitBackup(null, region, claimSource(), false, () -> {
        });
    }

    /**
     * Reads the backup list off the main thread, then switches to the sender's scheduler to send
     * the messages. An empty list gets a single no-backups message instead of a header.
     */
    public void listBackups(CommandSender sender, Region region) {
        if (!backupConfig.enabled()) {
            send(sender, listDisabledKey(), Map.of());
            return;
        }

        schedulerAdapter.runAsync(() -> {
            List<ProtectionBackupMetadata> backups = storage.list(region.getUniqueId());
            schedulerAdapter.runForSender(sender, () -> {
                if (backups.isEmpty()) {
                    messagesManager.sendMessage(sender, noBackupsKey(), placeholders(regionLabelKey(), region.getTitle()));
                    return;
                }

                // The header's count placeholder uses the list size, so it matches the number of
                // entry lines sent by the loop below.
                messagesManager.sendMessage(sender, backupListHeaderKey(), placeholders(countHeaderKey(), region.getTitle(), countLabelKey(), Integer.toString(backups.size())));
                for (ProtectionBackupMetadata metadata : backups) {
                    messagesManager.sendMessage(sender, backupEntryKey(), metadataPlaceholders(metadata));
                }
            });
        });
    }

    /**
     * Looks the id up asynchronously, using the exact-or-unique-prefix rules in resolveBackup. On
     * a match it records a PendingRestore stamped with the current time; confirmRestore later
     * checks that timestamp against the timeout.
     */
    public void prepareRestore(CommandSender sender, Region region, String backupId) {
        if (!backupConfig.enabled()) {
            send(sender, prepareDisabledKey(), Map.of());
            return;
        }

        schedulerAdapter.runAsync(() -> {
            Optional<ProtectionBackupMetadata> metadata = resolveBackup(region.getUniqueId(), backupId);
            schedulerAdapter.runForSender(sender, () -> {
                if (metadata.isEmpty()) {
                    messagesManager.sendMessage(sender, prepareNotFoundKey(), placeholders(prepareRegionKey(), region.getTitle(), prepareIdKey(), backupId));
                    return;
                }

                // The stored id is the full id from the metadata, not what the sender typed, so a
                // short prefix given here is confirmed against the resolved backup.
                pendingRestores.put(senderKey(sender), new PendingRestore(region.getUniqueId(), metadata.get().id(), System.currentTimeMillis()));
                messagesManager.sendMessage(sender, prepareSuccessKey(), metadataPlaceholders(metadata.get()));
            });
        });
    }

    /**
     * Runs synchronously on the caller's thread and needs a pending entry created by
     * prepareRestore. The region is looked up again by id because it may have been removed since
     * the restore was prepared.
     */
    public void confirmRestore(CommandSender sender) {
        ProtectionBackupConfig currentConfig = backupConfig;
        if (!currentConfig.enabled()) {
            send(sender, confirmDisabledKey(), Map.of());
            return;
        }

        // Removed before the timeout and region checks, so an expired or orphaned request cannot
        // be confirmed a second time.
        PendingRestore pending = pendingRestores.remove(senderKey(sender));
        if (pending == null) {
            messagesManager.sendMessage(sender, noPendingKey());
            return;
        }

        // Multiplying by 1000L does the arithmetic in long, so large second values cannot overflow
        // int. Example: a 30-second timeout gives 30000 ms; a confirmation 30001 ms after prepare
        // is expired, while one at exactly 30000 ms still passes, because the test is strictly
        // greater.
        long timeoutMillis = currentConfig.confirmTimeoutSeconds() * 1000L;
        if (System.currentTimeMillis() - pending.createdAtMillis() > timeoutMillis) {
            messagesManager.sendMessage(sender, confirmExpiredKey());
            return;
        }

        Region region = regionManager.findRegionById(pending.regionId()).orElse(null);
        if (region == null) {
            messagesManager.sendMessage(sender, regionMissingKey());
            return;
        }

        startRestore(sender, region, pending.backupId(), currentConfig);
    }

    /**
     * Restores without the prepare/confirm step. The id still goes through resolveBackup, and the
     * config captured here is the one passed to the restore task, even if a reload happens during
     * the lookup.
     */
    public void restoreBackup(CommandSender sender, Region region, String backupId) {
        ProtectionBackupConfig currentConfig = backupConfig;
        if (!currentConfig.enabled()) {
            send(sender, restoreDisabledKey(), Map.of());
            return;
        }
        // Placeholders replace a null region title or a null id with an empty string so the usage
        // message can still be built.
        if (region == null || backupId == null || backupId.isBlank()) {
            send(sender, restoreUsageKey(), placeholders(usageRegionKey(), region == null ? "" : region.getTitle(), usageIdKey(), backupId == null ? "" : backupId));
            return;
        }

        schedulerAdapter.runAsync(() -> {
            Optional<ProtectionBackupMetadata> metadata = resolveBackup(region.getUniqueId(), backupId);
            schedulerAdapter.runForSender(sender, () -> {
                if (metadata.isEmpty()) {
                    messagesManager.sendMessage(sender, restoreNotFoundKey(), placeholders(restoreRegionKey(), region.getTitle(), restoreIdKey(), backupId));
                    return;
                }

                startRestore(sender, region, metadata.get().id(), currentConfig);
            });
        });
    }

    /**
     * Runs on the sender's scheduler. The add on runningRestores is the per-region lock; when add
     * returns false, another restore of this region has not yet released it and this one is
     * refused.
     */
    private void startRestore(CommandSender sender, Region region, String backupId, ProtectionBackupConfig config) {
        if (!runningRestores.add(region.getUniqueId())) {
            messagesManager.sendMessage(sender, restoreBusyKey(), placeholders(busyRegionKey(), region.getTitle()));
            return;
        }

        messagesManager.sendMessage(sender, restoreStartedKey(), placeholders(startedRegionKey(), region.getTitle(), startedIdKey(), backupId));
        ProtectionBackupProgress progress = ProtectionBackupBossBarProgress.create(
                messagesManager,
                schedulerAdapter,
                sender,
                ProtectionBackupBossBarProgress.Mode.RESTORE,
                region.getTitle(),
                backupId
        );
        // Progress starts at the LOAD phase with 0.0 before the file read moves off-thread, so the
        // sender sees activity at once.
        progress.update(ProtectionBackupProgress.Phase.LOAD, 0.0);
        schedulerAdapter.runAsync(() -> loadAndRestore(sender, region, backupId, config, progress));
    }

    /**
     * Runs on an async thread. A load failure has to release the runningRestores entry itself,
     * because the restore task that would normally release it is never created.
     */
    private void loadAndRestore(CommandSender sender, Region region, String backupId, ProtectionBackupConfig config, ProtectionBackupProgress progress) {
        ProtectionBackup backup;
        try {
            backup = storage.load(region.getUniqueId(), backupId);
        } catch (IOException exception) {
            runningRestores.remove(region.getUniqueId());
            progress.fail();
            send(sender, restoreFailedKey(), placeholders(failedRegionKey(), region.getTitle(), failedIdKey(), backupId, failedErrorKey(), exception.getMessage()));
            return;
        }

        // LOAD is marked as 1.0 only after storage.load returns. After that the restore task
        // reports its own phases through the same progress object.
        progress.update(ProtectionBackupProgress.Phase.LOAD, 1.0);
        ProtectionBackupRestoreTask restoreTask = new ProtectionBackupRestoreTask(
                schedulerAdapter,
                serializer,
                config,
                backup,
                progress,
                result -> {
                    // The region lock is released before the result is reported, so a new restore
                    // can start as soon as this one is done. The progress bar ends as complete or
                    // failed to match result.success().
                    runningRestores.remove(region.getUniqueId());
                    if (result.success()) {
                        progress.complete();
                    } else {
                        progress.fail();
                    }
                    notifyRestoreResult(sender, region, backup.metadata(), result);
                }
        );
        restoreTask.start();
    }

    /**
     * Recreates regions that have backups on disk but are no longer known to the region manager.
     * The compareAndSet lets only one bulk run proceed; each path that ends the run clears the
     * flag again.
     */
    public void restoreAll(CommandSender sender) {
        ProtectionBackupConfig config = backupConfig;
        if (!config.enabled()) {
            send(sender, restoreAllDisabledKey(), Map.of());
            return;
        }
        if (!bulkRestoreRunning.compareAndSet(false, true)) {
            send(sender, restoreAllBusyKey(), Map.of());
            return;
        }
        schedulerAdapter.runAsync(() -> {
            // Listing runs on the async thread. The whole queue then runs on this same thread,
            // because processBulkRestoreQueue calls itself directly rather than rescheduling.
            List<UUID> backupRegionIds = storage.listAllRegionIdsWithBackups();
            if (backupRegionIds.isEmpty()) {
                bulkRestoreRunning.set(false);
                send(sender, restoreAllNoneKey(), Map.of());
                return;
            }

            send(sender, restoreAllStartedKey(), Map.of(countKey(), Integer.toString(backupRegionIds.size())));
            plugin.getLogger().info(bulkLogPrefix() + backupRegionIds.size() + logCountSuffix());
            processBulkRestoreQueue(sender, backupRegionIds, 0, 0, 0, 0, config);
        });
    }

    /**
     * Walks the id list one index at a time, passing the running restored, skipped and failed
     * counts forward as arguments instead of keeping them in fields. Each id adds exactly one to
     * one of the three counts, so at the end restored + skipped + failed equals the list size.
     */
    private void processBulkRestoreQueue(CommandSender sender, List<UUID> backupRegionIds,
                                         int index, int restored, int skipped, int failed, ProtectionBackupConfig config) {
        // Past the last index: clear the bulk flag, then report the totals to the sender and to
        // the log.
        if (index >= backupRegionIds.size()) {
            bulkRestoreRunning.set(false);
            send(sender, bulkDoneKey(), Map.of(
                    restoredCountKey(), Integer.toString(restored),
                    skippedCountKey(), Integer.toString(skipped),
                    failedCountKey(), Integer.toString(failed)));
            plugin.getLogger().info(bulkDonePrefix() + restored + bulkDoneRestoredLabel() + skipped
                    + bulkDoneSkippedLabel() + failed + bulkDoneFailedLabel());
            return;
        }

        UUID regionId = backupRegionIds.get(index);
        // A region that still exists is counted as skipped, not overwritten, so a bulk run never
        // replaces live region data.
        if (regionManager.findRegionById(regionId).isPresent()) {
            processBulkRestoreQueue(sender, backupRegionIds, index + 1, restored, skipped + 1, failed, config);
            return;
        }

        List<ProtectionBackupMetadata> backups = storage.list(regionId);
        // An id with no listed backups counts as a failure, even though storage reported it as
        // having backups.
        if (backups.isEmpty()) {
            processBulkRestoreQueue(sender, backupRegionIds, index + 1, restored, skipped, failed + 1, config);
            return;
        }

        // Takes the first entry storage.list returns, which this code treats as the latest. Only
        // its metadata is used; no block data is loaded on this path.
        ProtectionBackupMetadata latestBackup = backups.get(0);
        try {
            Region reconstructed = reconstructRegion(latestBackup, null);
            // Only when addRegion accepts the region is it persisted and its block placed. If
            // addRegion returns false, the region is counted as failed and nothing is saved.
            if (regionManager.addRegion(reconstructed)) {
                regionManager.getStorage().saveRegion(reconstructed);
                ensureProtectorBlock(reconstructed);
                plugin.getLogger().info(restoreLogName() + reconstructed.getTitle() + restoreLogUuid() + regionId + restoreLogOwner() + reconstructed.getOwnerName() + restoreLogWorld() + reconstructed.getWorldName() + restoreLogEnd());
                send(sender, restoreProgressKey(), Map.of(
                        progressIndexKey(), Integer.toString(index + 1),
                        progressTotalKey(), Integer.toString(backupRegionIds.size()),
                        progressRegionKey(), reconstructed.getTitle()));
                processBulkRestoreQueue(sender, backupRegionIds, index + 1, restored + 1, skipped, failed, config);
            } else {
                processBulkRestoreQueue(sender, backupRegionIds, index + 1, restored, skipped, failed + 1, config);
            }
        } catch (Exception exception) {
            plugin.getLogger().warning(bulkWarnPrefix() + regionId + warnSeparator() + exception.getMessage());
            processBulkRestoreQueue(sender, backupRegionIds, index + 1, restored, skipped, failed + 1, config);
        }
    }

    /**
     * If the world is not loaded, nothing is placed. Otherwise the block work is queued through
     * runAtLocation for the region's centre column, because world blocks are touched there rather
     * than on the async bulk thread.
     */
    private void ensureProtectorBlock(Region region) {
        org.bukkit.World world = org.bukkit.Bukkit.getWorld(region.getWorldName());
        if (world == null) {
            return;
        }
        schedulerAdapter.runAtLocation(world, region.getCenterX(), region.getCenterZ(), () -> {
            try {
                org.bukkit.block.Block block = world.getBlockAt(region.getCenterX(), region.getCenterY(), region.getCenterZ());
                // Existing non-air blocks are left alone. The protector block is only placed into
                // empty space at the stored centre.
                if (block.isEmpty() || block.getType().isAir()) {
                    org.bukkit.Material mat = region.getIcon();
                    // Falls back to EMERALD_BLOCK when the region has no icon or its icon is an
                    // air type, since setting air would leave the spot empty.
                    if (mat == null || mat.isAir()) {
                        mat = org.bukkit.Material.EMERALD_BLOCK;
                    }
                    block.setType(mat);
                }
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Rebuilds a Region object from backup metadata alone: the bounds come straight from the
     * metadata, while the centre, radius, owner id and name are derived. Config supplies the map
     * defaults and the note.
     */
    private Region reconstructRegion(ProtectionBackupMetadata metadata, ProtectionBackup backup) {
        UUID regionId = metadata.regionId();
        // A missing or blank owner name falls back to a fixed placeholder name, so the UUID
        // derivation below always has a name to work with.
        String owner = metadata.ownerName() != null && !metadata.ownerName().isBlank() ? metadata.ownerName() : unknownOwnerName();
        UUID ownerUuid;
        try {
            // Resolves the owner's UUID by name through Bukkit. Any exception from the lookup, or
            // a null player or id, leaves ownerUuid null so the deterministic fallback below is
            // used.
            OfflinePlayer offline = org.bukkit.Bukkit.getOfflinePlayer(owner);
            ownerUuid = offline != null && offline.getUniqueId() != null ? offline.getUniqueId() : null;
        } catch (Exception ignored) {
            ownerUuid = null;
        }
        if (ownerUuid == null) {
            // UUID.nameUUIDFromBytes gives a type 3 UUID from an MD5 hash of the bytes. The name
            // is lower-cased first, so the same owner name always maps to the same id whatever its
            // case.
            ownerUuid = UUID.nameUUIDFromBytes((offlineIdPrefix() + owner.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
        }
        int minX = metadata.minX();
        int minY = metadata.minY();
        int minZ = metadata.minZ();
        int maxX = metadata.maxX();
        int maxY = metadata.maxY();
        int maxZ = metadata.maxZ();
        // Radius is the larger of half the X span and half the Z span, each floored at 0; the Y
        // span is ignored. Example: minX -10, maxX 10 gives 10; minZ 0, maxZ 30 gives 15; the
        // radius is 15.
        int radiusBlocks = Math.max(Math.max(0, (maxX - minX) / 2), Math.max(0, (maxZ - minZ) / 2));
        // Integer division truncates toward zero. Example: minX -10 and maxX 11 give (1)/2 = 0,
        // not 0.5, so the centre always lies on a whole block.
        int x = (minX + maxX) / 2;
        // The centre Y is the bottom of the box, not its middle; ensureProtectorBlock later places
        // the block at this height.
        int y = minY;
        int z = (minZ + maxZ) / 2;
        org.bukkit.Material protectorMaterial = org.bukkit.Material.EMERALD_BLOCK;
        String parent = null;
        // Uses the stored region name when it is present and not blank; otherwise it builds one
        // from a fixed prefix and the owner name.
        String regionName = metadata.regionName() != null && !metadata.regionName().isBlank() ? metadata.regionName() : regionNamePrefix() + owner;
        Map flags = configManager.regionDefaults();
        Region region = new Region(
                regionId,
                ownerUuid,
                owner,
                metadata.worldName(),
                x,
                y,
                z,
                minX,
                minY,
                minZ,
                maxX,
                maxY,
                maxZ,
                radiusBlocks,
                metadata.createdAt() > 0L ? metadata.createdAt() : System.currentTimeMillis(),
                Map.of(),
                flags,
                regionName,
                new WorldPosition(metadata.worldName(), x + 0.5D, y + 1.0D, z + 0.5D, 0.0F, 0.0F),
                protectorMaterial,
                parent,
                defaultType(),
                defaultNote()
        );
        // setNote replaces the note passed to the constructor with the value read from the plugin
        // config, falling back to a fixed default when the path is unset.
        region.setNote(configManager.getConfig().getString(configPath(), configDefault()));
        return region;
    }

    /**
     * Shared entry point for manual, claim and automatic backups. It checks the size limit and the
     * per-region lock, then starts a capture task whose callback goes to saveCaptureResult. Every
     * early exit runs completion, because the automatic cycle only moves to the next region from
     * inside that callback.
     */
    private void submitBackup(CommandSender sender, Region region, String source, boolean showSenderMessages, Runnable completion) {
        ProtectionBackupConfig currentConfig = backupConfig;
        // Everything after this point works from the object returned by region.copy(), including
        // the volume check, the lock key and the title shown in messages.
        Region snapshotRegion = region.copy();
        long expectedVolume = volume(snapshotRegion);
        // Regions larger than maxZoneBlocks are refused before any capture starts. Example: a
        // volume of 1,200,000 with a limit of 1,000,000 is rejected, while exactly 1,000,000 is
        // allowed. Who hears about it depends on showSenderMessages: the sender or the log.
        if (expectedVolume > currentConfig.maxZoneBlocks()) {
            if (showSenderMessages) {
                send(sender, tooLargeKey(), placeholders(tooLargeRegionKey(), snapshotRegion.getTitle(), tooLargeVolumeKey(), Long.toString(expectedVolume), tooLargeMaxKey(), Long.toString(currentConfig.maxZoneBlocks())));
            } else {
                plugin.getLogger().warning(volumeLogPrefix() + snapshotRegion.getTitle() + volumeLogMiddle() + expectedVolume + volumeLogSuffix());
            }
            completion.run();
            return;
        }
        // add returns false when a backup of this region is still running. That attempt is then
        // dropped, and only a sender-initiated call is told so.
        if (!runningBackups.add(snapshotRegion.getUniqueId())) {
            if (showSenderMessages) {
                send(sender, alreadyRunningKey(), placeholders(alreadyRunningRegionKey(), snapshotRegion.getTitle()));
            }
            completion.run();
            return;
        }

        // The id and the creation time are fixed before the capture starts, so the start message,
        // the progress bar and the saved metadata all carry the same id.
        String backupId = newBackupId();
        long createdAt = System.currentTimeMillis();
        if (showSenderMessages) {
            send(sender, backupStartedKey(), placeholders(backupRegionKey(), snapshotRegion.getTitle(), backupIdKey(), backupId, backupVolumeKey(), Long.toString(expectedVolume)));
        }

        // A progress display is created even when the sender is null, as for claim and automatic
        // backups; what create does with a null sender depends on ProtectionBackupBossBarProgress.
        ProtectionBackupProgress progress = ProtectionBackupBossBarProgress.create(
                messagesManager,
                schedulerAdapter,
                sender,
                ProtectionBackupBossBarProgress.Mode.BACKUP,
                snapshotRegion.getTitle(),
                backupId
        );
        ProtectionBackupCaptureTask captureTask = new ProtectionBackupCaptureTask(
                schedulerAdapter,
                serializer,
                currentConfig,
                snapshotRegion,
                backupId,
                createdAt,
                source,
                expectedVolume,
                progress,
                result -> saveCaptureResult(sender, snapshotRegion, currentConfig, result, showSenderMessages, completion, progress)
        );
        captureTask.start();
    }

    /**
     * Runs when the capture task finishes. A failed capture is handled right here; a successful
     * one is written to storage off-thread. Either way the region's running entry is removed and
     * completion runs once.
     */
    private void saveCaptureResult(CommandSender sender, Region region, ProtectionBackupConfig config, ProtectionBackupCaptureTask.CaptureResult result, boolean showSenderMessages, Runnable completion, ProtectionBackupProgress progress) {
        // On failure, errorMessageKey is used directly as the message key for the sender, or
        // written raw into the log line when there is no sender.
        if (!result.success()) {
            runningBackups.remove(region.getUniqueId());
            progress.fail();
            if (showSenderMessages) {
                send(sender, result.errorMessageKey(), placeholders(saveFailRegionKey(), region.getTitle()));
            } else {
                plugin.getLogger().warning(saveFailLogPrefix() + region.getTitle() + saveFailLogMiddle() + result.errorMessageKey());
            }
            completion.run();
            return;
        }

        schedulerAdapter.runAsync(() -> {
            try {
                progress.update(ProtectionBackupProgress.Phase.SAVE, 0.95);
                // The save method's return value decides the outcome. False takes the unchanged
                // branch, and true means the backup was written, with storage given
                // maxBackupsPerProtection as its cap.
                boolean changed = storage.save(result.backup(), config.maxBackupsPerProtection());
                progress.update(ProtectionBackupProgress.Phase.SAVE, 1.0);
                // The early return still passes through the finally block, so the lock is released
                // and completion runs for unchanged backups too.
                if (!changed) {
                    progress.unchanged();
                    if (showSenderMessages) {
                        send(sender, unchangedKey(), metadataPlaceholders(result.backup().metadata()));
                    }
                    return;
                }

                progress.complete();
                if (showSenderMessages) {
                    send(sender, savedKey(), metadataPlaceholders(result.backup().metadata()));
                } else if (consoleSource().equalsIgnoreCase(result.backup().metadata().source())) {
                    sendConsole(consoleSavedKey(), metadataPlaceholders(result.backup().metadata()));
                }
            } catch (IOException exception) {
                if (showSenderMessages) {
                    send(sender, saveErrorKey(), placeholders(saveErrorRegionKey(), region.getTitle(), saveErrorDetailKey(), exception.getMessage()));
                } else {
                    plugin.getLogger().warning(saveErrorLogPrefix() + region.getTitle() + saveErrorLogMiddle() + exception.getMessage());
                }
                progress.fail();
            } finally {
                runningBackups.remove(region.getUniqueId());
                completion.run();
            }
        });
    }

    /**
     * On failure, the result's error key is sent with the backup's metadata placeholders. On
     * success, the message reports the restored, skipped and failed block counts from the result.
     */
    private void notifyRestoreResult(CommandSender sender, Region region, ProtectionBackupMetadata metadata, ProtectionBackupRestoreTask.RestoreResult result) {
        if (!result.success()) {
            send(sender, result.errorMessageKey(), metadataPlaceholders(metadata));
            return;
        }

        send(sender, restoredKey(), placeholders(restoredRegionKey(), region.getTitle(), restoredIdKey(), metadata.id(), restoredBlocksKey(), Integer.toString(result.restoredBlocks()), restoredSkippedKey(), Integer.toString(result.skippedBlocks()), restoredFailedKey(), Integer.toString(result.failedBlocks())));
    }

    /**
     * Any existing timer is cancelled before a new one is scheduled, so repeated reloads never
     * leave two repeating tasks running.
     */
    private void restartAutomaticTask() {
        TaskScheduler.ScheduledTask currentTask = automaticTask;
        if (currentTask != null) {
            currentTask.cancel();
            automaticTask = null;
        }

        ProtectionBackupConfig currentConfig = backupConfig;
        if (!currentConfig.enabled() || !currentConfig.autoBackupEnabled()) {
            return;
        }

        // The interval is used both as the initial delay and as the period. Example: 30 means the
        // first cycle runs 30 minutes after start or reload, then every 30 minutes after that.
        automaticTask = schedulerAdapter.scheduleRepeating(this::runAutomaticCycle, currentConfig.autoBackupIntervalMinutes(), currentConfig.autoBackupIntervalMinutes(), TimeUnit.MINUTES);
    }

    /**
     * Checks the config again on every tick, since the timer may fire between a reload that turns
     * backups off and the cancel of the old task.
     */
    private void runAutomaticCycle() {
        ProtectionBackupConfig currentConfig = backupConfig;
        if (!currentConfig.enabled() || !currentConfig.autoBackupEnabled()) {
            return;
        }
        // The flag is cleared only by runAutomaticBackup after the last region, so a cycle that
        // outlasts the interval makes the next tick log and skip.
        if (!automaticRunning.compareAndSet(false, true)) {
            plugin.getLogger().info(autoSkipLog());
            return;
        }

        // The region list is taken once per cycle. Regions added during the cycle wait for the
        // next tick, and ones removed are still backed up from this list.
        List<Region> regions = regionManager.listRegions();
        runAutomaticBackup(regions, 0);
    }

    /**
     * Backs up regions one after another, not in parallel. Each submitBackup's completion starts
     * the next index, and running past the end clears automaticRunning. Example: with 3 regions
     * the chain runs indices 0, 1 and 2, then index 3 clears the flag.
     */
    private void runAutomaticBackup(List<Region> regions, int index) {
        if (index >= regions.size()) {
            automaticRunning.set(false);
            return;
        }

        submitBackup(null, regions.get(index), autoSource(), false, () -> runAutomaticBackup(regions, index + 1));
    }

    /**
     * Matching is case-insensitive after trimming. An exact id wins first; otherwise a prefix is
     * accepted only if exactly one id starts with it. Example: with ids a1b2 and a1c3, the input
     * a1 matches both and gives empty, while a1b gives a1b2. Null or blank input gives empty
     * without reading storage.
     */
    private Optional<ProtectionBackupMetadata> resolveBackup(UUID regionId, String backupId) {
        String lookup = backupId == null ? "" : backupId.trim().toLowerCase(Locale.ROOT);
        if (lookup.isBlank()) {
            return Optional.empty();
        }

        List<ProtectionBackupMetadata> backups = storage.list(regionId);
        Optional<ProtectionBackupMetadata> exact = backups.stream()
                .filter(metadata -> metadata.id().equalsIgnoreCase(lookup))
                .findFirst();
        if (exact.isPresent()) {
            return exact;
        }

        List<ProtectionBackupMetadata> matches = backups.stream()
                .filter(metadata -> metadata.id().toLowerCase(Locale.ROOT).startsWith(lookup))
                .toList();
        if (matches.size() == 1) {
            return Optional.of(matches.getFirst());
        }
        return Optional.empty();
    }

    /**
     * A null sender, as used by claim and automatic backups, or a null or blank key makes this a
     * no-op. Delivery is queued through runForSender, so it can be called from async threads.
     */
    private void send(CommandSender sender, String messageKey, Map<String, String> placeholders) {
        if (sender == null || messageKey == null || messageKey.isBlank()) {
            return;
        }

        schedulerAdapter.runForSender(sender, () -> messagesManager.sendMessage(sender, messageKey, placeholders));
    }

    /**
     * Sends through the global scheduler to the server console, for callers that have no sender.
     */
    private void sendConsole(String messageKey, Map<String, String> placeholders) {
        schedulerAdapter.runGlobal(() -> messagesManager.sendMessage(Bukkit.getConsoleSender(), messageKey, placeholders));
    }

    /**
     * Builds the standard name, id, source, date, block-count, world and owner placeholders. The
     * date is createdAt formatted with DATE_FORMAT in the server's default time zone.
     */
    private Map<String, String> metadataPlaceholders(ProtectionBackupMetadata metadata) {
        return placeholders(regionNameKey(), metadata.regionName(), idKey(), metadata.id(), sourceKey(), metadata.source(), dateKey(), DATE_FORMAT.format(Instant.ofEpochMilli(metadata.createdAt()).atZone(ZoneId.systemDefault())), blockCountKey(), Integer.toString(metadata.blockCount()), worldKey(), metadata.worldName(), ownerKey(), metadata.ownerName());
    }

    /**
     * Reads its arguments as key, value pairs. A trailing unpaired value is ignored, and a
     * repeated key keeps the later value. Example: ("r", "X", "id") gives {r=X}.
     */
    private Map<String, String> placeholders(String... values) {
        HashMap<String, String> placeholders = new HashMap<>();
        for (int index = 0; index + 1 < values.length; index += 2) {
            placeholders.put(values[index], values[index + 1]);
        }
        return placeholders;
    }

    /**
     * Players are keyed by UUID, so their pending restore survives name changes. Any other sender
     * is keyed by a fixed prefix plus its lower-cased name; the prefix cannot collide with a UUID
     * string that would otherwise look the same.
     */
    private String senderKey(CommandSender sender) {
        if (sender instanceof Player player) {
            return player.getUniqueId().toString();
        }

        return consoleSenderPrefix() + sender.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * Builds the id from a timestamp in the server's default zone, a separator and the first 8
     * characters of a random UUID. Those 8 characters are hex digits, so two backups in the same
     * timestamp unit still almost surely get different ids.
     */
    private String newBackupId() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(backupIdPattern());
        String timestamp = formatter.format(Instant.now().atZone(ZoneId.systemDefault()));
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        return timestamp + backupIdSeparator() + suffix;
    }

    private long volume(Region region) {
        return region.getVolume();
    }

    private static int startNanos;

    /**
     * Addition binds tighter than XOR, so the first term is 26846 + 8551 = 35397. That value is
     * then XORed with the hex constant and with the hash of this class's name. The seed therefore
     * depends on the class name at run time and is set before the static block below runs.
     */
    private static final int BOOTSTRAP_SEED =
            26846 + 8551
            ^ 0xad80171e
            ^ ProtectionBackupManager.class.getName().hashCode();

    /**
     * Set in the static block, because its pattern comes from datePattern(), which needs
     * BOOTSTRAP_SEED to be initialized first; declaration order guarantees that.
     */
    private static final DateTimeFormatter DATE_FORMAT;

    static {
        startNanos = (int) System.nanoTime();
        // Runs the whole lazy-linking chain during class initialization: cells 1 and 0 are filled
        // here, and a linkage failure makes class initialization fail.
        DATE_FORMAT = DateTimeFormatter.ofPattern(datePattern());
        "".length();
    }

    // Bootstrap for the string call sites; looked up by name in bootstrapHandle().
    private static java.lang.invoke.CallSite a(
            java.lang.invoke.MethodHandles.Lookup lookup,
            String name,
            java.lang.invoke.MethodType type,
            String encrypted,
            int keyMultiplier,
            int saltStep,
            int rotation) {

        // Works on a copy of the argument's characters, so the encoded literal itself is left
        // unchanged.
        char[] chars = encrypted.toCharArray();
        // The per-literal key term is the rotation argument multiplied by the literal's length.
        // Example: a 6-character literal with rotation 17 gives 102.
        int keyStart = rotation * encrypted.length();

        for (int index = 0; index < chars.length; index++) {
            // Each character is XORed with the seed, the index times keyMultiplier, the index
            // shifted right by saltStep, and keyStart. Arithmetic binds before XOR. Example: index
            // 3, multiplier 2, step 1 gives the terms 6 and 1. The compound assignment truncates
            // the int result back to a 16-bit char.
            chars[index] ^= BOOTSTRAP_SEED
                    ^ index * keyMultiplier
                    ^ (index >> saltStep)
                    ^ keyStart;
        }

        String decrypted = new String(chars);
        // Wraps the result in a ConstantCallSite whose target takes no arguments and returns the
        // string. That target type equals noArgType(), which is what site() checks.
        return new java.lang.invoke.ConstantCallSite(
                java.lang.invoke.MethodHandles.constant(String.class, decrypted));
    }

    /**
     * Lazy accessor for cell 0, the DATE_FORMAT pattern. It links once through bootstrapHandle and
     * site, caches success or LinkageError in the cell, and then invokes the constant target.
     * Every accessor below follows the same steps, each with its own cell and arguments.
     */
    private static String datePattern() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(0);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(0, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42DC\u42DE\u42D8\u42DA\u4280\u42E2\u42E4\u4286\u42D1\u42D3\u4291\u42FB\u42F5\u4285\u42D4\u42D6"
, 2, 4, 19), null);
            } catch (LinkageError error) {
                // A LinkageError is cached instead of retried, so every later call rethrows the
                // same error from get().
                link = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to be exactly ()String, which the (String) cast
            // supplies and which matches the target type site() verified.
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, even a checked one, without wrapping
            // it.
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Resolves and caches in cell 1 the handle to the static method a, with the signature from
     * bootstrapType. Reflective failures are turned into a matching LinkageError by failure() and
     * cached like other linkage errors.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(1);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(1, java.lang.invoke.MethodHandles.lookup()
                        .findStatic(
                                ProtectionBackupManager.class,
                                "a",
                                bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                link = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) link.get();
    }

    /**
     * Signature of a: Lookup, String, MethodType, the encoded String and three ints, returning
     * CallSite. It must match a's parameter list exactly or findStatic throws.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[7];
        parameters[0] = java.lang.invoke.MethodHandles.Lookup.class;
        parameters[1] = String.class;
        parameters[2] = java.lang.invoke.MethodType.class;
        parameters[3] = String.class;
        parameters[4] = int.class;
        parameters[5] = int.class;
        parameters[6] = int.class;
        return java.lang.invoke.MethodType.methodType(
                java.lang.invoke.CallSite.class,
                parameters);
    }

    /**
     * Type ()String. It is passed to a as the call-site type and compared in site() with the
     * returned target's type.
     */
    private static java.lang.invoke.MethodType noArgType() {
        Class<?>[] parameters = new Class<?>[0];
        return java.lang.invoke.MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2: message key sent by createManualBackup when backups are disabled.
     */
    private static String disabledMessageKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(2);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(2, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42C7\u42C3\u42C8\u42DB\u42CC\u42F6\u42FC\u42B9\u42F9\u42F3\u4290\u4289\u4293\u4292\u42A2\u42A8"
, 7, 4, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 3: source tag that submitBackup records for backups started by createManualBackup.
     */
    private static String manualSource() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(3);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(3, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A2\u43AF\u43A2\u43B8\u43A8\u43A4"
, 1, 1, 15), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 4: source tag for backups started by createOnClaim.
     */
    private static String claimSource() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(4);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(4, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A6\u43A8\u43A6\u43AF\u43AC"
, 1, 4, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 5: message key listBackups sends when backups are disabled.
     */
    private static String listDisabledKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(5);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(5, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4227\u422F\u4230\u420F\u421C\u4202\u4274\u4225\u4279\u424F\u4258\u425D\u42A3\u42A6\u42BA\u4284"
, 11, 6, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 6: message key listBackups sends when the region has no stored backups.
     */
    private static String noBackupsKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(6);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(6, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B6\u43BD\u43A7\u43A7\u4381\u438C\u4397\u43C1\u43F0\u43F0\u43F5\u43F9\u43CC"
, 8, 3, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 7: placeholder name for the region title in the no-backups message.
     */
    private static String regionLabelKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(7);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(7, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4381\u439A\u438C\u43BE\u43AC\u43A1"
, 12, 6, 17), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 8: message key for the header line that listBackups sends before the entries.
     */
    private static String backupListHeaderKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(8);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(8, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A3\u43A4\u43AB\u43A7\u43A6\u43A7\u43A9\u43F3\u438D\u4384\u438D\u438C\u4392\u4381"
, 4, 1, 6), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 9: placeholder name for the region title in the list header.
     */
    private static String countHeaderKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(9);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(9, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B3\u43A3\u43A8\u43BD\u43B2\u438C"
, 7, 3, 14), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 10: placeholder name for the number of backups in the list header.
     */
    private static String countLabelKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(10);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(10, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B7\u43B5\u43BD\u4390\u4398"
, 14, 4, 13), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 11: message key sent once per backup in listBackups, filled from metadataPlaceholders.
     */
    private static String backupEntryKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(11);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(11, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4378\u4373\u4369\u4369\u434E\u4343\u4358\u430E\u433D\u433E\u433C\u4332\u4300"
, 8, 2, 11), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 12: message key prepareRestore sends when backups are disabled.
     */
    private static String prepareDisabledKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(12);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(12, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4297\u429C\u4287\u4287\u42A2\u42AF\u42B5\u42E3\u42D5\u42D0\u42D3\u42C9\u42F1\u42F7\u42E7\u42EE"
, 8, 1, 22), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 13: message key prepareRestore sends when resolveBackup finds no single match.
     */
    private static String prepareNotFoundKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(13);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(13, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4217\u4217\u4211\u4216\u420E\u4208\u4249\u420D\u4206\u421E\u4243\u4237\u4238\u4221\u4236\u423B"
, 3, 1, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 14: placeholder name for the region title in prepareRestore's not-found message.
     */
    private static String prepareRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(14);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(14, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4345\u4357\u435A\u4351\u434C\u4340"
, 5, 3, 27), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 15: placeholder name for the id the sender typed in prepareRestore's not-found message.
     */
    private static String prepareIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(15);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(15, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FB\u43F0\u43EA\u43EA\u43CC\u43C1"
, 8, 3, 2), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 16: message key confirming that a restore is pending, filled from the resolved backup's
     * metadata.
     */
    private static String prepareSuccessKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(16);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(16, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43E8\u43EE\u43E3\u43EE\u43EA\u43E2\u43B8\u43DA\u43C5\u43D6\u43CE\u43D0\u43C7\u43AD\u43E2\u43A1\u43B1\u43B5\u43B2\u43B8\u4399\u438B\u43CC\u438E\u4391\u4380\u437B\u4362\u4373\u4379\u437F"
, 5, 2, 1), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 17: message key confirmRestore sends when backups are disabled.
     */
    private static String confirmDisabledKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(17);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(17, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42C7\u42C2\u42CA\u42DC\u42C8\u42CB\u42F2\u42A2\u42F1\u42FA\u42EA\u4286\u428F\u4287\u4294\u429B"
, 6, 4, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 18: message key confirmRestore sends when the sender has no pending restore.
     */
    private static String noPendingKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(18);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(18, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43DB\u43DC\u43D2\u43DE\u43DC\u43DD\u438C\u43C6\u43F6\u43F3\u43F7\u43FC\u43FB\u43E0\u43AC\u43E8\u4390\u438E\u4382\u439C\u4387\u438A"
, 4, 6, 2), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 19: message key confirmRestore sends when the pending restore is older than the
     * timeout.
     */
    private static String confirmExpiredKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(19);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(19, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u41A5\u41A2\u41AC\u41A0\u41A2\u41A3\u41F2\u41B8\u4188\u418D\u4189\u4182\u4185\u419E\u41D2\u419E\u41FF\u41F3\u41E6\u41F9\u41F2\u41F7"
, 4, 6, 27), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 20: message key confirmRestore sends when the pending region can no longer be found.
     */
    private static String regionMissingKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(20);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(20, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42B7\u42A4\u42AA\u42A0\u42BA\u42BF\u42F0\u42B7\u428A\u4295\u42C0\u428F\u429A\u4284\u4293\u429D"
, 4, 5, 21), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 21: message key restoreBackup sends when backups are disabled.
     */
    private static String restoreDisabledKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(21);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(21, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4347\u4346\u4342\u4348\u4358\u435F\u435A\u4306\u4351\u435E\u4342\u4352\u435F\u4353\u435C\u435F"
, 2, 4, 11), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 22: message key restoreBackup sends when the id does not resolve.
     */
    private static String restoreNotFoundKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(22);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(22, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43C7\u43CA\u43DA\u43E4\u43E8\u4393\u43DC\u43A9\u43BA\u43AF\u4304\u4359\u4362\u4366\u430F\u4313"
, 14, 4, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 23: placeholder name for the region title in restoreBackup's not-found message.
     */
    private static String restoreRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(23);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(23, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43CD\u43DB\u43DA\u43D5\u43D4\u43D4"
, 1, 5, 7), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 24: placeholder name for the typed id in restoreBackup's not-found message.
     */
    private static String restoreIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(24);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(24, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B9\u43B3\u43AB\u43AA\u4388\u4384"
, 9, 1, 13), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 25: message key restoreBackup sends when the region is null or the id is null or blank.
     */
    private static String restoreUsageKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(25);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(25, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4397\u4399\u438C\u43B9\u43B4\u43C4\u4396\u43C0\u43F2\u43F4\u435A\u431C\u4306\u4329\u432D\u4352"
, 13, 6, 6), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 26: placeholder name for the region title, possibly empty, in the usage message.
     */
    private static String usageRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(26);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(26, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A5\u43B6\u43B8\u43B2\u43A8\u43AD"
, 4, 4, 11), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 27: placeholder name for the id, possibly empty, in the usage message.
     */
    private static String usageIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(27);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(27, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u437D\u4374\u4368\u436A\u4342\u435D"
, 10, 6, 23), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 28: message key startRestore sends when the region already has a restore running.
     */
    private static String restoreBusyKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(28);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(28, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4349\u434E\u4340\u434C\u434F\u434E\u431F\u4344\u436C\u437E\u4375\u436A\u436A\u4379\u433D\u4376\u431A\u4318\u431E"
, 4, 2, 10), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 29: placeholder name for the region title in the busy message.
     */
    private static String busyRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(29);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(29, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4353\u434A\u435A\u4362\u4376\u4309"
, 14, 3, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 30: message key startRestore sends before the backup file is loaded.
     */
    private static String restoreStartedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(30);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(30, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u436D\u4367\u437E\u437F\u435E\u4352\u4314\u4342\u4323\u432C\u4320\u4302\u4310\u431E\u435D\u43FA\u43E9\u43F5\u43DD\u43D2\u43DC\u43D4"
, 9, 3, 7), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 31: placeholder name for the region title in the restore-started message.
     */
    private static String startedRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(31);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(31, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4349\u435D\u435A\u435B\u4358\u435A"
, 3, 6, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 32: placeholder name for the resolved backup id in the restore-started message.
     */
    private static String startedIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(32);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(32, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4343\u4342\u4346\u434C\u435C\u435B"
, 2, 4, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 33: message key loadAndRestore sends when storage.load throws IOException.
     */
    private static String restoreFailedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(33);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(33, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4393\u4399\u4380\u4381\u43A0\u43AC\u43EA\u43BC\u43DD\u43D2\u43DE\u43FC\u43EE\u43E0\u43A3\u4312\u4311\u4318\u433E\u432A"
, 9, 3, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 34: placeholder name for the region title in the load-failure message.
     */
    private static String failedRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(34);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(34, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FF\u43EE\u43E6\u43F6\u43FA\u43FD"
, 6, 5, 4), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 35: placeholder name for the backup id in the load-failure message.
     */
    private static String failedIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(35);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(35, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FB\u43F5\u43E0\u43D5\u43D8\u43A8"
, 13, 4, 2), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 36: placeholder name for the exception message in the load-failure message.
     */
    private static String failedErrorKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(36);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(36, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B1\u43AA\u43BE\u439F\u4396"
, 12, 5, 13), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 37: message key restoreAll sends when backups are disabled.
     */
    private static String restoreAllDisabledKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(37);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(37, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4227\u422E\u4233\u4231\u421A\u4205\u4209\u422D\u4275\u4272\u4257\u424F\u4259\u42AD\u42AB\u42B0"
, 10, 1, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 38: message key restoreAll sends when another bulk restore is running.
     */
    private static String restoreAllBusyKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(38);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(38, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42B5\u42BD\u42A2\u429D\u428F\u4291\u42B9\u42E9\u42E8\u42C5\u42CF\u42C3\u4222\u423E\u4263\u4210\u420F\u4204\u4238\u4260\u427B\u4246\u4259"
, 11, 2, 14), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 39: message key restoreAll sends when storage lists no region ids with backups.
     */
    private static String restoreAllNoneKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(39);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(39, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4269\u4263\u427A\u427B\u425A\u4256\u4210\u4246\u4226\u4229\u4225\u4207\u4215\u421B\u4258\u42ED\u42F7\u42FE\u4284\u42CE\u42D0\u42D8\u42A8"
, 9, 6, 18), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 40: message key restoreAll sends with the number of region ids it is about to process.
     */
    private static String restoreAllStartedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(40);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(40, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4149\u4149\u414E\u4149\u4153\u4155\u4115\u414D\u4154\u4141\u4143\u4167\u417E\u416A\u412F\u4164\u4173\u4170\u4134\u4165\u4166\u4170\u411E\u411F\u4100\u4102"
, 3, 2, 27), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 41: placeholder name for that number in the bulk-started message.
     */
    private static String countKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(41);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(41, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4360\u4361\u436C\u434A\u4342"
, 13, 2, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 42: text appended after the count in the bulk-start log line.
     */
    private static String logCountSuffix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(42);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(42, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u41A9\u41F5\u41E2\u41C3\u41CF\u41D2\u41A1\u41BD\u4184\u418E\u419A\u416D\u416C\u4133\u4142\u415F\u4132\u4129\u413D\u4144\u4111\u411E\u40E9\u40FD\u40D0\u40D9\u40CF\u40EE\u40F9\u40F5"
, 12, 1, 18), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 43: text placed before the count in the bulk-start log line.
     */
    private static String bulkLogPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(43);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(43, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u417E\u4162\u414E\u4149\u415A\u4149\u414B\u4175\u4150\u4128\u415E\u417C\u4170\u4107\u410A\u410F\u411B\u4114\u4110\u415A\u4133\u4129\u4138\u4122\u413C\u412D\u41D5\u41C3\u41CA\u41DD\u41DC\u41D0\u41A5\u41ED\u41EE\u41F9\u41F8\u41EA\u41FA\u41C6\u4189\u418D\u41D7"
, 5, 6, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 44: message key for the bulk summary sent when the queue index passes the end.
     */
    private static String bulkDoneKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(44);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(44, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4211\u421A\u4200\u4200\u4226\u422B\u426E\u4239\u4256\u4248\u4257\u4244\u4261\u427E\u422E\u426A\u429F\u4297\u42CE\u4288\u42BC\u42B6\u42B3\u42A7\u42D6\u42CF\u42C6"
, 8, 6, 18), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 45: placeholder name for the restored count in the bulk summary.
     */
    private static String restoredCountKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(45);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(45, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43DE\u43DA\u43CA\u43C8\u43C0\u43D4\u43D2"
, 2, 3, 8), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 46: placeholder name for the skipped count in the bulk summary.
     */
    private static String skippedCountKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(46);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(46, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4378\u436E\u4362\u434F\u4345\u4343\u4331\u4337"
, 11, 5, 17), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 47: placeholder name for the failed count in the bulk summary.
     */
    private static String failedCountKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(47);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(47, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4393\u4391\u4396\u4396\u4384\u4388"
, 5, 6, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 48: text that follows the failed count and ends the bulk summary log line.
     */
    private static String bulkDoneFailedLabel() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(48);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(48, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42A4\u42EF\u42FB\u42F2\u4284\u42C9\u42C6\u42CE\u42AA\u42BF\u42B0\u42AE\u42CB"
, 8, 3, 21), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 49: text that follows the skipped count in the bulk summary log line.
     */
    private static String bulkDoneSkippedLabel() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(49);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(49, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4265\u423F\u4222\u426C\u422D\u4233\u423F\u4222\u422B\u4239\u4237\u4212\u4207\u4212\u4240\u424B"
, 3, 2, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 50: text that follows the restored count in the bulk summary log line.
     */
    private static String bulkDoneRestoredLabel() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(50);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(50, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u424D\u420E\u4202\u422F\u422F\u424D\u4250\u4216\u4277\u427D\u4288\u428B\u4282\u42B0\u42A9\u42CF\u42D9\u42D1\u42F4\u42B6\u4349"
, 13, 6, 24), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 51: text that opens the bulk summary log line, before the restored count.
     */
    private static String bulkDonePrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(51);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(51, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u431C\u4300\u432C\u432B\u4338\u432B\u4329\u4317\u4333\u434B\u4326\u4314\u4309\u4373\u4361\u4378\u4367\u4371\u437C\u4373\u434E\u4342\u430B\u4355\u4353\u4354\u43B6\u43AF\u43AD\u43A1\u43B3\u43BB\u4382\u43DC\u43C9"
, 5, 3, 6), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(51, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 52: closing text of the log line written for each region the bulk restore rebuilds.
     */
    private static String restoreLogEnd() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(52);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(52, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B3"
, 4, 4, 8), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(52, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 53: text before the world name in the per-region bulk log line.
     */
    private static String restoreLogWorld() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(53);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(53, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B9\u43F1\u43ED\u439E"
, 13, 3, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(53, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 54: text before the owner name in the per-region bulk log line.
     */
    private static String restoreLogOwner() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(54);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(54, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43E7\u43EB\u43B4\u43A0\u43A8\u43B6\u43F0"
, 5, 3, 13), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(54, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 55: text before the region id in the per-region bulk log line.
     */
    private static String restoreLogUuid() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(55);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(55, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4395\u439C"
, 1, 6, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 56: text that opens the per-region bulk log line, before the region title.
     */
    private static String restoreLogName() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(56);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(56, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u412B\u4130\u4115\u4115\u4113\u410F\u410C\u410D\u413C\u4143\u4135\u4115\u4106\u411F\u4108\u410C\u4131\u4139\u4139\u413A\u417A\u412A\u413B\u412F\u4137\u4120\u4132\u4137\u412A\u412D\u412E\u416D\u4151\u4158\u4110\u4170\u4178\u4104\u4118"
, 2, 3, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(56, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 57: message key for the per-region progress that the bulk restore sends after each
     * successful add.
     */
    private static String restoreProgressKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(57);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(57, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4211\u4213\u4212\u421B\u4202\u4206\u4258\u4206\u421E\u4209\u420D\u4217\u420D\u421B\u4250\u421D\u420F\u420E\u424C\u4210\u4215\u4209\u4202\u4216\u420E\u4219\u421A"
, 1, 6, 18), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(57, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 58: placeholder name for the one-based position in the bulk progress message, index +
     * 1.
     */
    private static String progressIndexKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(58);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(58, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4388\u4399\u4397\u438C\u4392\u43A6\u43B5"
, 7, 6, 18), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(58, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 59: placeholder name for the total number of ids in the bulk progress message.
     */
    private static String progressTotalKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(59);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(59, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43F8\u43EA\u43EA\u43F6\u43C5"
, 9, 2, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(59, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 60: placeholder name for the rebuilt region's title in the bulk progress message.
     */
    private static String progressRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(60);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(60, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FF\u43EE\u43E6\u43F6\u43FA\u43FD"
, 6, 3, 4), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(60, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 61: separator between the region id and the exception message in the bulk warning log
     * line.
     */
    private static String warnSeparator() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(61);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(61, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u438D\u4392"
, 5, 6, 17), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(61, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 62: text that opens the warning logged when rebuilding one region throws.
     */
    private static String bulkWarnPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(62);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(62, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4012\u4001\u403C\u4034\u400A\u400E\u4005\u407C\u4044\u4033\u4068\u4055\u4043\u40A4\u40B7\u40FF\u4088\u408F\u40DD\u4085\u40E4\u40F8\u40FA\u40C1\u40CA\u40C7\u413F\u4132\u4138\u4119\u4145\u410D\u416D\u4165\u4175\u4179\u414E\u411A"
, 10, 5, 26), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(62, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 63: owner name that reconstructRegion uses when the metadata owner is null or blank.
     */
    private static String unknownOwnerName() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(63);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(63, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u439B\u43A6\u43A9\u43B2\u43B9\u43A7\u4384"
, 6, 5, 13), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(63, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 64: text prepended to the lower-cased owner name before the bytes are hashed into the
     * fallback owner UUID.
     */
    private static String offlineIdPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(64);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(64, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4372\u4377\u4363\u4355\u4344\u434F\u4330\u4373"
, 12, 6, 17), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(64, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 65: prefix joined to the owner name when the metadata has no usable region name.
     */
    private static String regionNamePrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(65);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(65, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42CF\u42E9\u42F8\u42E7\u42EB\u42E9\u42E5\u42EB\u42D2\u42D7\u4295\u42D5\u42C9\u4288"
, 4, 2, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 66: fixed string passed to the Region constructor alongside the note argument.
     */
    private static String defaultType() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(66);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(66, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42EE\u42B5\u42A4\u4285\u4297\u42E6\u42E4\u428F\u4299\u42D0\u4207\u423A\u4211\u4209\u4269\u4270\u4247\u4242\u421E\u43A9\u43F9\u438B\u4395\u43A2\u43E7\u43EB\u43C5\u43C8\u4328\u4330\u4303\u431F\u43E8\u437B\u4326\u4354\u4344\u40FF\u40EA\u409C\u40CA\u408E\u40E5\u40EA\u40D0\u40D9\u407D\u4068\u4012\u4053"
, 14, 1, 7), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(66, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 67: note passed to the Region constructor; setNote replaces it right after
     * construction.
     */
    private static String defaultNote() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(67);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(67, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u427B\u4222\u4234\u421F\u4208\u420B\u426E\u422F\u4218\u4257\u4275\u42BB\u42A2\u42AB\u4293\u4284\u42FA\u42FD\u42A6\u42DE\u42CB\u4282\u433A\u432B\u435E\u4302\u4314\u4375\u437A\u4367\u4355\u4349\u43B6\u4320\u43A9\u43DB\u438B\u4386\u43B7\u43AD\u43D9\u4396\u43C8\u402C\u4021\u4026\u4005\u404E\u4039\u4076\u4029"
, 12, 5, 9), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(67, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 68: config path that setNote reads the rebuilt region's note from.
     */
    private static String configPath() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(68);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(68, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42AF\u42AD\u42A7\u42AD\u428A\u429E\u429C\u42D0\u42FA\u42F5\u42E9\u42D4\u42C8\u42C6\u4292\u422F\u4235"
, 9, 5, 20), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 69: fallback note used when that config path has no string value.
     */
    private static String configDefault() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(69);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(69, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4375\u437E\u436A\u4360\u4355"
, 8, 5, 28), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 70: message key submitBackup sends when the region's volume exceeds maxZoneBlocks.
     */
    private static String tooLargeKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(70);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(70, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43DD\u43DB\u43D6\u43DB\u43DE\u43D6\u438C\u43E6\u43F8\u43FC\u43E8\u43A5\u43F7\u4391\u4396\u43D9\u4382\u438A\u4396\u4386\u43BF"
, 5, 4, 2), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(70, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 71: placeholder name for the region title in the too-large message.
     */
    private static String tooLargeRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(71);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(71, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4387\u439E\u438E\u43B6\u43A3\u43DC"
, 14, 2, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(71, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 72: placeholder name for the region's volume in the too-large message.
     */
    private static String tooLargeVolumeKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(72);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(72, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43E5\u43E3\u43F8\u43FC\u43CC\u43DC"
, 8, 4, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(72, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 73: placeholder name for the configured maxZoneBlocks in the too-large message.
     */
    private static String tooLargeMaxKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(73);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(73, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4302\u430F\u4315\u4333\u4309\u4306\u4306\u430B\u430D\u4314"
, 1, 3, 25), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 74: closing text of the too-large warning logged for backups without a sender.
     */
    private static String volumeLogSuffix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(74);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(74, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43D1\u4396\u4396\u4390\u4396\u439F\u4389\u43A2\u43F4\u43F6"
, 5, 1, 10), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(74, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 75: text between the region title and the volume in that warning.
     */
    private static String volumeLogMiddle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(75);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(75, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4389\u4385"
, 4, 5, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(75, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 76: text that opens the too-large warning, before the region title.
     */
    private static String volumeLogPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(76);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(76, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u40B6\u40A2\u4097\u40A8\u40B0\u40DB\u40D0\u40C6\u40DC\u40BC\u4028\u4006\u4014\u4029\u4029\u4059\u4015\u4057\u4063\u407A\u4197\u419F\u419C\u41A2\u41F9\u41D4\u41DD\u41CD\u41AF\u41EE\u4105\u411C\u413C\u413E\u4129\u4101\u410B"
, 13, 1, 24), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(76, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 77: message key submitBackup sends when a backup of the region is already running.
     */
    private static String alreadyRunningKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(77);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(77, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4352\u4359\u4343\u4343\u4365\u4368\u432D\u436A\u4305\u430B\u4319"
, 8, 4, 15), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 78: placeholder name for the region title in the already-running message.
     */
    private static String alreadyRunningRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(78);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(78, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4387\u4393\u4394\u4395\u4396\u4394"
, 3, 3, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 79: message key submitBackup sends once a capture is about to start.
     */
    private static String backupStartedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(79);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(79, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42A9\u42A9\u42AE\u42A9\u42B3\u42B5\u42F5\u42AC\u42A5\u42B3\u42A5\u429C\u4289\u428B"
, 3, 2, 25), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(79, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 80: placeholder name for the region title in the backup-started message.
     */
    private static String backupRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(80);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(80, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4387\u439D\u4388\u43BB\u43AE\u43DA"
, 13, 4, 16), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 81: placeholder name for the new backup id in the backup-started message.
     */
    private static String backupIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(81);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(81, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4361\u4366\u4368\u4364\u4366\u4367"
, 4, 6, 25), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(81, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 82: placeholder name for the expected block volume in the backup-started message.
     */
    private static String backupVolumeKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(82);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(82, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43E9\u43EA\u43FE\u43CF\u43D4\u43B9"
, 13, 6, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 83: placeholder name for the region title sent with a failed capture's error key.
     */
    private static String saveFailRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(83);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(83, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43F9\u43E7\u43FE\u43F9\u43C0\u43C8"
, 9, 5, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(83, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 84: text between the region title and the error key in the capture-failure log line.
     */
    private static String saveFailLogMiddle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(84);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(84, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A9\u43B8"
, 11, 1, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 85: text that opens the capture-failure log line.
     */
    private static String saveFailLogPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(85);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(85, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4283\u429C\u42B5\u42A9\u42AB\u42B3\u428C\u4281\u42B5\u42CE\u42AA\u42F5\u42B0\u42E5\u42E9\u42A2\u42C8\u42CB\u42D0\u42C5\u4280\u42C5\u422E\u4237\u4229\u423C\u4264\u4218\u4211\u4215\u4207\u4217\u4269\u423F\u4271\u426E\u4221"
, 6, 5, 9), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(85, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 86: message key sent when storage.save reports that nothing changed.
     */
    private static String unchangedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(86);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(86, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4287\u428A\u429A\u42A4\u42A8\u42D3\u429C\u42F2\u42FB\u42F8\u4201\u421E\u4223\u4234\u4244\u4253"
, 14, 5, 23), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(86, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 87: message key sent to the sender after a backup is written.
     */
    private static String savedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(87);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(87, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u429B\u4299\u4298\u4291\u4288\u428C\u42D2\u429D\u4283\u4295\u4292\u4286\u4290\u4290"
, 1, 6, 26), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(87, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 88: source tag that, matched without regard to case, makes a silent save announce
     * itself on the console.
     */
    private static String consoleSource() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(88);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(88, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B8\u43A1\u43B6\u4390"
, 13, 1, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(88, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 89: message key for that console announcement, filled from the saved metadata.
     */
    private static String consoleSavedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(89);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(89, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4389\u438D\u4387\u4394\u4380\u43BA\u43EF\u43B8\u43A2\u43A4\u43C7\u438E\u43DA\u43D9\u43E3\u43F5\u43FF\u43F1\u43E8\u4302\u4309"
, 7, 1, 6), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(89, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 90: message key sent when storage.save throws IOException.
     */
    private static String saveErrorKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(90);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(90, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u42EF\u42E2\u42F2\u42CC\u42C0\u42BB\u42F4\u428C\u428E\u4297\u4261\u4262\u4241\u4217\u422E\u423F\u4206\u420D\u4216\u43E1"
, 14, 3, 14), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(90, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 91: placeholder name for the region title in the save-error message.
     */
    private static String saveErrorRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(91);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(91, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43F5\u43E9\u43F6\u43CF\u43C4\u43DE"
, 11, 5, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(91, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 92: placeholder name for the exception message in the save-error message.
     */
    private static String saveErrorDetailKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(92);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(92, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43EE\u43FB\u43FD\u43E2\u43F0"
, 2, 2, 6), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(92, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 93: text between the region title and the exception message in the save-error log line.
     */
    private static String saveErrorLogMiddle() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(93);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(93, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4385\u439C"
, 3, 1, 21), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(93, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 94: text that opens the save-error log line.
     */
    private static String saveErrorLogPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(94);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(94, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u47A5\u47B4\u478E\u4784\u47B7\u47A1\u47BD\u47B6\u47E7\u4792\u47E5\u47CC\u47B8\u47E3\u47EC\u47A1\u4706\u470B\u4703\u4700\u4774\u473B\u4730\u472C\u4740\u475E\u4742\u4759\u4730\u477A\u4760\u476A\u4685\u4693\u468F\u46D7\u46A8\u46A1\u46FD"
, 8, 1, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(94, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 95: message key for a successful restore result.
     */
    private static String restoredKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(95);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(95, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43DA\u43DC\u43D1\u43DC\u43D8\u43D0\u438A\u43E8\u43F7\u43E4\u43FC\u43E2\u43F5\u439F\u4399"
, 5, 2, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(95, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 96: placeholder name for the region title in the restore-success message.
     */
    private static String restoredRegionKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(96);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(96, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B3\u43A1\u43AC\u43A7\u43BA\u43B6"
, 5, 4, 14), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(96, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 97: placeholder name for the backup id in the restore-success message.
     */
    private static String restoredIdKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(97);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(97, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4385\u4385\u4382\u4385\u439E\u4398"
, 3, 5, 19), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(97, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 98: placeholder name for the restored block count.
     */
    private static String restoredBlocksKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(98);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(98, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B5\u43B5\u43A4\u439E\u4384\u43E2"
, 14, 3, 11), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(98, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 99: placeholder name for the skipped block count.
     */
    private static String restoredSkippedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(99);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(99, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4349\u435C\u4349\u436D\u437E\u431E\u4310"
, 13, 6, 25), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(99, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 100: placeholder name for the failed block count.
     */
    private static String restoredFailedKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(100);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(100, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FF\u43F4\u43E8\u43D1\u43CC\u43C1"
, 12, 6, 2), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(100, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 101: info line logged when a timer tick finds the previous automatic cycle still
     * running.
     */
    private static String autoSkipLog() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(101);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(101, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4667\u4679\u4653\u464A\u464B\u466A\u4666\u467E\u4659\u4623\u4639\u4618\u460B\u460B\u4631\u4675\u462D\u463E\u4636\u46D6\u46DD\u46CE\u46D2\u46F4\u46F7\u46FC\u46AA\u46EE\u4695\u469E\u469A\u468C\u46B8\u46B4\u46E8\u46E9\u46B9\u475E\u4716\u4745\u4745\u475A\u473A\u477E\u477C\u4775\u4711\u4755\u470F\u4702\u4701\u4735\u473F\u476F\u4723\u47D3\u4794\u47D0\u47DF\u47D3\u47EB\u47F8\u47A0"
, 7, 6, 23), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(101, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 102: source tag recorded for backups made by the automatic cycle.
     */
    private static String autoSource() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(102);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(102, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4390\u4380\u438D\u4392"
, 4, 5, 25), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(102, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 103: placeholder name for the region name in metadataPlaceholders.
     */
    private static String regionNameKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(103);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(103, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43AF\u43B2\u43AE\u43AA\u439A\u4381"
, 10, 6, 12), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(103, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 104: placeholder name for the backup id in metadataPlaceholders.
     */
    private static String idKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(104);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(104, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u4355\u4352\u435C\u4350\u4352\u4353"
, 4, 3, 27), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(104, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 105: placeholder name for the backup's source tag in metadataPlaceholders.
     */
    private static String sourceKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(105);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(105, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43D0\u43CE\u43D2\u43D7\u43C8\u43CC"
, 2, 6, 9), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(105, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 106: placeholder name for the formatted creation date in metadataPlaceholders.
     */
    private static String dateKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(106);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(106, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FD\u43F9\u43EF\u43FF"
, 1, 4, 3), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(106, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 107: placeholder name for the stored block count in metadataPlaceholders.
     */
    private static String blockCountKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(107);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(107, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43F1\u43F4\u43EB\u43D0\u43D6\u43D5"
, 11, 1, 1), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(107, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 108: placeholder name for the world name in metadataPlaceholders.
     */
    private static String worldKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(108);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(108, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43FB\u43E1\u43FB\u43E7\u43E2"
, 2, 1, 5), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(108, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 109: placeholder name for the owner name in metadataPlaceholders.
     */
    private static String ownerKey() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(109);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(109, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u436B\u4377\u4363\u436C\u4364"
, 4, 1, 29), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(109, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 110: prefix that senderKey puts before the lower-cased name of a sender that is not a
     * player.
     */
    private static String consoleSenderPrefix() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(110);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(110, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43B6\u43B1\u43AD\u4387\u4396\u438E\u43F2\u43A2"
, 11, 4, 8), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(110, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 111: DateTimeFormatter pattern for the timestamp part of new backup ids.
     */
    private static String backupIdPattern() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(111);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(111, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u430D\u4308\u4307\u4302\u432C\u4321\u430F\u4332\u4373\u4313\u430C\u432C\u4326\u4345\u4342"
, 5, 2, 15), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(111, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Cell 112: text placed between the timestamp and the random suffix in new backup ids.
     */
    private static String backupIdSeparator() {
        CallSiteLinkage link = CallSiteLinkage.cells.get(112);
        if (link == null) {
            try {
                link = CallSiteLinkage.keep(112, CallSiteLinkage.site(
                        bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(),
                        "_",
                        noArgType(),
                        "\u43A6"
, 12, 5, 30), null);
            } catch (LinkageError error) {
                link = CallSiteLinkage.keep(112, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) link.get())
                    .getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinkage.pass(throwable);
        }
    }

    /**
     * Snapshot of a prepared restore. It holds the region id, the backup id resolved in full at
     * prepare time, and the wall-clock millis that confirmRestore measures the timeout from.
     */
    private record PendingRestore(UUID regionId, String backupId, long createdAtMillis) {
        private static int startNanos = (int) System.nanoTime();
    }

    /**
     * Per-cell cache of linked call sites. Each cell holds either the linked value or the
     * LinkageError from the first attempt, so linking happens at most once per cell and the
     * outcome is fixed afterwards.
     */
    private static final class CallSiteLinkage {
        /**
         * Size 113 matches cell indices 0 through 112. An accessor using a higher index would fail
         * with an index out of bounds exception.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(113);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps whichever entry reached the cell first. If two threads link at once,
         * the loser's result is dropped and both return the stored entry, so all callers share one
         * call site.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the cached error, the same instance on every call, instead of returning a
         * value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The bootstrap is called with the argument array spread out: lookup, name, type, literal
         * and the three ints. The result must be a CallSite whose target type equals arguments[2],
         * the requested type. Errors pass through; other throwables are wrapped in
         * BootstrapMethodError.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective failure to the closest LinkageError. A cause that is already a
         * LinkageError is returned as is; otherwise the most specific subclass is chosen, starting
         * from IncompatibleClassChangeError, and its cause is set to the original cause or to the
         * exception itself.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError linkageError = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(exception.getMessage());
            }
            linkageError.initCause(exception.getCause() == null ? exception : exception.getCause());
            return linkageError;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
