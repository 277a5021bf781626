/*
 * Models one protected area of a Bukkit world: an inclusive block box around a center block,
 * optionally narrowed on X and Z to a sorted set of chunks, together with an owner, mutually
 * exclusive member roles, region-wide flags, per-player, public and wildcard permission flags, and
 * display text. Every constructor funnels into the widest one, which normalizes corners, radii,
 * maps, flags, icon, title and messages; the factories build from a player and block, and copy()
 * rebuilds through that constructor and then restores state it does not take. Scalar state is
 * volatile and each collection is guarded by its own monitor, with flagDefaults always locked
 * before explicitFlags. Membership, flag, bound and text mutators call touch() to bump
 * lastModified, while setters such as setChunks, expandBoundsSilently, setPinned and setMessages
 * leave it, which lets copy() keep the original timestamp. Default texts come from lazily linked
 * constant call sites cached in a twelve-slot atomic array.
 */
package claims4;

import state.FlagState;

import flag.RegionFlag;

import chunk.ChunkPos;

import position.WorldPosition;

import text.StringFilter;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Instant;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public final class Region {
    /**
     * Key used inside permissions and fullAccess for the public (non-member) settings;
     * getPlayerFlag, setPlayerFlag, hasFullAccess and setFullAccess route this id to the public
     * methods instead of treating it as a player.
     */
    public static final UUID DEFAULT_ID = new UUID(0L, 0L);
    /**
     * Key inside permissions and fullAccess for values that builders fall back to when they have
     * no entry of their own; an absent wildcard entry resolves to true.
     */
    public static final UUID WILDCARD_ID = new UUID(0L, 1L);
    private final UUID uniqueId;
    private volatile UUID ownerId;
    private volatile String ownerName;
    private final String worldName;
    /**
     * The center is the origin applyBounds measures radii from and the point isAtBlock compares
     * against; moveTo changes it without recomputing the min and max fields.
     */
    private volatile int centerX;
    private volatile int centerY;
    private volatile int centerZ;
    /**
     * Inclusive bounds: the constructor stores the smaller corner coordinate in min and the larger
     * in max, and applyBounds and recalculateBounds rewrite them from the center and radii or from
     * the chunk set.
     */
    private volatile int minX;
    private volatile int minY;
    private volatile int minZ;
    private volatile int maxX;
    private volatile int maxY;
    private volatile int maxZ;
    /**
     * Always the larger of radiusX and radiusZ, recomputed by updateRadii whenever the radii
     * change.
     */
    private volatile int maxRadius;
    private volatile int radiusX;
    /**
     * A radiusY of -1 marks a region that spans the full world height; updateRadii maps every
     * negative value to -1.
     */
    private volatile int radiusY;
    private volatile int radiusZ;
    /**
     * The constructor and setLastModified clamp lastModified to at least createdAt; touch()
     * overwrites it with the current epoch milliseconds without that clamp.
     */
    private final long createdAt;
    private volatile long lastModified;
    private volatile boolean locked;
    private volatile boolean hidden;
    private volatile boolean sticky;
    /**
     * Role maps from player id to a display name, kept in insertion order by LinkedHashMap; the
     * add methods keep a player in at most one of accessors, builders and containers.
     */
    private final Map<UUID, String> accessors;
    private final Map<UUID, String> builders;
    private final Map<UUID, String> managers;
    /**
     * Per-id flag maps: real player ids hold player flags, DEFAULT_ID holds public flags and
     * WILDCARD_ID holds the builders' fallback flags; the setters drop an inner map once it
     * becomes empty.
     */
    private final Map<UUID, EnumMap<RegionFlag, Boolean>> permissions;
    /**
     * Full-access values per id, including DEFAULT_ID for the public and WILDCARD_ID, where only a
     * false value is ever stored by setWildcardFullAccess.
     */
    private final Map<UUID, Boolean> fullAccess;
    private final Map<UUID, String> containers;
    /**
     * Holds a value for every RegionFlag constant; whether that value was set on purpose is
     * recorded separately in explicitFlags.
     */
    private final EnumMap<RegionFlag, Boolean> flagDefaults;
    /**
     * Flags whose value in flagDefaults counts as set on this region; flags missing here report
     * INHERIT even though flagDefaults still holds a value.
     */
    private final Set<RegionFlag> explicitFlags;
    private final Set<RegionFlag> extraFlags;
    private volatile String title;
    private volatile WorldPosition spawn;
    private volatile Material icon;
    private volatile String enterMessage;
    private volatile String exitMessage;
    private volatile String warningMessage;
    private volatile boolean messageOnEnter;
    private volatile boolean messageOnExit;
    private volatile boolean pinned;
    private volatile String note;
    private volatile String typeName = "";
    private volatile UUID renterId;
    private volatile boolean active = true;
    private volatile int priority;
    /**
     * Sorted chunk set; when non-empty, containsBlock and overlaps test X and Z by chunk
     * membership instead of the min and max box.
     */
    private final Set<ChunkPos> chunks;
    public static final String EMPTY_NAME = "";
    public static final String EMPTY_TITLE = "";

    /**
     * Square region of half-width side: side is passed as both horizontal radii with -1 as the
     * vertical radius, so the stored Y range is whatever y1 and y2 give, and lastModified equals
     * createdAt.
     */
    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int side, long createdAt, Map<UUID, String> builders, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, side, -1, side, createdAt, createdAt, false, false, false, java.util.Collections.emptyMap(), builders, java.util.Collections.emptyMap(), flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    /**
     * Same as the square constructor but with an explicit lastModified and lock state; hidden and
     * sticky start false and accessors and containers start empty.
     */
    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int side, long createdAt, long lastModified, boolean locked, Map<UUID, String> builders, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, side, -1, side, createdAt, lastModified, locked, false, false, java.util.Collections.emptyMap(), builders, java.util.Collections.emptyMap(), flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    /**
     * Takes separate radii: hw becomes radiusX, hh becomes radiusY (negative means full height)
     * and vd becomes radiusZ.
     */
    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int hw, int hh, int vd, long createdAt, Map<UUID, String> builders, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, hw, hh, vd, createdAt, createdAt, false, false, false, java.util.Collections.emptyMap(), builders, java.util.Collections.emptyMap(), flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int hw, int hh, int vd, long createdAt, long lastModified, boolean locked, Map<UUID, String> builders, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, hw, hh, vd, createdAt, lastModified, locked, false, false, java.util.Collections.emptyMap(), builders, java.util.Collections.emptyMap(), flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    /**
     * Square variant that also carries hidden, sticky, accessors and containers, delegating with
     * side, -1, side as the three radii.
     */
    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int side, long createdAt, long lastModified, boolean locked, boolean hidden, boolean sticky, Map<UUID, String> accessors, Map<UUID, String> builders, Map<UUID, String> containers, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, side, -1, side, createdAt, lastModified, locked, hidden, sticky, accessors, builders, containers, flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int hw, int hh, int vd, long createdAt, long lastModified, boolean locked, boolean hidden, boolean sticky, Map<UUID, String> accessors, Map<UUID, String> builders, Map<UUID, String> containers, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        // Delegates with empty managers, permissions and full-access maps, so a region built this
        // way starts with no per-player or public permission entries.
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, hw, hh, vd, createdAt, lastModified, locked, hidden, sticky, accessors, builders, java.util.Collections.emptyMap(), java.util.Collections.emptyMap(), java.util.Collections.emptyMap(), containers, flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int hw, int hh, int vd, long createdAt, long lastModified, boolean locked, boolean hidden, boolean sticky, Map<UUID, String> accessors, Map<UUID, String> builders, Map<UUID, String> managers, Map<UUID, Map<RegionFlag, Boolean>> permissions, Map<UUID, Boolean> fullAccess, Map<UUID, String> containers, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        // Delegates with an empty extra-flag set.
        this(uniqueId, ownerId, ownerName, worldName, centerX, centerY, centerZ, x1, y1, z1, x2, y2, z2, hw, hh, vd, createdAt, lastModified, locked, hidden, sticky, accessors, builders, managers, permissions, fullAccess, containers, java.util.Collections.emptySet(), flagDefaults, title, spawn, icon, enterMessage, exitMessage, warningMessage);
    }

    /**
     * The widest constructor, which every other one reaches; it copies each incoming collection so
     * later changes by the caller do not reach this region.
     */
    public Region(UUID uniqueId, UUID ownerId, String ownerName, String worldName, int centerX, int centerY, int centerZ, int x1, int y1, int z1, int x2, int y2, int z2, int hw, int hh, int vd, long createdAt, long lastModified, boolean locked, boolean hidden, boolean sticky, Map<UUID, String> accessors, Map<UUID, String> builders, Map<UUID, String> managers, Map<UUID, Map<RegionFlag, Boolean>> permissions, Map<UUID, Boolean> fullAccess, Map<UUID, String> containers, Set<RegionFlag> extraFlags, Map<RegionFlag, Boolean> flagDefaults, String title, WorldPosition spawn, Material icon, String enterMessage, String exitMessage, String warningMessage) {
        this.chunks = new TreeSet();
        this.uniqueId = uniqueId;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.worldName = worldName;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        // Corners may arrive in any order; for example x1 = 10 and x2 = -5 give minX -5 and maxX
        // 10.
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
        // The radii are stored as given rather than derived from the corners, so a caller can pass
        // bounds and radii that disagree until applyBounds or recalculateBounds rewrites them.
        this.updateRadii(hw, hh, vd);
        this.createdAt = createdAt;
        // A lastModified older than createdAt is raised to createdAt.
        this.lastModified = Math.max(createdAt, lastModified);
        this.locked = locked;
        this.hidden = hidden;
        this.sticky = sticky;
        this.accessors = new LinkedHashMap(accessors);
        this.builders = new LinkedHashMap(builders);
        this.managers = new LinkedHashMap(java.util.Collections.emptyMap());
        // Null keys and null values are dropped, DEFAULT_ID entries keep only public flags, other
        // ids keep only player flags, and ids left with no flags are not stored.
        this.permissions = this.normalizePermissionMap(permissions);
        this.fullAccess = this.normalizeFullAccessMap(fullAccess);
        this.containers = new LinkedHashMap(containers);
        // A null flag map is treated as empty, so every flag takes its own defaultValue and none
        // is marked explicit.
        Map<RegionFlag, Boolean> normalizedFlags = flagDefaults == null ? Map.of() : flagDefaults;
        this.flagDefaults = new EnumMap(RegionFlag.class);
        this.explicitFlags = EnumSet.noneOf(RegionFlag.class);

        // Fills every RegionFlag constant, so flagDefaults never lacks a key and getFlag's
        // getOrDefault fallback is only a guard.
        for (RegionFlag flag : RegionFlag.values()) {
            this.flagDefaults.put(flag, normalizedFlags.getOrDefault(flag, flag.defaultValue()));
        }

        // Every non-null key of the incoming map counts as explicit, even when its value equals
        // the flag's default.
        for (RegionFlag flag : normalizedFlags.keySet()) {
            if (flag != null) {
                this.explicitFlags.add(flag);
            }
        }

        this.extraFlags = this.copyFlagSet(extraFlags);
        // Must run after ownerName is assigned, because a missing or pattern-matching title is
        // rebuilt from the owner's name.
        this.title = this.resolveTitle(title);
        this.spawn = spawn;
        // A null or non-block icon, such as an item material, falls back to BEACON.
        this.icon = icon != null && icon.isBlock() ? icon : Material.BEACON;
        this.enterMessage = trimOrEmpty(enterMessage);
        // A null exit or warning message takes the default text, while a non-null one is trimmed
        // and may become an empty string, which then stays empty.
        this.exitMessage = normalizeMessage(exitMessage, this.defaultExitMessage());
        this.warningMessage = normalizeMessage(warningMessage, this.defaultWarningMessage());
        // Both message toggles start enabled for every construction path; copy() restores the
        // source's toggles afterwards.
        this.messageOnEnter = true;
        this.messageOnExit = true;
    }

    /**
     * Creates a region reaching radius blocks on X and Z from the center and spanning the full
     * world height.
     */
    public static Region create(Player owner, Block center, int radius, Map<RegionFlag, Boolean> flagDefaults) {
        return createWithHeight(owner, center, radius, -1, radius, flagDefaults);
    }

    /**
     * Builds a fresh region with a random id, the owner's current name, the center block's type as
     * icon and the current time as creation time; a negative verticalRadius spans the full world
     * height.
     */
    public static Region createWithHeight(Player owner, Block center, int horizontalRadius, int verticalRadius, int maxRadius, Map<RegionFlag, Boolean> flagDefaults) {
        World world = center.getWorld();
        int x = center.getX();
        int y = center.getY();
        int z = center.getZ();
        int minHeight = world.getMinHeight();
        // Bukkit's getMaxHeight is exclusive, so one is subtracted to get the highest placeable Y.
        int maxHeight = world.getMaxHeight() - 1;
        int hw = Math.max(0, horizontalRadius);
        int vd = normalizeHeight(verticalRadius);
        int vz = Math.max(0, maxRadius);
        // For a center at (100, 64, 200) with horizontal radius 10, max radius 10 and vertical
        // radius -1, the box spans X 90..110, Z 190..210 and Y from the world's minimum to its
        // maximum height minus one.
        Region region = new Region(UUID.randomUUID(), owner.getUniqueId(), owner.getName(), world.getName(), x, y, z, x - hw, vd < 0 ? minHeight : y - vd, z - vz, x + hw, vd < 0 ? maxHeight : y + vd, z + vz, hw, vd, vz, Instant.now().toEpochMilli(), java.util.Collections.emptyMap(), flagDefaults, null, null, center.getType(), null, null, null);
        // The supplied flag map only seeds default values; clearing explicitFlags makes every flag
        // of a new region report INHERIT.
        region.clearExplicitFlags();
        return region;
    }

    /**
     * Rebuilds the region through the widest constructor from snapshots of every collection, then
     * restores what the constructor does not take; the copy shares the same unique id.
     */
    public Region copy() {
        Region copy = new Region(this.uniqueId, this.ownerId, this.ownerName, this.worldName, this.centerX, this.centerY, this.centerZ, this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ, this.radiusX, this.radiusY, this.radiusZ, this.createdAt, this.lastModified, this.locked, this.hidden, this.sticky, this.getAccessors(), this.getBuilders(), this.getManagers(), this.getPermissions(), this.getFullAccesses(), this.getContainers(), this.getExtraFlags(), this.getFlagDefaults(), this.title, this.spawn, this.icon, this.enterMessage, this.exitMessage, this.warningMessage);
        // The constructor marks every key of getFlagDefaults as explicit, which is all flags, so
        // the source's real explicit set must be put back here.
        copy.setExplicitFlags(this.copyExplicitFlags());
        copy.setMessages(this.messageOnEnter, this.messageOnExit);
        copy.setPinned(this.pinned);
        copy.setNote(this.note);
        // A null world keeps the copied Y bounds while X, Z and the radii are recomputed from the
        // chunks; with no chunks the bounds stay as constructed, and no call in this method
        // touches lastModified.
        copy.setChunks(this.getChunks(), (World) null);
        // These fields have no constructor parameter and are assigned directly.
        copy.typeName = this.typeName;
        copy.renterId = this.renterId;
        copy.active = this.active;
        copy.priority = this.priority;
        return copy;
    }

    public String getNote() {
        // A null or blank note reads as the default note text; setNote stores the raw value
        // without this fallback.
        return this.note != null && !this.note.isBlank() ? this.note : this.defaultNote();
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The world name and Y range are always checked; X and Z are then tested either by chunk
     * membership or by the inclusive box.
     */
    public boolean containsBlock(String worldName, int x, int y, int z) {
        if (this.worldName.equals(worldName) && y >= this.minY && y <= this.maxY) {
            if (this.hasChunks()) {
                // floorDiv maps negative coordinates to the right chunk: x = -1 gives chunk -1,
                // whereas plain division would give 0.
                return this.containsChunk(Math.floorDiv(x, 16), Math.floorDiv(z, 16));
            }
            return this.worldName.equals(worldName) && x >= this.minX && x <= this.maxX && y >= this.minY && y <= this.maxY && z >= this.minZ && z <= this.maxZ;
        }
        return false;
    }

    /**
     * The world names and Y ranges must match or overlap first; then a region with chunks drives
     * the test so its chunk set is honoured, and only two plain boxes use the axis-by-axis box
     * test.
     */
    public boolean overlaps(Region other) {
        if (!this.worldName.equals(other.worldName)) {
            return false;
        }
        if (this.minY <= other.maxY && this.maxY >= other.minY) {
            if (this.hasChunks()) {
                // When both regions have chunks, overlapsChunks also requires the other region to
                // contain the same chunk.
                return this.overlapsChunks(other);
            }
            if (other.hasChunks()) {
                return other.overlapsChunks(this);
            }
            return this.minX <= other.maxX && this.maxX >= other.minX && this.minY <= other.maxY && this.maxY >= other.minY && this.minZ <= other.maxZ && this.maxZ >= other.minZ;
        }
        return false;
    }

    /**
     * Walks this region's chunks and reports an overlap as soon as one chunk's block range
     * intersects the other region's X/Z box and, when the other region has chunks, that chunk is
     * also one of them.
     */
    private boolean overlapsChunks(Region other) {
        for (ChunkPos chunk : this.getChunks()) {
            if (chunk.maxBlockX() >= other.minX && chunk.minBlockX() <= other.maxX && chunk.maxBlockZ() >= other.minZ && chunk.minBlockZ() <= other.maxZ && (!other.hasChunks() || other.containsChunk(chunk.x(), chunk.z()))) {
                return true;
            }
        }

        return false;
    }

    public boolean isAtBlock(String worldName, int x, int y, int z) {
        // True only for the exact center block, not for any block inside the region.
        return this.worldName.equals(worldName) && this.centerX == x && this.centerY == y && this.centerZ == z;
    }

    public boolean isOwner(UUID playerId) {
        // ownerId is never null after construction, so a null playerId simply returns false.
        return this.ownerId.equals(playerId);
    }

    public boolean isAccessor(UUID playerId) {
        synchronized(this.accessors) {
            return this.accessors.containsKey(playerId);
        }
    }

    public boolean isBuilder(UUID playerId) {
        synchronized(this.builders) {
            return this.builders.containsKey(playerId);
        }
    }

    public boolean isManager(UUID playerId) {
        synchronized(this.managers) {
            return this.managers.containsKey(playerId);
        }
    }

    public boolean isOwnerOrAccessor(UUID playerId) {
        // Accessors count together with the owner; builders are added in hasAnyAccess, while
        // containers appear in neither check.
        return this.isOwner(playerId) || this.isAccessor(playerId);
    }

    public boolean hasAnyAccess(UUID playerId) {
        return this.isOwnerOrAccessor(playerId) || this.isBuilder(playerId);
    }

    public boolean isContainer(UUID playerId) {
        synchronized(this.containers) {
            return this.containers.containsKey(playerId);
        }
    }

    public boolean addAccessor(UUID playerId, String playerName) {
        // The owner and null ids are rejected; the containsKey check and put share one lock so two
        // concurrent adds of one player cannot both succeed.
        if (playerId != null && !this.isOwner(playerId)) {
            synchronized(this.accessors) {
                if (this.accessors.containsKey(playerId)) {
                    return false;
                }

                // A null or blank name is stored as the default owner-name text; other names are
                // trimmed.
                this.accessors.put(playerId, this.normalizeOwnerName(playerName));
            }

            // Becoming an accessor strips the player's builder, manager and container roles,
            // together with their per-player flags and full access, outside the accessors lock to
            // avoid holding two role locks at once.
            this.removeBuilder(playerId);
            this.removeManager(playerId);
            this.removeContainer(playerId);
            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public boolean removeAccessor(UUID playerId) {
        // touch() runs only when an entry was actually removed.
        synchronized(this.accessors) {
            boolean removed = this.accessors.remove(playerId) != null;
            if (removed) {
                this.touch();
            }

            return removed;
        }
    }

    public boolean addBuilder(UUID playerId, String playerName) {
        // Builders cannot also be owner, accessor or container, so adding an existing accessor
        // returns false instead of moving them.
        if (playerId != null && !this.isOwner(playerId) && !this.isAccessor(playerId) && !this.isContainer(playerId)) {
            synchronized(this.builders) {
                if (this.builders.containsKey(playerId)) {
                    return false;
                }

                this.builders.put(playerId, this.normalizeOwnerName(playerName));
            }

            // Any manager entry is dropped, and with it the player's stored flags and full access,
            // so a new builder starts from the wildcard defaults.
            this.removeManager(playerId);
            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public boolean removeBuilder(UUID playerId) {
        // Each collection is locked on its own in turn; the player's flag map and full-access
        // entry are removed even if they were not a builder, but touch() runs only when the
        // builder entry existed.
        boolean removed;
        synchronized(this.builders) {
            removed = this.builders.remove(playerId) != null;
        }

        synchronized(this.permissions) {
            this.permissions.remove(playerId);
        }

        synchronized(this.fullAccess) {
            this.fullAccess.remove(playerId);
        }

        if (removed) {
            this.touch();
        }

        return removed;
    }

    public boolean addManager(UUID playerId, String playerName) {
        return false;
    }

    /**
     * Besides the manager entry, this clears the player's per-player flags and full access;
     * addAccessor, addBuilder, addContainer and changeOwner rely on that cleanup.
     */
    public boolean removeManager(UUID playerId) {
        boolean removed;
        synchronized(this.managers) {
            removed = this.managers.remove(playerId) != null;
        }

        synchronized(this.permissions) {
            this.permissions.remove(playerId);
        }

        synchronized(this.fullAccess) {
            this.fullAccess.remove(playerId);
        }

        if (removed) {
            this.touch();
        }

        return removed;
    }

    public boolean addContainer(UUID playerId, String playerName) {
        // Unlike addBuilder, adding a container moves the player out of the builder, accessor and
        // manager roles instead of refusing.
        if (playerId != null && !this.isOwner(playerId)) {
            synchronized(this.containers) {
                if (this.containers.containsKey(playerId)) {
                    return false;
                }

                this.containers.put(playerId, this.normalizeOwnerName(playerName));
            }

            this.removeBuilder(playerId);
            this.removeAccessor(playerId);
            this.removeManager(playerId);
            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public boolean removeContainer(UUID playerId) {
        synchronized(this.containers) {
            boolean removed = this.containers.remove(playerId) != null;
            if (removed) {
                this.touch();
            }

            return removed;
        }
    }

    /**
     * Returns the stored value whether or not the flag is explicit; an inherited flag holds its
     * own defaultValue.
     */
    public boolean getFlag(RegionFlag flag) {
        synchronized(this.flagDefaults) {
            return this.flagDefaults.getOrDefault(flag, flag.defaultValue());
        }
    }

    public Optional<Boolean> getExplicitFlag(RegionFlag flag) {
        // Empty means the flag is inherited; a present value is what the region set itself.
        if (flag == null) {
            return Optional.empty();
        } else {
            synchronized(this.flagDefaults) {
                // flagDefaults is always locked before explicitFlags in this class, which keeps
                // these nested locks from deadlocking against each other.
                synchronized(this.explicitFlags) {
                    if (!this.explicitFlags.contains(flag)) {
                        return Optional.empty();
                    } else {
                        return Optional.of(Boolean.TRUE.equals(this.flagDefaults.get(flag)));
                    }
                }
            }
        }
    }

    /**
     * Same lookup as getExplicitFlag, expressed as a three-way state; a null flag reads as
     * INHERIT.
     */
    public FlagState getFlagState(RegionFlag flag) {
        if (flag == null) {
            return FlagState.INHERIT;
        } else {
            synchronized(this.flagDefaults) {
                synchronized(this.explicitFlags) {
                    if (!this.explicitFlags.contains(flag)) {
                        return FlagState.INHERIT;
                    } else {
                        return FlagState.fromBoolean(Boolean.TRUE.equals(this.flagDefaults.get(flag)));
                    }
                }
            }
        }
    }

    public void setFlag(RegionFlag flag, boolean value) {
        this.setFlagState(flag, FlagState.fromBoolean(value));
    }

    /**
     * A null state counts as INHERIT, and a null flag makes the call do nothing, not even touch().
     */
    public void setFlagState(RegionFlag flag, FlagState state) {
        if (flag != null) {
            FlagState resolved = state == null ? FlagState.INHERIT : state;
            synchronized(this.flagDefaults) {
                synchronized(this.explicitFlags) {
                    if (resolved == FlagState.INHERIT) {
                        this.explicitFlags.remove(flag);
                        // Resetting the value to the flag's default keeps getFlag consistent with
                        // the INHERIT state.
                        this.flagDefaults.put(flag, flag.defaultValue());
                    } else {
                        this.flagDefaults.put(flag, resolved == FlagState.ALLOW);
                        this.explicitFlags.add(flag);
                    }
                }
            }

            this.touch();
        }
    }

    public boolean hasExtraFlag(RegionFlag flag) {
        if (flag == null) {
            return false;
        } else {
            // Extra flags form a plain set; the shown code offers no removal besides replacing the
            // region.
            synchronized(this.extraFlags) {
                return this.extraFlags.contains(flag);
            }
        }
    }

    public boolean addExtraFlag(RegionFlag flag) {
        if (flag == null) {
            return false;
        } else {
            synchronized(this.extraFlags) {
                // touch() runs only when the flag was not already present.
                boolean added = this.extraFlags.add(flag);
                if (added) {
                    this.touch();
                }

                return added;
            }
        }
    }

    /**
     * Resolution order: DEFAULT_ID reads the public value; non-player flags are false; builders
     * use their own entry, then the wildcard entry, then true; anyone else uses a stored entry or
     * false.
     */
    public boolean getPlayerFlag(UUID playerId, RegionFlag flag) {
        if (playerId != null && flag != null) {
            if (DEFAULT_ID.equals(playerId)) {
                if (!RegionFlag.isPublicFlag(flag)) {
                    return false;
                }

                return this.getPublicFlag(flag);
            } else if (!RegionFlag.isPlayerFlag(flag)) {
                return false;
            } else if (this.isBuilder(playerId)) {
                // A builder with no own entry and no wildcard entry gets true; with a wildcard
                // entry set to false they get false.
                return this.getExplicitPlayerFlag(playerId, flag).orElse(true);
            } else {
                synchronized(this.permissions) {
                    // For non-builders the stored map is used as is, so an entry written through
                    // setPlayerFlag for a non-member is honoured here.
                    return (Boolean)this.permissions.getOrDefault(playerId, new EnumMap(RegionFlag.class)).getOrDefault(flag, false);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false for null arguments, non-public flags on DEFAULT_ID, non-player flags and
     * builder writes that trySetPlayerFlag refuses; otherwise the value is stored and true
     * returned.
     */
    public boolean setPlayerFlag(UUID playerId, RegionFlag flag, boolean value) {
        if (playerId != null && flag != null) {
            if (DEFAULT_ID.equals(playerId)) {
                if (!RegionFlag.isPublicFlag(flag)) {
                    return false;
                }

                this.setPublicFlag(flag, value);
                return true;
            } else if (!RegionFlag.isPlayerFlag(flag)) {
                return false;
            } else if (this.isBuilder(playerId)) {
                return this.trySetPlayerFlag(playerId, flag, value);
            } else {
                synchronized(this.permissions) {
                    // Non-builders get an entry created on demand even if they hold no role in the
                    // region.
                    this.permissions.computeIfAbsent(playerId, (ignored) -> new EnumMap(RegionFlag.class)).put(flag, value);
                }

                this.touch();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * DEFAULT_ID reads the public setting, a builder falls back to the wildcard and then to true,
     * and anyone else is true only with a stored true.
     */
    public boolean hasFullAccess(UUID playerId) {
        if (playerId == null) {
            return false;
        } else if (DEFAULT_ID.equals(playerId)) {
            return this.hasPublicFullAccess();
        } else if (this.isBuilder(playerId)) {
            return this.getExplicitFullAccess(playerId).orElse(true);
        } else {
            synchronized(this.fullAccess) {
                return this.fullAccess.getOrDefault(playerId, false);
            }
        }
    }

    public boolean setFullAccess(UUID playerId, boolean value) {
        if (playerId == null) {
            return false;
        } else if (DEFAULT_ID.equals(playerId)) {
            this.setPublicFullAccess(value);
            return true;
        } else if (this.isBuilder(playerId)) {
            return this.trySetFullAccess(playerId, value);
        } else {
            synchronized(this.fullAccess) {
                // For non-builders false is stored as absence, so the map only ever holds true for
                // them.
                if (value) {
                    this.fullAccess.put(playerId, true);
                } else {
                    this.fullAccess.remove(playerId);
                }
            }

            this.touch();
            return true;
        }
    }

    public boolean getPublicFlag(RegionFlag flag) {
        // An unset public flag falls back to isDefaultPublicFlag, which makes ENTRY allowed and
        // every other public flag denied.
        if (flag != null && RegionFlag.isPublicFlag(flag)) {
            synchronized(this.permissions) {
                return (Boolean)this.permissions.getOrDefault(DEFAULT_ID, new EnumMap(RegionFlag.class)).getOrDefault(flag, this.isDefaultPublicFlag(flag));
            }
        } else {
            return false;
        }
    }

    public Optional<Boolean> getExplicitPublicFlag(RegionFlag flag) {
        if (flag != null && RegionFlag.isPublicFlag(flag)) {
            synchronized(this.permissions) {
                // Reports only a value stored under DEFAULT_ID; the ENTRY default does not count
                // as explicit.
                EnumMap<RegionFlag, Boolean> publicFlags = (EnumMap)this.permissions.get(DEFAULT_ID);
                return publicFlags != null && publicFlags.containsKey(flag) ? Optional.of(Boolean.TRUE.equals(publicFlags.get(flag))) : Optional.empty();
            }
        } else {
            return Optional.empty();
        }
    }

    public FlagState getPublicFlagState(RegionFlag flag) {
        return this.getExplicitPublicFlag(flag).map(FlagState::fromBoolean).orElse(FlagState.INHERIT);
    }

    public void setPublicFlag(RegionFlag flag, boolean value) {
        this.setPublicFlagState(flag, FlagState.fromBoolean(value));
    }

    /**
     * Non-public flags are ignored without touching; INHERIT removes the stored value and drops
     * the public map once it is empty.
     */
    public void setPublicFlagState(RegionFlag flag, FlagState state) {
        if (flag != null && RegionFlag.isPublicFlag(flag)) {
            FlagState resolved = state == null ? FlagState.INHERIT : state;
            synchronized(this.permissions) {
                if (resolved == FlagState.INHERIT) {
                    EnumMap<RegionFlag, Boolean> publicFlags = (EnumMap)this.permissions.get(DEFAULT_ID);
                    if (publicFlags != null) {
                        publicFlags.remove(flag);
                        if (publicFlags.isEmpty()) {
                            this.permissions.remove(DEFAULT_ID);
                        }
                    }
                } else {
                    this.permissions.computeIfAbsent(DEFAULT_ID, (ignored) -> new EnumMap(RegionFlag.class)).put(flag, resolved == FlagState.ALLOW);
                }
            }

            this.touch();
        }
    }

    public boolean hasPublicFullAccess() {
        // Public full access is off unless setPublicFullAccess(true) stored it.
        synchronized(this.fullAccess) {
            return this.fullAccess.getOrDefault(DEFAULT_ID, false);
        }
    }

    public void setPublicFullAccess(boolean value) {
        synchronized(this.fullAccess) {
            if (value) {
                this.fullAccess.put(DEFAULT_ID, true);
            } else {
                this.fullAccess.remove(DEFAULT_ID);
            }
        }

        this.touch();
    }

    public Optional<Boolean> getExplicitPlayerFlag(UUID playerId, RegionFlag flag) {
        // Only builders have explicit player flags; their own entry wins, otherwise the wildcard's
        // explicit value is reported, and anyone else gets empty.
        if (playerId != null && flag != null && RegionFlag.isPlayerFlag(flag) && this.isBuilder(playerId)) {
            synchronized(this.permissions) {
                EnumMap<RegionFlag, Boolean> playerFlags = (EnumMap)this.permissions.get(playerId);
                if (playerFlags != null && playerFlags.containsKey(flag)) {
                    return Optional.of(Boolean.TRUE.equals(playerFlags.get(flag)));
                } else {
                    return this.getExplicitWildcardFlag(flag);
                }
            }
        } else {
            return Optional.empty();
        }
    }

    public FlagState getPlayerFlagState(UUID playerId, RegionFlag flag) {
        // Unlike getExplicitPlayerFlag this does not fall back to the wildcard, so a builder
        // covered only by the wildcard reports INHERIT.
        if (playerId != null && flag != null && RegionFlag.isPlayerFlag(flag) && this.isBuilder(playerId)) {
            synchronized(this.permissions) {
                EnumMap<RegionFlag, Boolean> playerFlags = (EnumMap)this.permissions.get(playerId);
                return playerFlags != null && playerFlags.containsKey(flag) ? FlagState.fromBoolean(Boolean.TRUE.equals(playerFlags.get(flag))) : FlagState.INHERIT;
            }
        } else {
            return FlagState.INHERIT;
        }
    }

    public boolean trySetPlayerFlag(UUID playerId, RegionFlag flag, boolean value) {
        return this.trySetPlayerFlagState(playerId, flag, FlagState.fromBoolean(value));
    }

    public boolean trySetPlayerFlagState(UUID playerId, RegionFlag flag, FlagState state) {
        // Refuses with false for non-builders and non-player flags; INHERIT removes the builder's
        // own value so the wildcard applies again.
        if (playerId != null && flag != null && RegionFlag.isPlayerFlag(flag) && this.isBuilder(playerId)) {
            FlagState resolved = state == null ? FlagState.INHERIT : state;
            synchronized(this.permissions) {
                if (resolved == FlagState.INHERIT) {
                    EnumMap<RegionFlag, Boolean> playerFlags = (EnumMap)this.permissions.get(playerId);
                    if (playerFlags != null) {
                        playerFlags.remove(flag);
                        if (playerFlags.isEmpty()) {
                            this.permissions.remove(playerId);
                        }
                    }
                } else {
                    this.permissions.computeIfAbsent(playerId, (ignored) -> new EnumMap(RegionFlag.class)).put(flag, resolved == FlagState.ALLOW);
                }
            }

            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public boolean getWildcardFlag(RegionFlag flag) {
        // An unset wildcard flag allows, so builders get every player flag unless it is denied.
        return this.getExplicitWildcardFlag(flag).orElse(true);
    }

    public Optional<Boolean> getExplicitWildcardFlag(RegionFlag flag) {
        if (flag != null && RegionFlag.isPlayerFlag(flag)) {
            synchronized(this.permissions) {
                EnumMap<RegionFlag, Boolean> wildcardFlags = (EnumMap)this.permissions.get(WILDCARD_ID);
                return wildcardFlags != null && wildcardFlags.containsKey(flag) ? Optional.of(Boolean.TRUE.equals(wildcardFlags.get(flag))) : Optional.empty();
            }
        } else {
            return Optional.empty();
        }
    }

    public FlagState getWildcardFlagState(RegionFlag flag) {
        return this.getExplicitWildcardFlag(flag).map(FlagState::fromBoolean).orElse(FlagState.INHERIT);
    }

    public void setWildcardFlag(RegionFlag flag, boolean value) {
        this.setWildcardFlagState(flag, FlagState.fromBoolean(value));
    }

    public void setWildcardFlagState(RegionFlag flag, FlagState state) {
        // Non-player flags are ignored; INHERIT removes the wildcard value and drops the wildcard
        // map once it is empty.
        if (flag != null && RegionFlag.isPlayerFlag(flag)) {
            FlagState resolved = state == null ? FlagState.INHERIT : state;
            synchronized(this.permissions) {
                if (resolved == FlagState.INHERIT) {
                    EnumMap<RegionFlag, Boolean> wildcardFlags = (EnumMap)this.permissions.get(WILDCARD_ID);
                    if (wildcardFlags != null) {
                        wildcardFlags.remove(flag);
                        if (wildcardFlags.isEmpty()) {
                            this.permissions.remove(WILDCARD_ID);
                        }
                    }
                } else {
                    this.permissions.computeIfAbsent(WILDCARD_ID, (ignored) -> new EnumMap(RegionFlag.class)).put(flag, resolved == FlagState.ALLOW);
                }
            }

            this.touch();
        }
    }

    public Optional<Boolean> getExplicitFullAccess(UUID playerId) {
        // A builder's own entry, true or false, wins; otherwise the wildcard's explicit value is
        // reported, and non-builders get empty.
        if (playerId != null && this.isBuilder(playerId)) {
            synchronized(this.fullAccess) {
                return this.fullAccess.containsKey(playerId) ? Optional.of(Boolean.TRUE.equals(this.fullAccess.get(playerId))) : this.getExplicitWildcardFullAccess();
            }
        } else {
            return Optional.empty();
        }
    }

    public boolean trySetFullAccess(UUID playerId, boolean value) {
        // Stores false as well as true, so a builder can be denied full access even while the
        // wildcard allows it.
        if (playerId != null && this.isBuilder(playerId)) {
            synchronized(this.fullAccess) {
                this.fullAccess.put(playerId, value);
            }

            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public boolean hasWildcardFullAccess() {
        // No stored wildcard value means builders have full access.
        return this.getExplicitWildcardFullAccess().orElse(true);
    }

    public Optional<Boolean> getExplicitWildcardFullAccess() {
        synchronized(this.fullAccess) {
            return this.fullAccess.containsKey(WILDCARD_ID) ? Optional.of(Boolean.TRUE.equals(this.fullAccess.get(WILDCARD_ID))) : Optional.empty();
        }
    }

    public void setWildcardFullAccess(boolean value) {
        // Since absence already means allowed, true removes the entry and only false is stored.
        synchronized(this.fullAccess) {
            if (value) {
                this.fullAccess.remove(WILDCARD_ID);
            } else {
                this.fullAccess.put(WILDCARD_ID, false);
            }
        }

        this.touch();
    }

    public Map<RegionFlag, Boolean> getPublicFlags() {
        // Every public flag gets a value, filling unset ones with the ENTRY-allows default.
        EnumMap<RegionFlag, Boolean> result = new EnumMap(RegionFlag.class);

        for (RegionFlag flag : RegionFlag.publicFlags()) {
            result.put(flag, this.getPublicFlag(flag));
        }

        return result;
    }

    public Map<RegionFlag, Boolean> getPublicExplicitFlags() {
        synchronized(this.permissions) {
            EnumMap<RegionFlag, Boolean> result = new EnumMap(RegionFlag.class);
            EnumMap<RegionFlag, Boolean> publicFlags = (EnumMap)this.permissions.get(DEFAULT_ID);
            if (publicFlags != null) {
                // Only public flags are copied, so a stray non-public key under DEFAULT_ID is left
                // out.
                publicFlags.forEach((flag, enabled) -> {
                    if (RegionFlag.isPublicFlag(flag)) {
                        result.put(flag, enabled);
                    }

                });
            }

            return result;
        }
    }

    public Map<UUID, Map<RegionFlag, Boolean>> getPlayerFlags() {
        // The builder snapshot is taken before locking permissions, so the builders and
        // permissions locks are never held together.
        Map<UUID, String> builders = this.getBuilders();
        synchronized(this.permissions) {
            Map<UUID, Map<RegionFlag, Boolean>> result = new LinkedHashMap();

            // Entries for non-builders, DEFAULT_ID and WILDCARD_ID are left out; only builders
            // with at least one player flag appear.
            for(UUID playerId : builders.keySet()) {
                EnumMap<RegionFlag, Boolean> flags = (EnumMap)this.permissions.get(playerId);
                if (flags != null && !flags.isEmpty()) {
                    EnumMap<RegionFlag, Boolean> copy = this.copyPlayerFlags(flags);
                    if (!copy.isEmpty()) {
                        result.put(playerId, copy);
                    }
                }
            }

            return result;
        }
    }

    public Map<RegionFlag, Boolean> getWildcardFlags() {
        synchronized(this.permissions) {
            EnumMap<RegionFlag, Boolean> flags = (EnumMap)this.permissions.get(WILDCARD_ID);
            // Returns a fresh map either way, so callers may change it freely.
            return flags == null ? new EnumMap(RegionFlag.class) : this.copyPlayerFlags(flags);
        }
    }

    public Map<UUID, Boolean> getPlayerFullAccess() {
        Map<UUID, String> builders = this.getBuilders();
        synchronized(this.fullAccess) {
            Map<UUID, Boolean> result = new LinkedHashMap();

            // Lists only builders that have a stored value; builders relying on the wildcard are
            // absent.
            for(UUID playerId : builders.keySet()) {
                if (this.fullAccess.containsKey(playerId)) {
                    result.put(playerId, Boolean.TRUE.equals(this.fullAccess.get(playerId)));
                }
            }

            return result;
        }
    }

    /**
     * Keeps the region square and full height.
     */
    public void expandRadius(World world, int newRadius) {
        this.expandBounds(world, newRadius, -1, newRadius);
    }

    public void expandBounds(World world, int radiusX, int radiusY, int radiusZ) {
        // The two variants differ only in whether touch() is called.
        this.applyBounds(world, radiusX, radiusY, radiusZ, true);
    }

    public void expandBoundsSilently(World world, int radiusX, int radiusY, int radiusZ) {
        this.applyBounds(world, radiusX, radiusY, radiusZ, false);
    }

    public void setIconAndMessage(Material icon, String enterMessage) {
        // A null or non-block icon is ignored, while the enter message is always replaced; neither
        // change calls touch().
        if (icon != null && icon.isBlock()) {
            this.icon = icon;
        }

        this.enterMessage = trimOrEmpty(enterMessage);
    }

    /**
     * Rebuilds the box from the unchanged center and the new radii; a negative radiusY spans the
     * full world height.
     */
    private void applyBounds(World world, int radiusX, int radiusY, int radiusZ, boolean touchRevision) {
        // Without a world, -64 and 319 are used as the height limits.
        int minHeight = world == null ? -64 : world.getMinHeight();
        int maxHeight = world == null ? 319 : world.getMaxHeight() - 1;
        this.updateRadii(radiusX, radiusY, radiusZ);
        this.minX = this.centerX - this.radiusX;
        // For center Y 70: radiusY 10 gives Y 60..80, while radiusY -1 gives the world's full
        // height range.
        this.minY = this.radiusY < 0 ? minHeight : this.centerY - this.radiusY;
        this.minZ = this.centerZ - this.radiusZ;
        this.maxX = this.centerX + this.radiusX;
        this.maxY = this.radiusY < 0 ? maxHeight : this.centerY + this.radiusY;
        this.maxZ = this.centerZ + this.radiusZ;
        if (touchRevision) {
            this.touch();
        }

    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    public String getShortId() {
        // The first eight characters of the UUID's string form, its first hex group; different
        // regions can share it.
        return this.uniqueId.toString().substring(0, 8);
    }

    public UUID getOwnerId() {
        return this.ownerId;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String ownerName) {
        // Stores the name as given, without trimming, without a default and without refreshing an
        // owner-derived title or calling touch().
        this.ownerName = ownerName;
    }

    public boolean changeOwner(UUID newOwnerId, String newOwnerName) {
        // Does nothing and returns false for a null id or the current owner.
        if (newOwnerId != null && !newOwnerId.equals(this.ownerId)) {
            String oldOwnerName = this.ownerName;
            boolean autoTitle = this.title == null || this.title.isBlank() || this.title.equals(this.ownerTitlePrefix() + oldOwnerName) || this.title.equals(this.ownerTitleAltPrefix() + oldOwnerName);
            synchronized(this.accessors) {
                // Both the incoming and outgoing owner leave the accessor and builder roles, so
                // the previous owner keeps no access.
                this.accessors.remove(newOwnerId);
                this.accessors.remove(this.ownerId);
            }

            synchronized(this.builders) {
                this.builders.remove(newOwnerId);
                this.builders.remove(this.ownerId);
            }

            // removeManager also clears both players' per-player flags and full access, which the
            // direct builder removals above do not.
            this.removeManager(newOwnerId);
            this.removeManager(this.ownerId);
            this.removeContainer(newOwnerId);
            this.removeContainer(this.ownerId);
            this.ownerId = newOwnerId;
            this.ownerName = this.normalizeOwnerName(newOwnerName);
            if (autoTitle) {
                this.title = this.resolveTitle((String)null);
            }

            this.touch();
            return true;
        } else {
            return false;
        }
    }

    public String getWorldName() {
        return this.worldName;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public int getCenterZ() {
        return this.centerZ;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMinZ() {
        return this.minZ;
    }

    public int getMaxX() {
        return this.maxX;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public int getMaxZ() {
        return this.maxZ;
    }

    public int getMaxRadius() {
        return this.maxRadius;
    }

    public int getRadiusX() {
        return this.radiusX;
    }

    public int getRadiusY() {
        return this.radiusY;
    }

    public int getRadiusZ() {
        return this.radiusZ;
    }

    public boolean hasChunks() {
        // Each chunk query locks the set so it can be replaced concurrently by storeChunks.
        synchronized(this.chunks) {
            return !this.chunks.isEmpty();
        }
    }

    public Set<ChunkPos> getChunks() {
        synchronized(this.chunks) {
            // Returns a sorted snapshot wrapped read-only, so iterating it needs no lock.
            return java.util.Collections.unmodifiableSet(new TreeSet(this.chunks));
        }
    }

    public int getChunkCount() {
        synchronized(this.chunks) {
            return this.chunks.size();
        }
    }

    public boolean containsChunk(int chunkX, int chunkZ) {
        synchronized(this.chunks) {
            return this.chunks.contains(new ChunkPos(chunkX, chunkZ));
        }
    }

    public long getVolume() {
        // Chunk regions count full 16 by 16 columns times the height: three chunks over Y -64..319
        // give 3 × 256 × 384 = 294,912 blocks.
        if (this.hasChunks()) {
            return (long)this.getChunkCount() * 16L * 16L * ((long)this.maxY - (long)this.minY + 1L);
        } else {
            // Sizes are computed in long so wide regions cannot overflow int; an 11 × 384 × 11 box
            // gives 46,464.
            long xSize = (long)this.maxX - (long)this.minX + 1L;
            long ySize = (long)this.maxY - (long)this.minY + 1L;
            long zSize = (long)this.maxZ - (long)this.minZ + 1L;
            return xSize * ySize * zSize;
        }
    }

    public void setChunks(Collection<ChunkPos> newChunks, World world) {
        // Replaces the chunk set without calling touch(); setChunksTouched does the same and then
        // calls touch().
        this.storeChunks(newChunks, world, false);
    }

    public void setChunksTouched(Collection<ChunkPos> newChunks, World world) {
        this.storeChunks(newChunks, world, true);
    }

    public void moveTo(int newX, int newY, int newZ, Material material) {
        // Only the center moves; bounds and radii keep their old values, and air or non-block
        // materials leave the icon unchanged.
        this.centerX = newX;
        this.centerY = newY;
        this.centerZ = newZ;
        if (material != null && material.isBlock() && !material.isAir()) {
            this.icon = material;
        }

        this.touch();
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        // A value before createdAt is raised to createdAt.
        this.lastModified = Math.max(this.createdAt, lastModified);
    }

    public void touch() {
        // Uses wall-clock time, so lastModified can move backwards if the system clock does.
        this.lastModified = Instant.now().toEpochMilli();
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        this.touch();
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        this.touch();
    }

    public boolean isSticky() {
        return this.sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        this.touch();
    }

    public Map<UUID, String> getAccessors() {
        // Every role getter returns a fresh copy, so callers can iterate or change it without
        // affecting the region.
        synchronized(this.accessors) {
            return new LinkedHashMap(this.accessors);
        }
    }

    public Map<UUID, String> getBuilders() {
        synchronized(this.builders) {
            return new LinkedHashMap(this.builders);
        }
    }

    public Map<UUID, String> getManagers() {
        return Map.of();
    }

    public Map<UUID, Map<RegionFlag, Boolean>> getPermissions() {
        // Filters each entry like the constructor does: DEFAULT_ID keeps public flags, every other
        // id including WILDCARD_ID keeps player flags, and empty results are dropped.
        synchronized(this.permissions) {
            Map<UUID, Map<RegionFlag, Boolean>> result = new LinkedHashMap();

            for(Map.Entry<UUID, EnumMap<RegionFlag, Boolean>> entry : this.permissions.entrySet()) {
                EnumMap<RegionFlag, Boolean> copy = DEFAULT_ID.equals(entry.getKey()) ? this.copyPublicFlagsFiltered((Map)entry.getValue()) : this.copyPlayerFlags((Map)entry.getValue());
                if (!copy.isEmpty()) {
                    result.put(entry.getKey(), copy);
                }
            }

            return result;
        }
    }

    public Map<UUID, Boolean> getFullAccesses() {
        // The result includes the DEFAULT_ID and WILDCARD_ID entries next to player ids.
        synchronized(this.fullAccess) {
            return new LinkedHashMap(this.fullAccess);
        }
    }

    public Map<UUID, String> getContainers() {
        synchronized(this.containers) {
            return new LinkedHashMap(this.containers);
        }
    }

    public Map<RegionFlag, Boolean> getFlagDefaults() {
        synchronized(this.flagDefaults) {
            return new EnumMap(this.flagDefaults);
        }
    }

    public Map<RegionFlag, Boolean> getExplicitFlags() {
        // Reports the stored value for each explicit flag in the fixed lock order flagDefaults
        // then explicitFlags.
        synchronized(this.flagDefaults) {
            synchronized(this.explicitFlags) {
                EnumMap<RegionFlag, Boolean> result = new EnumMap(RegionFlag.class);

                for(RegionFlag flag : this.explicitFlags) {
                    result.put(flag, Boolean.TRUE.equals(this.flagDefaults.get(flag)));
                }

                return result;
            }
        }
    }

    /** Whether the region sets any flag itself. */
    public boolean hasOverrides() {
        // Builds the full explicit map just to test whether it is empty.
        return !this.getExplicitFlags().isEmpty();
    }

    private Set<RegionFlag> copyExplicitFlags() {
        synchronized(this.explicitFlags) {
            // EnumSet.copyOf throws on an empty plain collection, so the empty case creates a new
            // set instead.
            return (Set)(this.explicitFlags.isEmpty() ? EnumSet.noneOf(RegionFlag.class) : EnumSet.copyOf(this.explicitFlags));
        }
    }

    private void clearExplicitFlags() {
        synchronized(this.explicitFlags) {
            this.explicitFlags.clear();
        }
    }

    public void setExplicitFlags(Collection<RegionFlag> flags) {
        // Replaces only which flags count as explicit; values in flagDefaults are unchanged and
        // touch() is not called.
        synchronized(this.explicitFlags) {
            this.explicitFlags.clear();
            if (flags != null) {
                for(RegionFlag flag : flags) {
                    if (flag != null) {
                        this.explicitFlags.add(flag);
                    }
                }

            }
        }
    }

    public Set<RegionFlag> getExtraFlags() {
        synchronized(this.extraFlags) {
            return (Set)(this.extraFlags.isEmpty() ? EnumSet.noneOf(RegionFlag.class) : EnumSet.copyOf(this.extraFlags));
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        // The same rules as construction apply: null, blank or pattern-matching titles become the
        // owner-based default, and others are trimmed and cut to 32 characters.
        this.title = this.resolveTitle(title);
        this.touch();
    }

    public WorldPosition getSpawn() {
        return this.spawn;
    }

    public void setSpawn(WorldPosition spawn) {
        this.spawn = spawn;
        this.touch();
    }

    public Material getIcon() {
        return this.icon;
    }

    public void setIcon(Material icon) {
        // A null or non-block material is ignored without touching.
        if (icon != null && icon.isBlock()) {
            this.icon = icon;
            this.touch();
        }
    }

    public String getEnterMessage() {
        return this.enterMessage;
    }

    public void setEnterMessage(String enterMessage) {
        // A null or blank enter message is stored as an empty string.
        this.enterMessage = trimOrEmpty(enterMessage);
        this.touch();
    }

    public String getExitMessage() {
        return this.exitMessage;
    }

    public void setExitMessage(String exitMessage) {
        // Here null falls back to a different default text than the one the constructor uses.
        this.exitMessage = normalizeMessage(exitMessage, this.exitMessageFallback());
        this.touch();
    }

    public boolean isMessageOnEnter() {
        return this.messageOnEnter;
    }

    public void setMessageOnEnter(boolean messageOnEnter) {
        this.messageOnEnter = messageOnEnter;
        this.touch();
    }

    public String getWarningMessage() {
        return this.warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        // As with the exit message, null uses a setter-specific fallback, while a non-null value
        // is trimmed and may end up empty.
        this.warningMessage = normalizeMessage(warningMessage, this.warningMessageFallback());
        this.touch();
    }

    public boolean isMessageOnExit() {
        return this.messageOnExit;
    }

    public void setMessageOnExit(boolean messageOnExit) {
        this.messageOnExit = messageOnExit;
        this.touch();
    }

    public void setMessages(boolean messageOnEnter, boolean messageOnExit) {
        // Sets both toggles at once without calling touch(), which copy() relies on to keep the
        // timestamp.
        this.messageOnEnter = messageOnEnter;
        this.messageOnExit = messageOnExit;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void setPinned(boolean pinned) {
        // pinned, typeName, active and priority change without calling touch().
        this.pinned = pinned;
    }

    /** The protection-block type the region was made with; empty when it has none. */
    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        // null is stored as an empty string, so getTypeName never returns null.
        this.typeName = typeName == null ? "" : typeName;
    }

    /** An inactive region is kept but protects nothing. */
    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** A region may be rented out while no one rents it. */
    public boolean isForRent() {
        return this.renterId == null;
    }

    /** The renter gets access to the region while the rental runs. */
    public void setRenter(UUID renterId, String renterName) {
        // renterId is recorded even when addAccessor refuses, for example for the owner; a
        // successful add also strips any builder or container role.
        this.renterId = renterId;
        this.addAccessor(renterId, renterName);
    }

    public void clearRenter(UUID renterId) {
        // Only the current renter can be cleared, and their accessor entry is then removed.
        if (renterId != null && renterId.equals(this.renterId)) {
            this.renterId = null;
            this.removeAccessor(renterId);
        }
    }

    /** Where several regions cover one block, the lowest priority comes first. */
    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private String resolveTitle(String title) {
        // For owner name "Alex" a null title becomes the default prefix followed by "Alex"; with
        // no usable owner name the plain default title is used.
        if (title == null || title.isBlank() || this.matchesTitlePattern(title)) {
            if (this.ownerName != null && !this.ownerName.isBlank()) {
                String ownerName = this.ownerName;
                return this.defaultTitlePrefix() + ownerName;
            } else {
                return this.defaultTitle();
            }
        } else {
            String clean = title.trim();
            // A trimmed title of 40 characters is cut to its first 32; shorter titles are kept
            // whole.
            return clean.length() > 32 ? clean.substring(0, 32) : clean;
        }
    }

    private boolean matchesTitlePattern(String title) {
        // The trimmed title must match the whole pattern, since String.matches anchors it at both
        // ends.
        return title != null && title.trim().matches(this.titlePattern());
    }

    private String normalizeMessage(String message, String fallback) {
        // Only null takes the fallback; a non-null message is trimmed and turns into an empty
        // string when StringFilter.isEmptyValue accepts it.
        if (message == null) {
            return fallback;
        } else {
            String clean = message.trim();
            return StringFilter.isEmptyValue(clean) ? "" : clean;
        }
    }

    private String trimOrEmpty(String message) {
        return message != null && !message.isBlank() ? message.trim() : "";
    }

    private String normalizeOwnerName(String ownerName) {
        // Used for every stored member name and for the new owner's name in changeOwner.
        return ownerName != null && !ownerName.isBlank() ? ownerName.trim() : this.defaultOwnerName();
    }

    private EnumMap<RegionFlag, Boolean> copyPlayerFlagsFiltered(Map<RegionFlag, Boolean> flags) {
        // Keeps only player flags with non-null values, returning an empty map for null input.
        EnumMap<RegionFlag, Boolean> copy = new EnumMap(RegionFlag.class);
        if (flags == null) {
            return copy;
        } else {
            for(Map.Entry<RegionFlag, Boolean> entry : flags.entrySet()) {
                if (RegionFlag.isPlayerFlag(entry.getKey()) && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }

            return copy;
        }
    }

    private EnumMap<RegionFlag, Boolean> copyPublicFlags(Map<RegionFlag, Boolean> flags) {
        // Keeps only public flags with non-null values; used for the DEFAULT_ID entry when
        // normalizing permissions.
        EnumMap<RegionFlag, Boolean> copy = new EnumMap(RegionFlag.class);
        if (flags == null) {
            return copy;
        } else {
            for(Map.Entry<RegionFlag, Boolean> entry : flags.entrySet()) {
                if (RegionFlag.isPublicFlag(entry.getKey()) && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }

            return copy;
        }
    }

    private EnumMap<RegionFlag, Boolean> copyPlayerFlags(Map<RegionFlag, Boolean> flags) {
        // Same filter as copyPlayerFlagsFiltered; used when copying stored maps out.
        EnumMap<RegionFlag, Boolean> copy = new EnumMap(RegionFlag.class);
        if (flags == null) {
            return copy;
        } else {
            for(Map.Entry<RegionFlag, Boolean> entry : flags.entrySet()) {
                if (RegionFlag.isPlayerFlag(entry.getKey()) && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }

            return copy;
        }
    }

    private EnumMap<RegionFlag, Boolean> copyPublicFlagsFiltered(Map<RegionFlag, Boolean> flags) {
        // Same filter as copyPublicFlags; used by getPermissions for the DEFAULT_ID entry.
        EnumMap<RegionFlag, Boolean> copy = new EnumMap(RegionFlag.class);
        if (flags == null) {
            return copy;
        } else {
            for(Map.Entry<RegionFlag, Boolean> entry : flags.entrySet()) {
                if (RegionFlag.isPublicFlag(entry.getKey()) && entry.getValue() != null) {
                    copy.put(entry.getKey(), entry.getValue());
                }
            }

            return copy;
        }
    }

    private Map<UUID, EnumMap<RegionFlag, Boolean>> normalizePermissions(Map<UUID, String> managers, Map<UUID, Map<RegionFlag, Boolean>> permissions) {
        // The managers argument is not consulted; only the permission map is normalized.
        return this.normalizePermissionMap(permissions);
    }

    private Map<UUID, Boolean> normalizeFullAccess(Map<UUID, String> managers, Map<UUID, Boolean> fullAccess) {
        return this.normalizeFullAccessMap(fullAccess);
    }

    private Map<UUID, EnumMap<RegionFlag, Boolean>> normalizePermissionMap(Map<UUID, Map<RegionFlag, Boolean>> permissions) {
        // Keeps insertion order, dropping null ids and ids whose filtered flags are empty.
        Map<UUID, EnumMap<RegionFlag, Boolean>> normalized = new LinkedHashMap();
        if (permissions == null) {
            return normalized;
        } else {
            for(Map.Entry<UUID, Map<RegionFlag, Boolean>> entry : permissions.entrySet()) {
                if (entry.getKey() != null) {
                    // The public/player split is decided only by DEFAULT_ID; WILDCARD_ID goes
                    // through the player-flag filter.
                    EnumMap<RegionFlag, Boolean> copy = DEFAULT_ID.equals(entry.getKey()) ? this.copyPublicFlags((Map)entry.getValue()) : this.copyPlayerFlagsFiltered((Map)entry.getValue());
                    if (!copy.isEmpty()) {
                        normalized.put(entry.getKey(), copy);
                    }
                }
            }

            return normalized;
        }
    }

    private Map<UUID, Boolean> normalizeFullAccessMap(Map<UUID, Boolean> fullAccess) {
        // Null ids and null values are dropped; values are stored as plain true or false.
        Map<UUID, Boolean> normalized = new LinkedHashMap();
        if (fullAccess == null) {
            return normalized;
        } else {
            for(Map.Entry<UUID, Boolean> entry : fullAccess.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    normalized.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                }
            }

            return normalized;
        }
    }

    private boolean isDefaultPublicFlag(RegionFlag flag) {
        // ENTRY is the only public flag that defaults to allowed.
        return flag == RegionFlag.ENTRY;
    }

    private Set<RegionFlag> copyFlagSet(Set<RegionFlag> flags) {
        // Skips nulls and always returns a new mutable EnumSet.
        EnumSet<RegionFlag> copy = EnumSet.noneOf(RegionFlag.class);
        if (flags == null) {
            return copy;
        } else {
            for(RegionFlag flag : flags) {
                if (flag != null) {
                    copy.add(flag);
                }
            }

            return copy;
        }
    }

    private void storeChunks(Collection<ChunkPos> newChunks, World world, boolean touchRevision) {
        // Nulls are skipped and duplicates collapse in the sorted set before the stored set is
        // swapped under its lock.
        TreeSet<ChunkPos> sorted = new TreeSet();
        if (newChunks != null) {
            for(ChunkPos chunk : newChunks) {
                if (chunk != null) {
                    sorted.add(chunk);
                }
            }
        }

        synchronized(this.chunks) {
            this.chunks.clear();
            this.chunks.addAll(sorted);
        }

        // An empty collection clears the chunk set but leaves the bounds and radii as they were.
        if (!sorted.isEmpty()) {
            this.recalculateBounds(sorted, world);
        }

        if (touchRevision) {
            this.touch();
        }

    }

    private void recalculateBounds(java.util.Set<ChunkPos> chunks, World world) {
        // Starts from the extreme int values so the first chunk sets all four bounds.
        int newMinX = Integer.MAX_VALUE;
        int newMinZ = Integer.MAX_VALUE;
        int newMaxX = Integer.MIN_VALUE;
        int newMaxZ = Integer.MIN_VALUE;

        for(ChunkPos chunk : chunks) {
            newMinX = Math.min(newMinX, chunk.minBlockX());
            newMinZ = Math.min(newMinZ, chunk.minBlockZ());
            newMaxX = Math.max(newMaxX, chunk.maxBlockX());
            newMaxZ = Math.max(newMaxZ, chunk.maxBlockZ());
        }

        this.minX = newMinX;
        // Without a world the Y bounds are kept; with one, the region spans the full world height.
        this.minY = world == null ? this.minY : world.getMinHeight();
        this.minZ = newMinZ;
        this.maxX = newMaxX;
        this.maxY = world == null ? this.maxY : world.getMaxHeight() - 1;
        this.maxZ = newMaxZ;
        // With chunks covering X 0..31 and centerX 5, radiusX becomes max(5, 26) = 26; radiusY is
        // reset to -1 for full height.
        this.updateRadii(Math.max(Math.abs(this.centerX - this.minX), Math.abs(this.maxX - this.centerX)), -1, Math.max(Math.abs(this.centerZ - this.minZ), Math.abs(this.maxZ - this.centerZ)));
    }

    private void updateRadii(int horizontalRadius, int verticalRadius, int maxRadius) {
        // Negative horizontal radii clamp to 0; radii of 7 and 12 give a maxRadius of 12.
        this.radiusX = Math.max(0, horizontalRadius);
        this.radiusY = normalizeHeight(verticalRadius);
        this.radiusZ = Math.max(0, maxRadius);
        this.maxRadius = Math.max(this.radiusX, this.radiusZ);
    }

    private static int normalizeHeight(int verticalRadius) {
        // Collapses every negative value to -1, so -5 and -1 both mean full height.
        return verticalRadius < 0 ? -1 : verticalRadius;
    }

    /**
     * Mixes fixed constants with the hash of this class's own name, so renaming the class or
     * package changes every mask the bootstrap derives.
     */
    private static int cipherKey = 10993 ^ 0xC1FA2DD6 ^ Region.class.getName().hashCode();

    // Decodes an XOR-masked string constant and binds it to a constant call site.
    private static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType invocationType, String encrypted, int multiplier, int shift, int saltFactor) {
        char[] chars = encrypted.toCharArray();
        int length = chars.length;
        // The salt depends on the string's length, so equal characters at equal positions mask
        // differently in strings of different lengths.
        int salt = length * saltFactor;

        for(int i = 0; i < length; ++i) {
            // Java binds * and >> tighter than ^, so each mask is cipherKey, i times multiplier, i
            // shifted right by shift and the salt, combined by XOR.
            int mask = cipherKey ^ i * multiplier ^ i >> shift ^ salt;
            chars[i] = (char)(chars[i] ^ mask);
        }

        String decoded = new String(chars);
        // The call site is constant, so its target always returns this one decoded string.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Each text getter links its call site once, caches it in its own slot of
     * CallSiteLinker.cells, and on later calls reads the cached site or the cached failure.
     */
    private static String defaultExitMessage() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // The arguments after the empty name map onto bootstrap's multiplier, shift and
                // saltFactor parameters.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 2, 12), null);
            } catch (LinkageError error) {
                // A linking failure is cached as well, so every later call rethrows the same error
                // instead of retrying.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The cast to String gives invokeExact the call type ()String, which must match the
            // target's type exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows any Throwable unchanged, so checked exceptions escape without a throws
            // clause.
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the bootstrap method handle shared by every text getter; slots 0 and 2 to
        // 11 hold their call sites.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // Finds the private static bootstrap method through this class's own lookup, which
                // has access to private members.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(Region.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are turned into the matching linkage error before caching.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Must match bootstrap's parameters exactly: Lookup, String, MethodType, String and three
        // ints, returning CallSite.
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    private static MethodType stringSupplierType() {
        return MethodType.methodType(String.class);
    }

    private static String defaultWarningMessage() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                // Uses slot 2 and its own mask parameters; the getters below follow the same
                // pattern with their own slot and values.
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 6, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String defaultNote() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                // Slot 3, read by getNote when the note is null or blank.
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 6, 8), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String ownerTitlePrefix() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 2, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String ownerTitleAltPrefix() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 2, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String exitMessageFallback() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                // Slot 6, used by setExitMessage when given null.
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 2, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String warningMessageFallback() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                // Slot 7, used by setWarningMessage when given null.
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 1, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String defaultTitlePrefix() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                // Slot 8, prefixed to the owner's name by resolveTitle.
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 1, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String defaultTitle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                // Slot 9, the title resolveTitle uses when the owner name is null or blank.
                linked = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 5, 28), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String titlePattern() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                // Slot 10, the regular expression matchesTitlePattern tests titles against.
                linked = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 1, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static String defaultOwnerName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                // Slot 11, stored by normalizeOwnerName for null or blank names.
                linked = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 5, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * An immutable holder for either a linked value or the linkage error it failed with; the
     * shared array gives each slot write-once semantics.
     */
    private static final class CallSiteLinker {
        final Object value;
        final LinkageError error;
        /**
         * Twelve slots, indexed 0 to 11 by the getters above.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray(12);

        CallSiteLinker(Object v, LinkageError e) {
            this.value = v;
            this.error = e;
        }

        /**
         * The unchecked cast to the type variable is erased at run time, so any Throwable is
         * thrown as is; the RuntimeException return type only lets callers write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            throw (T) cause;
        }

        static CallSiteLinker keep(int id, Object v, LinkageError e) {
            // compareAndSet keeps the first stored holder when two threads link at once, and the
            // re-read makes both return that same holder.
            cells.compareAndSet(id, null, new CallSiteLinker(v, e));
            return (CallSiteLinker)cells.get(id);
        }

        Object get() {
            // A cached failure is thrown again on every read, never retried.
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        static Object site(MethodHandle bootstrap, Object caller, Object name, Object type, Object staticArgs, int idx, int first, int second) {
            try {
                // The caller, name, type, string and three ints are passed positionally to the
                // bootstrap handle.
                Object site = bootstrap.invokeWithArguments(caller, name, type, staticArgs, idx, first, second);
                // The result must be a CallSite whose target type equals the requested type,
                // otherwise linking fails.
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)site).getTarget().type().equals(type)) {
                    throw new WrongMethodTypeException();
                } else {
                    return site;
                }
            } catch (Error e) {
                // Errors pass through unchanged; any other throwable is wrapped in
                // BootstrapMethodError, matching how the JVM reports failed bootstraps.
                throw e;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static Object constant(MethodHandle bootstrap, Object caller, Object name, Object type, Object staticArgs, int idx, int first, int second) {
            try {
                // Accepts only a handle whose first parameter is a Lookup, then passes the
                // bootstrap's value through an identity handle of the requested class, which casts
                // it.
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    Object value = bootstrap.invokeWithArguments(caller, name, type, staticArgs, idx, first, second);
                    return MethodHandles.identity((Class)type).invoke(value);
                } else {
                    throw new BootstrapMethodError();
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A LinkageError cause is returned directly; otherwise a matching error is built and
            // given the exception or its cause as cause.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError)e.getCause();
            } else {
                LinkageError error = new IncompatibleClassChangeError(e.getMessage());
                // Later checks overwrite earlier ones, so each exception type maps to its matching
                // error and anything else stays IncompatibleClassChangeError.
                if (e instanceof IllegalAccessException) {
                    error = new IllegalAccessError(e.getMessage());
                }

                if (e instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(e.getMessage());
                }

                if (e instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(e.getMessage());
                }

                ((LinkageError)error).initCause(e.getCause() == null ? e : e.getCause());
                return (LinkageError)error;
            }
        }
    }
}
