/*
 * Holds an immutable snapshot of one protected region. fromInternal reads every value from a
 * Region and passes it to the canonical constructor, which swaps null collections for empty ones
 * and copies the rest into unmodifiable collections. Because the record holds no live link to the
 * Region, a new Claim has to be built to see later changes. containsPosition answers whether a
 * block lies inside the claim, and managerIds lists the owner followed by the co-owners.
 */
package claims3;

import flag.RegionFlag;

import claims4.Region;

import app.chunk.ChunkPos;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;

import locations.SimpleLocation;

import org.bukkit.Material;

/**
 * Scalar components, such as radius, volume and the min/max bounds, are stored exactly as given
 * and are never recomputed from one another, so callers must keep them consistent.
 */
public record Claim(
        UUID id,
        String shortId,
        String name,
        UUID ownerUuid,
        String ownerName,
        String worldName,
        int protectorX,
        int protectorY,
        int protectorZ,
        int minX,
        int minY,
        int minZ,
        int maxX,
        int maxY,
        int maxZ,
        int radius,
        int xRadius,
        int yRadius,
        int zRadius,
        long createdAt,
        long lastActivity,
        boolean active,
        boolean hidden,
        boolean flightEnabled,
        boolean chunkClaim,
        Set<ChunkPos> claimedChunks,
        Map<UUID, String> coOwners,
        Map<UUID, String> members,
        Map<UUID, String> bannedPlayers,
        Map<RegionFlag, Boolean> flags,
        Map<RegionFlag, Boolean> configuredFlags,
        Map<RegionFlag, Boolean> publicGuestFlags,
        Map<UUID, Map<RegionFlag, Boolean>> memberFlags,
        Map<UUID, Boolean> memberFlightAllowed,
        boolean publicGuestFlightAllowed,
        boolean defaultMemberFlightAllowed,
        Map<RegionFlag, Boolean> configuredDefaultMemberFlags,
        Set<RegionFlag> unlockedFlagUpgrades,
        String protectionBlockTypeId,
        Material protectionBlockMaterial,
        String enterMessage,
        boolean enterMessageEnabled,
        String leaveMessage,
        boolean leaveMessageEnabled,
        SimpleLocation homeLocation,
        boolean refunded,
        long volume
) {

    /**
     * Each collection component is either an empty immutable collection (when null was passed) or
     * an unmodifiable copy, so accessors never return null collections and later changes to the
     * caller's collections don't show through. Set.copyOf and Map.copyOf throw
     * NullPointerException on a null element, key or value.
     */
    public Claim(
            UUID id,
            String shortId,
            String name,
            UUID ownerUuid,
            String ownerName,
            String worldName,
            int protectorX,
            int protectorY,
            int protectorZ,
            int minX,
            int minY,
            int minZ,
            int maxX,
            int maxY,
            int maxZ,
            int radius,
            int xRadius,
            int yRadius,
            int zRadius,
            long createdAt,
            long lastActivity,
            boolean active,
            boolean hidden,
            boolean flightEnabled,
            boolean chunkClaim,
            Set<ChunkPos> claimedChunks,
            Map<UUID, String> coOwners,
            Map<UUID, String> members,
            Map<UUID, String> bannedPlayers,
            Map<RegionFlag, Boolean> flags,
            Map<RegionFlag, Boolean> configuredFlags,
            Map<RegionFlag, Boolean> publicGuestFlags,
            Map<UUID, Map<RegionFlag, Boolean>> memberFlags,
            Map<UUID, Boolean> memberFlightAllowed,
            boolean publicGuestFlightAllowed,
            boolean defaultMemberFlightAllowed,
            Map<RegionFlag, Boolean> configuredDefaultMemberFlags,
            Set<RegionFlag> unlockedFlagUpgrades,
            String protectionBlockTypeId,
            Material protectionBlockMaterial,
            String enterMessage,
            boolean enterMessageEnabled,
            String leaveMessage,
            boolean leaveMessageEnabled,
            SimpleLocation homeLocation,
            boolean refunded,
            long volume
    ) {
        // The copies are built into locals before any field is assigned, so a failing copy leaves
        // no partly built record.
        Set<ChunkPos> chunkData = claimedChunks == null ? Set.of() : Set.copyOf(claimedChunks);
        Map<UUID, String> coOwnerData = coOwners == null ? Map.of() : Map.copyOf(coOwners);
        Map<UUID, String> memberData = members == null ? Map.of() : Map.copyOf(members);
        Map<UUID, String> bannedData = bannedPlayers == null ? Map.of() : Map.copyOf(bannedPlayers);
        Map<RegionFlag, Boolean> flagData = flags == null ? Map.of() : Map.copyOf(flags);
        Map<RegionFlag, Boolean> configuredFlagData = configuredFlags == null ? Map.of() : Map.copyOf(configuredFlags);
        Map<RegionFlag, Boolean> publicGuestFlagData = publicGuestFlags == null ? Map.of() : Map.copyOf(publicGuestFlags);
        // A shallow Map.copyOf would leave the inner per-member flag maps mutable, so this nested
        // map goes through copyMemberFlags.
        Map<UUID, Map<RegionFlag, Boolean>> memberFlagData = copyMemberFlags(memberFlags);
        Map<UUID, Boolean> memberFlightData = memberFlightAllowed == null ? Map.of() : Map.copyOf(memberFlightAllowed);
        Set<RegionFlag> unlockedFlagData = unlockedFlagUpgrades == null ? Set.of() : Set.copyOf(unlockedFlagUpgrades);
        Map<RegionFlag, Boolean> configuredDefaultFlagData = configuredDefaultMemberFlags == null ? Map.of() : Map.copyOf(configuredDefaultMemberFlags);
        this.id = id;
        this.shortId = shortId;
        this.name = name;
        this.ownerUuid = ownerUuid;
        this.ownerName = ownerName;
        this.worldName = worldName;
        this.protectorX = protectorX;
        this.protectorY = protectorY;
        this.protectorZ = protectorZ;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.radius = radius;
        this.xRadius = xRadius;
        this.yRadius = yRadius;
        this.zRadius = zRadius;
        this.createdAt = createdAt;
        this.lastActivity = lastActivity;
        this.active = active;
        this.hidden = hidden;
        this.flightEnabled = flightEnabled;
        this.chunkClaim = chunkClaim;
        this.claimedChunks = chunkData;
        this.coOwners = coOwnerData;
        this.members = memberData;
        this.bannedPlayers = bannedData;
        this.flags = flagData;
        this.configuredFlags = configuredFlagData;
        this.publicGuestFlags = publicGuestFlagData;
        this.memberFlags = memberFlagData;
        this.memberFlightAllowed = memberFlightData;
        this.publicGuestFlightAllowed = publicGuestFlightAllowed;
        this.defaultMemberFlightAllowed = defaultMemberFlightAllowed;
        this.configuredDefaultMemberFlags = configuredDefaultFlagData;
        this.unlockedFlagUpgrades = unlockedFlagData;
        this.protectionBlockTypeId = protectionBlockTypeId;
        this.protectionBlockMaterial = protectionBlockMaterial;
        this.enterMessage = enterMessage;
        this.enterMessageEnabled = enterMessageEnabled;
        this.leaveMessage = leaveMessage;
        this.leaveMessageEnabled = leaveMessageEnabled;
        this.homeLocation = homeLocation;
        this.refunded = refunded;
        this.volume = volume;
    }

    /**
     * The arguments are positional and several getters map to differently named components:
     * getCenterX/Y/Z feed protectorX/Y/Z, getMaxRadius feeds radius, getLastModified feeds
     * lastActivity, isSticky feeds flightEnabled, hasChunks feeds chunkClaim, getAccessors,
     * getBuilders and getContainers feed coOwners, members and bannedPlayers, and isPinned feeds
     * refunded.
     */
    public static Claim fromInternal(Region region) {
        // Chunks are converted one at a time through ChunkPos.fromInternal, and the TreeSet drops
        // duplicate positions by comparison.
        Set<ChunkPos> claimedChunks = new TreeSet<>();
        region.getChunks().forEach(chunk -> claimedChunks.add(ChunkPos.fromInternal(chunk)));
        // Each new EnumMap<>(source) needs a source that is an EnumMap or that has at least one
        // entry; otherwise it throws IllegalArgumentException.
        return new Claim(
                region.getUniqueId(),
                region.getShortId(),
                region.getTitle(),
                region.getOwnerId(),
                region.getOwnerName(),
                region.getWorldName(),
                region.getCenterX(),
                region.getCenterY(),
                region.getCenterZ(),
                region.getMinX(),
                region.getMinY(),
                region.getMinZ(),
                region.getMaxX(),
                region.getMaxY(),
                region.getMaxZ(),
                region.getMaxRadius(),
                region.getRadiusX(),
                region.getRadiusY(),
                region.getRadiusZ(),
                region.getCreatedAt(),
                region.getLastModified(),
                region.isActive(),
                region.isHidden(),
                region.isSticky(),
                region.hasChunks(),
                claimedChunks,
                region.getAccessors(),
                region.getBuilders(),
                region.getContainers(),
                new EnumMap<>(region.getFlagDefaults()),
                new EnumMap<>(region.getExplicitFlags()),
                new EnumMap<>(region.getPublicFlags()),
                region.getPlayerFlags(),
                region.getPlayerFullAccess(),
                region.hasPublicFullAccess(),
                region.hasWildcardFullAccess(),
                new EnumMap<>(region.getWildcardFlags()),
                region.getExtraFlags(),
                region.getTypeName(),
                region.getIcon(),
                region.getEnterMessage(),
                region.isMessageOnEnter(),
                region.getExitMessage(),
                region.isMessageOnExit(),
                SimpleLocation.fromInternal(region.getSpawn()),
                region.isPinned(),
                region.getVolume()
        );
    }

    /**
     * The world name and the vertical range are checked first for both claim kinds. After that, a
     * chunk claim tests chunk membership and any other claim tests the inclusive x/z box.
     */
    public boolean containsPosition(String worldName, int x, int y, int z) {
        // If the argument is null, equals returns false, so the method gives false instead of
        // throwing. Both y bounds are inclusive: with minY 0 and maxY 255, y = 255 is inside.
        if (!this.worldName.equals(worldName) || y < minY || y > maxY) {
            return false;
        }
        // Chunk claims are matched by the chunk (16x16 blocks) the position lies in
        if (chunkClaim) {
            // floorDiv rounds toward negative infinity, so x = -1 falls in chunk -1, where plain
            // division would give 0. For example, x = 33 gives chunk 2 and x = -17 gives chunk -2.
            int chunkX = Math.floorDiv(x, 16);
            int chunkZ = Math.floorDiv(z, 16);
            return claimedChunks.contains(new ChunkPos(chunkX, chunkZ));
        }
        // Both ends are inclusive: with minX 0 and maxX 15, x = 0 and x = 15 are inside and x = 16
        // is not.
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /**
     * The owner always comes first. The order of the co-owners follows the key order of the copied
     * map, which Map.copyOf leaves unspecified. The owner is not removed if it also appears among
     * the co-owners, and the list returned by toList cannot be modified.
     */
    public List<UUID> managerIds() {
        return Stream.concat(
                java.util.stream.Stream.of(ownerUuid),
                coOwners.keySet().stream()
        ).toList();
    }

    /**
     * A null or empty source gives Map.of(). Otherwise each member's flag map is copied, with null
     * inner maps turned into empty ones.
     */
    private static Map<UUID, Map<RegionFlag, Boolean>> copyMemberFlags(Map<UUID, Map<RegionFlag, Boolean>> source) {
        if (source == null || source.isEmpty()) {
            return Map.of();
        }
        Map<UUID, Map<RegionFlag, Boolean>> copy = new LinkedHashMap<>();
        // The inner Map.copyOf throws on null flag keys or values, and the outer Map.copyOf throws
        // on a null member UUID.
        source.forEach((uuid, flags) -> copy.put(uuid, flags == null ? Map.of() : Map.copyOf(flags)));
        return Map.copyOf(copy);
    }
}
