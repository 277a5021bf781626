/*
 * Wraps each internal Region as a Claim for callers and reports every change as an OperationResult
 * carrying one of the codes below. Most changes share one path: change looks the region up, checks
 * that the actor may manage it, fires the API event and stops if it is cancelled, applies the
 * change, then saves all regions. changeFlag and changeMember build on that path, and unsupported
 * runs it with a change that is always refused. Claim creation (claim, createClaim) and the bulk
 * and owner-wide helpers run their own sequences instead.
 */
package claims;

import app.access.RegionAccessDecision;
import app.chunk.ChunkPos;
import app.event.PlayerRegionEvent;
import app.event.region.RegionFlagEvent;
import app.permission.HelpListBuilder;
import app.protect.AccessDecision;
import app.protection.ProtectionBlockDefinition;
import app.regions.RegionManager;
import app.rules.BlockRule;
import backup2.BackupRecord;
import claims3.Claim;
import claims4.Region;
import event.BlockUseEvent;
import events.PermissionCheckEvent;
import flag.RegionFlag;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import menu.confirm.ConfirmMenu;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import permissions2.PermissionChecks;
import protection2.ProtectionConfig;
import results.OperationResult;
import rule.RegionChange;
import settings.ClaimSetting;
import state.FlagState;

/**
 * The ClaimManager other plug-ins get through ServiceLocator: queries go to the RegionManager, access checks to the
 * ProtectionEvaluator, changes to the region's own members (then the regions are saved), types and tool items to
 * the ClaimItemService, backups to the ProtectionBackupManager, and the show and send helpers to the menus and the
 * Messenger. A change fires the API event that carries its data; a cancelled event stops it.
 */
public final class PluginClaimManager implements ClaimManager {
    /** The codes of a failed OperationResult; a success has the code OK. */
    public static final String OK = "ok";
    /**
     * Returned by change when the id is null or no region has it.
     */
    public static final String UNKNOWN_CLAIM = "unknown-claim";
    /**
     * Returned by checkCreate, by claim when the type's permission is missing, and by change when
     * the actor may not manage the region.
     */
    public static final String NO_PERMISSION = "no-permission";
    /**
     * Returned when a listener cancels the event fired for the change.
     */
    public static final String CANCELLED = "cancelled";
    /**
     * Returned when a change is refused, a claim overlaps, the world is disabled or the type is
     * unknown; unsupported turns its own REFUSED into UNSUPPORTED.
     */
    public static final String REFUSED = "refused";
    public static final String UNSUPPORTED = "unsupported";

    /**
     * Every service is reached through the plug-in at each call rather than held in a field.
     */
    private final AxoProtectionBlock plugin;

    public PluginClaimManager(AxoProtectionBlock plugin) {
        this.plugin = plugin;
    }

    private RegionManager regions() {
        return plugin.regionManager();
    }

    /**
     * Keeps the regions' order; Stream.toList gives an unmodifiable list.
     */
    private static List<Claim> claims(Collection<Region> regions) {
        return regions.stream().map(Claim::fromInternal).toList();
    }

    @Override
    public String getName2() {
        return plugin.getName();
    }

    @Override
    public boolean isEnabled() {
        return plugin.isEnabled();
    }

    // queries

    @Override
    public Optional<Claim> findClaimAt(Location location) {
        return regions().findRegionAt(location).map(Claim::fromInternal);
    }

    @Override
    public List<Claim> listClaimsAt(Location location) {
        // Unlike findClaimAt, this lists every region that locate returns for the place, not just
        // one.
        return claims(regions().locate(location).regions());
    }

    @Override
    public Optional<Claim> findClaimByBlock(Block block) {
        return regions().findRegionAtBlock(block).map(Claim::fromInternal);
    }

    @Override
    public Optional<Claim> findClaimById(UUID claimId) {
        return regions().findRegionById(claimId).map(Claim::fromInternal);
    }

    @Override
    public Optional<Claim> findClaimByName(String name) {
        return regions().findRegionByName(name).map(Claim::fromInternal);
    }

    @Override
    public List<Claim> listAllClaims() {
        return claims(regions().listRegions());
    }

    @Override
    public List<Claim> listClaimsOwnedBy(UUID owner) {
        return claims(regions().listActiveRegionsOwnedBy(owner));
    }

    @Override
    public List<Claim> listClaimsTrustedTo(UUID playerId) {
        // Owners are left out, so a claim shows up here only for players who have access without
        // owning it.
        return claims(regions().listRegions().stream()
                .filter(region -> !region.isOwner(playerId) && region.hasAnyAccess(playerId)).toList());
    }

    @Override
    public int countClaims(UUID owner) {
        return regions().countRegions(owner);
    }

    @Override
    public boolean isClaimed(Location location) {
        return regions().findRegionAt(location).isPresent();
    }

    @Override
    public boolean isProtectedBlock(Block block) {
        return plugin.protectionEvaluator().isProtectedBlock(block);
    }

    @Override
    public boolean isOwnerAt(UUID owner, Location location) {
        return regions().findRegionAt(location).map(region -> region.isOwner(owner)).orElse(false);
    }

    // access

    @Override
    public RegionAccessDecision checkAccess(Player player, Location location, RegionFlag flag) {
        return RegionAccessDecision.fromSnapshot(plugin.protectionEvaluator().checkLocation(player, location, flag));
    }

    @Override
    public RegionAccessDecision checkFlagAt(Location location, RegionFlag flag) {
        return RegionAccessDecision.fromSnapshot(plugin.protectionEvaluator().checkEnvironment(location, flag));
    }

    @Override
    public boolean canUse(Player player, Location location, RegionFlag flag) {
        return plugin.protectionEvaluator().isAllowed(player, location, flag);
    }

    @Override
    public boolean isFlagEnabledAt(Location location, RegionFlag flag) {
        return plugin.protectionEvaluator().isAllowedAt(location, flag);
    }

    /** Denied in a disabled world or without the permission to claim, else as checkOverlap. */
    @Override
    public RegionAccessDecision checkCreate(Player player, Location corner1, Location corner2) {
        // Only corner1's world is tested for being disabled; the denial names no region and
        // carries no blocking regions.
        if (plugin.pluginConfig().isWorldDisabled(corner1.getWorld().getName()) || !PermissionChecks.hasBasePermission(player)) {
            return RegionAccessDecision.fromSnapshot(AccessDecision.deny(null, "command.no-permission", NO_PERMISSION, List.of(), List.of()));
        }
        return checkOverlap(player, corner1, corner2);
    }

    /** Denied when a region's bounds meet the box between the corners; those regions block it. */
    @Override
    public RegionAccessDecision checkOverlap(Player player, Location corner1, Location corner2) {
        String world = corner1.getWorld().getName();
        // Bounds are inclusive on all three axes: corners at x 10 and 20 against a region spanning
        // x 15 to 30 overlap on x, because 15 <= 20 and 30 >= 10; only active regions of corner1's
        // world count.
        List<Region> hits = regions().listRegions().stream().filter(region -> region.isActive() && region.getWorldName().equals(world)
                && region.getMinX() <= Math.max(corner1.getBlockX(), corner2.getBlockX()) && region.getMaxX() >= Math.min(corner1.getBlockX(), corner2.getBlockX())
                && region.getMinY() <= Math.max(corner1.getBlockY(), corner2.getBlockY()) && region.getMaxY() >= Math.min(corner1.getBlockY(), corner2.getBlockY())
                && region.getMinZ() <= Math.max(corner1.getBlockZ(), corner2.getBlockZ()) && region.getMaxZ() >= Math.min(corner1.getBlockZ(), corner2.getBlockZ()))
                .toList();
        // The same hit list is passed twice, so the regions that block the claim are also the
        // regions the decision lists.
        return RegionAccessDecision.fromSnapshot(hits.isEmpty() ? AccessDecision.allow(null, OK, List.of())
                : AccessDecision.deny(null, "region-overlap", REFUSED, hits, hits));
    }

    /** A player hit by a player is PvP; any other entity is damaged (or, without a damager, used) where it stands. */
    @Override
    public RegionAccessDecision checkEntityInteraction(Player player, Entity entity, Player damager) {
        // A player victim with a damager goes to the PvP check, with the damager passed as both
        // the acting and the attacking player.
        if (entity instanceof Player victim && damager != null) {
            return RegionAccessDecision.fromSnapshot(plugin.protectionEvaluator().checkPlayerPvp(damager, damager, victim));
        }
        // With a damager present the player argument is not consulted; the check is ENTITY_DAMAGE
        // for the damager at the entity's location.
        return damager != null ? checkAccess(damager, entity.getLocation(), RegionFlag.ENTITY_DAMAGE)
                : checkAccess(player, entity.getLocation(), RegionFlag.INTERACT);
    }

    // creation and changes

    /** Claims the block with the type named (else the first type) and that type's radii. */
    @Override
    public OperationResult claimBlockTo(Player player, Block block, String event) {
        // The event string is the id of the type; an unknown id falls back inside claim.
        return claim(player, block, ProtectionBlockDefinition.ofBlockType(event), false);
    }

    /** Claims the block as the definition says; BlockUseEvent carries the new claim and the definition. */
    @Override
    public OperationResult setBlockRole(Player player, Block block, ProtectionBlockDefinition blockType) {
        return claim(player, block, blockType, true);
    }

    /**
     * Steps run in a fixed order: world and permission checks, building the region, the event,
     * adding it, then the optional block, commands, backup and save, so a cancel or overlap leaves
     * nothing stored or placed.
     */
    private OperationResult claim(Player player, Block block, ProtectionBlockDefinition definition, boolean fire) {
        if (definition.enforceWorldRestrictions() && plugin.pluginConfig().isWorldDisabled(block.getWorld().getName())) {
            return OperationResult.ofFailure(REFUSED, "claims are off in " + block.getWorld().getName());
        }
        // Falls back to the first registered type; ClaimItemService registers its default type
        // first.
        ProtectionConfig type = plugin.claimItems().findSettings(definition.blockTypeId())
                .orElseGet(() -> plugin.claimItems().getAll().iterator().next());
        if (definition.enforceBlockTypePermission() && !plugin.claimItems().canUse(player, type)) {
            return OperationResult.ofFailure(NO_PERMISSION, player.getName() + " may not use " + type.getName());
        }
        // Each radius the definition leaves null comes from the type: x from getBaseLimit, y from
        // getExtraLimit, z from getUpperLimit.
        Region region = regions().createRegionWithBounds(player, block,
                definition.xRadius() != null ? definition.xRadius() : type.getBaseLimit(),
                definition.yRadius() != null ? definition.yRadius() : type.getExtraLimit(),
                definition.zRadius() != null ? definition.zRadius() : type.getUpperLimit());
        plugin.claimItems().applySettings(region, type, block);
        // The definition's icon and title are set after applySettings, so they win over what the
        // type sets.
        if (definition.material() != null) {
            region.setIcon(definition.material());
        }
        if (!definition.name().isEmpty()) {
            region.setTitle(definition.name());
        }
        // Listeners see a Claim built from the region before it is added, so cancelling stores
        // nothing.
        if (fire && cancelled(new BlockUseEvent(player, block, Claim.fromInternal(region), definition))) {
            return OperationResult.ofFailure(CANCELLED, "a listener cancelled the claim");
        }
        // A refused add leaves the region built above unused; nothing has been placed or saved
        // yet.
        if (!regions().addRegion(region)) {
            return OperationResult.ofFailure(REFUSED, "the claim overlaps another");
        }
        if (definition.placeProtectorBlock()) {
            plugin.claimItems().showBlock(region);
        }
        if (definition.runDefinitionEvents()) {
            plugin.claimItems().onClaimCreated(player, region, type);
        }
        if (definition.createBackup()) {
            plugin.backupManager().createOnClaim(region);
        }
        // When the definition skips saving, the new region stays unsaved until some later save.
        if (definition.save()) {
            regions().saveRegions();
        }
        return OperationResult.ofSuccess(OK, Claim.fromInternal(region));
    }

    /** Regions of the player in the chunks that show oldType take the type newType; PermissionCheckEvent carries the chunks. */
    @Override
    public OperationResult bulkUpdateBlocks(Player player, Block block, Collection<ChunkPos> chunks, Material oldType, String newType) {
        // An unknown target type fails before any event is fired.
        Optional<ProtectionConfig> type = plugin.claimItems().findSettings(newType);
        if (type.isEmpty()) {
            return OperationResult.ofFailure(REFUSED, "no type " + newType);
        }
        Claim context = findClaimByBlock(block).orElse(null);
        // Without a claim at the block the event gets a null claim and an empty set of claimed
        // chunks.
        if (cancelled(new PermissionCheckEvent(player, context, Set.copyOf(chunks), context == null ? Set.of() : context.claimedChunks()))) {
            return OperationResult.ofFailure(CANCELLED, "a listener cancelled the update");
        }
        for (Region region : regions().listRegions()) {
            // A region matches when its icon is oldType, the player can manage it and any chunk
            // meets it: chunk regions test their chunk set, others compare x and z bounds, e.g.
            // minX 20 to maxX 40 meets a chunk spanning blocks 16 to 31 since 20 <= 31 and 40 >=
            // 16.
            if (region.getIcon() == oldType && regions().canManage(player, region, false) && chunks.stream().anyMatch(chunk -> region.hasChunks()
                    ? region.containsChunk(chunk.x(), chunk.z())
                    : region.getMinX() <= chunk.maxBlockX() && region.getMaxX() >= chunk.minBlockX() && region.getMinZ() <= chunk.maxBlockZ() && region.getMaxZ() >= chunk.minBlockZ())) {
                regions().setRegionMaterial(region, type.get().getMaterial(), true);
                // The type name is set on the region found again by id, after the material change.
                regions().findRegionById(region.getUniqueId()).ifPresent(stored -> stored.setTypeName(type.get().getName()));
            }
        }
        // Saves even when no region matched.
        regions().saveRegions();
        // The result carries the claim at the block after the update, or null when there is none.
        return OperationResult.ofSuccess(OK, findClaimByBlock(block).orElse(null));
    }

    @Override
    public OperationResult setAutoTrust(UUID claimId, Player actor, boolean enabled) {
        return unsupported(claimId, actor);
    }

    /** A claim of the given radii around the actor, for the owner. */
    @Override
    public OperationResult createClaim(UUID owner, int sizeX, int sizeY, int sizeZ, Player actor) {
        // The actor's block becomes the protection block and the sizes are passed as the three
        // radii.
        Block block = actor.getLocation().getBlock();
        Region region = regions().createRegionWithBounds(actor, block, sizeX, sizeY, sizeZ);
        // The region is built for the actor, so another owner replaces the actor afterwards.
        if (!owner.equals(actor.getUniqueId())) {
            region.changeOwner(owner, Bukkit.getOfflinePlayer(owner).getName());
        }
        // Unlike claim, no event is fired and no world or type permission is checked; only overlap
        // can refuse it.
        if (!regions().addRegion(region)) {
            return OperationResult.ofFailure(REFUSED, "the claim overlaps another");
        }
        plugin.claimItems().showBlock(region);
        plugin.backupManager().createOnClaim(region);
        regions().saveRegions();
        return OperationResult.ofSuccess(OK, Claim.fromInternal(region));
    }

    /** A public region gives every visitor full access (the menus' toggle). */
    @Override
    public OperationResult setPublic(UUID claimId, boolean flag, Player actor) {
        // run makes the change always taken, so only the lookup, manage check and save decide the
        // result.
        return change(claimId, actor, null, run(region -> region.setPublicFullAccess(flag)));
    }

    @Override
    public OperationResult renameClaim(UUID claimId, String name, Player actor) {
        return change(claimId, actor, null, region -> {
            // A null or blank name is refused, which change reports as REFUSED.
            if (name == null || name.isBlank()) {
                return false;
            }
            region.setTitle(name);
            return true;
        });
    }

    @Override
    public OperationResult grantTrustByName(UUID claimId, UUID operator, String target, Player actor) {
        // The target name is turned into a UUID through the offline player of that name.
        return changeMember(claimId, actor, region -> region.addAccessor(Bukkit.getOfflinePlayer(target).getUniqueId(), target));
    }

    @Override
    public OperationResult moveClaimCorner(UUID claimId, Location block, Player actor) {
        return unsupported(claimId, actor);
    }

    /** Removes the region, runs its type's removal and takes its protection block away. */
    @Override
    public OperationResult deleteClaim(UUID claimId, Player actor) {
        // removeRegion refusing stops the call before the type's removal commands run or the block
        // is cleared.
        return change(claimId, actor, null, region -> {
            if (!regions().removeRegion(region)) {
                return false;
            }
            plugin.claimItems().onClaimRemoved(actor, region);
            plugin.claimItems().hideBlock(region);
            return true;
        });
    }

    @Override
    public OperationResult setMaterialRule(UUID claimId, Material material, boolean byPlayer, Player actor) {
        return unsupported(claimId, actor);
    }

    @Override
    public OperationResult setExplosions(UUID claimId, boolean flag, Player actor) {
        // Going through setFlag means locked and global flags are refused and the change is logged
        // like any other flag change.
        return setFlag(claimId, RegionFlag.EXPLOSIONS, flag, actor);
    }

    @Override
    public OperationResult setPvp(UUID claimId, boolean flag, Player actor) {
        return setFlag(claimId, RegionFlag.PVP, flag, actor);
    }

    // settings, flags and members

    @Override
    public OperationResult setSettingValue(UUID claimId, ClaimSetting setting, String value, Player actor) {
        // The boolean settings use Boolean.parseBoolean, so any text other than true in some
        // letter case turns them off.
        return change(claimId, actor, null, run(region -> {
            switch (setting) {
                case TITLE -> region.setTitle(value);
                case NOTE -> region.setNote(value);
                case ENTER_MESSAGE -> region.setEnterMessage(value);
                case EXIT_MESSAGE -> region.setExitMessage(value);
                case MESSAGE_ON_ENTER -> region.setMessageOnEnter(Boolean.parseBoolean(value));
                case MESSAGE_ON_EXIT -> region.setMessageOnExit(Boolean.parseBoolean(value));
                // HIDDEN goes through the RegionManager with the ClaimItemService rather than a
                // setter on the region.
                case HIDDEN -> regions().setRegionFlagApplying(region, Boolean.parseBoolean(value), plugin.claimItems());
                case LOCKED -> region.setLocked(Boolean.parseBoolean(value));
            }
        }));
    }

    @Override
    public OperationResult setSettingFlag(UUID claimId, ClaimSetting setting, boolean flag, Player actor) {
        // The boolean travels as the text true or false and is parsed back by setSettingValue.
        return setSettingValue(claimId, setting, String.valueOf(flag), actor);
    }

    @Override
    public OperationResult setFlag(UUID claimId, RegionFlag flag, boolean value, Player actor) {
        // run makes the flag change itself always taken; changeFlag's lock checks can still refuse
        // it.
        return changeFlag(claimId, actor, RegionChange.FLAG, flag, value, run(region -> region.setFlag(flag, value)));
    }

    @Override
    public OperationResult setFlagLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor) {
        return changeFlag(claimId, actor, RegionChange.FLAG, flag, level, run(region -> region.setFlagState(flag, level)));
    }

    /** The default of a flag is the one every member has (the region's wildcard flags). */
    @Override
    public OperationResult setFlagDefault(UUID claimId, RegionFlag flag, boolean value, Player actor) {
        return changeFlag(claimId, actor, RegionChange.DEFAULT_FLAG, flag, value, run(region -> region.setWildcardFlag(flag, value)));
    }

    @Override
    public OperationResult setFlagDefaultLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor) {
        return changeFlag(claimId, actor, RegionChange.DEFAULT_FLAG, flag, level, run(region -> region.setWildcardFlagState(flag, level)));
    }

    @Override
    public OperationResult setLocked(UUID claimId, boolean locked, Player actor) {
        return change(claimId, actor, null, run(region -> region.setLocked(locked)));
    }

    @Override
    public OperationResult setMemberFlag(UUID claimId, UUID memberId, RegionFlag flag, boolean value, Player actor) {
        // Not wrapped in run: the result of setPlayerFlag decides whether the change is taken.
        return changeFlag(claimId, actor, RegionChange.MEMBER_FLAG, flag, value, region -> region.setPlayerFlag(memberId, flag, value));
    }

    @Override
    public OperationResult setMemberFlagLevel(UUID claimId, UUID memberId, RegionFlag flag, FlagState level, Player actor) {
        return changeFlag(claimId, actor, RegionChange.MEMBER_FLAG, flag, level, region -> region.trySetPlayerFlagState(memberId, flag, level));
    }

    @Override
    public OperationResult setMemberTrust(UUID claimId, UUID memberId, boolean trusted, Player actor) {
        // True adds the player as an accessor, false removes the accessor.
        return trusted ? addTrustedPlayer(claimId, memberId, actor) : removeTrustedPlayer(claimId, memberId, actor);
    }

    /** The group is the public: the flags of visitors who are no members. */
    @Override
    public OperationResult setGroupFlag(UUID claimId, RegionFlag flag, boolean value, Player actor) {
        return changeFlag(claimId, actor, RegionChange.GROUP_FLAG, flag, value, run(region -> region.setPublicFlag(flag, value)));
    }

    @Override
    public OperationResult setGroupFlagLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor) {
        return changeFlag(claimId, actor, RegionChange.GROUP_FLAG, flag, level, run(region -> region.setPublicFlagState(flag, level)));
    }

    @Override
    public OperationResult setInherit(UUID claimId, boolean enabled, Player actor) {
        return unsupported(claimId, actor);
    }

    /** The roles are the region's lists: member, builder, container or manager. */
    @Override
    public OperationResult setMemberRole(UUID claimId, UUID targetPlayerId, String value, Player actor) {
        String name = Bukkit.getOfflinePlayer(targetPlayerId).getName();
        // A null value becomes the text null and, like any unknown role, is refused; the role text
        // is matched ignoring case.
        return changeMember(claimId, actor, region -> switch (String.valueOf(value).toLowerCase(Locale.ROOT)) {
            case "member" -> region.addAccessor(targetPlayerId, name);
            case "builder" -> region.addBuilder(targetPlayerId, name);
            case "container" -> region.addContainer(targetPlayerId, name);
            case "manager" -> region.addManager(targetPlayerId, name);
            default -> false;
        });
    }

    @Override
    public OperationResult addTrustedPlayer(UUID claimId, UUID targetPlayerId, Player actor) {
        return changeMember(claimId, actor, region -> region.addAccessor(targetPlayerId, Bukkit.getOfflinePlayer(targetPlayerId).getName()));
    }

    @Override
    public OperationResult setMemberTitle(UUID claimId, UUID memberId, String title, Player actor) {
        return unsupported(claimId, actor);
    }

    @Override
    public OperationResult removeTrustedPlayer(UUID claimId, UUID targetPlayerId, Player actor) {
        return changeMember(claimId, actor, region -> region.removeAccessor(targetPlayerId));
    }

    @Override
    public OperationResult setMemberNote(UUID claimId, UUID memberId, String note, Player actor) {
        return unsupported(claimId, actor);
    }

    @Override
    public OperationResult addManager(UUID claimId, UUID targetPlayerId, Player actor) {
        return changeMember(claimId, actor, region -> region.addManager(targetPlayerId, Bukkit.getOfflinePlayer(targetPlayerId).getName()));
    }

    /** The region no longer sets the flag: the type's and the server's default apply again. */
    @Override
    public OperationResult removeFlag(UUID claimId, RegionFlag flag, Player actor) {
        // The event carries null as the new value, since the flag is cleared rather than set.
        return changeFlag(claimId, actor, RegionChange.FLAG_REMOVED, flag, null, run(region -> region.setFlagState(flag, FlagState.INHERIT)));
    }

    /** A chunk claim takes the chunks; PermissionCheckEvent carries them and the claim's chunks. */
    @Override
    public OperationResult applyBlockRules(UUID claimId, Collection<ChunkPos> positions, Block anchorBlock, Material material, Player actor) {
        // All three block-rule calls come down to adding or removing chunks of a chunk claim.
        return changeChunks(claimId, actor, positions, true);
    }

    @Override
    public OperationResult applyBlockRule(UUID claimId, ChunkPos position, Block anchorBlock, Material material, Player actor) {
        return changeChunks(claimId, actor, List.of(position), true);
    }

    @Override
    public OperationResult revokeBlockRule(UUID claimId, ChunkPos position, Block anchorBlock, Material material, Player actor) {
        return changeChunks(claimId, actor, List.of(position), false);
    }

    /** The chunks are added or taken away; a change that would overlap another region or leave no chunk is refused. */
    private OperationResult changeChunks(UUID claimId, Player actor, Collection<ChunkPos> positions, boolean add) {
        // The event carries the requested chunks and the claim's current ones.
        return change(claimId, actor, claim -> new PermissionCheckEvent(actor, claim, Set.copyOf(positions), claim.claimedChunks()), region -> {
            // Both sets are copies, so the region's own chunk set is untouched until setChunks.
            Set<chunk.ChunkPos> before = new TreeSet<>(region.getChunks());
            Set<chunk.ChunkPos> after = new TreeSet<>(before);
            positions.forEach(position -> {
                if (add) {
                    after.add(position.toInternal());
                } else {
                    after.remove(position.toInternal());
                }
            });
            // Refused for a region without chunks, an empty or unchanged result, or a failed
            // removal; the region is removed before being re-added so its old shape does not count
            // as an overlap with itself.
            if (!region.hasChunks() || after.isEmpty() || after.equals(before) || !regions().removeRegion(region)) {
                return false;
            }
            // E.g. before {(0,0),(1,0)}, removing (1,0) leaves {(0,0)}, which is set and then
            // added back.
            region.setChunks(after, Bukkit.getWorld(region.getWorldName()));
            if (regions().addRegion(region)) {
                return true;
            }
            // When the new shape overlaps, the old chunks are restored and the region is added
            // back, and the change reports REFUSED.
            region.setChunks(before, Bukkit.getWorld(region.getWorldName()));
            regions().addRegion(region);
            return false;
        });
    }

    // helpers

    @Override
    public boolean canManageClaim(Player player, UUID claimId) {
        // An unknown id gives false.
        return regions().findRegionById(claimId).map(region -> regions().canManage(player, region, false)).orElse(false);
    }

    @Override
    public boolean canTrustIn(Player player, UUID claimId) {
        return canManageClaim(player, claimId);
    }

    @Override
    public void notifyClaimsChanged(Player player, Collection<UUID> claimIds) {
        // Saves all regions asynchronously.
        regions().saveRegionsAsync();
    }

    @Override
    public boolean hasClaims(Player player) {
        return regions().countRegions(player.getUniqueId()) > 0;
    }

    @Override
    public void transferClaims(Player from, Player to) {
        // Each active owned region is changed on the instance found again by id, and its tax
        // account is moved from the old owner.
        regions().listActiveRegionsOwnedBy(from.getUniqueId()).forEach(owned -> regions().findRegionById(owned.getUniqueId())
                .ifPresent(region -> {
                    region.changeOwner(to.getUniqueId(), to.getName());
                    plugin.taxManager().transferAccount(region, from.getUniqueId());
                }));
        // One save after all transfers.
        regions().saveRegions();
    }

    @Override
    public void clearClaims(Player player) {
        // A null actor skips the manage check, and each deleteClaim saves the regions on its own.
        regions().listActiveRegionsOwnedBy(player.getUniqueId()).forEach(region -> deleteClaim(region.getUniqueId(), null));
    }

    @Override
    public List<BlockRule> listGroups() {
        // One rule per type, in registry order.
        return plugin.claimItems().getAll().stream().map(BlockRule::fromConfig).toList();
    }

    @Override
    public Optional<BlockRule> findGroup(String name) {
        return plugin.claimItems().findSettings(name).map(BlockRule::fromConfig);
    }

    /** The claim item of the type named by context, made for the player named by action. */
    @Override
    public Optional<ItemStack> findToolItem(String context, String action) {
        // context is read as the type id and action as the player name the item is made for.
        return plugin.claimItems().findSettings(context).map(type -> plugin.claimItems().createItem(action, type));
    }

    /** The claim item of the type at that place in listGroups (else the first), made for the player. */
    @Override
    public ItemStack createToolItem(String player, int claimId) {
        List<ProtectionConfig> types = List.copyOf(plugin.claimItems().getAll());
        // An index outside the list falls back to the first type: with 3 types, claimId 5 gives
        // index 0.
        return plugin.claimItems().createItem(player, types.get(claimId >= 0 && claimId < types.size() ? claimId : 0));
    }

    @Override
    public boolean isToolItem(ItemStack stack) {
        return plugin.claimItems().isClaimItem(stack);
    }

    @Override
    public List<BackupRecord> listClaimRecords(UUID claimId) {
        // Copied into a new list.
        return new ArrayList<>(plugin.backupManager().listMetadata(claimId));
    }

    /** A player confirms in the confirm menu; any other sender has nothing to click, so the action runs. */
    @Override
    public void confirmAction(CommandSender sender, UUID claimId, Runnable action) {
        if (sender instanceof Player player) {
            // The cancel action does nothing, so only confirming runs the action.
            new ConfirmMenu(null, action, () -> { }).open(plugin.menuContext(), player);
        } else {
            action.run();
        }
    }

    // display

    @Override
    public void showClaimInfo(Player player) {
        Optional<Region> region = regions().findRegionAt(player.getLocation());
        if (region.isEmpty()) {
            plugin.messenger().sendMessage(player, "menus.no-region");
            return;
        }
        // Opens the region at the player's place in its summary view, page 0.
        plugin.menuContext().openRegion(player, region.get().getUniqueId(), false, 0);
    }

    @Override
    public void showClaimPage(Player player, int page) {
        plugin.menuContext().openPage(player, page);
    }

    @Override
    public void sendClaimMessage(Player player, UUID claimId, boolean detailed, int page) {
        // detailed chooses between the details and the summary message.
        sendClaim(List.of(player), claimId, detailed ? "api.claim-details" : "api.claim-summary", page);
    }

    @Override
    public void sendClaimBroadcast(Player player, UUID claimId, boolean detailed, int page) {
        // Every online player at the time of the call receives the message.
        sendClaim(List.copyOf(Bukkit.getOnlinePlayers()), claimId, detailed ? "api.claim-details" : "api.claim-summary", page);
    }

    @Override
    public void sendClaimNotice(Player player, UUID claimId, boolean detailed, int page) {
        sendClaim(List.of(player), claimId, "api.claim-notice", page);
    }

    @Override
    public void sendClaimAlert(Player player, UUID claimId, boolean detailed, int page) {
        sendClaim(List.of(player), claimId, "api.claim-alert", page);
    }

    private void sendClaim(List<Player> players, UUID claimId, String key, int page) {
        // A missing region sends nothing; a null owner name shows as the text null and members
        // counts the region's accessors.
        regions().findRegionById(claimId).ifPresent(region -> players.forEach(player -> plugin.messenger().sendMessage(player, key, Map.of(
                "name", region.getTitle(), "id", region.getShortId(), "owner", String.valueOf(region.getOwnerName()),
                "world", region.getWorldName(), "x", String.valueOf(region.getCenterX()), "y", String.valueOf(region.getCenterY()),
                "z", String.valueOf(region.getCenterZ()), "members", String.valueOf(region.getAccessors().size()), "page", String.valueOf(page)))));
    }

    @Override
    public void sendMessageToPlayer(Player player, int id, String type) {
        // type is the message key, with the number given as the id placeholder.
        plugin.messenger().sendMessage(player, type, Map.of("id", String.valueOf(id)));
    }

    @Override
    public void showHelp(Player player, int index) {
        HelpListBuilder.listCommands(player, plugin.pluginConfig(), plugin.messenger());
    }

    @Override
    public void showMenu(Player player, int page) {
        plugin.menuContext().openMainMenu(player);
    }

    @Override
    public void showClaimDetails(Player player, UUID claimId, boolean detailed, int page) {
        plugin.menuContext().openRegion(player, claimId, detailed, page);
    }

    // the change of one region

    /** A flag the server or the region locks is not changed; a change made by a player is logged (audit.log.flag-changes). */
    private OperationResult changeFlag(UUID claimId, Player actor, RegionChange rule, RegionFlag flag, Object value, Predicate<Region> change) {
        // The event fires first inside change; a flag that is global or locked in the region is
        // then refused as REFUSED, and only a taken change is logged.
        return change(claimId, actor, claim -> new RegionFlagEvent(actor, claim, rule, flag, value), region -> {
            if (plugin.menuContext().isGlobal(flag) || plugin.menuContext().isLocked(region, flag) || !change.test(region)) {
                return false;
            }
            plugin.menuContext().logFlagChange(actor, region, flag);
            return true;
        });
    }

    private OperationResult changeMember(UUID claimId, Player actor, Predicate<Region> change) {
        // The change's own boolean decides whether the member change is taken.
        return change(claimId, actor, claim -> new PlayerRegionEvent(actor, claim, false), change);
    }

    /**
     * The region must exist and the actor (none when a plug-in acts itself) may manage it; the event, when there is
     * one, must not be cancelled; the change must be taken. Then the regions are saved.
     */
    private OperationResult change(UUID claimId, Player actor, Function<Claim, Cancellable> event, Predicate<Region> change) {
        // A null id is treated like an unknown one.
        Region region = claimId == null ? null : regions().findRegionById(claimId).orElse(null);
        if (region == null) {
            return OperationResult.ofFailure(UNKNOWN_CLAIM, "no claim " + claimId);
        }
        // A null actor skips the manage check, so a plug-in's own calls change any region.
        if (actor != null && !regions().canManage(actor, region, false)) {
            return OperationResult.ofFailure(NO_PERMISSION, actor.getName() + " may not change " + region.getTitle());
        }
        // The event sees a Claim built from the region before the change.
        if (event != null && cancelled(event.apply(Claim.fromInternal(region)))) {
            return OperationResult.ofFailure(CANCELLED, "a listener cancelled the change");
        }
        if (!change.test(region)) {
            return OperationResult.ofFailure(REFUSED, "the claim refused the change");
        }
        // Saves synchronously after every successful change.
        regions().saveRegions();
        return OperationResult.ofSuccess(OK, Claim.fromInternal(region));
    }

    /** No region member does this: the region and the actor are checked, then the call fails with UNSUPPORTED. */
    private OperationResult unsupported(UUID claimId, Player actor) {
        // A change that always refuses runs the lookup and manage checks with no event; REFUSED
        // then means they passed, and other failures are returned as they are.
        OperationResult checked = change(claimId, actor, null, region -> false);
        return checked.code().equals(REFUSED) ? OperationResult.ofFailure(UNSUPPORTED, "not kept by this plug-in") : checked;
    }

    private static boolean cancelled(Cancellable event) {
        // The Cancellable must also be an Event for the cast; callEvent runs the listeners before
        // the cancelled state is read.
        Bukkit.getPluginManager().callEvent((Event) event);
        return event.isCancelled();
    }

    private static Predicate<Region> run(Consumer<Region> change) {
        // Wraps a void change as a Predicate that is always taken.
        return region -> {
            change.accept(region);
            return true;
        };
    }
}
