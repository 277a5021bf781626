/*
 * Restores a captured backup into its world in stages: blocks first, in per-chunk batches, then
 * entities one chunk per run if the config enables it and the backup captured them. The
 * constructor groups blocks and entities by chunk in first-seen order. start() then chains
 * scheduleCurrent, runBatch and scheduleCurrent again until the block batches run out, then
 * finishBlockRestore, scheduleEntityCurrent and runEntityChunk until the entity chunks run out.
 * Each run schedules the next one, so the cursor fields and counters are advanced by one pending
 * run at a time. The callback receives completed counts, or a failed result with a message key
 * when the world cannot be found.
 */
package org.bralevan.axoprotectionblock.backup;

import scheduler.TaskScheduler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Single-use restore job: its cursors only move forward, so calling start() again would not
 * restart it.
 */
public final class ProtectionBackupRestoreTask {

    private final TaskScheduler schedulerAdapter;
    private final ProtectionBlockSnapshotSerializer serializer;
    private final ProtectionEntitySnapshotSerializer entitySerializer = new ProtectionEntitySnapshotSerializer();
    private final ProtectionBackupConfig config;
    private final ProtectionBackup backup;
    private final Consumer<RestoreResult> callback;
    private final ProtectionBackupProgress progress;
    /**
     * Block batches, one per chunk, ordered by each chunk's first appearance in backup.blocks().
     */
    private final List<ChunkBatch> chunks;
    /**
     * Also holds empty batches for chunks that have blocks but no captured entities, so existing
     * entities there are still cleared.
     */
    private final List<EntityChunkBatch> entityChunks;
    /**
     * Shared by every batch of this task and handed to serializer.restore; how it is keyed and
     * filled is up to that serializer.
     */
    private final Map<String, BlockData> blockDataCache = new HashMap<String, BlockData>();

    /**
     * Cursor into chunks; offsetInChunk is the next block within that batch, and both persist
     * between scheduled runs.
     */
    private int chunkIndex;
    private int offsetInChunk;
    private int entityChunkIndex;
    private int restoredBlocks;
    private int skippedBlocks;
    /**
     * Entity restores that fail are also added here, so the final result mixes block and entity
     * failures.
     */
    private int failedBlocks;

    private static int initNanos;
    /**
     * XOR seed mixed into every character in a(); because it includes the class name's hash,
     * renaming the class changes what the encoded keys turn into.
     */
    private static int keySeed = 9708 + 31982 ^ 0x6417f2d5 ^ ProtectionBackupRestoreTask.class.getName().hashCode();

    static {
        initNanos = (int) System.nanoTime();
    }

    public ProtectionBackupRestoreTask(
            TaskScheduler schedulerAdapter,
            ProtectionBlockSnapshotSerializer serializer,
            ProtectionBackupConfig config,
            ProtectionBackup backup,
            ProtectionBackupProgress progress,
            Consumer<RestoreResult> callback
    ) {
        this.schedulerAdapter = schedulerAdapter;
        this.serializer = serializer;
        this.config = config;
        this.backup = backup;
        // A null progress becomes a no-op, so later update calls need no null checks.
        this.progress = progress == null ? ProtectionBackupProgress.noop() : progress;
        this.callback = callback;
        // Both groupings happen eagerly here, before anything is scheduled.
        this.chunks = groupByChunk(backup.blocks());
        this.entityChunks = groupEntitiesByChunk(backup);
    }

    public void start() {
        progress.update(ProtectionBackupProgress.Phase.RESTORE, 0.0D);
        scheduleCurrent(0L);
    }

    /**
     * The world is looked up by name on every scheduling, so if it disappears mid-restore the
     * callback gets a failed result carrying the counts so far.
     */
    private void scheduleCurrent(long delayTicks) {
        if (chunkIndex >= chunks.size()) {
            finishBlockRestore();
            return;
        }

        ChunkBatch batch = chunks.get(chunkIndex);
        World world = Bukkit.getWorld(backup.metadata().worldName());
        if (world == null) {
            callback.accept(RestoreResult.failed(worldMissingKey(), restoredBlocks, skippedBlocks, failedBlocks));
            return;
        }

        Runnable runnable = () -> runBatch(world);
        // Shifting a chunk coordinate left by 4 gives its minimum block coordinate, e.g. chunk -3
        // becomes block -48; the run is placed at that position.
        int x = batch.chunkX() << 4;
        int z = batch.chunkZ() << 4;
        // Zero or negative delays use runAtLocation rather than the delayed variant.
        if (delayTicks <= 0L) {
            schedulerAdapter.runAtLocation(world, x, z, runnable);
            return;
        }
        schedulerAdapter.runAtLocationLater(world, x, z, runnable, delayTicks);
    }

    /**
     * Processes up to restoreBlocksPerBatch blocks of the current chunk only, then reschedules
     * itself; with a budget of zero or less no block is processed and the same batch
     * is rescheduled without end.
     */
    private void runBatch(World world) {
        int budget = 0;
        int maxBlocks = config.restoreBlocksPerBatch();

        while (chunkIndex < chunks.size() && budget < maxBlocks) {
            ChunkBatch batch = chunks.get(chunkIndex);
            // A finished batch advances the cursor and ends the run, so the next chunk starts in
            // its own run at its own location. With 100 blocks and a budget of 50, runs process 50
            // and 50, and a third run only advances.
            if (offsetInChunk >= batch.blocks().size()) {
                chunkIndex++;
                offsetInChunk = 0;
                break;
            }

            ProtectionBackupBlock snapshot = batch.blocks().get(offsetInChunk++);
            // The offset was already advanced, so a block that throws is counted as failed and
            // never retried.
            try {
                Block block = world.getBlockAt(snapshot.x(), snapshot.y(), snapshot.z());
                if (serializer.shouldSkipRestore(block, snapshot, config)) {
                    skippedBlocks++;
                } else {
                    serializer.restore(block, snapshot, config, blockDataCache);
                    restoredBlocks++;
                }
            } catch (RuntimeException exception) {
                failedBlocks++;
            }
            budget++;
        }

        // After the last chunk the entity phase or the callback follows directly, with no further
        // scheduling.
        if (chunkIndex >= chunks.size()) {
            finishBlockRestore();
            return;
        }

        // Clamped to 1 to guard the division; e.g. 250 processed of 1000 reports 0.25.
        int totalBlocks = Math.max(1, backup.blocks().size());
        int processedBlocks = restoredBlocks + skippedBlocks + failedBlocks;
        progress.update(ProtectionBackupProgress.Phase.RESTORE, processedBlocks / (double) totalBlocks);
        scheduleCurrent(config.ticksBetweenBatches());
    }

    private void finishBlockRestore() {
        progress.update(ProtectionBackupProgress.Phase.RESTORE, 1.0D);
        // Only when both hold; when nothing was captured entityChunks is empty anyway.
        if (config.restoreEntities() && backup.entitiesCaptured()) {
            progress.update(ProtectionBackupProgress.Phase.ENTITIES, entityChunks.isEmpty() ? 1.0D : 0.0D);
            // The first entity chunk still waits ticksBetweenBatches after the block phase.
            scheduleEntityCurrent(config.ticksBetweenBatches());
            return;
        }
        callback.accept(RestoreResult.completed(restoredBlocks, skippedBlocks, failedBlocks));
    }

    private void scheduleEntityCurrent(long delayTicks) {
        if (entityChunkIndex >= entityChunks.size()) {
            callback.accept(RestoreResult.completed(restoredBlocks, skippedBlocks, failedBlocks));
            return;
        }

        EntityChunkBatch batch = entityChunks.get(entityChunkIndex);
        World world = Bukkit.getWorld(backup.metadata().worldName());
        if (world == null) {
            callback.accept(RestoreResult.failed(worldMissingEntityKey(), restoredBlocks, skippedBlocks, failedBlocks));
            return;
        }

        Runnable runnable = () -> runEntityChunk(world);
        int x = batch.chunkX() << 4;
        int z = batch.chunkZ() << 4;
        if (delayTicks <= 0L) {
            schedulerAdapter.runAtLocation(world, x, z, runnable);
            return;
        }
        schedulerAdapter.runAtLocationLater(world, x, z, runnable, delayTicks);
    }

    private void runEntityChunk(World world) {
        // The index advances before the work, so a chunk that throws is not retried.
        EntityChunkBatch batch = entityChunks.get(entityChunkIndex++);
        try {
            // Clearing comes first so restored snapshots replace what stands in the area; an
            // exception here skips the whole chunk's spawns and counts one failure.
            removeExistingEntities(world, batch);
            for (ProtectionEntitySnapshot snapshot : batch.entities()) {
                if (!entitySerializer.restore(world, snapshot)) {
                    failedBlocks++;
                }
            }
        } catch (RuntimeException exception) {
            failedBlocks++;
        }

        // Fraction of entity chunks done, e.g. 3 of 4 reports 0.75.
        progress.update(ProtectionBackupProgress.Phase.ENTITIES, entityChunks.isEmpty() ? 1.0D : entityChunkIndex / (double) entityChunks.size());
        scheduleEntityCurrent(config.ticksBetweenBatches());
    }

    private void removeExistingEntities(World world, EntityChunkBatch batch) {
        Chunk chunk = world.getChunkAt(batch.chunkX(), batch.chunkZ());
        // Players are never removed; other entities go only when their block position lies inside
        // the backup bounds.
        for (Entity entity : chunk.getEntities()) {
            if (entity instanceof Player) {
                continue;
            }
            Location location = entity.getLocation();
            if (insideBackupBounds(location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
                entity.remove();
            }
        }
    }

    private List<ChunkBatch> groupByChunk(List<ProtectionBackupBlock> blocks) {
        // LinkedHashMap keeps chunks in first-seen order, which becomes the restore order.
        Map<ChunkKey, List<ProtectionBackupBlock>> grouped = new LinkedHashMap<ChunkKey, List<ProtectionBackupBlock>>();
        for (ProtectionBackupBlock block : blocks) {
            // floorDiv keeps negative coordinates in the right chunk: x = -1 gives chunk -1, where
            // integer division would give 0.
            ChunkKey key = new ChunkKey(Math.floorDiv(block.x(), 16), Math.floorDiv(block.z(), 16));
            grouped.computeIfAbsent(key, ignored -> new ArrayList<ProtectionBackupBlock>()).add(block);
        }

        List<ChunkBatch> result = new ArrayList<ChunkBatch>(grouped.size());
        for (Map.Entry<ChunkKey, List<ProtectionBackupBlock>> entry : grouped.entrySet()) {
            result.add(new ChunkBatch(entry.getKey().chunkX(), entry.getKey().chunkZ(), entry.getValue()));
        }
        return result;
    }

    private List<EntityChunkBatch> groupEntitiesByChunk(ProtectionBackup backup) {
        if (!backup.entitiesCaptured()) {
            return List.of();
        }

        Map<ChunkKey, List<ProtectionEntitySnapshot>> grouped = new LinkedHashMap<ChunkKey, List<ProtectionEntitySnapshot>>();

        // Seeds a key for every chunk holding blocks, so each such chunk gets a batch even with no
        // entities.
        for (ProtectionBackupBlock block : backup.blocks()) {
            grouped.computeIfAbsent(
                    new ChunkKey(Math.floorDiv(block.x(), 16), Math.floorDiv(block.z(), 16)),
                    ignored -> new ArrayList<ProtectionEntitySnapshot>()
            );
        }

        for (ProtectionEntitySnapshot entity : backup.entities()) {
            // Floor before the cast so -0.5 maps to block -1, not 0.
            int x = (int) Math.floor(entity.x());
            int y = (int) Math.floor(entity.y());
            int z = (int) Math.floor(entity.z());
            // Entities outside the backup bounds are dropped and never restored.
            if (!insideBackupBounds(x, y, z)) {
                continue;
            }
            ChunkKey key = new ChunkKey(Math.floorDiv(x, 16), Math.floorDiv(z, 16));
            // Chunks holding only entities are appended after the block chunks.
            grouped.computeIfAbsent(key, ignored -> new ArrayList<ProtectionEntitySnapshot>()).add(entity);
        }

        List<EntityChunkBatch> result = new ArrayList<EntityChunkBatch>(grouped.size());
        for (Map.Entry<ChunkKey, List<ProtectionEntitySnapshot>> entry : grouped.entrySet()) {
            result.add(new EntityChunkBatch(entry.getKey().chunkX(), entry.getKey().chunkZ(), entry.getValue()));
        }
        return result;
    }

    /**
     * All six bounds are inclusive.
     */
    private boolean insideBackupBounds(int x, int y, int z) {
        ProtectionBackupMetadata metadata = backup.metadata();
        return x >= metadata.minX()
                && x <= metadata.maxX()
                && y >= metadata.minY()
                && y <= metadata.maxY()
                && z >= metadata.minZ()
                && z <= metadata.maxZ();
    }

    private record ChunkBatch(int chunkX, int chunkZ, List<ProtectionBackupBlock> blocks) {
        private static int initNanos = (int) System.nanoTime();
    }

    private record EntityChunkBatch(int chunkX, int chunkZ, List<ProtectionEntitySnapshot> entities) {
        private static int initNanos = (int) System.nanoTime();
    }

    /**
     * Record equality makes it usable as a map key by value.
     */
    private record ChunkKey(int chunkX, int chunkZ) {
        private static int initNanos = (int) System.nanoTime();
    }

    record RestoreResult(boolean success, String errorMessageKey, int restoredBlocks, int skippedBlocks, int failedBlocks) {
        private static int initNanos = (int) System.nanoTime();

        public static RestoreResult completed(int restoredBlocks, int skippedBlocks, int failedBlocks) {
            // A successful result always carries an empty message key.
            return new RestoreResult(true, "", restoredBlocks, skippedBlocks, failedBlocks);
        }

        public static RestoreResult failed(String errorMessageKey, int restoredBlocks, int skippedBlocks, int failedBlocks) {
            return new RestoreResult(false, errorMessageKey, restoredBlocks, skippedBlocks, failedBlocks);
        }
    }

    /**
     * The first call builds a constant CallSite through bootstrap a() from the encoded text and
     * stores it in slot 0. Later calls reuse it, and a LinkageError is stored and rethrown on
     * every call.
     */
    private static String worldMissingKey() {
        LinkageCache linked = LinkageCache.cells.get(0);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(0,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u8aed\u8aec\u8ae8\u8ae2\u8af2\u8af5\u8aae\u8af6\u8af0\u8aef\u8af7\u8afd\u8aba\u8af8\u8afa\u8ae2\u8add\u8ac5\u8ac4\u8acf",
                        2, 4, 17), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact () -> String type, which site() checked when the
            // CallSite was built.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows any throwable unchanged without declaring it.
            throw LinkageCache.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle to a(); reflective failures are turned into a LinkageError and
        // stored in its place.
        LinkageCache linked = LinkageCache.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(1,
                        MethodHandles.lookup().findStatic(ProtectionBackupRestoreTask.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCache.keep(1, null, LinkageCache.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCache.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Must match a()'s parameter list exactly or findStatic fails.
        Class[] types = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        MethodType result = MethodType.methodType(CallSite.class, types);
        return result;
    }

    /**
     * The () -> String type of both message key call sites.
     */
    private static MethodType stringSupplierType() {
        Class[] parameters = new Class[0];
        MethodType result = MethodType.methodType(String.class, parameters);
        return result;
    }

    private static String worldMissingEntityKey() {
        // Same scheme as worldMissingKey, using slot 2 and its own decoding parameters.
        LinkageCache linked = LinkageCache.cells.get(2);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(2,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringSupplierType(),
                        "\u8af9\u8af3\u8aea\u8aeb\u8acb\u8ac7\u8a81\u8ad2\u8abe\u8aba\u8aaf\u8a9e\u8ad9\u8a80\u8a8f\u8a6c\u8a7c\u8a6f\u8a53\u8a53",
                        9, 2, 16), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    // Bootstrap for the encoded string constants; looked up by its name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // Each character is XORed with keySeed, offset*multiplier, offset>>shift and
        // length*lengthFactor. * and >> bind tighter than ^, so this is a four-term XOR, and
        // applying it twice with the same parameters restores the input.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthKey = length * lengthFactor;
        for (int offset = 0; offset < length; ++offset) {
            chars[offset] ^= keySeed ^ offset * multiplier ^ offset >> shift ^ lengthKey;
        }
        String result = new String(chars);
        // A constant call site, so the decoding runs once per cache slot.
        return new ConstantCallSite(MethodHandles.constant(String.class, result));
    }

    private static final class LinkageCache {
        /**
         * Slots 0 and 2 hold message key call sites and slot 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray<LinkageCache>(3);
        final Object value;
        final LinkageError error;

        LinkageCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCache keep(int index, Object value, LinkageError error) {
            // compareAndSet lets only the first entry stored in a slot win; re-reading the slot
            // returns that entry to every caller.
            cells.compareAndSet(index, null, new LinkageCache(value, error));
            LinkageCache result = cells.get(index);
            return result;
        }

        Object get() {
            // A stored failure is rethrown on each access rather than retried.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object callSite = bootstrap.invokeWithArguments(arguments);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) callSite).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return callSite;
                }
            } catch (Error problem) {
                throw problem;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Accepts only bootstraps whose first parameter is a Lookup, then adapts the
                // result to the class in arguments[2].
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    Object value = bootstrap.invokeWithArguments(arguments);
                    Object result = MethodHandles.identity((Class) arguments[2]).invoke(value);
                    return result;
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error problem) {
                throw problem;
            } catch (Throwable problem) {
                throw new BootstrapMethodError(problem);
            }
        }

        /**
         * Maps a reflective exception to the matching LinkageError subtype, with later checks
         * overriding earlier ones and IncompatibleClassChangeError as the default. A cause that is
         * already a LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            LinkageError result;
            if (!(exception.getCause() instanceof LinkageError)) {
                result = new IncompatibleClassChangeError(exception.getMessage());
                if (exception instanceof IllegalAccessException) {
                    result = new IllegalAccessError(exception.getMessage());
                }

                if (exception instanceof NoSuchMethodException) {
                    result = new NoSuchMethodError(exception.getMessage());
                }

                if (exception instanceof NoSuchFieldException) {
                    result = new NoSuchFieldError(exception.getMessage());
                }

                result.initCause(exception.getCause() == null ? exception : exception.getCause());
                return result;
            } else {
                result = (LinkageError) exception.getCause();
                return result;
            }
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable expt) throws T {
            throw (T) expt;
        }
    }
}
