/*
 * Enforces region rules on walking, teleports and portal trips. Each handler looks up the region
 * sets at the source and target through the ProtectionEvaluator. When both sets have the same
 * owners, only the ENTRY flag of the target is checked. Otherwise resolveAccess runs a combat
 * check for tagged players and then the move check. A denial cancels the event, sends a
 * rate-limited message and may schedule ejectLater, which rechecks on the player's scheduler and
 * teleports the player to a safe column outside the blocking regions, or near world spawn. Allowed
 * crossings show the configured leave and enter chat lines, titles and action bars.
 */
package app.move;

import app.combat.CombatTagger;

import config.PluginConfig;

import messaging.Messenger;

import app.protect.AccessDecision;

import region.guard.ProtectionEvaluator;

import flag.RegionFlag;

import event3.RegionDenyEvent;

import claims4.Region;

import region.BlockSpot;

import ui.border.BorderParticleService;

import scheduler.TaskScheduler;

import java.lang.invoke.WrongMethodTypeException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import claims3.Claim;

/**
 * Enforces region entry/leave guards during movement, PvP-tag-aware access checks,
 * and safe ejection for players already inside a denied region.
 */
public final class RegionMoveListener implements Listener {

    private final PluginConfig settings;
    private final Messenger messenger;
    private final ProtectionEvaluator regions;
    private final CombatTagger bypass;
    private final BorderParticleService ejector;
    private final TaskScheduler scheduler;
    /**
     * Time in epoch millis of the last denial message per player UUID, read and written only by
     * sendDenied to enforce cooldownMillis.
     */
    private final Map<UUID, Long> lastMessageTimes = new ConcurrentHashMap<>();

    public RegionMoveListener(PluginConfig settings,
                              Messenger messenger,
                              ProtectionEvaluator regions,
                              CombatTagger bypass,
                              BorderParticleService ejector,
                              TaskScheduler scheduler) {
        this.settings = settings;
        this.messenger = messenger;
        this.regions = regions;
        this.bypass = bypass;
        this.ejector = ejector;
        this.scheduler = scheduler;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        // Head turns and moves within one block return here, so region lookups run only when the
        // block position changes.
        if (!event.hasChangedBlock()) {
            return;
        }
        Location from = event.getFrom();
        Location to = event.getTo();
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }

        BlockSpot fromSpot = regions.getRegionsAt(from);
        BlockSpot toSpot = regions.getRegionsAt(to);
        Player player = event.getPlayer();

        // When the owners match, this is not a border crossing, but ENTRY is still checked so a
        // player standing where entry is now denied is pushed back and ejected.
        if (fromSpot.sameOwners(toSpot)) {
            AccessDecision entry = regions.checkRegionSet(player, toSpot, RegionFlag.ENTRY);
            if (entry.denied()) {
                cancelMove(event, player, from, entry);
                ejectLater(player, entry);
            }
            return;
        }

        AccessDecision decision = resolveAccess(player, fromSpot, toSpot);
        if (decision.allowed()) {
            // Leave output is shown before enter output, so the old region's message comes first.
            showLeaveTitle(player, fromSpot.primaryRegion());
            showEnterTitle(player, toSpot.primaryRegion());
            return;
        }

        // The move is cancelled and reset to the source; checkEntry then tests the source set too,
        // ejecting the player if they may not stay where they are.
        cancelMove(event, player, from, decision);
        checkEntry(player, fromSpot);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onTeleport(org.bukkit.event.player.PlayerTeleportEvent event) {
        // Uses the same decision path as walking, but shows no titles; those are shown by the
        // MONITOR handlers only after the teleport succeeds.
        checkTeleport(event);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPortal(org.bukkit.event.player.PlayerPortalEvent event) {
        checkTeleport(event);
    }

    /**
     * Differs from onMove in that a denial only cancels the event and never rewrites the
     * destination.
     */
    private void checkTeleport(org.bukkit.event.player.PlayerTeleportEvent event) {
        Location to = event.getTo();
        Location from = event.getFrom();
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }
        BlockSpot fromSpot = regions.getRegionsAt(from);
        BlockSpot toSpot = regions.getRegionsAt(to);
        Player player = event.getPlayer();

        if (fromSpot.sameOwners(toSpot)) {
            AccessDecision entry = regions.checkRegionSet(player, toSpot, RegionFlag.ENTRY);
            if (entry.denied()) {
                event.setCancelled(true);
                sendDenied(player, entry);
                ejectLater(player, entry);
            }
            return;
        }

        AccessDecision decision = resolveAccess(player, fromSpot, toSpot);
        if (decision.allowed()) {
            return;
        }

        event.setCancelled(true);
        sendDenied(player, decision);
        checkEntry(player, fromSpot);
    }

    /**
     * MONITOR with ignoreCancelled runs after the HIGHEST checks and only for teleports that were
     * not cancelled, so titles reflect a real region change.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void afterTeleport(org.bukkit.event.player.PlayerTeleportEvent event) {
        handleAfterTeleport(event);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void afterPortal(org.bukkit.event.player.PlayerPortalEvent event) {
        handleAfterTeleport(event);
    }

    private void handleAfterTeleport(org.bukkit.event.player.PlayerTeleportEvent event) {
        Location to = event.getTo();
        Location from = event.getFrom();
        if (to == null || to.getWorld() == null || from.getWorld() == null) {
            return;
        }
        BlockSpot fromSpot = regions.getRegionsAt(from);
        BlockSpot toSpot = regions.getRegionsAt(to);
        if (fromSpot.sameOwners(toSpot)) {
            return;
        }
        Player player = event.getPlayer();
        showLeaveTitle(player, fromSpot.primaryRegion());
        showEnterTitle(player, toSpot.primaryRegion());
        // Deferred to the player's scheduler so the ENTRY check reads the location after the
        // teleport has applied.
        scheduler.runForPlayer(player, () -> checkEntry(player, regions.getRegionsAt(player.getLocation())));
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Deferred by a delay of 1 so a player who logs in inside a region they may not enter is
        // checked at their live location and ejected.
        scheduler.runLater(player,
                () -> checkEntry(player, regions.getRegionsAt(player.getLocation())), 1L);
    }

    /** Checks PvP-exit first (if tagged), then move access, returning the first denial. */
    private AccessDecision resolveAccess(Player player, BlockSpot fromSpot, BlockSpot toSpot) {
        // Only combat-tagged players get the PvP check; its denial wins before the ordinary move
        // check is consulted.
        if (bypass.isCombatTagged(player)) {
            AccessDecision pvpDecision = regions.checkPvp(player, fromSpot, toSpot);
            if (pvpDecision.denied()) {
                notifyDenied(player, pvpDecision);
                return pvpDecision;
            }
        }
        return regions.checkMove(player, fromSpot, toSpot);
    }

    private void notifyDenied(Player player, AccessDecision decision) {
        // A RegionDenyEvent is fired with the regions converted to Claim; a listener that cancels
        // it suppresses the chunk border display, not the denial itself.
        List<Region> blocking = blockingOrMatched(decision);
        List<Claim> claims = blocking.stream().map(Claim::fromInternal).toList();
        RegionDenyEvent event = new RegionDenyEvent(player, claims, decision.reason());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            ejector.showChunks(player, blocking);
        }
    }

    private List<Region> blockingOrMatched(AccessDecision decision) {
        // Prefers the regions that blocked the action and falls back to all matched regions when
        // none were reported as blocking.
        return decision.blockingRegions().isEmpty() ? decision.matchedRegions() : decision.blockingRegions();
    }

    private void cancelMove(PlayerMoveEvent event, Player player, Location back, AccessDecision decision) {
        event.setCancelled(true);
        // Besides cancelling, the target is set back to the source location, so the player stays
        // where the move started.
        event.setTo(back);
        sendDenied(player, decision);
    }

    private void checkEntry(Player player, BlockSpot fromSpot) {
        // Called with the source set after a denied crossing, or with the live set after a
        // teleport or join; only an ENTRY denial there schedules an ejection.
        AccessDecision decision = regions.checkRegionSet(player, fromSpot, RegionFlag.ENTRY);
        if (decision.denied()) {
            ejectLater(player, decision);
        }
    }

    private void ejectLater(Player player, AccessDecision decision) {
        // Runs later on the player's scheduler, so the state is read again instead of trusting the
        // decision that triggered it.
        scheduler.runForPlayer(player, () -> {
            if (!player.isOnline()) {
                return;
            }
            // The player may have moved or the flags may have changed since scheduling; if entry
            // is now allowed, nothing happens.
            AccessDecision recheck = regions.checkLocation(player, player.getLocation(),
                    RegionFlag.ENTRY);
            if (recheck.allowed()) {
                return;
            }
            // The recheck's blocking regions are preferred; the original decision's are used when
            // the recheck reports none. If no safe spot is found, the player is left in place.
            findSafeLocation(player, recheck.blockingRegions().isEmpty()
                    ? decision.blockingRegions()
                    : recheck.blockingRegions()).ifPresent(safe ->
                    player.teleportAsync(safe, PlayerTeleportEvent.TeleportCause.PLUGIN));
        });
    }

    /** Finds a safe spot just outside the given regions that the player may enter, else near the world spawn. */
    private Optional<Location> findSafeLocation(Player player, List<Region> blocking) {
        Location current = player.getLocation();
        World world = current.getWorld();
        if (world == null) {
            return Optional.empty();
        }

        // With a null or empty list, every region at the player's current block is tried in turn.
        List<Region> targets = blocking == null || blocking.isEmpty()
                ? regions.getRegionsAt(current).regions()
                : blocking;

        for (Region region : targets) {
            Optional<Location> onRegion = findOnRegion(player, region, current);
            if (onRegion.isPresent()) {
                return onRegion;
            }
        }
        return fallbackSpawn(player, world, current);
    }

    /** Probes padded ring blocks around a region's horizontal bounds. */
    private Optional<Location> findOnRegion(Player player, Region region, Location current) {
        World world = current.getWorld();
        // Regions in another world are skipped, since their bounds say nothing about this world.
        if (region == null || world == null || !region.getWorldName().equals(world.getName())) {
            return Optional.empty();
        }

        // Rings grow outward one block at a time up to searchRadius (16), and the nearest safe
        // candidate of the first ring that has one is returned.
        for (int padding = 1; padding <= searchRadius; padding++) {
            List<BlockColumn> candidates = ringCandidates(region, current, padding);
            // Candidates are sorted by horizontal distance from the player's position to each
            // column center, so the shortest exit is tried first.
            candidates.sort(Comparator.comparingDouble(column -> column.distanceSquared(current)));
            for (BlockColumn candidate : candidates) {
                Optional<Location> safe = tryCandidate(player, region, world, candidate.x(), candidate.z(), current);
                if (safe.isPresent()) {
                    return safe;
                }
            }
        }
        return Optional.empty();
    }

    private List<BlockColumn> ringCandidates(Region region, Location current, int padding) {
        int x = current.getBlockX();
        int z = current.getBlockZ();
        // The player's coordinates are clamped into the region box, so each candidate lies
        // straight out from the player across the nearest part of each edge. Example: with minX
        // 10, maxX 20 and the player at x 25, centerX is 20.
        int centerX = Math.max(region.getMinX(), Math.min(region.getMaxX(), x));
        int centerZ = Math.max(region.getMinZ(), Math.min(region.getMaxZ(), z));
        // Up to four columns per ring, one beyond each side of the box at distance padding.
        List<BlockColumn> candidates = new ArrayList<>(4);
        addCandidate(candidates, region.getMinX() - padding, centerZ);
        addCandidate(candidates, region.getMaxX() + padding, centerZ);
        addCandidate(candidates, centerX, region.getMinZ() - padding);
        addCandidate(candidates, centerX, region.getMaxZ() + padding);
        return candidates;
    }

    private void addCandidate(List<BlockColumn> candidates, int x, int z) {
        BlockColumn candidate = new BlockColumn(x, z);
        // BlockColumn is a record, so contains compares x and z and skips a column already in the
        // list.
        if (!candidates.contains(candidate)) {
            candidates.add(candidate);
        }
    }

    private Optional<Location> tryCandidate(Player player, Region target, World world,
                                            int x, int z, Location current) {
        // Y is one above the highest block, clamped to minHeight+1 and maxHeight-2. Example: top
        // 64 gives y 65; top at maxHeight gives maxHeight-2.
        int topY = world.getHighestBlockYAt(x, z);
        int y = Math.max(world.getMinHeight() + 1,
                Math.min(world.getMaxHeight() - 2, topY + 1));
        Location candidate = new Location(world, x + 0.5, y, z + 0.5, current.getYaw(), current.getPitch());
        // The column may still be inside the region if its vertical bounds reach this height, so
        // such a spot is rejected.
        if (target.containsBlock(world.getName(), candidate.getBlockX(),
                candidate.getBlockY(), candidate.getBlockZ())) {
            return Optional.empty();
        }
        if (!isSafe(candidate)) {
            return Optional.empty();
        }
        // A spot is only used if the player may enter every region found there.
        if (regions.checkRegionSet(player, regions.getRegionsAt(candidate), RegionFlag.ENTRY).denied()) {
            return Optional.empty();
        }
        return Optional.of(candidate);
    }

    private Optional<Location> fallbackSpawn(Player player, World world, Location current) {
        // The spawn is cloned, so the world's spawn location is not changed by the setters below.
        Location candidate = world.getSpawnLocation().clone();
        int topY = world.getHighestBlockYAt(candidate.getBlockX(), candidate.getBlockZ());
        // Uses the same height rule as tryCandidate, then centers on the block and keeps the
        // player's yaw and pitch. If the spot is unsafe or entry is denied, the result is empty.
        candidate.setY(Math.max(world.getMinHeight() + 1, Math.min(world.getMaxHeight() - 2, topY + 1)));
        candidate.setX(candidate.getBlockX() + 0.5);
        candidate.setZ(candidate.getBlockZ() + 0.5);
        candidate.setYaw(current.getYaw());
        candidate.setPitch(current.getPitch());
        if (!isSafe(candidate)) {
            return Optional.empty();
        }
        if (regions.checkRegionSet(player, regions.getRegionsAt(candidate), RegionFlag.ENTRY).denied()) {
            return Optional.empty();
        }
        return Optional.of(candidate);
    }

    private boolean isSafe(Location location) {
        World world = location.getWorld();
        // The feet Y must lie strictly between minHeight and maxHeight-1, so head and ground
        // blocks exist within the world.
        if (world == null || location.getY() <= world.getMinHeight()
                || location.getY() >= world.getMaxHeight() - 1) {
            return false;
        }

        Block feet = location.getBlock();
        Block head = feet.getRelative(BlockFace.UP);
        Block ground = feet.getRelative(BlockFace.DOWN);

        // The feet and head must be passable and dry, and the ground solid and dry, with none of
        // the three being a hazard block.
        return feet.isPassable()
                && head.isPassable()
                && !feet.isLiquid()
                && !head.isLiquid()
                && !ground.isLiquid()
                && ground.getType().isSolid()
                && !isHazard(feet)
                && !isHazard(head)
                && !isHazard(ground);
    }

    private boolean isHazard(Block block) {
        Material type = block.getType();
        // Fire, lava, campfires, cactus, magma and powder snow are rejected even where they would
        // pass the passable or solid checks.
        return type == Material.LAVA
                || type == Material.FIRE
                || type == Material.SOUL_FIRE
                || type == Material.CAMPFIRE
                || type == Material.SOUL_CAMPFIRE
                || type == Material.CACTUS
                || type == Material.MAGMA_BLOCK
                || type == Material.POWDER_SNOW;
    }

    private void sendDenied(Player player, AccessDecision decision) {
        // One message per cooldownMillis (1000 ms) per player. Example: last 10000 and now 10600
        // is suppressed, now 11000 is sent. A first message compares against 0 and always sends.
        long now = System.currentTimeMillis();
        long last = lastMessageTimes.getOrDefault(player.getUniqueId(), 0L);
        if (now - last < cooldownMillis) {
            return;
        }
        lastMessageTimes.put(player.getUniqueId(), now);
        messenger.sendMessage(player, decision.messageKey(), decision.placeholders());
    }

    private void showEnterTitle(Player player, Region region) {
        // Nothing is shown for a null region or one whose enter-message flag is off.
        if (region == null || !region.isMessageOnEnter()) {
            return;
        }
        java.util.Map<String, String> placeholders = placeholders(player, region);
        if (settings.enterChatEnabled()) {
            // Chat uses the region's own enter text, while the title, subtitle and action bar use
            // configured message keys.
            messenger.sendRaw(player, region.getEnterMessage(), placeholders);
        }
        sendTitle(player, settings.enterTitleEnabled(), settings.enterTitleKey(), settings.enterSubtitleEnabled(),
                settings.enterSubtitleKey(), placeholders);
        // The action bar is sent only when enabled and the rendered key is not blank for this
        // player.
        if (settings.enterActionBarEnabled()
                && !messenger.isBlank(player, settings.enterActionBarKey(), placeholders)) {
            player.sendActionBar(messenger.render(player,
                    settings.enterActionBarKey(), placeholders));
        }
    }

    private void showLeaveTitle(Player player, Region region) {
        // Mirrors showEnterTitle, using the exit flag, exit text and leave settings.
        if (region == null || !region.isMessageOnExit()) {
            return;
        }
        java.util.Map<String, String> placeholders = placeholders(player, region);
        if (settings.leaveChatEnabled()) {
            messenger.sendRaw(player, region.getExitMessage(), placeholders);
        }
        sendTitle(player, settings.leaveTitleEnabled(), settings.leaveTitleKey(), settings.leaveSubtitleEnabled(),
                settings.leaveSubtitleKey(), placeholders);
        if (settings.leaveActionBarEnabled()
                && !messenger.isBlank(player, settings.leaveActionBarKey(), placeholders)) {
            player.sendActionBar(messenger.render(player,
                    settings.leaveActionBarKey(), placeholders));
        }
    }

    private void sendTitle(Player player,
                           boolean titleEnabled,
                           String titleKey,
                           boolean subtitleEnabled,
                           String subtitleKey,
                           java.util.Map<String, String> placeholders) {
        // Each part counts only if enabled and not blank after placeholder rendering. If neither
        // part remains, no title is sent at all.
        boolean title = titleEnabled
                && !messenger.isBlank(player, titleKey, placeholders);
        boolean subtitle = subtitleEnabled
                && !messenger.isBlank(player, subtitleKey, placeholders);
        if (!title && !subtitle) {
            return;
        }

        // A missing part is replaced by an empty component, so a subtitle can show without a title
        // and the reverse.
        net.kyori.adventure.text.Component titleComponent = title
                ? messenger.render(player, titleKey, placeholders)
                : Component.empty();
        net.kyori.adventure.text.Component subtitleComponent = subtitle
                ? messenger.render(player, subtitleKey, placeholders)
                : Component.empty();
        Title.Times times = Title.Times.times(
                ticksToDuration(settings.titleFadeIn()),
                ticksToDuration(settings.titleStay()),
                ticksToDuration(settings.titleFadeOut()));
        player.showTitle(Title.title(titleComponent, subtitleComponent, times));
    }

    private Duration ticksToDuration(int ticks) {
        // Treats one tick as 50 ms, computed in long. Example: 20 ticks give 1000 ms.
        return Duration.ofMillis(ticks * 50L);
    }

    private java.util.Map<String, String> placeholders(Player player, Region region) {
        // Map.of throws on a null value or a duplicate key, so each region getter used here must
        // return non-null. The sizes are inclusive: minX 0 and maxX 9 give 10.
        return java.util.Map.of(
                placeholderKey0(), player.getName(),
                placeholderKey1(), region.getTitle(),
                placeholderKey2(), region.getShortId(),
                placeholderKey3(), Integer.toString(region.getMaxX() - region.getMinX() + 1),
                placeholderKey4(), Integer.toString(region.getMaxY() - region.getMinY() + 1),
                placeholderKey5(), Integer.toString(region.getMaxZ() - region.getMinZ() + 1),
                placeholderKey6(), Long.toString(region.getVolume()));
    }

    /**
     * An X/Z column used as a probe position, with record equality used for de-duplication.
     */
    private record BlockColumn(int x, int z) {

        private double distanceSquared(Location location) {
            // Distance is measured from the column's block center at +0.5 on each axis, matching
            // where tryCandidate places the player.
            double centerX = x + 0.5;
            double centerZ = z + 0.5;
            double dx = centerX - location.getX();
            double dz = centerZ - location.getZ();
            return dx * dx + dz * dz;
        }
    }
    /**
     * Static key mixed into every decoded character by a; the + is evaluated before the XORs, and
     * the class name's hash is part of it.
     */
    private static int xorKey = 23383 + 28703 ^ 0x73000eaa ^ RegionMoveListener.class.getName().hashCode();

    /**
     * Minimum gap in milliseconds between denial messages to one player.
     */
    private static final long cooldownMillis = 1000L;

    /**
     * Largest padding, in blocks, that findOnRegion tries around a region.
     */
    private static final int searchRadius = 16;

    // Bootstrap looked up by name, decodes an encoded string constant
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, String name, java.lang.invoke.MethodType type, String data, int step, int shift, int factor) {
        // Each character is XORed with xorKey, i*step, i>>shift and a salt of length*factor. The
        // result is wrapped in a ConstantCallSite whose target returns that string on every call.
        char[] chars = data.toCharArray();
        int length = chars.length;
        int salt = length * factor;
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (chars[i] ^ xorKey ^ (i * step) ^ (i >> shift) ^ salt);
        }
        String value = new String(chars);
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, value));
    }

    private static String placeholderKey0() {
        // Cell 0 caches the linked call site, so decoding runs once; a LinkageError is cached too
        // and rethrown on every later call.
        IndyLinkage linked = IndyLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(0, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub1ef\ub1fe\ub1e5\ub1c0\ub1cc\ub1ae", 13, 1, 12), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(0, null, error);
            }
        }
        try {
            // The (String) cast makes the call-site type exactly ()String, which invokeExact
            // requires.
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, including checked ones.
            throw IndyLinkage.pass(thrown);
        }
    }

    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        // Cell 1 caches a handle to the static method a, shared by every placeholderKey method.
        IndyLinkage linked = IndyLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(RegionMoveListener.class,
                        "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure is converted to a matching LinkageError so it can be cached
                // and rethrown like the other cells.
                linked = IndyLinkage.keep(1, null, IndyLinkage.failure(error));
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(1, null, error);
            }
        }
        return (java.lang.invoke.MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        // The parameter order matches a exactly: lookup, name, type, data, step, shift, factor.
        Class<?>[] paramTypes = { java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class };
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, paramTypes);
    }

    private static java.lang.invoke.MethodType stringSupplierType() {
        // The call-site type takes no arguments and returns String; site checks the bootstrap
        // result against it.
        Class<?>[] paramTypes = {};
        return java.lang.invoke.MethodType.methodType(String.class, paramTypes);
    }

    private static String placeholderKey1() {
        // Same lazy linking as placeholderKey0, using cell 2 and its own data and parameters.
        IndyLinkage linked = IndyLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(2, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub1e7\ub1f2\ub1f7\ub1fb\ub1f0\ub1f3", 2, 1, 11), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static String placeholderKey2() {
        // Same lazy linking as placeholderKey0, using cell 3.
        IndyLinkage linked = IndyLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(3, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub184\ub194\ub195\ub196\ub1b9", 8, 5, 12), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static String placeholderKey3() {
        // Same lazy linking as placeholderKey0, using cell 4.
        IndyLinkage linked = IndyLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(4, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub135\ub12f\ub131\ub135\ub116\ub119", 9, 5, 24), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static String placeholderKey4() {
        // Same lazy linking as placeholderKey0, using cell 5.
        IndyLinkage linked = IndyLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(5, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub1df\ub1f2\ub1c1\ub1d8\ub1eb\ub1fc\ub1ee\ub192", 10, 3, 14), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static String placeholderKey5() {
        // Same lazy linking as placeholderKey0, using cell 6.
        IndyLinkage linked = IndyLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(6, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub116\ub133\ub11b\ub107\ub107\ub109\ub108\ub109", 3, 5, 23), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static String placeholderKey6() {
        // Same lazy linking as placeholderKey0, using cell 7, the last of the eight cells.
        IndyLinkage linked = IndyLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = IndyLinkage.keep(7, IndyLinkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", stringSupplierType(), "\ub11d\ub13c\ub11c\ub10b\ub111\ub118\ub109\ub10b", 4, 1, 22), null);
            } catch (LinkageError error) {
                linked = IndyLinkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw IndyLinkage.pass(thrown);
        }
    }

    private static final class IndyLinkage {
        /**
         * Eight slots: index 1 holds the bootstrap handle, and indexes 0 and 2 to 7 hold one call
         * site each for placeholderKey0 to placeholderKey6.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<IndyLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(8);
        /**
         * Exactly one of value and error is meaningful: get throws the error when it is set.
         */
        final Object value;
        final LinkageError error;

        IndyLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static IndyLinkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet lets only the first writer fill a slot; racing callers all return
            // whatever was stored first.
            cells.compareAndSet(cell, null, new IndyLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // The args are lookup, name, type, then the extra bootstrap arguments, so args[2]
                // is the expected MethodType checked below.
                Object made = bootstrap.invokeWithArguments(args);
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // The handle must take at least two parameters with a Lookup first. Its result is
                // then passed through an identity handle of the type in args[2].
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is. Otherwise the exception type picks the
            // error, with later checks overriding the default IncompatibleClassChangeError.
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
            // The cause chain keeps the original exception, or its own cause when it has one.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so any throwable, checked or not, is rethrown
            // without being wrapped; the RuntimeException return type only lets callers write
            // throw.
            throw (T) thrown;
        }
    }
}
