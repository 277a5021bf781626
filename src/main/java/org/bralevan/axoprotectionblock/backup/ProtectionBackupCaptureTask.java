/*
 * Copies a region's blocks, and its entities when entity restore is enabled, into a
 * ProtectionBackup through a chain of scheduled batches. At construction the region is split into
 * chunk columns. start schedules the first batch at the current column. Each batch reads up to
 * captureBlocksPerBatch blocks, advancing a cursor of chunkIndex and offsetInChunk, and then
 * schedules the next batch after ticksBetweenBatches. Blocks and entities build up in lists owned
 * by the task. The callback finally receives either the finished backup or a failure message. The
 * failure messages come from encoded constants that are linked once through method handles and
 * then cached per slot.
 */
package org.bralevan.axoprotectionblock.backup;

import chunk.ChunkPos;

import claims4.Region;

import scheduler.TaskScheduler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public final class ProtectionBackupCaptureTask {
    private final TaskScheduler schedulerAdapter;
    private final ProtectionBlockSnapshotSerializer serializer;
    private final ProtectionEntitySnapshotSerializer entitySerializer = new ProtectionEntitySnapshotSerializer();
    private final ProtectionBackupConfig config;
    private final Region region;
    private final String backupId;
    private final long createdAt;
    private final String source;
    private final long volume;
    private final Consumer<CaptureResult> callback;
    private final ProtectionBackupProgress progress;
    /**
     * Columns in visiting order, fixed at construction.
     */
    private final List<CaptureChunk> chunks;
    private final List<ProtectionBackupBlock> blocks;
    private final List<ProtectionEntitySnapshot> entities = new ArrayList<>();

    /**
     * Cursor shared across batches: the column being read and how many of its blocks are already
     * captured. Batches run one at a time because each schedules the next only when it ends.
     */
    private int chunkIndex;
    private long offsetInChunk;

    // Key mixed into the string decoding, derived from the class name
    private static final int DECODE_KEY = 16738 + 16550 ^ 0xb84cd099 ^ ProtectionBackupCaptureTask.class.getName().hashCode();

    public ProtectionBackupCaptureTask(TaskScheduler schedulerAdapter, ProtectionBlockSnapshotSerializer serializer, ProtectionBackupConfig config, Region region, String backupId, long createdAt, String source, long volume, ProtectionBackupProgress progress, Consumer<CaptureResult> callback) {
        this.schedulerAdapter = schedulerAdapter;
        this.serializer = serializer;
        this.config = config;
        this.region = region;
        this.backupId = backupId;
        this.createdAt = createdAt;
        this.source = source;
        this.volume = volume;
        // A null progress becomes a no-op, so later update calls need no null check.
        this.progress = progress == null ? ProtectionBackupProgress.noop() : progress;
        this.callback = callback;
        this.chunks = chunks(region);
        // The initial capacity is the passed-in volume but capped at 1,000,000, so the int cast
        // cannot overflow and a huge region does not allocate its full size up front.
        this.blocks = new ArrayList<>((int) Math.min(volume, 1000000L));
    }

    /**
     * Reports zero progress and schedules the first batch without delay. Nothing resets the
     * cursor, so capture continues from wherever chunkIndex and offsetInChunk stand.
     */
    public void start() {
        progress.update(ProtectionBackupProgress.Phase.CAPTURE, 0.0D);
        scheduleCurrent(0L);
    }

    /**
     * With no columns left, this finishes at once, so an empty column list yields an empty backup.
     * The world is looked up by name on every call. If it is gone, the task reports failure and
     * schedules nothing more.
     */
    private void scheduleCurrent(long delay) {
        if (chunkIndex >= chunks.size()) {
            finish();
            return;
        }
        CaptureChunk chunk = chunks.get(chunkIndex);
        World world = Bukkit.getWorld(region.getWorldName());
        if (world == null) {
            callback.accept(CaptureResult.failed(decodeString0()));
            return;
        }
        Runnable runnable = () -> runBatch(world);
        // Chunk coordinates times 16 give the column's first block. For example, chunk -2 gives
        // block -32.
        int blockX = chunk.chunkX() << 4;
        int blockZ = chunk.chunkZ() << 4;
        // A delay of zero or less runs without waiting. The first batch uses 0.
        if (delay <= 0L) {
            schedulerAdapter.runAtLocation(world, blockX, blockZ, runnable);
        } else {
            schedulerAdapter.runAtLocationLater(world, blockX, blockZ, runnable, delay);
        }
    }

    /**
     * Any runtime exception ends the capture with a failure result. No further batch is scheduled,
     * and the blocks captured so far are not passed on.
     */
    private void runBatch(World world) {
        try {
            runBatchInternal(world);
        } catch (RuntimeException exception) {
            callback.accept(CaptureResult.failed(decodeString1()));
        }
    }

    /**
     * Closing a finished column costs no batch budget, so one batch can close several columns in a
     * row.
     */
    private void runBatchInternal(World world) {
        int processed = 0;
        int captureBlocksPerBatch = config.captureBlocksPerBatch();
        while (chunkIndex < chunks.size() && processed < captureBlocksPerBatch) {
            CaptureChunk chunk = chunks.get(chunkIndex);
            long chunkVolume = chunk.volume(region.getMinY(), region.getMaxY());
            // A column counts as finished only when a later pass sees its offset at the end. Its
            // entities are therefore read after its last block and before the cursor moves on.
            if (offsetInChunk >= chunkVolume) {
                captureEntities(world, chunk);
                chunkIndex++;
                offsetInChunk = 0L;
                continue;
            }
            // Within a chunk, Y advances fastest, then Z, then X
            long index = offsetInChunk++;
            // Height comes from the region's Y bounds for every column, which matches the Y range
            // used by CaptureChunk.volume.
            int height = region.getMaxY() - region.getMinY() + 1;
            int depth = chunk.maxZ() - chunk.minZ() + 1;
            // For example, with height 4 and depth 16 each X slice holds 64 blocks. Index 70 gives
            // xOffset 1 and remainder 6, so zOffset is 1 and yOffset is 2.
            int xOffset = (int) (index / ((long) height * depth));
            int remainder = (int) (index % ((long) height * depth));
            int zOffset = remainder / height;
            int yOffset = remainder % height;
            int blockX = chunk.minX() + xOffset;
            int blockY = region.getMinY() + yOffset;
            int blockZ = chunk.minZ() + zOffset;
            blocks.add(serializer.capture(world.getBlockAt(blockX, blockY, blockZ)));
            processed++;
        }
        // If the last column closed inside this batch, finish runs here instead of scheduling
        // another batch.
        if (chunkIndex >= chunks.size()) {
            finish();
            return;
        }
        // Progress is captured blocks divided by the expected volume, so 250,000 of 1,000,000
        // reports 0.25. A volume of zero or less reports 1.0, which avoids dividing by zero.
        progress.update(ProtectionBackupProgress.Phase.CAPTURE, volume <= 0L ? 1.0D : (double) blocks.size() / (double) volume);
        scheduleCurrent(config.ticksBetweenBatches());
    }

    /**
     * Builds metadata from the region's current values, storing both the captured block count and
     * the volume given to the constructor. It then hands the backup, with entitiesCaptured taken
     * from restoreEntities, to the callback.
     */
    private void finish() {
        progress.update(ProtectionBackupProgress.Phase.CAPTURE, 1.0D);
        ProtectionBackupMetadata metadata = new ProtectionBackupMetadata(backupId, region.getUniqueId(), region.getTitle(), region.getOwnerName(), region.getWorldName(), createdAt, source, blocks.size(), volume, region.getMinX(), region.getMinY(), region.getMinZ(), region.getMaxX(), region.getMaxY(), region.getMaxZ());
        callback.accept(CaptureResult.completed(new ProtectionBackup(metadata, blocks, entities, config.restoreEntities())));
    }

    /**
     * Entities are read for the whole chunk, and only those whose block position lies in the
     * region are kept, because a chunk can reach past the region's edges. Null snapshots from the
     * serializer are left out.
     */
    private void captureEntities(World world, CaptureChunk chunk) {
        if (!config.restoreEntities()) {
            return;
        }
        for (Entity entity : world.getChunkAt(chunk.chunkX(), chunk.chunkZ()).getEntities()) {
            if (!isInsideRegion(entity.getLocation().getBlockX(), entity.getLocation().getBlockY(), entity.getLocation().getBlockZ())) {
                continue;
            }
            ProtectionEntitySnapshot snapshot = entitySerializer.capture(entity);
            if (snapshot != null) {
                entities.add(snapshot);
            }
        }
    }

    private boolean isInsideRegion(int x, int y, int z) {
        return region.containsBlock(region.getWorldName(), x, y, z);
    }

    /**
     * Uses the region's own chunk list when it has one. Otherwise it tiles the bounding box with
     * columns clipped to the box, X outer and Z inner. For example, minX -5 and maxX 20 give
     * chunks -1, 0 and 1 with X ranges -5..-1, 0..15 and 16..20.
     */
    private List<CaptureChunk> chunks(Region region) {
        List<CaptureChunk> chunkList = new ArrayList<>();
        if (region.hasChunks()) {
            for (ChunkPos chunkPos : region.getChunks()) {
                chunkList.add(new CaptureChunk(chunkPos.x(), chunkPos.z(), chunkPos.minBlockX(), chunkPos.maxBlockX(), chunkPos.minBlockZ(), chunkPos.maxBlockZ()));
            }
            return chunkList;
        }
        // floorDiv rounds toward negative infinity, so block -1 lands in chunk -1, not chunk 0.
        int minChunkX = Math.floorDiv(region.getMinX(), 16);
        int maxChunkX = Math.floorDiv(region.getMaxX(), 16);
        int minChunkZ = Math.floorDiv(region.getMinZ(), 16);
        int maxChunkZ = Math.floorDiv(region.getMaxZ(), 16);
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            int chunkMinX = Math.max(region.getMinX(), chunkX << 4);
            int chunkMaxX = Math.min(region.getMaxX(), (chunkX << 4) + 15);
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                int chunkMinZ = Math.max(region.getMinZ(), chunkZ << 4);
                int chunkMaxZ = Math.min(region.getMaxZ(), (chunkZ << 4) + 15);
                chunkList.add(new CaptureChunk(chunkX, chunkZ, chunkMinX, chunkMaxX, chunkMinZ, chunkMaxZ));
            }
        }
        return chunkList;
    }

    /**
     * One column: its chunk coordinates and the inclusive block X and Z range inside it.
     */
    private record CaptureChunk(int chunkX, int chunkZ, int minX, int maxX, int minZ, int maxZ) {
        /**
         * Inclusive sizes are multiplied in long. For example, a full 16 by 16 column with Y from
         * -64 to 319 holds 16 * 384 * 16 = 98,304 blocks.
         */
        public long volume(int minY, int maxY) {
            return ((long) maxX - minX + 1L) * ((long) maxY - minY + 1L) * ((long) maxZ - minZ + 1L);
        }
    }

    /**
     * Either a backup with an empty message, or a null backup with a failure message. Success is
     * judged by the backup alone.
     */
    record CaptureResult(ProtectionBackup backup, String errorMessageKey) {
        public static CaptureResult completed(ProtectionBackup backup) {
            return new CaptureResult(backup, "");
        }

        public static CaptureResult failed(String message) {
            return new CaptureResult(null, message);
        }

        public boolean success() {
            return backup != null;
        }
    }

    // Bootstrap that XOR-decodes an encoded string into a constant call site
    private static CallSite decodeCallSite(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int factor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthFactor = length * factor;
        for (int index = 0; index < length; index++) {
            // Each character is XORed with the key, its index times multiplier, its index shifted
            // right by shift, and length times factor. The same text therefore encodes differently
            // at each position and for each parameter set.
            chars[index] ^= DECODE_KEY ^ (index * multiplier) ^ (index >> shift) ^ lengthFactor;
        }
        String decoded = new String(chars);
        // The target takes no arguments and always returns the decoded string.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // Lazily links and caches call sites and method handles, remembering linkage failures
    private static final class BootstrapLinkage {
        /**
         * Slots 0 and 2 hold the call sites for the two failure messages, and slot 1 holds the
         * bootstrap method handle.
         */
        static final AtomicReferenceArray<BootstrapLinkage> cells = new AtomicReferenceArray<>(3);

        final Object value;
        final LinkageError error;
        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first value stored in a slot survives. A thread that loses the race gets the
         * winner back, so all callers see the same outcome.
         */
        static BootstrapLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new BootstrapLinkage(value, error));
            return cells.get(cell);
        }
        /**
         * A remembered linkage error is rethrown on every later call instead of retrying the link.
         */
        Object get() { if (error != null) throw error; return value; }
        /**
         * Checks that the bootstrap returned a CallSite whose target type equals the type in
         * arguments[2]. Errors pass through unchanged, and other throwables are wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) { try { Object made = bootstrap.invokeWithArguments(arguments); if (!(made instanceof CallSite site)) throw new ClassCastException(); if (!site.getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException(); return site; } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
        static Object constant(MethodHandle bootstrap, Object... arguments) { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments)); } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
        /**
         * Keeps an existing LinkageError cause as it is. Otherwise it maps the reflective
         * exception to the matching error, so NoSuchMethodException becomes NoSuchMethodError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) { if (thrown.getCause() instanceof LinkageError) return (LinkageError) thrown.getCause(); LinkageError made = new IncompatibleClassChangeError(thrown.getMessage()); if (thrown instanceof IllegalAccessException) made = new IllegalAccessError(thrown.getMessage()); if (thrown instanceof NoSuchMethodException) made = new NoSuchMethodError(thrown.getMessage()); if (thrown instanceof NoSuchFieldException) made = new NoSuchFieldError(thrown.getMessage()); made.initCause(thrown.getCause() == null ? thrown : thrown.getCause()); return made; }
        /**
         * The unchecked generic cast rethrows any throwable, so callers can write throw pass(...)
         * without declaring checked exceptions.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T) thrown; }
    }

    /**
     * On first use this links slot 0 with parameters 5, 6 and 19 and caches either the call site
     * or the linkage error. Later calls reuse that slot.
     */
    private static String decodeString0() { BootstrapLinkage linked = BootstrapLinkage.cells.get(0); if (linked == null) { try { linked = BootstrapLinkage.keep(0, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringConstantType(), "", 5, 6, 19), null); } catch (LinkageError error) { linked = BootstrapLinkage.keep(0, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw BootstrapLinkage.pass(thrown); } }

    /**
     * Finds decodeCallSite once and caches the handle in slot 1. Reflective failures are turned
     * into linkage errors and remembered.
     */
    private static MethodHandle bootstrapHandle() { BootstrapLinkage linked = BootstrapLinkage.cells.get(1); if (linked == null) { try { linked = BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(ProtectionBackupCaptureTask.class, "decodeCallSite", decodeCallSiteType()), null); } catch (ReflectiveOperationException error) { linked = BootstrapLinkage.keep(1, null, BootstrapLinkage.failure(error)); } catch (LinkageError error) { linked = BootstrapLinkage.keep(1, null, error); } } return (MethodHandle) linked.get(); }

    /**
     * This must match the decodeCallSite parameter list exactly, or findStatic fails.
     */
    private static MethodType decodeCallSiteType() { Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class}; return MethodType.methodType(CallSite.class, parameters); }

    /**
     * No arguments returning String, which matches the constant call site's target so invokeExact
     * can succeed.
     */
    private static MethodType stringConstantType() { Class<?>[] parameters = {}; return MethodType.methodType(String.class, parameters); }

    /**
     * Works like decodeString0, but uses slot 2 with parameters 9, 1 and 3.
     */
    private static String decodeString1() { BootstrapLinkage linked = BootstrapLinkage.cells.get(2); if (linked == null) { try { linked = BootstrapLinkage.keep(2, BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringConstantType(), "", 9, 1, 3), null); } catch (LinkageError error) { linked = BootstrapLinkage.keep(2, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw BootstrapLinkage.pass(thrown); } }
}
