/*
 * Keeps an in-memory index of protection regions in three maps: by unique id, by world and packed
 * chunk key, and by the formatted center-block position. Lookups take the read lock of one
 * ReentrantReadWriteLock and changes take the write lock. A change to bounds, chunks or activity
 * first unindexes an active region, applies the change, then tests overlaps against the regions
 * still indexed, and either reindexes or restores the old values. Only active regions sit in the
 * chunk and position maps; regionsById also keeps inactive ones. Point lookups hash the block's
 * chunk, keep the bucket entries whose containsBlock matches, and sort them with REGION_ORDER.
 * Storage handles bulk load and save, and the scheduler runs world block edits.
 */
package app.regions;

import config.PluginConfig;

import chunk.ChunkPos;

import claims4.Region;

import store.RegionStorage;

import position.WorldPosition;

import region.BlockSpot;

import scheduler.TaskScheduler;

import location.BlockKeys;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

/**
 * Потокобезопасный индекс регионов.
 *
 * Мир → чанк → список регионов.
 * Чтение идёт под read-lock ReentrantReadWriteLock,
 * запись (create/remove) — под write-lock.
 */
public final class RegionManager {

    /**
     * Sort order for the regions covering one point: ascending getPriority, then earlier
     * getCreatedAt, then the UUID string, so two regions never tie and BlockSpot always receives
     * hits in a stable order.
     */
    private static final Comparator<Region> REGION_ORDER;

    private final PluginConfig config;
    private final RegionStorage storage;
    private final TaskScheduler scheduler;
    /**
     * Guards all three maps below, which are plain HashMaps; any read or write of them must hold
     * this lock, and overlaps, indexRegion and unindexRegion assume the caller already does.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Every registered region, active or not; the source for id lookups, listings, counts and
     * saves.
     */
    private final Map<UUID, Region> regionsById = new HashMap<>();
    /**
     * World name to packed chunk key to the active regions whose footprint touches that chunk;
     * unindexRegion prunes empty buckets and empty worlds, so a missing world entry means no
     * active region there.
     */
    private final Map<String, Map<Long, Set<Region>>> chunkIndex = new HashMap<>();
    /**
     * Formatted world and center coordinates to the active region whose center block that is;
     * collision checks allow at most one active region per key.
     */
    private final Map<String, Region> positionIndex = new HashMap<>();

    private static int seed;
    // Ключ декодирования строковых констант; последнее слагаемое — хэш имени класса, под которое они закодированы.
    private static int key = 920 + 28297 ^ 0xccea4de ^ 96749138;

    static {
        seed = (int) System.nanoTime();
        REGION_ORDER = Comparator
                .comparingLong(RegionManager::priorityOf)
                .thenComparingLong(Region::getCreatedAt)
                .thenComparing(region -> region.getUniqueId().toString());
    }

    /**
     * Nothing is indexed here; lookups return empty until reload has filled the maps.
     */
    public RegionManager(PluginConfig config, RegionStorage storage, TaskScheduler scheduler) {
        this.config = config;
        this.storage = storage;
        this.scheduler = scheduler;
    }

    /**
     * Loads from storage on the calling thread, then replaces the whole index in one write-locked
     * pass.
     */
    public void reload() {
        rebuildIndex(storage.loadAllRegions());
    }

    /**
     * Refills the maps in list order, so earlier entries win: a repeated id is skipped, and an
     * active region whose center key is taken, or which overlaps an already indexed one, is
     * dropped from regionsById too. Inactive regions are kept by id but never tested or indexed.
     * Example: [A active, B active overlapping A, C inactive] leaves A and C.
     */
    private void rebuildIndex(List<Region> loaded) {
        lock.writeLock().lock();
        try {
            regionsById.clear();
            chunkIndex.clear();
            positionIndex.clear();
            for (Region region : loaded) {
                if (regionsById.containsKey(region.getUniqueId())) {
                    continue;
                }
                regionsById.put(region.getUniqueId(), region);
                // Only active regions take part in collisions and enter the chunk and position
                // maps.
                if (region.isActive()) {
                    if (positionIndex.containsKey(positionKey(region)) || overlaps(region)) {
                        // Активный регион, столкнувшийся с уже проиндексированным, отбрасывается.
                        regionsById.remove(region.getUniqueId());
                        continue;
                    }
                    indexRegion(region);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The snapshot is taken under the read lock, and the storage write runs after the lock is
     * released, so other callers are not blocked during the write.
     */
    public void saveRegions() {
        storage.saveAllRegions(snapshotRegions());
    }

    /**
     * The snapshot is taken inside the async task, so it holds the regions as they are when the
     * task runs, not when this method is called.
     */
    public void saveRegionsAsync() {
        scheduler.runAsync(() -> storage.saveAllRegions(snapshotRegions()));
    }

    public RegionStorage getStorage() {
        return storage;
    }

    /**
     * Closes storage only; the in-memory maps stay as they are.
     */
    public void shutdown() {
        storage.close();
    }

    /**
     * Builds a region without registering it; it is not indexed or collision-checked until
     * addRegion is called. The title is read from config, and both the path and the default come
     * from decoded strings.
     */
    public Region createRegion(Player player, Block block, int expand) {
        Region region = Region.create(player, block, expand, config.regionDefaults());
        region.setTitle(config.getConfig().getString(decryptString0(), decryptString1()));
        if (config.isRegionSpawnEnabled()) {
            region.setSpawn(WorldPosition.fromRegionSpawn(region));
        }
        return region;
    }

    /** Создаёт регион с произвольными границами. */
    public Region createRegionWithBounds(Player player, Block position,
                                         int negx, int vert, int negz) {
        // Same as createRegion, but the three radii are passed straight to
        // Region.createWithHeight.
        Region region = Region.createWithHeight(player, position, negx, vert, negz, config.regionDefaults());
        region.setTitle(config.getConfig().getString(decryptString2(), decryptString3()));
        if (config.isRegionSpawnEnabled()) {
            region.setSpawn(WorldPosition.fromRegionSpawn(region));
        }
        return region;
    }

    /**
     * Создаёт регион по набору заявленных чанков.
     * Материал блока можно переопределить.
     */
    public Region createRegionFromBlocks(Player player, Block position,
                                         Collection<ChunkPos> blocks,
                                         Material blockOverride) {
        // Zero horizontal radii are passed here; the footprint comes from the setChunks call
        // below.
        Region region = Region.createWithHeight(player, position, 0, -1, 0, config.regionDefaults());
        // The override applies only to a material that is a block and not air; otherwise the
        // default icon stays.
        if (blockOverride != null && blockOverride.isBlock() && !blockOverride.isAir()) {
            region.setIcon(blockOverride);
        }
        region.setTypeName("");
        region.setTitle(config.getConfig().getString(decryptString4(), decryptString5()));
        // The chunks are bound to the world of the position block.
        region.setChunks(blocks, position.getWorld());
        if (config.isRegionSpawnEnabled()) {
            region.setSpawn(WorldPosition.fromRegionSpawn(region));
        }
        return region;
    }

    /**
     * Rejects a known id, a taken center key, or an overlap with an active region; otherwise marks
     * the region active and indexes it. The caller's instance itself is stored, so the index holds
     * that very object.
     */
    public boolean addRegion(Region region) {
        lock.writeLock().lock();
        try {
            // overlaps only sees active regions, since only they are in chunkIndex.
            if (regionsById.containsKey(region.getUniqueId()) || positionIndex.containsKey(positionKey(region)) || overlaps(region)) {
                return false;
            }
            region.setActive(true);
            regionsById.put(region.getUniqueId(), region);
            indexRegion(region);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Works by id, so the argument need not be the stored instance.
     */
    public boolean removeRegion(Region region) {
        return removeRegionById(region.getUniqueId());
    }

    /**
     * The region is taken out of regionsById first, and its chunk keys are then derived from its
     * current bounds by unindexRegion.
     */
    public boolean removeRegionById(UUID id) {
        lock.writeLock().lock();
        try {
            Region region = regionsById.remove(id);
            if (region == null) {
                return false;
            }
            unindexRegion(region);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean setActive(Region region, boolean active) {
        if (region == null) {
            return false;
        }
        return setActiveById(region.getUniqueId(), active);
    }

    /**
     * Переключает активность по id. При включении — перевставляет в индекс
     * с проверкой столкновений. При выключении — выкидывает из обоих индексов.
     * Возвращает {@code true}, если регион найден и находится в запрошенном состоянии;
     * {@code false}, если региона нет или включение упёрлось в столкновение.
     */
    public boolean setActiveById(UUID id, boolean active) {
        lock.writeLock().lock();
        try {
            Region region = regionsById.get(id);
            // The region is already in the requested state: returns true if it exists and false if
            // it does not, and leaves the maps unchanged.
            if (region == null || region.isActive() == active) {
                return region != null;
            }
            if (active) {
                // Same collision rules as addRegion, applied against the regions currently
                // indexed.
                if (positionIndex.containsKey(positionKey(region)) || overlaps(region)) {
                    return false;
                }
                region.setActive(true);
                indexRegion(region);
                return true;
            }
            unindexRegion(region);
            region.setActive(false);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Passes delta for both horizontal radii and -1 for the vertical one, and leaves the rest to
     * resizeRegion.
     */
    public boolean expandRegion(Region region, int delta) {
        return resizeRegion(region, delta, -1, delta);
    }

    /**
     * Works on the stored instance found by id. Claimed-chunk regions are refused. The old radii
     * are recorded so they can be passed back to expandBounds if the new bounds collide. Inactive
     * regions are resized with no overlap check.
     */
    public boolean resizeRegion(Region region, int negx, int vert, int negz) {
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null) {
                return false;
            }
            if (stored.hasChunks()) {
                // Регион по заявленным чанкам так не расширяется.
                return false;
            }
            int oldNegx = stored.getRadiusX();
            int oldVert = stored.getRadiusY();
            int oldNegz = stored.getRadiusZ();
            boolean active = stored.isActive();
            // The region must be unindexed before its bounds change. unindexRegion derives chunk
            // keys from the current bounds, so doing it after expandBounds would leave stale
            // buckets under the old chunks.
            if (active) {
                unindexRegion(stored);
            }
            stored.expandBounds(org.bukkit.Bukkit.getWorld(stored.getWorldName()), negx, vert, negz);
            // Only an active region is checked, because an inactive one is never indexed.
            if (active && overlaps(stored)) {
                stored.expandBounds(org.bukkit.Bukkit.getWorld(stored.getWorldName()), oldNegx, oldVert, oldNegz);
                // Reindexing under the restored bounds keeps a rejected resize from leaving the
                // region missing from the index.
                indexRegion(stored);
                return false;
            }
            if (active) {
                indexRegion(stored);
            }
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Переопределяет заявленные чанки региона.
     */
    public boolean redefineRegion(Region region,
                                  Collection<ChunkPos> chunks,
                                  Block pivot,
                                  Material blockOverride) {
        // A null pivot is rejected here because the world name and coordinates are read from it.
        if (pivot == null) {
            return false;
        }
        return redefineRegionAt(region, chunks, pivot.getWorld().getName(),
                pivot.getX(), pivot.getY(), pivot.getZ(), blockOverride);
    }

    /**
     * Moves the region's block and replaces the chunk set of a claimed-chunk region, and rolls
     * both back on overlap. Returns false for a null region, null or empty chunks, a blank world,
     * an unknown id, or a region without claimed chunks.
     */
    public boolean redefineRegionAt(Region region,
                                    Collection<ChunkPos> chunks,
                                    String world, int pivotX, int pivotY, int pivotZ,
                                    Material blockOverride) {
        if (region == null || chunks == null || chunks.isEmpty() || world == null || world.isBlank()) {
            return false;
        }
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null || !stored.hasChunks()) {
                return false;
            }
            // The old chunks, center and icon are captured before unindexing so that a collision
            // can restore them.
            Set<ChunkPos> oldChunks = stored.getChunks();
            int oldPosX = stored.getCenterX();
            int oldPosY = stored.getCenterY();
            int oldPosZ = stored.getCenterZ();
            Material oldBlock = stored.getIcon();
            boolean active = stored.isActive();
            if (active) {
                unindexRegion(stored);
            }
            // Обновляем позицию и материал блока региона.
            stored.moveTo(pivotX, pivotY, pivotZ, blockOverride);
            // Пересоздаём заявленные чанки:
            stored.setChunks(chunks, org.bukkit.Bukkit.getWorld(world));
            // Only active regions are collision-checked; an inactive region accepts any new
            // footprint.
            if (active && overlaps(stored)) {
                // при столкновении возвращаем предыдущие данные
                stored.moveTo(oldPosX, oldPosY, oldPosZ, oldBlock);
                stored.setChunks(oldChunks, org.bukkit.Bukkit.getWorld(stored.getWorldName()));
                // Reindexing under the restored data puts the region back exactly where it was
                // before the call.
                indexRegion(stored);
                return false;
            }
            if (active) {
                indexRegion(stored);
            }
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Like redefineRegionAt, but the given victims are first removed entirely, from regionsById
     * and, if active, from the indexes, so that the new footprint may cover their ground. On
     * success it returns the removed victims; on overlap the region is restored, the victims are
     * put back and empty is returned. Null victims, the region itself and unknown ids are skipped,
     * so the list can be shorter than victims.
     */
    public Optional<List<Region>> redefineRegionDisplacing(Region region,
                                                           Collection<Region> victims,
                                                           Collection<ChunkPos> newBlocks,
                                                           String world, int pivotX, int pivotY, int pivotZ,
                                                           Material blockOverride) {
        if (region == null || newBlocks == null || newBlocks.isEmpty() || world == null || world.isBlank()) {
            return Optional.empty();
        }
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null || !stored.hasChunks()) {
                return Optional.empty();
            }
            Set<ChunkPos> oldChunks = stored.getChunks();
            int oldPosX = stored.getCenterX();
            int oldPosY = stored.getCenterY();
            int oldPosZ = stored.getCenterZ();
            Material oldBlock = stored.getIcon();
            boolean active = stored.isActive();
            if (active) {
                unindexRegion(stored);
            }

            // Вытесняемые регионы снимаются до проверки; при откате они возвращаются.
            List<Region> removedVictims = new ArrayList<>();
            // A null victims collection is treated as empty.
            for (Region victim : (victims == null ? List.<Region>of() : victims)) {
                if (victim == null || victim.getUniqueId().equals(stored.getUniqueId())) {
                    continue;
                }
                // The stored instance found by id is what gets unindexed and returned, not the
                // object passed in.
                Region removed = regionsById.remove(victim.getUniqueId());
                if (removed == null) {
                    continue;
                }
                if (removed.isActive()) {
                    unindexRegion(removed);
                }
                removedVictims.add(removed);
            }

            stored.moveTo(pivotX, pivotY, pivotZ, blockOverride);
            stored.setChunks(newBlocks, org.bukkit.Bukkit.getWorld(world));

            // The overlap test runs with the victims already out of the index, so only regions
            // that were not displaced can block the move.
            if (active && overlaps(stored)) {
                // откат: возвращаем исходные данные
                stored.moveTo(oldPosX, oldPosY, oldPosZ, oldBlock);
                stored.setChunks(oldChunks, org.bukkit.Bukkit.getWorld(stored.getWorldName()));
                if (active) {
                    indexRegion(stored);
                }
                // Restored victims are re-registered, and those flagged active are reindexed.
                for (Region victim : removedVictims) {
                    regionsById.put(victim.getUniqueId(), victim);
                    if (victim.isActive()) {
                        indexRegion(victim);
                    }
                }
                return Optional.empty();
            }
            if (active) {
                indexRegion(stored);
            }
            return Optional.of(removedVictims);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Сверяет зарегистрированные регионы с их типами
     * и актуализирует материал / размеры под текущий тип.
     *
     * <p>Регионы по заявленным чанкам пропускаются.
     */
    public RefreshSummary refreshRegions(ClaimItemService claims) {
        // For each plain region, the matching type is found with claims.findType. The radii are
        // resized to the type's limits, and the icon and type name are updated when they differ.
        // Block updates are queued and run after the write lock is released. Example: radii 5,5,5
        // against limits 5,5,8 with no collision gives resized and updated one each, plus one
        // queued block if the region is not hidden.
        List<PendingChange> pending = new ArrayList<>();
        int matched = 0;
        int updated = 0;
        int resized = 0;
        int resizeSkipped = 0;
        int missingType = 0;

        lock.writeLock().lock();
        try {
            for (Region region : regionsById.values()) {
                if (region.hasChunks()) {
                    continue;
                }
                Optional<ProtectionConfig> catalog = claims.findType(region);
                if (catalog.isEmpty()) {
                    // A region with a blank type name and no match is skipped without counting it
                    // as a missing type.
                    if (!region.getTypeName().isBlank()) {
                        missingType++;
                    }
                    continue;
                }
                matched++;
                ProtectionConfig config = catalog.get();
                boolean refreshedMaterial = false;
                // A block is queued only for regions that are not hidden. The value is reread
                // after setIcon and setTypeName because applying the type may change it.
                boolean refreshedActive = !region.isHidden();

                // The limits map to the radii in this order: base limit to X, extra limit to Y,
                // upper limit to Z.
                if (region.getRadiusX() != config.getBaseLimit()
                        || region.getRadiusY() != config.getExtraLimit()
                        || region.getRadiusZ() != config.getUpperLimit()) {
                    // applyRegionBounds returns false when the new bounds would overlap another
                    // active region; that case counts as resizeSkipped.
                    if (applyRegionBounds(region, config)) {
                        resized++;
                        refreshedMaterial = true;
                    } else {
                        resizeSkipped++;
                    }
                }

                // Updating the icon and type name counts as an update even when the radii were
                // left unchanged.
                if (needsRefresh(region, config)) {
                    region.setIcon(config.getMaterial());
                    region.setTypeName(config.getName());
                    refreshedMaterial = true;
                    refreshedActive = !region.isHidden();
                }

                if (refreshedActive) {
                    // The value queued is region.copy(), not the stored instance, and it is paired
                    // with its type for the refresh after the lock is released.
                    pending.add(new PendingChange(region.copy(), config));
                }
                if (refreshedMaterial) {
                    updated++;
                }
            }
        } finally {
            lock.writeLock().unlock();
        }

        // Runs outside the lock, so claims.refreshBlock never executes while the index is
        // write-locked.
        for (PendingChange change : pending) {
            claims.refreshBlock(change.region(), change.type());
        }
        // refreshedBlocks is the number of queued changes, that is, the regions that were not
        // hidden at the end of their pass.
        return new RefreshSummary(matched, updated, resized, resizeSkipped, missingType, pending.size());
    }

    /**
     * Rejects a null or non-block material and an unknown id. Sets the icon and clears the type
     * name. When apply is true, it schedules placing the material at the center block.
     */
    public boolean setRegionMaterial(Region region, Material material, boolean apply) {
        if (material == null || !material.isBlock()) {
            return false;
        }
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null) {
                return false;
            }
            stored.setIcon(material);
            // A blank type name keeps this region out of refreshRegions' missingType count if
            // findType later finds no type for it.
            stored.setTypeName("");
            if (apply) {
                // The world and coordinates are read into locals now, so the scheduled task uses
                // the center as it is at this call, not when the task runs.
                String worldName = stored.getWorldName();
                int px = stored.getCenterX();
                int py = stored.getCenterY();
                int pz = stored.getCenterZ();
                scheduler.runAt(worldName, px, pz, () -> {
                    var world = org.bukkit.Bukkit.getWorld(worldName);
                    if (world != null) {
                        // Passing false to setType places the block without Bukkit physics
                        // updates.
                        world.getBlockAt(px, py, pz).setType(material, false);
                    }
                });
            }
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * A null service makes applyRegionBlock set the block directly through the scheduler.
     */
    public boolean setRegionFlag(Region region, boolean active) {
        return setRegionFlagApplying(region, active, null);
    }

    /**
     * Stores the boolean as the region's hidden flag, then updates the block right away, through
     * the service when one is given.
     */
    public boolean setRegionFlagApplying(Region region, boolean active, ClaimItemService claims) {
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null) {
                return false;
            }
            stored.setHidden(active);
            applyRegionBlock(stored, claims);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns whatever addAccessor reports, after the null and unknown-id checks.
     */
    public boolean setRegionTag(Region region, UUID playerId, String tag) {
        if (region == null || playerId == null) {
            return false;
        }
        lock.writeLock().lock();
        try {
            Region stored = regionsById.get(region.getUniqueId());
            if (stored == null) {
                return false;
            }
            return stored.addAccessor(playerId, tag);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void refreshAll() {
        refreshAllWith(null);
    }

    /**
     * Only hidden regions are reapplied, under the read lock; with a null service, each one gets
     * AIR scheduled at its center block.
     */
    public void refreshAllWith(ClaimItemService claims) {
        lock.readLock().lock();
        try {
            for (Region region : regionsById.values()) {
                if (region.isHidden()) {
                    applyRegionBlock(region, claims);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * A null location or a location without a world gives empty instead of reaching locate.
     */
    public Optional<Region> findRegionAt(Location location) {
        if (location == null || location.getWorld() == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(locate(location).primaryRegion());
    }

    public Optional<Region> findRegionAtBlock(Block block) {
        return Optional.ofNullable(locateBlock(block).primaryRegion());
    }

    public Optional<Region> findRegionAtCoords(String world, int x, int y, int z) {
        return Optional.ofNullable(locateCoords(world, x, y, z).primaryRegion());
    }

    /** Все регионы, покрывающие точку (несколько земель в одну и ту же точку). */
    public BlockSpot locate(Location location) {
        // A null location or world yields an empty spot with a blank world and zero coordinates.
        if (location == null || location.getWorld() == null) {
            return BlockSpot.empty("", 0, 0, 0);
        }
        return locateCoords(location.getWorld().getName(),
                location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public BlockSpot locateBlock(Block block) {
        return locateCoords(block.getWorld().getName(),
                block.getX(), block.getY(), block.getZ());
    }

    /**
     * Disabled worlds return an empty spot without taking the lock or touching the index.
     */
    public BlockSpot locateCoords(String world, int x, int y, int z) {
        if (config.isWorldDisabled(world)) {
            return BlockSpot.empty(world, x, y, z);
        }
        lock.readLock().lock();
        try {
            return findRegionsAt(world, x, y, z);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Exact lookup by center block, using BlockKeys.keyOf; only active regions are in this map.
     */
    public Optional<Region> findRegionOccupying(Block block) {
        lock.readLock().lock();
        try {
            return Optional.ofNullable(positionIndex.get(BlockKeys.keyOf(block)));
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returns the stored instance itself, while the listing methods map through Region::copy.
     */
    public Optional<Region> findRegionById(UUID id) {
        lock.readLock().lock();
        try {
            return Optional.ofNullable(regionsById.get(id));
        } finally {
            lock.readLock().unlock();
        }
    }

    /** Поиск по uuid, имени или отображаемому имени среди регионов игрока. */
    public Optional<Region> findOwnedRegion(Player player, String query) {
        // A null or blank query and a null player both give empty.
        String needle = query == null ? "" : query.trim();
        if (needle.isEmpty() || player == null) {
            return Optional.empty();
        }
        // The search covers the active regions owned or managed by the player, plus storage
        // results when that option is on; the first match in list order wins.
        for (Region region : listRegionsFor(player.getUniqueId())) {
            if (matchesName(region, needle)) {
                return Optional.of(region);
            }
        }
        return Optional.empty();
    }

    /**
     * Scans every registered region, active or not, in HashMap order, which is unspecified, so
     * when titles repeat, any of the matching regions may be returned.
     */
    public Optional<Region> findRegionByName(String query) {
        String needle = query == null ? "" : query.trim();
        if (needle.isEmpty()) {
            return Optional.empty();
        }
        lock.readLock().lock();
        try {
            for (Region region : regionsById.values()) {
                if (matchesName(region, needle)) {
                    return Optional.of(region);
                }
            }
            return Optional.empty();
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<Region> listRegions() {
        lock.readLock().lock();
        try {
            return regionsById.values().stream().map(Region::copy).toList();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * A candidate that is not yet registered can be tested; it is compared only with active
     * indexed regions, and an entry with its own id is skipped.
     */
    public boolean isOverlapping(Region candidate) {
        lock.readLock().lock();
        try {
            return overlaps(candidate);
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<Region> listActiveRegionsOwnedBy(UUID ownerId) {
        lock.readLock().lock();
        try {
            return regionsById.values().stream()
                    .filter(Region::isActive)
                    .filter(region -> region.getOwnerId().equals(ownerId))
                    .map(Region::copy)
                    .toList();
        } finally {
            lock.readLock().unlock();
        }
    }

    /** Активные регионы, где игрок владелец или управляющий. */
    public List<Region> listRegionsFor(UUID playerId) {
        // The index results are collected under the read lock, and the lock is released before
        // storage is queried. In the merge, index entries come first, and storage only adds ids
        // not already present. Any exception from storage falls back to the index result. Example:
        // index [A, B] and storage [B, C] give [A, B, C], with B taken from the index.
        lock.readLock().lock();
        List<Region> fromIndex;
        try {
            fromIndex = regionsById.values().stream()
                    .filter(Region::isActive)
                    .filter(region -> region.isOwner(playerId)
                            || region.isManager(playerId))
                    .map(Region::copy)
                    .toList();
        } finally {
            lock.readLock().unlock();
        }
        // Boolean setting with a default of false, read from a path decoded at run time; it turns
        // on the storage merge.
        if (!config.getConfig().getBoolean(decryptString6(), false)) {
            return fromIndex;
        }
        try {
            List<Region> fromStorage = storage.regionsOfPlayer(playerId);
            if (fromStorage == null || fromStorage.isEmpty()) {
                return fromIndex;
            }
            Map<UUID, Region> merged = new LinkedHashMap<>();
            for (Region region : fromIndex) {
                merged.put(region.getUniqueId(), region);
            }
            for (Region region : fromStorage) {
                merged.putIfAbsent(region.getUniqueId(), region);
            }
            return new ArrayList<>(merged.values());
        } catch (Exception ignored) {
            return fromIndex;
        }
    }

    /**
     * Counts only active regions whose owner id equals playerId.
     */
    public int countRegions(UUID playerId) {
        lock.readLock().lock();
        try {
            int n = 0;
            for (Region region : regionsById.values()) {
                if (region.isActive() && region.getOwnerId().equals(playerId)) {
                    n++;
                }
            }
            return n;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Grants management if any test passes, checked in this order: extended permission, owner,
     * manager, the permission node from decryptString7, or, when allowMembers is set, any access
     * at all. The region's active state is not checked.
     */
    public boolean canManage(Player player, Region region, boolean allowMembers) {
        return PermissionChecks.hasExtendedPermission(player)
                || region.isOwner(player.getUniqueId())
                || region.isManager(player.getUniqueId())
                || player.hasPermission(decryptString7())
                || (allowMembers && region.hasAnyAccess(player.getUniqueId()));
    }

    // --- internals ---

    private boolean applyRegionBounds(Region region, ProtectionConfig config) {
        // Called from refreshRegions under the write lock, with the same unindex, resize,
        // overlap-check and restore steps as resizeRegion, but through expandBoundsSilently.
        // Claimed-chunk regions return false.
        if (region.hasChunks()) {
            return false;
        }
        int oldNegx = region.getRadiusX();
        int oldVert = region.getRadiusY();
        int oldNegz = region.getRadiusZ();
        boolean active = region.isActive();
        // The world is looked up once and used for both the new bounds and any restore.
        var world = org.bukkit.Bukkit.getWorld(region.getWorldName());
        if (active) {
            unindexRegion(region);
        }
        region.expandBoundsSilently(world, config.getBaseLimit(), config.getExtraLimit(), config.getUpperLimit());
        if (active && overlaps(region)) {
            region.expandBoundsSilently(world, oldNegx, oldVert, oldNegz);
            indexRegion(region);
            return false;
        }
        if (active) {
            indexRegion(region);
        }
        return true;
    }

    /**
     * True if the icon differs or the type name differs, ignoring case; false only when both
     * match.
     */
    private boolean needsRefresh(Region region, ProtectionConfig config) {
        if (region.getIcon() != config.getMaterial()) {
            return true;
        }
        if (!region.getTypeName().equalsIgnoreCase(config.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Applies the block with no service, which means a direct scheduled block set.
     */
    private void refreshRegion(Region region) {
        applyRegionBlock(region, null);
    }

    /**
     * With a service, delegates to hideBlock or showBlock. Without one, it schedules a direct
     * setType at the center block: AIR when hidden, otherwise the icon. If the world is not loaded
     * when the task runs, nothing happens.
     */
    private void applyRegionBlock(Region region, ClaimItemService claims) {
        if (claims != null) {
            if (region.isHidden()) {
                claims.hideBlock(region);
            } else {
                claims.showBlock(region);
            }
            return;
        }
        String worldName = region.getWorldName();
        int x = region.getCenterX();
        int y = region.getCenterY();
        int z = region.getCenterZ();
        Material material = region.isHidden() ? Material.AIR : region.getIcon();
        scheduler.runAt(worldName, x, z, () -> {
            var world = org.bukkit.Bukkit.getWorld(worldName);
            if (world == null) {
                return;
            }
            world.getBlockAt(x, y, z).setType(material, false);
        });
    }

    private List<Region> snapshotRegions() {
        lock.readLock().lock();
        try {
            return regionsById.values().stream().map(Region::copy).toList();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * The caller must hold a lock. Walks the chunk buckets the region's footprint touches in its
     * own world and tests each distinct indexed region once; the checked set removes repeats for
     * regions that share several chunks. An entry with the same id is skipped, and the exact test
     * is left to Region.overlaps. Example: if E sits in both chunk (0,0) and (1,0), it is tested
     * once.
     */
    private boolean overlaps(Region region) {
        Map<Long, Set<Region>> chunkMap = chunkIndex.get(region.getWorldName());
        if (chunkMap == null) {
            return false;
        }
        Set<Region> checked = new HashSet<>();
        for (long key : chunkKeys(region)) {
            for (Region existing : chunkMap.getOrDefault(key, Set.of())) {
                if (!checked.add(existing)) {
                    continue;
                }
                if (existing.getUniqueId().equals(region.getUniqueId())) {
                    continue;
                }
                if (existing.overlaps(region)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Region primaryRegionAt(String world, int x, int y, int z) {
        return findRegionsAt(world, x, y, z).primaryRegion();
    }

    /**
     * The caller must hold a lock. The chunk is computed with floorDiv so negative coordinates
     * round down: x=-1 gives chunk -1, and x=-17 gives -2, where plain division would give 0 and
     * -1.
     */
    private BlockSpot findRegionsAt(String world, int x, int y, int z) {
        Map<Long, Set<Region>> chunkMap = chunkIndex.get(world);
        if (chunkMap == null) {
            return BlockSpot.empty(world, x, y, z);
        }
        long key = BlockKeys.packChunk(
                Math.floorDiv(x, 16),
                Math.floorDiv(z, 16));
        Collection<Region> candidates = chunkMap.getOrDefault(key, Set.of());
        if (candidates.isEmpty()) {
            return BlockSpot.empty(world, x, y, z);
        }
        // Sized to the bucket, with at least one slot, so the list rarely grows while hits are
        // added.
        List<Region> hits = new ArrayList<>(Math.max(1, candidates.size()));
        for (Region region : candidates) {
            if (region.containsBlock(world, x, y, z)) {
                hits.add(region);
            }
        }
        // Sorting here lets every BlockSpot list overlapping regions in REGION_ORDER.
        hits.sort(REGION_ORDER);
        return hits.isEmpty() ? BlockSpot.empty(world, x, y, z) : new BlockSpot(world, x, y, z, hits);
    }

    /**
     * Overwrites any entry under the same center key, so callers run their collision checks before
     * this. Adds the region to every chunk bucket from chunkKeys, creating world maps and buckets
     * as needed.
     */
    private void indexRegion(Region region) {
        positionIndex.put(positionKey(region), region);
        Map<Long, Set<Region>> chunkMap = chunkIndex.computeIfAbsent(region.getWorldName(), world -> new HashMap<>());
        for (Long key : chunkKeys(region)) {
            chunkMap.computeIfAbsent(key, ignored -> new HashSet<>()).add(region);
        }
    }

    /**
     * Keys come from the region's current bounds or chunks, so this must run before they change.
     * Empty buckets, and then an empty world map, are removed.
     */
    private void unindexRegion(Region region) {
        positionIndex.remove(positionKey(region));
        Map<Long, Set<Region>> chunkMap = chunkIndex.get(region.getWorldName());
        if (chunkMap == null) {
            return;
        }
        for (long key : chunkKeys(region)) {
            Set<Region> bucket = chunkMap.get(key);
            if (bucket == null) {
                continue;
            }
            bucket.remove(region);
            if (bucket.isEmpty()) {
                chunkMap.remove(key);
            }
        }
        if (chunkMap.isEmpty()) {
            chunkIndex.remove(region.getWorldName());
        }
    }

    /**
     * Claimed-chunk regions use their own ChunkPos keys. Otherwise it lists every chunk spanned by
     * the min and max block bounds. Example: X from -5 to 20 gives chunks -1 to 1, and Z from 0 to
     * 15 gives chunk 0, so three keys.
     */
    private List<Long> chunkKeys(Region region) {
        if (region.hasChunks()) {
            return region.getChunks().stream()
                    .map(ChunkPos::key)
                    .toList();
        }
        int minChunkX = Math.floorDiv(region.getMinX(), 16);
        int maxChunkX = Math.floorDiv(region.getMaxX(), 16);
        int minChunkZ = Math.floorDiv(region.getMinZ(), 16);
        int maxChunkZ = Math.floorDiv(region.getMaxZ(), 16);
        // Exact capacity: the number of chunk columns times the number of chunk rows.
        List<Long> keys = new ArrayList<>((maxChunkX - minChunkX + 1) * (maxChunkZ - minChunkZ + 1));
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                keys.add(BlockKeys.packChunk(chunkX, chunkZ));
            }
        }
        return keys;
    }

    /**
     * Built from world and center coordinates with BlockKeys.format; used as the positionIndex
     * key.
     */
    private String positionKey(Region region) {
        return BlockKeys.format(
                region.getWorldName(),
                region.getCenterX(),
                region.getCenterY(),
                region.getCenterZ());
    }

    /**
     * Matches the full UUID string, the short id or the title, each ignoring case.
     */
    private boolean matchesName(Region region, String needle) {
        return region.getUniqueId().toString().equalsIgnoreCase(needle)
                || region.getShortId().equalsIgnoreCase(needle)
                || region.getTitle().equalsIgnoreCase(needle);
    }

    /**
     * Widens the priority for comparingLong in REGION_ORDER.
     */
    private static long priorityOf(Region region) {
        return region.getPriority();
    }

    /**
     * Pairs the queued region value with its type, so refreshRegions can call refreshBlock after
     * the lock is released.
     */
    private record PendingChange(Region region, ProtectionConfig type) {

        private static int seed = (int) System.nanoTime();

        public Region region() {
            return region;
        }

        public ProtectionConfig type() {
            return type;
        }
    }

    public record RefreshSummary(int matched, int updated, int resized,
            int resizeSkipped, int missingType, int refreshedBlocks) {

        private static int seed = (int) System.nanoTime();

        /**
         * True when any region was restyled or resized; skipped resizes and missing types alone do
         * not count. A successful resize also raises updated.
         */
        public boolean changed() {
            return updated > 0 || resized > 0;
        }

        public int matched() {
            return matched;
        }

        public int updated() {
            return updated;
        }

        public int resized() {
            return resized;
        }

        public int resizeSkipped() {
            return resizeSkipped;
        }

        public int missingType() {
            return missingType;
        }

        public int refreshedBlocks() {
            return refreshedBlocks;
        }
    }

    // Ленивое декодирование строковых констант через call site.
    private static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);

    /**
     * Holds either a linked value or the LinkageError raised while linking it, so that a failure
     * is cached and rethrown on every later get instead of being linked again.
     */
    private static final class CallSiteLinker {
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Compare-and-set from null means the first writer wins, and every caller then returns
         * whatever that cell holds, so racing callers share one result.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with the lookup, name and type first, and requires a CallSite
         * whose target type equals arguments[2]. Errors pass through unchanged; any other
         * throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup and which takes at least two
         * parameters, then passes its result through an identity handle for the class in
         * arguments[2], which checks the result against that class.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception is mapped to the
         * matching LinkageError subtype, with IncompatibleClassChangeError as the default, and its
         * cause is set to the underlying cause or to the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked generic cast lets any throwable, checked or not, leave a method that does
         * not declare it; the return type lets callers write throw before the call.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * XORs each char with key, with i times prime, with i shifted right by shift, and with length
     * times len. Java precedence applies multiplication, then the shift, then XOR, and the
     * compound assignment keeps the low 16 bits. The result depends on the static key, so changing
     * key changes every decoded string.
     */
    private static String decodeString(String encoded, int prime, int shift, int len) {
        char[] chars = encoded.toCharArray();
        int n = chars.length;
        int mix = n * len;
        for (int i = 0; i < n; i++) {
            chars[i] ^= key ^ i * prime ^ i >> shift ^ mix;
        }
        return new String(chars);
    }

    // Ищется по имени "a" в bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded,
            int prime, int shift, int len) {
        // Wraps the decoded string in a constant handle, so the call site returns the same string
        // on every invocation.
        return new ConstantCallSite(MethodHandles.constant(String.class, decodeString(encoded, prime, shift, len)));
    }

    /**
     * Each string owns one cell. The first call links it through bootstrapHandle and
     * CallSiteLinker.site and caches the result; later calls only invoke the cached target. A
     * linking error is cached too and rethrown on each call.
     */
    private static String decoded(int cell, String encoded, int prime, int shift, int len) {
        CallSiteLinker linked = cells.get(cell);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(cell,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        encoded, prime, shift, len), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(cell, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses cell 0; the strings use cells 0 and 2 to 8, and cell 1 holds the bootstrap handle.
     */
    private static String decryptString0() {
        return decoded(0,
                "\u911f\u9118\u911d\u9122\u912f\u913e\u9153\u910a\u9160\u917a\u9179\u9181\u9187\u919c\u91f7\u91af\u91d1",
                12, 2, 28);
    }

    /**
     * Finds the static method a with bootstrapType and caches the handle in cell 1; reflective
     * failures are turned into LinkageErrors by failure and cached.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup().findStatic(RegionManager.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match the parameter list of a exactly, or findStatic fails and the error is cached in
     * cell 1.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The decoded handle must have exactly this type, a no-argument method returning String, or
     * site throws WrongMethodTypeException.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Default title paired with the path from decryptString0 in createRegion; each string method
     * needs a distinct cell below 9, the length of cells.
     */
    private static String decryptString1() {
        return decoded(2, "\u90c4\u90c1\u90c6\u90da\u90de", 6, 1, 1);
    }

    /**
     * Config path for the title in createRegionWithBounds.
     */
    private static String decryptString2() {
        return decoded(3,
                "\u9197\u9196\u9199\u9190\u91be\u91b9\u91ae\u9191\u91da\u91c6\u91ef\u91e1\u91e4\u9109\u9158\u9106\u913d",
                10, 5, 20);
    }

    /**
     * Default title paired with decryptString2.
     */
    private static String decryptString3() {
        return decoded(4, "\u909b\u9094\u908c\u90b2\u90ab", 12, 4, 18);
    }

    /**
     * Config path for the title in createRegionFromBlocks.
     */
    private static String decryptString4() {
        return decoded(5,
                "\u91f1\u91f4\u91f6\u91c3\u91ca\u91a9\u91a3\u91d0\u9198\u9180\u9164\u9176\u9154\u915d\u9171\u9123\u9113",
                14, 1, 18);
    }

    /**
     * Default title paired with decryptString4.
     */
    private static String decryptString5() {
        return decoded(6, "\u90f6\u90f3\u90f5\u90e9\u90ef", 6, 2, 11);
    }

    /**
     * Config path of the storage-merge switch read in listRegionsFor.
     */
    private static String decryptString6() {
        return decoded(7,
                "\u9189\u9183\u9191\u9193\u918c\u9190\u918a\u91ce\u918b\u9181\u918d\u918f\u9186\u918e\u918c",
                1, 3, 22);
    }

    /**
     * Permission node tested in canManage.
     */
    private static String decryptString7() {
        return decoded(8,
                "\u9168\u917f\u917a\u9153\u9143\u9120\u9129\u910e\u911a\u9103\u91ec\u91fc\u91cf\u91dd\u91a1\u91b4\u918a\u918c\u91db\u906b\u907e\u9042\u9058\u9065\u9036\u9023\u900d\u9016\u90f3\u90ec",
                14, 6, 14);
    }

}
