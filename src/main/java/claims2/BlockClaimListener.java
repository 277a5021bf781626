/*
 * Runs claim blocks on a Bukkit server: placing a claim item creates a region around the block,
 * right-clicking a claimed block opens that region's menu, and breaking it removes the region and
 * gives the item back. Place and break events go to tryClaimBlock and tryRemoveClaim. These check
 * permissions, world filters, time limits and overlaps, then update the region manager, ledger,
 * activity log and backups, and save asynchronously. An optional external protection hook sees
 * place, interact, break and quit events first when one is set. The strings used for permission
 * checks, messages and placeholders come from lazily built, cached constant call sites at the end
 * of the class.
 */
package claims2;

import config.PluginConfig;

import messaging.Messenger;

import ledger.RegionLedger;

import actions.RegionAction;

import auditing.ActionReporter;

import core.MenuContext;

import claims4.Region;
import config.MenuConfig;

import limit.TimeLimitChecker;

import app.regions.RegionManager;

import location.BlockKeys;

import permissions2.PermissionChecks;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.backup.ProtectionBackupManager;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

import geometry.radii.EllipsoidRadii;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

import hooks.ExternalProtectionHook;

/**
 * Bukkit runs handlers by priority, LOWEST first, so the LOWEST interact handler runs before the
 * HIGH ones. Two HIGH handlers share BlockPlaceEvent and two share PlayerInteractEvent, and the
 * order within one priority is not fixed by the order of methods here.
 */
public final class BlockClaimListener implements Listener {
    private final PluginConfig worldSettings;
    private final Messenger messages;
    private final RegionManager regionRegistry;
    private final TimeLimitChecker playerLimits;
    private final ClaimItemService itemService;
    private final RegionLedger regionLedger;
    /**
     * Used only to open a region's menu on right-click, and only when enabled and the named menu
     * exists.
     */
    private final MenuContext pluginGateway;
    private final ActionReporter activityLogger;
    private final ProtectionBackupManager backupManager;
    /**
     * May be null; every use below checks for null first, and the break and locked-region paths
     * behave differently when it is absent.
     */
    private final ExternalProtectionHook protectionHook;

    // Block keys of recently removed claims, mapped to the removal time in milliseconds.
    private final Map<String, Long> recentBreaks = new ConcurrentHashMap<>();

    public BlockClaimListener(PluginConfig worldSettings,
                              Messenger messages,
                              RegionManager regionRegistry,
                              TimeLimitChecker playerLimits,
                              ClaimItemService itemService,
                              RegionLedger regionLedger,
                              MenuContext pluginGateway,
                              ActionReporter activityLogger,
                              ProtectionBackupManager backupManager,
                              ExternalProtectionHook protectionHook) {
        this.worldSettings = worldSettings;
        this.messages = messages;
        this.regionRegistry = regionRegistry;
        this.playerLimits = playerLimits;
        this.itemService = itemService;
        this.regionLedger = regionLedger;
        this.pluginGateway = pluginGateway;
        this.activityLogger = activityLogger;
        this.backupManager = backupManager;
        this.protectionHook = protectionHook;
    }

    /**
     * Only forwards to the hook. Because of ignoreCancelled, Bukkit skips this handler for events
     * an earlier handler already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        if (protectionHook != null) {
            protectionHook.onBlockPlace(event);
        }
    }

    /**
     * Delegates the item check entirely to the item service.
     */
    public boolean isClaimItem(ItemStack stack) {
        return itemService.isClaimItem(stack);
    }

    /**
     * A true result means the placement may stand, and false means the caller should cancel it.
     * Every false branch sends its own message first, except for null arguments and non-claim
     * items.
     */
    public boolean tryClaimBlock(Player player, Block block, ItemStack stack) {
        if (player == null || block == null || stack == null) return false;
        // A block already inside any region returns true without creating anything, so placing
        // there is allowed but claims nothing new.
        if (regionRegistry.findRegionOccupying(block).isPresent()) return true;

        // An empty result means the stack is not a claim item, which is a silent false.
        Optional<EllipsoidRadii> maybeRegion = itemService.readClaimItem(stack);
        if (maybeRegion.isEmpty()) return false;
        ProtectionConfig region = maybeRegion.get().type();

        // Read here but used only in the success message's placeholders.
        int maxLimit = region.getMaxLimit();
        // Either of the two permission strings is enough to pass.
        if (!player.hasPermission(text0()) && !player.hasPermission(text1())) {
            messages.sendMessage(player, text2());
            return false;
        }

        if (!itemService.canUse(player, region)) {
            messages.sendMessage(player, text3());
            return false;
        }

        // Rejects when the world is disabled globally, or when the type's isLeaveMessages flag is
        // set and isFiltered reports this world's name.
        if (worldSettings.isWorldDisabled(block.getWorld().getName())
                || (region.isLeaveMessages() && region.isFiltered(block.getWorld().getName()))) {
            messages.sendMessage(player, text16());
            return false;
        }

        // current and limit only fill the rejection placeholders. The gate itself is hasTimeLeft,
        // not a comparison of the two.
        int current = regionRegistry.countRegions(player.getUniqueId());
        int limit = playerLimits.getLimit(player);
        if (!playerLimits.hasTimeLeft(player)) {
            messages.sendMessage(
                    player,
                    text4(),
                    MenuConfig.placeholders(
                            text5(), Integer.toString(current),
                            text6(), limit == -1
                                    ? messages.languageManager().getDefaultMessage(text7())
                                    : Integer.toString(limit)));
            return false;
        }

        // The region exists only in memory until addRegion succeeds, so the early returns below
        // leave no stored region behind.
        Region createdRegion = regionRegistry.createRegionWithBounds(
                player,
                block,
                region.getBaseLimit(),
                region.getExtraLimit(),
                region.getUpperLimit());

        // Settings are applied before the overlap test and addRegion, so the region that is
        // checked and stored already carries the type's settings.
        itemService.applySettings(createdRegion, region, block);

        // An overlap aborts before anything is registered, marked or saved.
        if (regionRegistry.isOverlapping(createdRegion)) {
            messages.sendMessage(player, text8());
            return false;
        }

        // A false from addRegion also aborts with nothing persisted.
        if (!regionRegistry.addRegion(createdRegion)) {
            messages.sendMessage(player, text9());
            return false;
        }

        // Everything from here on runs only for a registered region: mark the block, then queue an
        // async save of all regions.
        itemService.markClaimBlock(block, region, player.getName());
        regionRegistry.saveRegionsAsync();

        itemService.onClaimCreated(player, createdRegion, region);
        // Logged as a single REGION_CREATE at the block's location, with count 1.
        activityLogger.logPlayerAction(player, createdRegion, RegionAction.REGION_CREATE, block.getLocation(), block.getType(), 1, text10());
        backupManager.createOnClaim(createdRegion);

        regionLedger.recordCreate(player.getName(), createdRegion);

        // Success placeholders report the type's max, base, extra and upper limits as decimal
        // strings.
        messages.sendMessage(
                player,
                text11(),
                MenuConfig.placeholders(
                        text12(), Integer.toString(maxLimit),
                        text13(), Integer.toString(region.getBaseLimit()),
                        text14(), Integer.toString(region.getExtraLimit()),
                        text15(), Integer.toString(region.getUpperLimit())));
        return true;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onClaimPlace(BlockPlaceEvent event) {
        // Items that are not claim items pass through untouched, which leaves normal block
        // placement alone.
        ItemStack item = event.getItemInHand();
        if (itemService.readClaimItem(item).isEmpty()) return;
        // A failed claim cancels the event so the block is not placed.
        if (!tryClaimBlock(event.getPlayer(), event.getBlockPlaced(), item)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPreInteract(PlayerInteractEvent event) {
        // The hook's boolean only decides whether to return early, and nothing follows in this
        // method either way.
        if (protectionHook != null) {
            if (protectionHook.handleInteract(event)) {
                return;
            }
        }
    }

    /**
     * Returns false when the click is not handled here: not a main-hand right-click on a block, or
     * no region at the block. Otherwise it returns true, including when access is denied.
     */
    public boolean handleRightClickClaimed(Player player,
                                           Block clickedBlock,
                                           EquipmentSlot hand,
                                           org.bukkit.event.block.Action action) {
        // Off-hand clicks are ignored so that one physical click, which fires once per hand, is
        // handled only once.
        if (action != Action.RIGHT_CLICK_BLOCK || hand != EquipmentSlot.HAND || player == null || clickedBlock == null) {
            return false;
        }

        Region region = regionRegistry.findRegionOccupying(clickedBlock).orElse(null);
        if (region == null) {
            return false;
        }

        // Access comes from the region itself, or from either of two permission strings as a
        // bypass.
        boolean hasAccess = region.hasAnyAccess(player.getUniqueId());
        if (!hasAccess && !player.hasPermission(text17()) && !player.hasPermission(text18())) {
            // A denied player still gets true, because the click was on a claim and has been dealt
            // with.
            messages.sendMessage(player, text19());
            return true;
        }

        // The menu opens only when the gateway is enabled and has the menu named by text20. The
        // false and 0 arguments are passed through as given.
        if (pluginGateway.isEnabled() && pluginGateway.hasMenu(text20())) {
            pluginGateway.openRegion(player, region.getUniqueId(), false, 0);
            messages.sendMessage(player, text21());
            return true;
        }

        // Fallback when no menu can be shown: a message only.
        messages.sendMessage(player, text22());
        return true;
    }

    /**
     * At LOWEST this runs before the HIGH onPreInteract. Since it cancels claimed-block clicks,
     * and onPreInteract sets ignoreCancelled, the hook never sees those clicks.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Block clickedBlock = event.getClickedBlock();
        if (clickedBlock == null) return;

        if (regionRegistry.findRegionOccupying(clickedBlock).isPresent()) {
            // Cancelled before handling, so vanilla use of the block, such as opening a container,
            // does not happen on a claim block.
            event.setCancelled(true);
            handleRightClickClaimed(event.getPlayer(), clickedBlock, event.getHand(), event.getAction());
        }
    }

    /**
     * A block counts as protected while a region occupies it, or for up to 4000 ms after its key
     * was recorded as removed.
     */
    public boolean isProtected(Block block) {
        if (block == null) return false;
        // Pruning first means stale keys older than the window do not count.
        pruneRecentBreaks();
        String key = BlockKeys.keyOf(block);
        return regionRegistry.findRegionOccupying(block).isPresent() || recentBreaks.containsKey(key);
    }

    /**
     * Records the current time under the block's key. The entry lasts until a later prune finds it
     * older than 4000 ms.
     */
    public void markRemoved(Block block) {
        if (block == null) return;
        recentBreaks.put(BlockKeys.keyOf(block), System.currentTimeMillis());
    }

    private void pruneRecentBreaks() {
        long now = System.currentTimeMillis();
        // An entry stored at t=1000 survives a prune at t=5000 (4000 is not > 4000) and is dropped
        // at t=5001.
        recentBreaks.entrySet().removeIf(entry -> now - entry.getValue() > 4000L);
    }

    /**
     * Removes the region whose claim block is broken and gives the claim item back. It returns
     * true when removed or already removed within the window, and false when the caller should
     * cancel the break.
     */
    public boolean tryRemoveClaim(Player player, Block block) {
        if (player == null || block == null) return false;
        pruneRecentBreaks();
        String key = BlockKeys.keyOf(block);
        // A key still in the window is treated as already removed, so a repeated call does not
        // give a second item or remove twice.
        if (recentBreaks.containsKey(key)) return true;

        Region region = regionRegistry.findRegionOccupying(block).orElse(null);
        if (region == null) return false;
        // Locked regions are refused silently; onBlockBreak handles locked regions before it gets
        // here.
        if (region.isLocked()) return false;

        if (!player.hasPermission(text23()) && !player.hasPermission(text24())) {
            messages.sendMessage(player, text25());
            return false;
        }

        // Non-owners need the base permission from PermissionChecks in addition to the two checked
        // above.
        if (!region.isOwner(player.getUniqueId()) && !PermissionChecks.hasBasePermission(player)) {
            messages.sendMessage(player, text26());
            return false;
        }

        // Marked before any side effect, so a repeated break of the same block in the next 4000 ms
        // short-circuits above.
        recentBreaks.put(key, System.currentTimeMillis());

        itemService.clearClaimBlock(block);

        ProtectionConfig type = itemService.findType(region).orElse(null);
        // An item is returned unless the type is found and its block flags say noDrop. When the
        // type cannot be found, the item is still returned.
        if (type == null || !type.getBlockFlags().noDrop()) {
            ItemStack drop = itemService.createClaimItem(region.getTypeName(), region);
            // addItem returns whatever did not fit. Each leftover stack is dropped at the block so
            // nothing is lost when the inventory is full.
            player.getInventory().addItem(drop).values()
                    .forEach(item -> block.getWorld().dropItemNaturally(block.getLocation(), item));
        }

        itemService.onClaimRemoved(player, region);

        regionLedger.recordRemove(player.getName(), region);
        // Removal is logged at the player's location with the region's icon as the material,
        // unlike creation, which uses the block.
        activityLogger.logPlayerAction(player, region, RegionAction.REGION_REMOVE, player.getLocation(), region.getIcon(), 1, text27());

        // Removed from the registry only after the item, callbacks, ledger and log have used the
        // region, then saved asynchronously.
        regionRegistry.removeRegion(region);
        regionRegistry.saveRegionsAsync();
        messages.sendMessage(player, text28());
        return true;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        // A true from the hook means it fully handled the break, and nothing below runs.
        if (protectionHook != null) {
            if (protectionHook.handleBreak(event)) {
                return;
            }
        }
        Block block = event.getBlock();

        String key = BlockKeys.keyOf(block);
        // No prune runs here, so an entry stays until isProtected or tryRemoveClaim prunes it. A
        // hit lets the break go ahead with no drops and no further claim handling.
        if (recentBreaks.containsKey(key)) {
            event.setDropItems(false);
            return;
        }

        Region region = regionRegistry.findRegionOccupying(block).orElse(null);
        if (region == null) return;

        // With no hook, locked claims simply cannot be broken. With a hook, the decision and any
        // message are left to handleProtectedBreak.
        if (region.isLocked()) {
            if (protectionHook == null) {
                event.setCancelled(true);
                messages.sendMessage(event.getPlayer(), text29());
            } else {
                protectionHook.handleProtectedBreak(event, region);
            }
            return;
        }

        // Drops are turned off before removal so the broken block drops nothing itself;
        // tryRemoveClaim hands out the claim item.
        event.setDropItems(false);

        if (!tryRemoveClaim(event.getPlayer(), block)) {
            // On failure the break is cancelled, so the block stays and its region remains.
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Quit events matter only to the hook.
        if (protectionHook != null) {
            protectionHook.onPlayerQuit(event);
        }
    }

    /**
     * Java binds + before ^, so this is (32689 + 11698) XORed with the hex constant and the hash
     * of the fully qualified class name. Renaming or moving the class changes the key and every
     * string the call sites produce.
     */
    private static int decodeKey = 32689 + 11698 ^ 0xD254B2C1 ^ BlockClaimListener.class.getName().hashCode();

    // Decodes an XOR-masked constant and binds it to a constant call site.
    private static CallSite bootstrap(MethodHandles.Lookup l, String n, MethodType t, String s, int k, int a, int b) {
        // Works on a copy of the chars, and each one is XORed with a mask that depends on its
        // index. For i=3 with k=6 and a=1, the index terms are 18 and 1.
        char[] c = s.toCharArray();
        int len = c.length;
        // The same for every char, e.g. a 5-char input with b=26 gives 130.
        int mix = len * b;
        for (int i = 0; i < len; i++) {
            // The cast keeps only the low 16 bits of the int mask, so the upper bits of decodeKey
            // have no effect.
            c[i] = (char) (c[i] ^ (decodeKey ^ (i * k) ^ (i >>> a) ^ mix));
        }
        String out = new String(c);
        // The constant handle has type ()String, which matches stringNoArgsType, so the type check
        // in createSite passes.
        return new ConstantCallSite(MethodHandles.constant(String.class, out));
    }

    /**
     * Each textN follows one pattern: fast path through the cached cell; on a miss, build a call
     * site from bootstrap with its own k, a and b, store it, then invoke. A failure is cached as
     * well, so later calls rethrow the same error instead of retrying.
     */
    private static String text0() { // CALLSITE 0
        CallSiteCell cell = CallSiteCell.cells.get(0);
        if (cell == null) {
            // Arguments line up with bootstrapType: lookup, name, MethodType, input string, then
            // k, a and b.
            try { cell = CallSiteCell.store(0, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x6, 0x1, 0x1a), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(0, null, err); }
        }
        // The String cast and the empty argument list give a call type of exactly ()String, which
        // invokeExact needs to match the target.
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 0

    /**
     * Shares the cell array with the strings and occupies slot 1, which is why text1 starts at
     * slot 2.
     */
    private static MethodHandle bootstrapHandle() { // CALLSITE 1
        CallSiteCell cell = CallSiteCell.cells.get(1);
        if (cell == null) {
            // findStatic needs bootstrapType to match bootstrap's declared signature exactly. A
            // mismatch throws NoSuchMethodException, which is cached as NoSuchMethodError.
            try { cell = CallSiteCell.store(1, MethodHandles.lookup().findStatic(BlockClaimListener.class, "bootstrap", bootstrapType()), null); }
            catch (ReflectiveOperationException ex) { cell = CallSiteCell.store(1, null, CallSiteCell.toLinkageError(ex)); }
            catch (LinkageError err) { cell = CallSiteCell.store(1, null, err); }
        }
        // When the lookup failed, get rethrows the cached error here on every call.
        return (MethodHandle) cell.get();
    } // END CALLSITE 1

    /**
     * Seven parameters in bootstrap's declared order; changing either side alone breaks the
     * findStatic lookup.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[0x7];
        parameters[0x0] = MethodHandles.Lookup.class;
        parameters[0x1] = String.class;
        parameters[0x2] = MethodType.class;
        parameters[0x3] = String.class;
        parameters[0x4] = int.class;
        parameters[0x5] = int.class;
        parameters[0x6] = int.class;
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringNoArgsType() {
        // An empty parameter array gives ()String, the type every text method invokes with.
        Class<?>[] parameters = new Class<?>[0x0];
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Checked with text0 as a pair of permission alternatives. With a=3, the i>>>a term stays 0
     * for the first eight characters.
     */
    private static String text1() { // CALLSITE 2
        CallSiteCell cell = CallSiteCell.cells.get(2);
        if (cell == null) {
            try { cell = CallSiteCell.store(2, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x4, 0x3, 0xB), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(2, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 2

    private static String text2() { // CALLSITE 3
        CallSiteCell cell = CallSiteCell.cells.get(3);
        if (cell == null) {
            try { cell = CallSiteCell.store(3, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xb, 0x6, 0xE), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(3, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 3

    private static String text3() { // CALLSITE 4
        CallSiteCell cell = CallSiteCell.cells.get(4);
        if (cell == null) {
            try { cell = CallSiteCell.store(4, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xc, 0x6, 0x6), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(4, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 4

    /**
     * Message sent when the player has no time left. The i>>>1 term is 2 at i=5, while the i*k
     * term is 20.
     */
    private static String text4() { // CALLSITE 5
        CallSiteCell cell = CallSiteCell.cells.get(5);
        if (cell == null) {
            try { cell = CallSiteCell.store(5, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x4, 0x1, 0x12), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(5, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 5

    private static String text5() { // CALLSITE 6
        CallSiteCell cell = CallSiteCell.cells.get(6);
        if (cell == null) {
            try { cell = CallSiteCell.store(6, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x1, 0x6, 0xf), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(6, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 6

    private static String text6() { // CALLSITE 7
        CallSiteCell cell = CallSiteCell.cells.get(7);
        if (cell == null) {
            try { cell = CallSiteCell.store(7, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x2, 0x1, 0x18), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(7, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 7

    /**
     * Used only as a key for the language manager's default message, not sent directly.
     */
    private static String text7() { // CALLSITE 8
        CallSiteCell cell = CallSiteCell.cells.get(8);
        if (cell == null) {
            try { cell = CallSiteCell.store(8, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x8, 0x1, 0x17), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(8, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 8

    private static String text8() { // CALLSITE 9
        CallSiteCell cell = CallSiteCell.cells.get(9);
        if (cell == null) {
            try { cell = CallSiteCell.store(9, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x4, 0x6, 0x9), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(9, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 9

    private static String text9() { // CALLSITE 10
        CallSiteCell cell = CallSiteCell.cells.get(10);
        if (cell == null) {
            try { cell = CallSiteCell.store(10, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xb, 0x6, 0xf), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(10, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 10

    private static String text10() { // CALLSITE 11
        CallSiteCell cell = CallSiteCell.cells.get(11);
        if (cell == null) {
            try { cell = CallSiteCell.store(11, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x5, 0x2, 0x7), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(11, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 11

    /**
     * Success message whose placeholder names come from text12 through text15.
     */
    private static String text11() { // CALLSITE 12
        CallSiteCell cell = CallSiteCell.cells.get(12);
        if (cell == null) {
            try { cell = CallSiteCell.store(12, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xc, 0x3, 0xa), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(12, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 12

    private static String text12() { // CALLSITE 13
        CallSiteCell cell = CallSiteCell.cells.get(13);
        if (cell == null) {
            try { cell = CallSiteCell.store(13, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xb, 0x6, 0x2), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(13, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 13

    private static String text13() { // CALLSITE 14
        CallSiteCell cell = CallSiteCell.cells.get(14);
        if (cell == null) {
            try { cell = CallSiteCell.store(14, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x3, 0x3, 0x16), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(14, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 14

    private static String text14() { // CALLSITE 15
        CallSiteCell cell = CallSiteCell.cells.get(15);
        if (cell == null) {
            try { cell = CallSiteCell.store(15, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xc, 0x2, 0x17), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(15, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 15

    private static String text15() { // CALLSITE 16
        CallSiteCell cell = CallSiteCell.cells.get(16);
        if (cell == null) {
            try { cell = CallSiteCell.store(16, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x9, 0x1, 0x4), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(16, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 16

    /**
     * Rejection text for disabled or filtered worlds; with k=1 and a=1, index 4 contributes 4 and
     * 2.
     */
    private static String text16() { // CALLSITE 17
        CallSiteCell cell = CallSiteCell.cells.get(17);
        if (cell == null) {
            try { cell = CallSiteCell.store(17, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x1, 0x1, 0x15), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(17, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 17

    private static String text17() { // CALLSITE 18
        CallSiteCell cell = CallSiteCell.cells.get(18);
        if (cell == null) {
            try { cell = CallSiteCell.store(18, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xc, 0x4, 0x14), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(18, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 18

    private static String text18() { // CALLSITE 19
        CallSiteCell cell = CallSiteCell.cells.get(19);
        if (cell == null) {
            try { cell = CallSiteCell.store(19, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x7, 0x3, 0x1d), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(19, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 19

    private static String text19() { // CALLSITE 20
        CallSiteCell cell = CallSiteCell.cells.get(20);
        if (cell == null) {
            try { cell = CallSiteCell.store(20, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x2, 0x5, 0xb), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(20, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 20

    /**
     * Menu name tested with hasMenu before the region menu is opened.
     */
    private static String text20() { // CALLSITE 21
        CallSiteCell cell = CallSiteCell.cells.get(21);
        if (cell == null) {
            try { cell = CallSiteCell.store(21, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xb, 0x5, 0x12), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(21, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 21

    private static String text21() { // CALLSITE 22
        CallSiteCell cell = CallSiteCell.cells.get(22);
        if (cell == null) {
            try { cell = CallSiteCell.store(22, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x6, 0x4, 0x2), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(22, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 22

    private static String text22() { // CALLSITE 23
        CallSiteCell cell = CallSiteCell.cells.get(23);
        if (cell == null) {
            try { cell = CallSiteCell.store(23, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x7, 0x4, 0x10), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(23, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 23

    private static String text23() { // CALLSITE 24
        CallSiteCell cell = CallSiteCell.cells.get(24);
        if (cell == null) {
            try { cell = CallSiteCell.store(24, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x3, 0x2, 0x1d), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(24, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 24

    /**
     * Second permission alternative for removing a claim, next to text23.
     */
    private static String text24() { // CALLSITE 25
        CallSiteCell cell = CallSiteCell.cells.get(25);
        if (cell == null) {
            try { cell = CallSiteCell.store(25, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xd, 0x1, 0x13), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(25, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 25

    private static String text25() { // CALLSITE 26
        CallSiteCell cell = CallSiteCell.cells.get(26);
        if (cell == null) {
            try { cell = CallSiteCell.store(26, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xc, 0x3, 0x1d), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(26, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 26

    private static String text26() { // CALLSITE 27
        CallSiteCell cell = CallSiteCell.cells.get(27);
        if (cell == null) {
            try { cell = CallSiteCell.store(27, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xd, 0x1, 0x4), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(27, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 27

    private static String text27() { // CALLSITE 28
        CallSiteCell cell = CallSiteCell.cells.get(28);
        if (cell == null) {
            try { cell = CallSiteCell.store(28, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x6, 0x4, 0xc), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(28, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 28

    private static String text28() { // CALLSITE 29
        CallSiteCell cell = CallSiteCell.cells.get(29);
        if (cell == null) {
            try { cell = CallSiteCell.store(29, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0xa, 0x2, 0x7), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(29, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 29

    /**
     * The only message sent for a locked claim, and only when no hook is set; it uses slot 30, the
     * last of the 31.
     */
    private static String text29() { // CALLSITE 30
        CallSiteCell cell = CallSiteCell.cells.get(30);
        if (cell == null) {
            try { cell = CallSiteCell.store(30, CallSiteCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(), "", 0x6, 0x1, 0xf), null); }
            catch (LinkageError err) { cell = CallSiteCell.store(30, null, err); }
        }
        try { return (String) (((CallSite) cell.get()).getTarget()).invokeExact(); }
        catch (Throwable bsmEx) { throw CallSiteCell.rethrow(bsmEx); }
    } // END CALLSITE 30

    /**
     * Holds either a built value or the LinkageError from building it, never replaced once stored,
     * so each slot is built successfully at most once.
     */
    private static final class CallSiteCell {
        /**
         * Slots 0 to 30: slot 1 holds the bootstrap handle and the others hold text call sites.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<CallSiteCell>(0x1f);
        final Object value;
        final LinkageError error;
        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static CallSiteCell store(int index, Object value, LinkageError error) {
            // compareAndSet keeps the first cell stored. The re-read returns that cell, so racing
            // threads share one result even if each built its own.
            cells.compareAndSet(index, null, new CallSiteCell(value, error));
            return cells.get(index);
        }
        Object get() {
            // A failed build is rethrown on every access, which keeps errors consistent across
            // calls.
            if (error != null) {
                throw error;
            }
            return value;
        }
        static Object createSite(MethodHandle bootstrap, Object... a) {
            try {
                // Arguments are spread into the bootstrap handle; a[2] is the MethodType passed by
                // the caller.
                Object rv = bootstrap.invokeWithArguments(a);
                if (!(rv instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The built target must have exactly the requested type, or later invokeExact
                // calls would not match it.
                if (!((CallSite) rv).getTarget().type().equals(a[0x2])) {
                    throw new WrongMethodTypeException();
                }
                return rv;
            } catch (Error t) {
                throw t;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static Object createConstant(MethodHandle bootstrap, Object... a) {
            try {
                // Requires at least two parameters with a Lookup first, then passes the bootstrap
                // result through identity for the class in a[2], which casts it to that class.
                if (bootstrap.type().parameterCount() < 0x2 || bootstrap.type().parameterType(0x0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) a[0x2]).invoke(bootstrap.invokeWithArguments(a));
            } catch (Error t) {
                throw t;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        static LinkageError toLinkageError(ReflectiveOperationException ex) {
            // A LinkageError cause is returned as is. Otherwise the error type follows the
            // exception type: NoSuchMethodException becomes NoSuchMethodError, for example, and
            // anything unmatched becomes IncompatibleClassChangeError.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            LinkageError r = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                r = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                r = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                r = new NoSuchFieldError(ex.getMessage());
            }
            // The new error's cause is the original exception, or that exception's own cause when
            // it has one.
            r.initCause(ex.getCause() == null ? ex : ex.getCause());
            return r;
        }
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            // The unchecked cast lets checked throwables leave without a throws clause. It never
            // returns, so callers write throw only to satisfy the compiler.
            throw (T) t;
        }
    }
}
