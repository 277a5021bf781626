/*
 * Decides whether players, mobs, liquids, pistons and explosions may act at a place, based on the
 * regions that RegionManager reports there. The public check methods look up a BlockSpot and pass
 * it to evaluate or evaluateMove. Those call evaluateRegions, which calls resolveRegion for each
 * region, and resolveRegion gets the layered flag state from resolveFlag and resolveFlagWith. The
 * outcome is an AccessDecision that lists the matched and blocking regions and is written to the
 * debug log when the config enables it. Projectiles fired where PvP is denied carry a persistent
 * marker that checkPlayerPvp later reads. Every reason text, log label and key name comes from a
 * static accessor that builds its string once and caches it in a slot table shared by all
 * instances.
 */
package region.guard;

import config.PluginConfig;

import app.protect.AccessDecision;

import permissions.PermissionDecision;

import state.FlagState;

import flag.RegionFlag;

import claims4.Region;

import app.regions.RegionManager;

import region.BlockSpot;

import extra.ExtraFlagSource;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

import claim.ClaimItemService;

/**
 * The only per-instance state is the set of final collaborators assigned in the constructor. The
 * string caches are static, so every instance shares them, and after the first call for a given
 * slot the result is fixed for the life of the class.
 */
public final class ProtectionEvaluator {
    private static final String BLOCKED_MESSAGE_KEY = "combat-safe-zone-blocked";

    /**
     * Supplies the logger used by logResult and the namespace of markerKey.
     */
    private final JavaPlugin plugin;
    private final PluginConfig config;
    /**
     * Source of every region lookup. locate and locateBlock return the BlockSpot that carries both
     * the regions and the coordinates used for logging, and findRegionOccupying drives the
     * occupied-block checks.
     */
    private final RegionManager regionManager;
    /**
     * May be null. resolveFlagWith then uses INHERIT for the per-type layer instead of calling
     * findType.
     */
    private final ClaimItemService flagOverrides;
    /**
     * May be null. When it is present and reports a lock for a region and flag, the resolved
     * decision is locked to its state, and resolveRegion then ignores every player-specific
     * override.
     */
    private final ExtraFlagSource extraFlags;
    /**
     * Persistent-data key that marks entities launched from a place where PvP was denied.
     * hasMarker, setMarker and propagateMarker all read or write it.
     */
    private final NamespacedKey markerKey;

    public ProtectionEvaluator(JavaPlugin plugin,
                               PluginConfig config,
                               RegionManager regionManager,
                               ClaimItemService flagOverrides,
                               ExtraFlagSource extraFlags) {
        this.plugin = plugin;
        this.config = config;
        this.regionManager = regionManager;
        this.flagOverrides = flagOverrides;
        this.extraFlags = extraFlags;
        // markerKeyName links cache slot 0 on its first call, so a linkage failure there is thrown
        // out of this constructor and is cached for every later construction.
        this.markerKey = new NamespacedKey(plugin, markerKeyName());
    }

    /**
     * Goes through checkLocation, so the decision is debug-logged even though only its allowed
     * flag is returned.
     */
    public boolean isAllowed(Player player, Location location, RegionFlag flag) {
        return checkLocation(player, location, flag).allowed();
    }

    /**
     * No player is involved, so the extended-permission bypass and the member overrides never
     * apply. The answer comes from the region flags alone.
     */
    public boolean isAllowedAt(Location location, RegionFlag flag) {
        return checkEnvironment(location, flag).allowed();
    }

    /**
     * Returns the manager's BlockSpot unchanged. It can be passed straight to checkRegionSet,
     * checkMove, checkPvp or checkEnvironment so the same place is not looked up twice.
     */
    public BlockSpot getRegionsAt(Location location) {
        return regionManager.locate(location);
    }

    public BlockSpot getRegionsAt(Block block) {
        return regionManager.locateBlock(block);
    }

    /**
     * A null block or a block in a disabled world gives false before the region manager is asked.
     * isInManagedWorld is checked first in this short-circuit.
     */
    public boolean isProtectedBlock(Block block) {
        return isInManagedWorld(block) && regionManager.findRegionOccupying(block).isPresent();
    }

    /**
     * Looks at the region's flag alone: no player, no ban, no member override. The claim-type
     * layer and an extra-flag lock still apply through resolveFlag. A null region or flag counts
     * as allowed.
     */
    public boolean isAllowedIn(Region region, RegionFlag flag) {
        if (region == null || flag == null) {
            return true;
        }
        PermissionDecision decision = resolveFlag(region, flag);
        return decision.allowed();
    }

    /**
     * Player check at a Location. The denial message key is the flag's own messageKey, and the
     * result is logged.
     */
    public AccessDecision checkLocation(Player player, Location location, RegionFlag flag) {
        return checkRegionSet(player, regionManager.locate(location), flag);
    }

    /**
     * Same as checkLocation, but the regions are found from a Block through locateBlock.
     */
    public AccessDecision checkBlock(Player player, Block block, RegionFlag flag) {
        return checkRegionSet(player, regionManager.locateBlock(block), flag);
    }

    /**
     * flag.messageKey() is read before evaluate runs, so flag must not be null here, even though
     * the lower layers tolerate a null flag.
     */
    public AccessDecision checkRegionSet(Player player, BlockSpot blockSpot, RegionFlag flag) {
        return evaluate(player, blockSpot, flag, flag.messageKey(), playerCheckPrefix(), true);
    }

    /**
     * Passes logResult as true, so every outcome of the entry check, including the early allows,
     * reaches the debug log.
     */
    public AccessDecision checkMove(Player player, BlockSpot fromRegions, BlockSpot toRegions) {
        return evaluateMove(player, fromRegions, toRegions, true);
    }

    public AccessDecision checkEnvironment(Location location, RegionFlag flag) {
        return checkEnvironment(regionManager.locate(location), flag);
    }

    public AccessDecision checkEnvironment(Block block, RegionFlag flag) {
        return checkEnvironment(regionManager.locateBlock(block), flag);
    }

    /**
     * Passes a null player, so evaluate skips the bypass, and resolveRegion skips both the ban
     * check and all member overrides.
     */
    public AccessDecision checkEnvironment(BlockSpot blockSpot, RegionFlag flag) {
        return evaluate(null, blockSpot, flag, flag.messageKey(), environmentCheckPrefix(), true);
    }

    /**
     * EXPLOSIONS is always checked first and the given flag second. When flag is null or is
     * EXPLOSIONS itself, only one evaluation runs, because checkExplosionFlags stops early.
     */
    public AccessDecision checkExplosion(Location location, RegionFlag flag) {
        return checkExplosionFlags(regionManager.locate(location), RegionFlag.EXPLOSIONS, flag, explosionCheckPrefix());
    }

    /**
     * Mob damage with no acting player, checked only against region flags at the location, and
     * logged.
     */
    public AccessDecision checkMobDamage(Location location) {
        return evaluate(null, regionManager.locate(location), RegionFlag.MOB_DAMAGE, RegionFlag.MOB_DAMAGE.messageKey(), mobDamagePrefix(), true);
    }

    /**
     * With a damager, each region is resolved for that player, so the damager's member overrides
     * and member grants count. The extended-permission bypass used by evaluate is not consulted on
     * this path.
     */
    public AccessDecision checkMobDamageAt(Player damager, Location targetLocation) {
        if (damager == null) {
            return checkMobDamage(targetLocation);
        }
        BlockSpot regions = regionManager.locate(targetLocation);
        List<Region> affectedRegions = regions.regions();
        // With no regions at the target, mob damage is allowed and logged under the no-regions
        // reason.
        if (affectedRegions.isEmpty()) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.MOB_DAMAGE, mobDamageNoRegionsReason(), affectedRegions);
            logResult(damager, regions, decision);
            return decision;
        }
        // The two reason variables start at the default texts and are overwritten by each region
        // of the matching kind, so the final message carries the reason of the last allowing or
        // the last denying region.
        List<Region> deniedRegions = new ArrayList<>();
        String allowReason = mobDamageDefaultAllowReason();
        String denyReason = mobDamageDefaultDenyReason();
        // Worked case: regions A allow, B deny, C allow gives deniedRegions [B]. The decision is a
        // denial whose reason is the deny prefix, then B's reason, then the suffix. The allow
        // reason is dropped whenever anything is denied.
        for (Region region : affectedRegions) {
            AccessResult access = resolveRegion(damager, region, RegionFlag.MOB_DAMAGE);
            if (access.allowed()) {
                allowReason = access.reason();
            } else {
                deniedRegions.add(region);
                denyReason = access.reason();
            }
        }
        // Matched regions are always every region at the target. Blocking regions are only the
        // denied ones.
        AccessDecision decision = deniedRegions.isEmpty()
                ? AccessDecision.allow(RegionFlag.MOB_DAMAGE, mobDamageAllowPrefix() + allowReason, affectedRegions)
                : AccessDecision.deny(RegionFlag.MOB_DAMAGE, RegionFlag.MOB_DAMAGE.messageKey(), mobDamageDenyPrefix() + denyReason + mobDamageDenySuffix(), affectedRegions, deniedRegions);
        logResult(damager, regions, decision);
        return decision;
    }

    /**
     * The source is checked first. A denial there is returned at once, so the destination is never
     * evaluated. Both inner evaluate calls turn logging off, and the one returned decision is
     * logged here.
     */
    public AccessDecision checkLiquidFlow(Block source, Block destination) {
        AccessDecision sourceDecision = evaluate(null, regionManager.locateBlock(source), RegionFlag.LIQUID_FLOW, RegionFlag.LIQUID_FLOW.messageKey(), liquidSourcePrefix(), false);
        // The BlockSpot is looked up again for the log entry, so the logged coordinates are those
        // of the source block.
        if (sourceDecision.denied()) {
            logResult(null, regionManager.locateBlock(source), sourceDecision);
            return sourceDecision;
        }
        // Reached only when the source allowed flow. The destination decision is returned whether
        // it allows or denies.
        AccessDecision destinationDecision = evaluate(null, regionManager.locateBlock(destination), RegionFlag.LIQUID_FLOW, RegionFlag.LIQUID_FLOW.messageKey(), liquidTargetPrefix(), false);
        logResult(null, regionManager.locateBlock(destination), destinationDecision);
        return destinationDecision;
    }

    /**
     * Runs in three stages: the occupied-block seal, then the PISTONS flag at the piston, then the
     * PISTONS flag at the target. The first denial wins.
     */
    public AccessDecision checkPistonMove(Block piston, Block target) {
        // A piston touching a block that a region occupies is always denied,
        // whatever the PISTONS flag says.
        if ((isInManagedWorld(piston) && regionManager.findRegionOccupying(piston).isPresent())
                || (isInManagedWorld(target) && regionManager.findRegionOccupying(target).isPresent())) {
            // The sealed denial lists no matched or blocking regions. It is logged against an
            // empty BlockSpot at the piston's block coordinates, so the log shows where it
            // happened but no regions.
            AccessDecision sealed = AccessDecision.deny(RegionFlag.PISTONS, RegionFlag.PISTONS.messageKey(), pistonRegionReason(), List.of(), List.of());
            logResult(null, BlockSpot.empty(piston.getWorld().getName(),
                    piston.getX(), piston.getY(), piston.getZ()), sealed);
            return sealed;
        }
        // Same two-step pattern as checkLiquidFlow, with the piston block in the role of the
        // source.
        AccessDecision pistonDecision = evaluate(null, regionManager.locateBlock(piston), RegionFlag.PISTONS, RegionFlag.PISTONS.messageKey(), pistonSourcePrefix(), false);
        if (pistonDecision.denied()) {
            logResult(null, regionManager.locateBlock(piston), pistonDecision);
            return pistonDecision;
        }
        AccessDecision targetDecision = evaluate(null, regionManager.locateBlock(target), RegionFlag.PISTONS, RegionFlag.PISTONS.messageKey(), pistonTargetPrefix(), false);
        logResult(null, regionManager.locateBlock(target), targetDecision);
        return targetDecision;
    }

    /**
     * True as soon as a region occupies the block in an enabled world. Otherwise it falls back to
     * the explosion check, EXPLOSIONS first and then fallbackFlag, and reports a denial there as
     * protected.
     */
    public boolean isBlockProtected(Block block, RegionFlag fallbackFlag) {
        if (isInManagedWorld(block) && regionManager.findRegionOccupying(block).isPresent()) {
            return true;
        }
        return checkExplosion(block.getLocation(), fallbackFlag).denied();
    }

    /**
     * fromRegions may be null, and then no region is skipped for shared ownership. A null player
     * is allowed at once and is not logged.
     */
    public AccessDecision checkPvp(Player player, BlockSpot fromRegions, BlockSpot toRegions) {
        if (player == null) {
            return AccessDecision.allow(RegionFlag.PVP, pvpNoPlayerReason(), List.of());
        }
        // The bypass is checked before toRegions is examined. From here on toRegions must be
        // non-null, because it is dereferenced directly.
        if (PermissionChecks.hasExtendedPermission(player)) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.PVP, pvpBypassReason(), toRegions.regions());
            logResult(player, toRegions, decision);
            return decision;
        }
        // An empty target set allows PvP, and this is logged with an empty region list.
        if (toRegions.isEmpty()) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.PVP, pvpNoRegionsReason(), List.of());
            logResult(player, toRegions, decision);
            return decision;
        }
        List<Region> deniedRegions = new ArrayList<>();
        for (Region region : toRegions.regions()) {
            // A target region is skipped when its owner also owns a region at the origin, or when
            // its PVP flag allows PvP at region level through isAllowedIn. Player overrides are
            // not part of this check.
            if ((fromRegions != null && fromRegions.hasOwner(region.getOwnerId())) || isAllowedIn(region, RegionFlag.PVP)) {
                continue;
            }
            deniedRegions.add(region);
        }
        // A denial uses the key from pvpDenyKey, not PVP.messageKey(). Worked case: targets [A,
        // B], where A shares an owner with the origin and B's PVP flag denies, gives a denial that
        // matches [A, B] and is blocked by [B].
        AccessDecision decision = deniedRegions.isEmpty()
                ? AccessDecision.allow(RegionFlag.PVP, pvpAllowedReason(), toRegions.regions())
                : AccessDecision.deny(RegionFlag.PVP, pvpDenyKey(), pvpDeniedReason(), toRegions.regions(), deniedRegions);
        logResult(player, toRegions, decision);
        return decision;
    }

    /**
     * Checks are ordered: trivial skips, attacker bypass, marked damaging entity, then the victim,
     * damager and attacker locations.
     */
    public AccessDecision checkPlayerPvp(Player attacker, Entity damagerEntity, Player victim) {
        // A missing side or self-damage allows without logging. The comparison is by UUID, so it
        // does not depend on object identity.
        if (attacker == null || victim == null || attacker.getUniqueId().equals(victim.getUniqueId())) {
            return AccessDecision.allow(RegionFlag.PVP, pvpSkippedReason(), List.of());
        }
        if (PermissionChecks.hasExtendedPermission(attacker)) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.PVP, attackerBypassReason(), List.of());
            logResult(attacker, regionManager.locate(victim.getLocation()), decision);
            return decision;
        }
        // The marker is checked before any zone. A projectile marked at launch is denied even if
        // every location now allows PvP.
        if (hasMarker(damagerEntity)) {
            // The victim's regions are both the matched and the blocking lists, since no single
            // region caused this denial.
            AccessDecision decision = AccessDecision.deny(
                    RegionFlag.PVP,
                    RegionFlag.PVP.messageKey(),
                    markedDamagerReason(),
                    regionManager.locate(victim.getLocation()).regions(),
                    regionManager.locate(victim.getLocation()).regions()
            );
            logResult(attacker, regionManager.locate(victim.getLocation()), decision);
            return decision;
        }

        // The victim's location, the damaging entity's location and the
        // attacker's location must all allow PvP; the first denial wins.
        AccessDecision victimZone = evaluate(attacker, regionManager.locate(victim.getLocation()), RegionFlag.PVP, RegionFlag.PVP.messageKey(), victimLocationPrefix(), false);
        if (victimZone.denied()) {
            logResult(attacker, regionManager.locate(victim.getLocation()), victimZone);
            return victimZone;
        }
        // When no damaging entity is given, only the victim and attacker locations are evaluated.
        if (damagerEntity != null) {
            AccessDecision damagerZone = evaluate(attacker, regionManager.locate(damagerEntity.getLocation()), RegionFlag.PVP, RegionFlag.PVP.messageKey(), damagerLocationPrefix(), false);
            if (damagerZone.denied()) {
                logResult(attacker, regionManager.locate(damagerEntity.getLocation()), damagerZone);
                return damagerZone;
            }
        }
        // The attacker's zone is the last check, and its decision is returned and logged whether
        // it allows or denies.
        AccessDecision attackerZone = evaluate(attacker, regionManager.locate(attacker.getLocation()), RegionFlag.PVP, RegionFlag.PVP.messageKey(), attackerLocationPrefix(), false);
        logResult(attacker, regionManager.locate(attacker.getLocation()), attackerZone);
        return attackerZone;
    }

    /**
     * Nothing happens for a null projectile or shooter, or for a shooter with the extended
     * permission. Such projectiles are never marked.
     */
    public void handleProjectile(Projectile projectile, Player shooter) {
        if (projectile == null || shooter == null || PermissionChecks.hasExtendedPermission(shooter)) {
            return;
        }
        // Only the shooter's location at launch matters here. Where the projectile later lands is
        // judged by checkPlayerPvp.
        AccessDecision decision = evaluate(shooter, regionManager.locate(shooter.getLocation()), RegionFlag.PVP, RegionFlag.PVP.messageKey(), shooterLocationPrefix(), false);
        if (decision.denied()) {
            // The marker makes any later hit by this projectile deny PvP in checkPlayerPvp,
            // whatever the zones at impact.
            setMarker(projectile);
        }
        logResult(shooter, regionManager.locate(shooter.getLocation()), decision);
    }

    /**
     * Copies the marker to a derived entity only when the source carries it. An unmarked source
     * leaves the derivative untouched.
     */
    public void propagateMarker(Entity source, Entity derivative) {
        if (source == null || derivative == null || !hasMarker(source)) {
            return;
        }
        setMarker(derivative);
    }

    /**
     * Only the key's presence with BYTE type is tested, not the stored value. Null entities count
     * as unmarked.
     */
    public boolean hasMarker(Entity entity) {
        return entity != null && entity.getPersistentDataContainer().has(markerKey, PersistentDataType.BYTE);
    }

    /**
     * Always stores byte 1. Marking an already marked entity overwrites the same value.
     */
    private void setMarker(Entity entity) {
        entity.getPersistentDataContainer().set(markerKey, PersistentDataType.BYTE, (byte) 1);
    }

    /**
     * A null block is treated as outside the managed worlds. Disabling is looked up by the world's
     * name.
     */
    private boolean isInManagedWorld(Block block) {
        return block != null && !config.isWorldDisabled(block.getWorld().getName());
    }

    /**
     * Shared pipeline for single-flag checks. Callers that chain several evaluations pass
     * logResult as false and log only the decision they return, so each public check writes one
     * log line.
     */
    private AccessDecision evaluate(Player player,
                                    BlockSpot blockSpot,
                                    RegionFlag flag,
                                    String deniedReason,
                                    String reasonPrefix,
                                    boolean logResult) {
        // A null BlockSpot is treated like an empty one, and the logged world and coordinates then
        // fall back to empty and zero in logResult.
        List<Region> affectedRegions = blockSpot == null ? List.of() : blockSpot.regions();
        if (blockSpot == null || affectedRegions.isEmpty()) {
            AccessDecision decision = AccessDecision.allow(flag, reasonPrefix + noRegionsSuffix(), affectedRegions);
            if (logResult) {
                logResult(player, blockSpot, decision);
            }
            return decision;
        }
        // The bypass exists only for a real player. Environment checks pass null and always reach
        // region evaluation.
        if (player != null && PermissionChecks.hasExtendedPermission(player)) {
            AccessDecision decision = AccessDecision.allow(flag, reasonPrefix + bypassSuffix(), affectedRegions);
            if (logResult) {
                logResult(player, blockSpot, decision);
            }
            return decision;
        }
        // Here every region is both matched and evaluated. Only evaluateMove passes a smaller
        // evaluation list.
        AccessDecision decision = evaluateRegions(player, blockSpot, flag, deniedReason, reasonPrefix, affectedRegions, affectedRegions);
        if (logResult) {
            logResult(player, blockSpot, decision);
        }
        return decision;
    }

    /**
     * Entry check for a move. ENTRY is the only flag for which resolveRegion can report a ban.
     */
    private AccessDecision evaluateMove(Player player,
                                        BlockSpot fromRegions,
                                        BlockSpot toRegions,
                                        boolean logResult) {
        // A null destination set is treated as empty and allows entry.
        List<Region> targetRegions = toRegions == null ? List.of() : toRegions.regions();
        if (toRegions == null || targetRegions.isEmpty()) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.ENTRY, entryNoRegionsReason(), targetRegions);
            if (logResult) {
                logResult(player, toRegions, decision);
            }
            return decision;
        }
        // Players with the extended permission enter without any region being evaluated, including
        // regions that ban them.
        if (player != null && PermissionChecks.hasExtendedPermission(player)) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.ENTRY, entryBypassReason(), targetRegions);
            if (logResult) {
                logResult(player, toRegions, decision);
            }
            return decision;
        }

        // Regions whose owner also owns a region at the origin are not checked.
        List<Region> filteredRegions = new ArrayList<>();
        // Worked case: leaving region A owned by X into overlapping B (owner X) and C (owner Y)
        // leaves only C to evaluate. The decision still reports both B and C as matched.
        for (Region region : targetRegions) {
            if (fromRegions != null && fromRegions.hasOwner(region.getOwnerId())) {
                continue;
            }
            filteredRegions.add(region);
        }

        // When every target region shares an owner with the origin, entry is allowed without
        // reading any flag or ban list.
        if (filteredRegions.isEmpty()) {
            AccessDecision decision = AccessDecision.allow(RegionFlag.ENTRY, entryOwnRegionsReason(), targetRegions);
            if (logResult) {
                logResult(player, toRegions, decision);
            }
            return decision;
        }

        // The full target list goes in as matched regions and the filtered list as the regions to
        // evaluate.
        AccessDecision decision = evaluateRegions(player, toRegions, RegionFlag.ENTRY, RegionFlag.ENTRY.messageKey(), entryCheckPrefix(), targetRegions, filteredRegions);
        if (logResult) {
            logResult(player, toRegions, decision);
        }
        return decision;
    }

    /**
     * Sorts each evaluated region into banned, denied or allowed, and builds one AccessDecision
     * from them.
     */
    private AccessDecision evaluateRegions(Player player,
                                           BlockSpot originalRegions,
                                           RegionFlag flag,
                                           String deniedReason,
                                           String reasonPrefix,
                                           List<Region> affectedRegions,
                                           List<Region> regionsToEvaluate) {
        // denied and banned are kept apart so that bans, which use their own key and reason, can
        // take precedence.
        List<Region> denied = new ArrayList<>();
        List<Region> banned = new ArrayList<>();
        // lastReason feeds only the allow message. It ends up as the reason of the last allowing
        // region whose reason differs from the pass-through text.
        String lastReason = defaultRegionReason();
        for (Region region : regionsToEvaluate) {
            AccessResult access = resolveRegion(player, region, flag);
            // Banned regions are not checked further, so a banned region never also appears in
            // denied.
            if (access.banned()) {
                banned.add(region);
                continue;
            }
            if (access.allowed()) {
                // Allowed results whose reason equals the pass-through text leave lastReason
                // alone, so a more specific earlier reason is kept.
                if (!passThroughReason().equals(access.reason())) {
                    lastReason = access.reason();
                }
                continue;
            }
            denied.add(region);
            lastReason = access.reason();
        }
        // Any ban outranks plain denials. Worked case: R1 bans and R2 denies gives a denial with
        // bannedKey that is blocked only by [R1].
        if (!banned.isEmpty()) {
            return AccessDecision.deny(flag, bannedKey(), reasonPrefix + bannedSuffix(), affectedRegions, banned);
        }
        // A denial uses the caller's message key and a fixed suffix. The individual regions'
        // reasons are not part of the denial text.
        return denied.isEmpty()
                ? AccessDecision.allow(flag, reasonPrefix + allowedSeparator() + lastReason, affectedRegions)
                : AccessDecision.deny(flag, deniedReason, reasonPrefix + deniedSuffix(), affectedRegions, denied);
    }

    /**
     * Evaluates primaryFlag and then, if that allowed, secondaryFlag, both without the player
     * path. The returned decision is logged once here.
     */
    private AccessDecision checkExplosionFlags(BlockSpot blockSpot, RegionFlag primaryFlag, RegionFlag secondaryFlag, String reasonPrefix) {
        AccessDecision primary = evaluate(
                null,
                blockSpot,
                primaryFlag,
                primaryFlag.messageKey(),
                reasonPrefix + primaryFlagSuffix(),
                false
        );
        // A denial by the primary flag ends the check, and the secondary flag is never read.
        if (primary.denied()) {
            logResult(null, blockSpot, primary);
            return primary;
        }
        // With no distinct secondary flag the primary decision is final. This also keeps the same
        // flag from being evaluated twice.
        if (secondaryFlag == null || secondaryFlag == primaryFlag) {
            logResult(null, blockSpot, primary);
            return primary;
        }

        // The secondary reason prefix differs from the primary one, so the log shows which of the
        // two flags decided.
        AccessDecision secondary = evaluate(
                null,
                blockSpot,
                secondaryFlag,
                secondaryFlag.messageKey(),
                reasonPrefix + secondaryFlagSuffix(),
                false
        );
        logResult(null, blockSpot, secondary);
        return secondary;
    }

    /**
     * Resolves one region for one flag in order: missing input, ban, locked zone state, the
     * player's explicit override, the member grant, and finally the plain zone state.
     */
    private AccessResult resolveRegion(Player player, Region region, RegionFlag flag) {
        // A null region or flag counts as allowed rather than failing, so callers need no null
        // checks inside their loops.
        if (region == null || flag == null) {
            return AccessResult.ofAllowed(missingInputReason());
        }

        // A banned player is refused entry before any flag is read.
        if (player != null && flag == RegionFlag.ENTRY && region.isContainer(player.getUniqueId())) {
            // The ban result never goes through the flag layers, so a ban holds even where the
            // ENTRY flag allows.
            return AccessResult.ofBanned();
        }

        // The zone decision includes defaults, global, claim-type and region state, and possibly a
        // lock from the extra flag source.
        PermissionDecision zoneDecision = resolveFlag(region, flag);
        // A locked decision is returned as it is. Player overrides and member grants cannot change
        // it.
        if (zoneDecision.locked()) {
            return AccessResult.ofResult(zoneDecision.allowed(), zoneDecision.source());
        }

        if (player != null) {
            UUID playerId = player.getUniqueId();
            // The override lookup needs the player's UUID. Without a player, only the zone
            // decision applies.
            Optional<AccessResult> override = findMemberOverride(playerId, region, flag);
            if (override.isPresent()) {
                AccessResult memberResult = override.get();
                // The override's boolean becomes a FlagState and is layered onto the zone
                // decision. The allowed value and source come from the combined decision, not
                // straight from the override.
                PermissionDecision decision = zoneDecision.override(flag, FlagState.fromBoolean(memberResult.allowed()), memberResult.reason());
                return AccessResult.ofResult(decision.allowed(), decision.source());
            }
            // Players with any access to the region get ALLOW for flags that grant members. This
            // runs only when no explicit override was found.
            if (flag.grantsMembers() && region.hasAnyAccess(playerId)) {
                PermissionDecision decision = zoneDecision.override(flag, FlagState.ALLOW, memberGrantReason());
                return AccessResult.ofResult(decision.allowed(), decision.source());
            }
        }

        // Players without an override or grant, and all calls without a player, use the zone
        // decision unchanged.
        return AccessResult.ofResult(zoneDecision.allowed(), zoneDecision.source());
    }

    /**
     * Returns empty when the flag does not support member overrides. A flag the owner set public for guests always
     * allows.
     */
    private Optional<AccessResult> findMemberOverride(UUID playerId, Region region, RegionFlag flag) {
        // A null UUID or region, or a flag without member-override support, gives empty.
        // resolveRegion then goes on to the member-grant step.
        if (playerId == null || region == null || !RegionFlag.supportsMemberOverride(flag)) {
            return Optional.empty();
        }

        // An explicitly public flag allows everyone, checked before the per-player settings. An
        // absent public setting counts as not public.
        if (region.getExplicitPublicFlag(flag).orElse(false)) {
            return Optional.of(AccessResult.ofAllowed(publicFlagReason()));
        }
        // A player who has an entry in the per-player flag map gets that entry's value for the
        // flag, and is allowed when that flag is unset. Worked case: an entry that sets only
        // BUILD, queried for another flag, gives allowed.
        if (region.getPlayerFlags().containsKey(playerId)) {
            return Optional.of(AccessResult.ofResult(
                    region.getExplicitPlayerFlag(playerId, flag).orElse(true),
                    memberFlagReason()
            ));
        }
        // Empty for players with access, so the member grant in resolveRegion decides for them
        // instead.
        if (region.hasAnyAccess(playerId)) {
            return Optional.empty();
        }
        // For outsiders, a flag that does not deny outsiders gives no override, and the zone state
        // decides.
        if (!RegionFlag.deniesOutsiders(flag)) {
            return Optional.empty();
        }
        // Reached only for outsiders on a flag that denies outsiders and is not public.
        return Optional.of(AccessResult.ofResult(false, outsiderDeniedReason()));
    }

    /**
     * A null region resolves against INHERIT as its own state. The region must be non-null for its
     * stored state to be read.
     */
    public PermissionDecision resolveFlag(Region region, RegionFlag flag) {
        return resolveFlagWith(region, flag, region == null
                ? FlagState.INHERIT
                : region.getFlagState(flag));
    }

    /**
     * Resolves a flag for {@code region} against the given zone {@code state}
     * instead of the state stored on the region.
     */
    public PermissionDecision resolveFlagWith(Region region, RegionFlag flag, FlagState state) {
        // The null-flag shortcut skips the config, claim-type and lock layers entirely.
        if (flag == null) {
            // A missing flag is treated as allowed.
            return new PermissionDecision(true, FlagState.ALLOW, missingFlagReason(), false);
        }
        // The claim-type layer is INHERIT when there is no override service, no region, or no type
        // found for the region. Otherwise it is the type's setting for this flag.
        FlagState claimFlag = flagOverrides == null || region == null
                ? FlagState.INHERIT
                : flagOverrides.findType(region)
                .map(claimConfig -> claimConfig.getFlag(flag))
                .orElse(FlagState.INHERIT);
        // Four layers go to PermissionDecision.resolve in this order: config default, config
        // global, claim type, and the zone state, with a null state turned into INHERIT.
        PermissionDecision decision = PermissionDecision.resolve(
                flag,
                config.defaultState(flag),
                config.globalState(flag),
                claimFlag,
                state == null ? FlagState.INHERIT : state
        );
        // Without a region or an extra flag source, or when the flag is not locked, the resolved
        // decision is final.
        if (region == null || extraFlags == null || !extraFlags.isLocked(region, flag)) {
            return decision;
        }
        // A lock replaces the resolved outcome with the extra source's locked state, and
        // resolveRegion later sees it as locked.
        return decision.lock(extraFlags.lockedState(region, flag));
    }

    /**
     * Writes one info line per decision when debug is enabled. Otherwise it returns before any
     * lookup or string is built.
     */
    private void logResult(Player player, BlockSpot blockSpot, AccessDecision decision) {
        if (!config.isDebugEnabled()) {
            return;
        }

        // A null player is logged under the fixed no-player name rather than failing.
        String playerName = player == null ? noPlayerName() : player.getName();
        // A null BlockSpot gives an empty world name and coordinates 0, 0, 0.
        String worldName = blockSpot == null ? "" : blockSpot.worldName();
        int x = blockSpot == null ? 0 : blockSpot.blockX();
        int y = blockSpot == null ? 0 : blockSpot.blockY();
        int z = blockSpot == null ? 0 : blockSpot.blockZ();
        // The matched and blocking lists are formatted on their own, so an empty blocking list
        // prints the empty-list text.
        String affectedRegions = formatRegions(decision.matchedRegions());
        String bannedRegions = formatRegions(decision.blockingRegions());
        // Each field is appended after its label in a fixed order: player, world, x, y, z, flag,
        // result, reason, matched, blocking.
        plugin.getLogger().info(
                logPlayerLabel() + playerName
                        + logWorldLabel() + worldName
                        + logXLabel() + x
                        + logYLabel() + y
                        + logZLabel() + z
                        + logFlagLabel() + decision.flag()
                        + logResultLabel() + (decision.allowed() ? allowedLabel() : deniedLabel())
                        + logReasonLabel() + decision.reason()
                        + logMatchedLabel() + affectedRegions
                        + logBlockingLabel() + bannedRegions
        );
    }

    /**
     * Null and empty lists give the same empty-list text.
     */
    private String formatRegions(List<Region> regions) {
        if (regions == null || regions.isEmpty()) {
            return emptyListText();
        }
        // Worked case: two regions give prefix, then title, id separator and UUID for the first,
        // the list separator, the second pair, and the suffix.
        StringJoiner joiner = new StringJoiner(listSeparator(), listPrefix(), listSuffix());
        for (Region region : regions) {
            joiner.add(region.getTitle() + idSeparator() + region.getUniqueId());
        }
        return joiner.toString();
    }

    /**
     * Per-region result: allowed, banned, and the reason text. Only ofBanned sets banned, and it
     * always sets allowed to false.
     */
    private record AccessResult(boolean allowed, boolean banned, String reason) {
        private static int initTime;
        // Key for this record's string table; depends on the class name.
        private static int keyMask = 15710 + 20532 ^ 0x708a4aab ^ AccessResult.class.getName().hashCode();

        static {
            initTime = (int) System.nanoTime();
        }

        /**
         * Allowed and not banned, with the given reason.
         */
        private static AccessResult ofAllowed(String reason) {
            return new AccessResult(true, false, reason);
        }

        /**
         * Denied and banned. Its reason comes from this record's own cached string in slot 68.
         */
        private static AccessResult ofBanned() {
            return new AccessResult(false, true, bannedReason());
        }

        /**
         * Carries the given allowed value and never marks a ban.
         */
        private static AccessResult ofResult(boolean allowed, String reason) {
            return new AccessResult(allowed, false, reason);
        }

        /**
         * Bootstrap that turns blob into a String using this record's own keyMask, and returns it
         * as a constant call site. name and type are received but not used in the transformation.
         */
        private static CallSite a(
                MethodHandles.Lookup lookup,
                String name,
                MethodType type,
                String blob,
                int dk,
                int prevS,
                int prevM) {
            char[] chars = blob.toCharArray();
            int l = chars.length;
            // prev is the same for every character. Worked case: for bannedReason, a 6-character
            // blob with prevM 1 gives prev 6.
            int prev = l * prevM;
            for (int i = 0; i < l; i++) {
                // The compound XOR narrows the int to char, so only the low 16 bits of the
                // combined key count. Worked case: with dk 9 and prevS 1, i = 4 adds 4*9 = 36 and
                // 4>>1 = 2.
                chars[i] ^= keyMask ^ (i * dk) ^ (i >> prevS) ^ prev;
            }
            Object v = new String(chars);
            // The constant call site fixes the built String, so its target has type ()String.
            return new ConstantCallSite(MethodHandles.constant(String.class, v));
        }

        /**
         * Uses slot 68 of the shared table, so these slots do not collide with the outer class's
         * slots 0 to 67.
         */
        private static String bannedReason() {
            CallSiteLinker linker = CallSiteLinker.cells.get(68);
            if (linker == null) {
                try {
                    // Links the bootstrap through resultHandle with ()String as the expected
                    // target type. site checks the returned call site against that type.
                    linker = CallSiteLinker.keep(68, CallSiteLinker.site(resultHandle(), MethodHandles.lookup(), "_", resultStringType(), "\ueabd\ueab7\ueaa2\ueaab\uea9c\uea94", 0x9, 0x1, 0x1), null);
                } catch (LinkageError error) {
                    // The linkage error is cached, so every later call rethrows the same error
                    // without trying to link again.
                    linker = CallSiteLinker.keep(68, null, error);
                }
            }
            try {
                // The cast to String makes the call's symbolic type ()String, which invokeExact
                // needs to match the target. Without it the call would fail with
                // WrongMethodTypeException.
                return (String) ((CallSite) linker.get()).getTarget().invokeExact();
            } catch (Throwable throwable) {
                // pass rethrows the original throwable unchanged, without wrapping.
                throw CallSiteLinker.pass(throwable);
            }
        }

        /**
         * Caches in slot 69 a handle to this record's own bootstrap a, which uses the record's
         * keyMask, not the outer class's.
         */
        private static MethodHandle resultHandle() {
            CallSiteLinker linker = CallSiteLinker.cells.get(69);
            if (linker == null) {
                try {
                    // The lookup type must match a's seven parameters exactly, or findStatic
                    // throws NoSuchMethodException.
                    linker = CallSiteLinker.keep(69, MethodHandles.lookup().findStatic(AccessResult.class, "a", resultBootstrapType()), null);
                } catch (ReflectiveOperationException reflectiveError) {
                    // Reflective failures are turned into LinkageErrors by failure, so the slot
                    // always holds either a handle or a LinkageError.
                    linker = CallSiteLinker.keep(69, null, CallSiteLinker.failure(reflectiveError));
                } catch (LinkageError error) {
                    linker = CallSiteLinker.keep(69, null, error);
                }
            }
            return (MethodHandle) linker.get();
        }

        /**
         * Signature of the bootstrap: lookup, name, type, blob, then three ints, returning
         * CallSite.
         */
        private static MethodType resultBootstrapType() {
            Class<?>[] bootstrapParameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, bootstrapParameters);
        }

        /**
         * Target type of every string call site: no parameters, returning String.
         */
        private static MethodType resultStringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }
    }

    private static int initTime;
    // Key for the string table below; depends on the class name.
    private static int keyMask = 2659 + 11751 ^ 0x1d6fae44 ^ ProtectionEvaluator.class.getName().hashCode();

    static {
        initTime = (int) System.nanoTime();
    }

    /**
     * Caches, per slot, either a linked value or the linkage error raised while linking it.
     */
    private static final class CallSiteLinker {
        /**
         * 70 slots: 0 to 67 for the outer accessors and 68 and 69 for AccessResult. Each slot is
         * written once and then only read.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(70);
        /**
         * The linked object: a CallSite or a MethodHandle, depending on the slot. It is null when
         * error is set.
         */
        final Object value;
        final LinkageError error;

        /**
         * Exactly one of value and error is meant to be used, and get checks error first.
         */
        private CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first linker stored in a slot. When two threads race, both get
         * that first one back, and the loser's work is thrown away.
         */
        static CallSiteLinker keep(int slot, Object value, LinkageError error) {
            final CallSiteLinker linker = new CallSiteLinker(value, error);
            cells.compareAndSet(slot, null, linker);
            return cells.get(slot);
        }

        /**
         * Rethrows a cached linkage error on every call, so a failed slot fails the same way every
         * time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap handle with the given arguments. args[2] must be the expected
         * MethodType, because the result's target type is compared with it.
         */
        static Object site(MethodHandle mh, Object... args) {
            try {
                final Object result = mh.invokeWithArguments(args);
                // A bootstrap that returns anything other than a CallSite is rejected with
                // ClassCastException, which is then wrapped below.
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A call site whose target type differs from the requested one fails here rather
                // than at invokeExact.
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                // Checked and runtime exceptions from the bootstrap become a BootstrapMethodError,
                // which callers catch as a LinkageError.
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle mh, Object... args) {
            try {
                if (mh.type().parameterCount() < 2
                        || mh.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(mh.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Erasure makes the cast a no-op, and the compiler infers an unchecked T, so any throwable
         * leaves without being declared or wrapped. The RuntimeException return type only lets
         * callers write throw before the call.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * Maps reflective exceptions to the matching linkage error. A cause that is already a
         * LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            // The default for any other reflective failure. It is replaced below when the
            // exception is one of the three specific kinds.
            LinkageError converted = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                converted = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                converted = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                converted = new NoSuchFieldError(exception.getMessage());
            }
            // The new error's cause is the original's cause, or the exception itself when it has
            // none, so the stack trace keeps the root failure.
            converted.initCause(exception.getCause() == null ? exception : exception.getCause());
            return converted;
        }
    }

    /**
     * Same transformation as AccessResult.a but keyed by the outer class's keyMask. That mask is
     * built from the class name's hash, so renaming or moving the class changes every string this
     * produces.
     */
    private static CallSite a(
            MethodHandles.Lookup lookup,
            String name,
            MethodType type,
            String blob,
            int dk,
            int prevS,
            int prevM) {
        // Works on a copy of the blob's characters. The String argument itself is never changed.
        char[] chars = blob.toCharArray();
        int l = chars.length;
        // Worked case: markerKeyName passes a 13-character blob with prevM 0x1d, giving prev 13 *
        // 29 = 377 for each position.
        int prev = l * prevM;
        for (int i = 0; i < l; i++) {
            // Only the low 16 bits survive the compound assignment to char. Worked case: with dk 2
            // and prevS 3, i = 8 adds 16 and 8>>3 = 1.
            chars[i] ^= keyMask ^ (i * dk) ^ (i >> prevS) ^ prev;
        }
        // The resulting String is wrapped into a constant handle, so each slot links to one fixed
        // value.
        Object v = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, v));
    }

    /**
     * Name of the marker key, kept in slot 0. The first call links it through decodeHandle, and
     * each later call only invokes the cached constant target.
     */
    private static String markerKeyName() {
        // A null slot means it has not been linked yet. Two threads may both link, and keep
        // settles which result is kept.
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                // Arguments after the blob: dk 2, prevS 3, prevM 0x1d. The "_" name and stringType
                // are what site passes on to the bootstrap.
                linker = CallSiteLinker.keep(0, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubaf8\ubafb\ubacd\ubae0\ubae8\ubaec\ubac5\ubaeb\ubae8\ubaf0\ubaf1\ubae2\ubaea", 0x2, 0x3, 0x1d), null);
            } catch (LinkageError error) {
                // The error is cached in slot 0, so the constructor fails the same way on each
                // later attempt.
                linker = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // The String cast gives invokeExact the ()String type it needs to match the constant
            // target.
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Any failure, including a cached LinkageError from get, leaves unwrapped.
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Handle to the outer bootstrap a, kept in slot 1. Every outer string accessor links through
     * it, so a failure here breaks all of them.
     */
    private static MethodHandle decodeHandle() {
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                // Found by name and exact bootstrap type. A change to a's parameter list breaks
                // this lookup.
                linker = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(ProtectionEvaluator.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException reflectiveError) {
                // Reflective failures become linkage errors, so slot 1 holds either the handle or
                // a cached LinkageError.
                linker = CallSiteLinker.keep(1, null, CallSiteLinker.failure(reflectiveError));
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(1, null, error);
            }
        }
        // The cast is unchecked at link time, and slot 1 only ever holds a MethodHandle or an
        // error.
        return (MethodHandle) linker.get();
    }

    /**
     * Must match a's parameters exactly, or findStatic fails in decodeHandle.
     */
    private static MethodType bootstrapType() {
        Class<?>[] bootstrapParameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, bootstrapParameters);
    }

    /**
     * Target type passed as args[2] to site. Linking fails unless the bootstrap's call site has
     * this exact type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Reason prefix for player checks through checkRegionSet, kept in slot 2. Its 12-character
     * blob with prevM 0xf gives prev 180.
     */
    private static String playerCheckPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(2, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb3f\ubb3f\ubb33\ubb19\ubb0c\ubb6e\ubb38\ubb63\ubb5b\ubb4b\ubbba\ubbbf", 0xd, 0x6, 0xf), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for environment checks, slot 3. 17 characters with prevM 6 give prev 102.
     */
    private static String environmentCheckPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(3, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbec\ubbed\ubbeb\ubbfe\ubbd3\ubbd4\ubbdb\ubba2\ubbbc\ubbbd\ubb99\ubbca\ubb92\ubb63\ubb60\ubb7c\ubb43", 0xa, 0x4, 0x6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Explosion reason prefix, slot 4. checkExplosionFlags appends the primary or secondary suffix
     * to it. 15 characters times prevM 6 give prev 90.
     */
    private static String explosionCheckPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(4);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(4, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbd0\ubbcc\ubbc7\ubbda\ubbde\ubbc3\ubbda\ubbdd\ubbd3\ubb91\ubbdc\ubbd6\ubbdc\ubbdb\ubbd0", 0x1, 0x5, 0x6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix for mob-damage checks without a damager, slot 5. 16 characters with prevM 0xf give
     * prev 240.
     */
    private static String mobDamagePrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(5);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(5, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb72\ubb73\ubb7b\ubb3b\ubb77\ubb71\ubb60\ubb6b\ubb61\ubb60\ubb2d\ubb5c\ubb52\ubb5c\ubb57\ubb58", 0x3, 0x3, 0xf), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason used when a damaged target has no regions, slot 6. 26 characters times 15 give prev
     * 390.
     */
    private static String mobDamageNoRegionsReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(6);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(6, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba04\uba03\uba01\uba4b\uba19\uba11\uba1a\uba2b\uba26\uba21\uba76\uba3d\uba3d\uba4d\uba4c\uba49\uba03\uba52\uba5c\uba1b\uba7f\uba65\uba60\uba73\uba7e\uba7a", 0x5, 0x5, 0xf), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Starting allow reason for checkMobDamageAt, slot 7. Any allowing region replaces it. 7
     * characters times 0x19 give prev 175.
     */
    private static String mobDamageDefaultAllowReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(7);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(7, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb21\ubb2f\ubb2a\ubb26\ubb3a\ubb2b\ubb37", 0x3, 0x2, 0x19), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Starting deny reason for checkMobDamageAt, slot 8. In practice a denying region always
     * replaces it before use. 17 characters times 21 give prev 357.
     */
    private static String mobDamageDefaultDenyReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(8);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(8, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubafa\ubafc\ubaee\ubaef\ubaef\ubae6\ubab5\ubaf8\ubae7\ubaf4\ubae7\ubadf\uba83\ubacb\ubacc\ubac6\ubadd", 0x3, 0x6, 0x15), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix of the allow message in checkMobDamageAt, slot 9, followed by the last allowing
     * region's reason. 17 characters times 27 give prev 459.
     */
    private static String mobDamageAllowPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(9);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(9, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba49\uba49\uba42\uba0f\uba48\uba4f\uba45\uba4b\uba53\uba53\uba1d\uba51\uba54\uba5b\uba5b\uba51\uba3e", 0x2, 0x5, 0x1b), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Text appended after the denying region's reason in checkMobDamageAt, slot 10. 9 characters
     * times 28 give prev 252.
     */
    private static String mobDamageDenySuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(10);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(10, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb3e\ubb76\ubb78\ubb63\ubb77\ubb75\ubb78\ubb70\ubb7d", 0x1, 0x2, 0x1c), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix placed before the denying region's reason in checkMobDamageAt, slot 11. 17 characters
     * times 22 give prev 374.
     */
    private static String mobDamageDenyPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(11);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(11, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubaf4\ubaf7\ubaf9\ubab7\ubaf9\ubafd\ubaf2\ubaff\ubaf6\ubaf5\ubabe\ubaf1\ubafd\ubaf1\ubaf4\ubafd\ubab3", 0x1, 0x6, 0x16), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for the source side of checkLiquidFlow, slot 12. 19 characters times 17 give
     * prev 323.
     */
    private static String liquidSourcePrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(12);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(12, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubac0\ubac0\ubad6\ubad7\ubad3\ubad3\uba9c\ubaff\ubaef\ubaf0\ubae9\ubafd\ubaf3\ubac6\uba8e\uba88\uba91\uba92\uba94", 0x5, 0x1, 0x11), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for the destination side of checkLiquidFlow, slot 13. 24 characters times 11
     * give prev 264.
     */
    private static String liquidTargetPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(13);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(13, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba8b\uba86\uba87\uba8b\ubaac\ubaa9\ubaf9\ubab8\ubac6\ubad8\ubac6\ubad3\ubaef\ubae8\ubae4\ubaf1\uba00\uba09\uba53\uba15\uba25\uba20\uba3f\uba3f", 0x8, 0x1, 0xb), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason of the sealed piston denial for occupied blocks, slot 14. 15 characters times 25 give
     * prev 375.
     */
    private static String pistonRegionReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(14);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(14, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubae8\ubaec\ubafa\ubaff\ubae7\ubae7\ubacb\ubade\ubade\uba87\ubac3\ubab3\ubab9\ubab3\ubaa0", 0x6, 0x1, 0x19), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for the piston block's own PISTONS evaluation, slot 15. 19 characters times 21
     * give prev 399.
     */
    private static String pistonSourcePrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(15);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(15, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba10\uba0f\uba1f\uba06\uba17\uba10\uba69\uba39\uba3f\uba23\uba2e\uba41\uba4d\uba03\uba57\uba52\uba64\uba64\uba66", 0x6, 0x4, 0x15), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for the pushed target's PISTONS evaluation, slot 16. 24 characters times 26
     * give prev 624.
     */
    private static String pistonTargetPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(16);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(16, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub9ef\ub9fe\ub9fc\ub9f3\ub9d0\ub9d9\ub982\ub9c3\ub9ba\ub9a4\ub9bb\ub9ae\ub991\ub996\ub99b\ub98e\ub971\ub978\ub923\ub965\ub956\ub953\ub94d\ub94d", 0x8, 0x4, 0x1a), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when checkPvp has no player, slot 17. 9 characters times 1 give prev 9.
     */
    private static String pvpNoPlayerReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(17);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(17, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb88\ubb85\ubbd3\ubbb2\ubbbb\ubbba\ubbd6\ubbd6\ubbf6", 0xc, 0x2, 0x1), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when checkPvp lets a player through on the extended permission, slot 18. 17
     * characters times 8 give prev 136.
     */
    private static String pvpBypassReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(18);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(18, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb17\ubb04\ubb19\ubb18\ubb17\ubb0b\ubb31\ubb25\ubb3a\ubb3d\ubb74\ubb45\ubb55\ubb5a\ubb51\ubb4d\ubb70", 0x6, 0x2, 0x8), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when checkPvp finds no target regions, slot 19. 27 characters with prevM 1 give prev
     * 27.
     */
    private static String pvpNoRegionsReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(19);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(19, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb90\ubb99\ubb97\ubb98\ubbbd\ubbb2\ubba5\ubbb8\ubbdd\ubbd3\ubbca\ubb81\ubbe3\ubbf5\ubbf0\ubbe4\ubb1b\ubb09\ubb10\ubb41\ubb26\ubb39\ubb23\ubb25\ubb5b\ubb52\ubb57", 0x8, 0x5, 0x1), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Allow reason when no target region blocks PvP in checkPvp, slot 20. 25 characters times 26
     * give prev 650.
     */
    private static String pvpAllowedReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(20);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(20, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub906\ub909\ub90e\ub90e\ub909\ub91f\ub95b\ub902\ub91e\ub91a\ub91c\ub96b\ub927\ub92f\ub938\ub939\ub928\ub97f\ub936\ub934\ub930\ub930\ub955\ub940\ub94f", 0x3, 0x2, 0x1a), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Message key for checkPvp denials, used instead of PVP.messageKey(). Slot 21. 24 characters
     * times 4 give prev 96.
     */
    private static String pvpDenyKey() {
        CallSiteLinker linker = CallSiteLinker.cells.get(21);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(21, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbec\ubbe6\ubbee\ubbff\ubbf6\ubbe5\ubb86\ubbd6\ubbde\ubbdf\ubbd6\ubbe0\ubbbd\ubbae\ubbb5\ubbb0\ubbc2\ubb8b\ubb8f\ubb92\ubb94\ubb9a\ubb6e\ubb61", 0x6, 0x6, 0x4), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason text of checkPvp denials, slot 22. 25 characters times 30 give prev 750.
     */
    private static String pvpDeniedReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(22);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(22, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub962\ub960\ub970\ub949\ub958\ub933\ub978\ub910\ub910\ub919\ub9e8\ub9b6\ub9cc\ub9d9\ub9b1\ub9a1\ub998\ub9c2\ub99f\ub867\ub876\ub844\ub85e\ub826\ub835", 0xe, 0x5, 0x1e), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when the attacker in checkPlayerPvp has the extended permission, slot 23. 17
     * characters times 20 give prev 340.
     */
    private static String attackerBypassReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(23);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(23, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubacb\ubadc\ubacd\ubad0\ubada\ubac2\ubac4\ubadc\ubac4\ubac7\uba82\ubacf\ubada\ubad1\ubac6\ubad6\ubae8", 0x2, 0x5, 0x14), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason for denying hits from a marked entity, slot 24. With 31 characters it is the longest
     * blob here, and prevM 0x13 gives prev 589.
     */
    private static String markedDamagerReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(24);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(24, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub9d2\ub9d1\ub9cf\ub9cb\ub9c3\ub9c4\ub9d0\ub9cc\ub9c6\ub9ce\ub985\ub9c5\ub9cf\ub9da\ub9c2\ub9ce\ub9db\ub9d7\ub9d5\ub99d\ub9d1\ub9c4\ub9da\ub9d9\ub996\ub9d4\ub9d6\ub995\ub9cf\ub9c8\ub9cd", 0x1, 0x4, 0x13), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix for the victim-location step of checkPlayerPvp, slot 25. 13 characters times 29 give
     * prev 377.
     */
    private static String victimLocationPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(25);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(25, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubae0\ubaf2\ubaef\ubac5\ubacb\ubaba\ubaf5\ubabf\uba9b\uba84\uba7d\uba76\uba64", 0xd, 0x6, 0x1d), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix for the damaging entity's location step, slot 26. 13 characters times 9 give prev
     * 117.
     */
    private static String damagerLocationPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(26);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(26, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbe9\ubbfe\ubbf9\ubbc9\ubbd5\ubbc8\ubbf5\ubba5\ubba7\ubb9e\ubb9d\ubb8c\ubb70", 0xb, 0x5, 0x9), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix for the final attacker-location step, slot 27. 15 characters times 5 give prev 75.
     */
    private static String attackerLocationPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(27);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(27, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbc5\ubbd5\ubbda\ubbca\ubbd3\ubbd6\ubbdf\ubbf5\ubba1\ubbfb\ubbf3\ubbf4\ubbf1\ubb8a\ubb8c", 0x5, 0x5, 0x5), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason for skipped PvP checks with a missing side or self-damage, slot 28. 22 characters
     * times 25 give prev 550.
     */
    private static String pvpSkippedReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(28);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(28, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub9ba\ub9a4\ub9b5\ub9b7\ub9c4\ub98e\ub98b\ub9dc\ub9e4\ub9e8\ub9ea\ub9e2\ub9c0\ub9cf\ub9de\ub99c\ub939\ub92d\ub938\ub928\ub90c\ub913", 0x8, 0x6, 0x19), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Prefix for the shooter's launch-site check in handleProjectile, slot 29. 17 characters times
     * 26 give prev 442.
     */
    private static String shooterLocationPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(29);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(29, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba25\uba29\uba27\uba14\uba0a\uba72\uba76\uba5d\uba4d\uba4a\ubaf1\ubaa6\uba9a\uba90\ubaf8\ubae3\ubad5", 0xe, 0x1, 0x1a), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Suffix added to the explosion prefix for the EXPLOSIONS step, slot 30. 5 characters times 8
     * give prev 40.
     */
    private static String primaryFlagSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(30);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(30, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbea\ubba4\ubba5\ubbb6\ubba4", 0x1, 0x1, 0x8), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Suffix added to the explosion prefix for the caller's flag step, slot 31. 9 characters times
     * 4 give prev 36.
     */
    private static String secondaryFlagSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(31);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(31, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbe6\ubbb4\ubba3\ubb8a\ubb98\ubb9e\ubbe5\ubbf6\ubbc8", 0xc, 0x6, 0x4), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Appended to the caller's prefix when evaluate applies the player bypass, slot 32. 18
     * characters times 9 give prev 162.
     */
    private static String bypassSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(32);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(32, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb77\ubb39\ubb20\ubb33\ubb30\ubb30\ubb26\ubb22\ubb04\ubb06\ubb0b\ubb4c\ubb1f\ubb00\ubb05\ubb10\ubb7e\ubb7a", 0x4, 0x6, 0x9), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Appended to the caller's prefix when evaluate finds no regions, slot 33. 10 characters times
     * 21 give prev 210.
     */
    private static String noRegionsSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(33);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(33, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb07\ubb58\ubb44\ubb31\ubb62\ubb6e\ubb19\ubb18\ubb08\ubb32", 0xb, 0x2, 0x15), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason for the entry bypass in evaluateMove, slot 34. 29 characters times 30 give prev 870.
     */
    private static String entryBypassReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(34);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(34, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub8ec\ub8e2\ub8f7\ub8f4\ub8e4\ub8bd\ub8f4\ub8c2\ub8c4\ub8c7\ub8d0\ub884\ub8c5\ub8ad\ub8bd\ub8af\ub8b1\ub8ae\ub8a1\ub8be\ub883\ub88f\ub8cb\ub899\ub889\ub885\ub86b\ub87c\ub877", 0x5, 0x4, 0x1e), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when every target region shares an owner with the origin, slot 35. 25 characters
     * times 14 give prev 350.
     */
    private static String entryOwnRegionsReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(35);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(35, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubad4\ubad5\ubad1\ubadd\ubae0\ubaae\ubaee\uba9f\uba85\uba89\ubabf\ubae4\ubaa6\uba5d\uba11\uba48\uba76\uba6e\uba2a\uba7f\uba1e\uba06\uba06\uba3a\uba2c", 0xa, 0x3, 0xe), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason prefix for the entry evaluation of the remaining regions, slot 36. 11 characters
     * times 29 give prev 319.
     */
    private static String entryCheckPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(36);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(36, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubab5\ubab2\ubabc\uba86\uba98\ubac0\ubafa\ubaed\ubad7\ubadd\ubac1", 0xc, 0x2, 0x1d), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when a move enters no regions, slot 37. 21 characters times 28 give prev 588.
     */
    private static String entryNoRegionsReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(37);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(37, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ub9c6\ub9c3\ub9ca\ub9fa\ub9e0\ub9ca\ub997\ub9aa\ub9b2\ub9ba\ub941\ub906\ub963\ub97c\ub94d\ub904\ub92e\ub922\ub93f\ub8cf\ub8df", 0xe, 0x1, 0x1c), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Starting value of lastReason in evaluateRegions, kept when no allowing region supplies
     * another. Slot 38. 7 characters times 9 give prev 63.
     */
    private static String defaultRegionReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(38);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(38, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbb1\ubbb2\ubba0\ubb95\ubb9f\ubbf3\ubbe0", 0xe, 0x5, 0x9), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Allow reason that evaluateRegions treats as carrying nothing, so it never overwrites
     * lastReason. Slot 39. 7 characters times 17 give prev 119.
     */
    private static String passThroughReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(39);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(39, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbf9\ubbf6\ubbf1\ubbf0\ubbe5\ubbf5\ubbf3", 0x2, 0x1, 0x11), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Message key for ban denials in evaluateRegions, slot 40. 19 characters times 22 give prev
     * 418.
     */
    private static String bannedKey() {
        CallSiteLinker linker = CallSiteLinker.cells.get(40);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(40, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba3f\uba2d\uba20\uba2b\uba36\uba3a\uba7e\uba0c\uba05\uba0f\uba10\uba1e\uba14\uba20\uba6f\uba69\uba6b\uba68\uba6c", 0x5, 0x3, 0x16), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Appended to the caller's prefix for ban denials, slot 41. 7 characters times 19 give prev
     * 133.
     */
    private static String bannedSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(41);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(41, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb50\ubb01\ubb19\ubb1f\ubb20\ubb22\ubb38", 0x9, 0x5, 0x13), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Single character placed between the prefix and lastReason in allow messages, slot 42. With
     * one character, prevM 8 gives prev 8.
     */
    private static String allowedSeparator() {
        CallSiteLinker linker = CallSiteLinker.cells.get(42);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(42, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbdd", 0x4, 0x2, 0x8), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Appended to the caller's prefix for plain denials in evaluateRegions, slot 43. 14 characters
     * times 8 give prev 112.
     */
    private static String deniedSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(43);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(43, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubba5\ubbf8\ubbf1\ubbfd\ubbfc\ubbb7\ubbfd\ubbf1\ubbe4\ubbf7\ubbf7\ubbf8\ubbf6\ubbf6", 0x1, 0x4, 0x8), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Source text for the member grant that resolveRegion layers onto the zone decision, slot 44.
     * 14 characters times 1 give prev 14.
     */
    private static String memberGrantReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(44);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(44, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb93\ubb8c\ubb97\ubb91\ubbac\ubba5\ubbff\ubbb7\ubbc4\ubbc3\ubbd5\ubbdb\ubbe2\ubbfd", 0x8, 0x1, 0x1), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when resolveRegion receives a null region or flag, slot 45. 13 characters times 14
     * give prev 182.
     */
    private static String missingInputReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(45);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(45, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb30\ubb3f\ubb3f\ubb20\ubb14\ubb19\ubb0c\ubb4d\ubb72\ubb7d\ubb7b\ubb76\ubb4e", 0x8, 0x2, 0xe), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason for the public-flag override in findMemberOverride, slot 46. 16 characters times 16
     * give prev 256.
     */
    private static String publicFlagReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(46);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(46, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba9f\uba93\uba9e\uba99\ubaa0\ubaa3\ubaf7\ubaa1\ubacc\ubad6\ubad5\ubaa4\ubae3\ubaf0\ubaf7\uba08", 0x9, 0x1, 0x10), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason for a per-player flag entry in findMemberOverride, slot 47. 16 characters times 13
     * give prev 208.
     */
    private static String memberFlagReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(47);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(47, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb52\ubb5c\ubb5f\ubb4e\ubb40\ubb51\ubb35\ubb64\ubb64\ubb61\ubb63\ubb55\ubb17\ubb1b\ubb0d\ubb05", 0x6, 0x1, 0xd), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason when an outsider is denied by a flag that denies outsiders, slot 48. 16 characters
     * times 16 give prev 256.
     */
    private static String outsiderDeniedReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(48);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(48, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\uba9f\uba9f\uba87\uba8c\uba92\uba95\ubadc\ubabe\ubaa9\ubaaf\ubab9\ubaf4\ubab4\ubac3\ubac9\ubac2", 0x5, 0x3, 0x10), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Reason of the decision built for a null flag in resolveFlagWith, slot 49. 13 characters
     * times 29 give prev 377.
     */
    private static String missingFlagReason() {
        CallSiteLinker linker = CallSiteLinker.cells.get(49);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(49, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubaff\ubaf3\ubaf6\ubad6\ubad6\ubac8\ubab0\ubaf6\ubaa6\uba9a\uba89\uba9b\uba67", 0xb, 0x3, 0x1d), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Player name logged when no player is involved, slot 50. 11 characters times 17 give prev
     * 187.
     */
    private static String noPlayerName() {
        CallSiteLinker linker = CallSiteLinker.cells.get(50);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(50, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb31\ubb32\ubb32\ubb25\ubb07\ubb12\ubb0b\ubb00\ubb73\ubb70\ubb72", 0x8, 0x2, 0x11), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Result label for allowed decisions in the debug line, slot 51. 5 characters times 26 give
     * prev 130.
     */
    private static String allowedLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(51);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(51, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb2c\ubb2d\ubb39\ubb06\ubb0a", 0xc, 0x4, 0x1a), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Result label for denied decisions in the debug line, slot 52. 4 characters times 27 give
     * prev 108.
     */
    private static String deniedLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(52);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(52, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbc7\ubbca\ubbd5\ubbfe", 0xc, 0x3, 0x1b), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the blocking-region list, the last field of the debug line. Slot 53. 9
     * characters times 9 give prev 81.
     */
    private static String logBlockingLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(53);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(53, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb9e\ubbd8\ubbda\ubbdd\ubbcd\ubbc1\ubbc3\ubbc6\ubba3", 0x4, 0x5, 0x9), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the matched-region list, slot 54. 9 characters times 17 give prev 153.
     */
    private static String logMatchedLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(54);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(54, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb56\ubb10\ubb01\ubb23\ubb39\ubb29\ubb51\ubb5f\ubb13", 0xb, 0x6, 0x11), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the decision's reason, slot 55. 8 characters times 2 give prev 16.
     */
    private static String logReasonLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(55);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(55, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbdf\ubb81\ubb82\ubbba\ubbbc\ubbac\ubbd9\ubb96", 0xc, 0x4, 0x2), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the allowed or denied result, slot 56. 8 characters times 19 give prev 152.
     */
    private static String logResultLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(56);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(56, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb57\ubb0f\ubb06\ubb1a\ubb2a\ubb29\ubb3f\ubb0c", 0xa, 0x6, 0x13), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the flag name, slot 57. 6 characters times 30 give prev 180.
     */
    private static String logFlagLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(57);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(57, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb7b\ubb3b\ubb3b\ubb28\ubb24\ubb78", 0x6, 0x5, 0x1e), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the z coordinate, slot 58. 3 characters times 26 give prev 78.
     */
    private static String logZLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(58);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(58, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb81\ubbd5\ubb80", 0xe, 0x6, 0x1a), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the y coordinate, slot 59. 3 characters times 24 give prev 72.
     */
    private static String logYLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(59);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(59, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb87\ubbdf\ubb98", 0x1, 0x2, 0x18), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the x coordinate, slot 60. 3 characters times 8 give prev 24.
     */
    private static String logXLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(60);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(60, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbd7\ubb81\ubbd6", 0xe, 0x2, 0x8), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label before the world name, slot 61. 7 characters times 19 give prev 133.
     */
    private static String logWorldLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(61);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(61, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb4a\ubb13\ubb19\ubb32\ubb3f\ubb49\ubb02", 0xe, 0x2, 0x13), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Label that opens each debug line, before the player name. Slot 62. 18 characters times 2
     * give prev 36.
     */
    private static String logPlayerLabel() {
        CallSiteLinker linker = CallSiteLinker.cells.get(62);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(62, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubb90\ubb83\ubbbb\ubb80\ubb95\ubbc8\ubbfb\ubbca\ubbcc\ubbd0\ubb18\ubb73\ubb01\ubb1d\ubb78\ubb75\ubb5d\ubb1c", 0xe, 0x2, 0x2), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Separator between regions in formatRegions, slot 63. 2 characters times 7 give prev 14.
     */
    private static String listSeparator() {
        CallSiteLinker linker = CallSiteLinker.cells.get(63);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(63, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbcd\ubbc3", 0x2, 0x4, 0x7), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Opening text of a non-empty region list, slot 64. One character times 9 gives prev 9.
     */
    private static String listPrefix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(64);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(64, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbbd", 0x9, 0x2, 0x9), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Closing text of a non-empty region list, slot 65. One character times 27 gives prev 27.
     */
    private static String listSuffix() {
        CallSiteLinker linker = CallSiteLinker.cells.get(65);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(65, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubba9", 0xd, 0x1, 0x1b), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Separator between a region's title and its UUID, slot 66. One character times 22 gives prev
     * 22.
     */
    private static String idSeparator() {
        CallSiteLinker linker = CallSiteLinker.cells.get(66);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(66, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbda", 0xd, 0x1, 0x16), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Text logged for a null or empty region list, slot 67, the last outer slot. 2 characters
     * times 6 give prev 12.
     */
    private static String emptyListText() {
        CallSiteLinker linker = CallSiteLinker.cells.get(67);
        if (linker == null) {
            try {
                linker = CallSiteLinker.keep(67, CallSiteLinker.site(decodeHandle(), MethodHandles.lookup(), "_", stringType(), "\ubbb8\ubbb8", 0x6, 0x3, 0x6), null);
            } catch (LinkageError error) {
                linker = CallSiteLinker.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linker.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }
}
