/*
 * Enforces region flags on block events. HIGHEST-priority handlers ask the ProtectionEvaluator for
 * a decision and cancel denied events, while MONITOR handlers record the breaks and places that
 * went through via the ActionReporter. Player actions go through checkPlayerAccess, which also
 * messages the player; fire, liquid and mob effects go through silent environment checks. Clicked
 * blocks are first mapped to a flag by classifyInteraction. Three label strings are built at run
 * time by linking constant call sites through the bootstrap method a, and each is cached once in a
 * shared slot array so later calls reuse it.
 */
package guard.listener;

import messaging.Messenger;

import app.protect.AccessDecision;

import region.guard.ProtectionEvaluator;

import flag.RegionFlag;

import actions.RegionAction;

import auditing.ActionReporter;

import claims4.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;
import org.bukkit.block.data.Powerable;
import org.bukkit.block.data.type.Door;
import org.bukkit.block.data.type.Gate;
import org.bukkit.block.data.type.Switch;
import org.bukkit.block.data.type.TrapDoor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Wither;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.projectiles.ProjectileSource;

public final class BlockProtectionListener implements Listener {
    private final Messenger messenger;
    /**
     * Answers every allow/deny question and region lookup; the listener keeps no region state of
     * its own.
     */
    private final ProtectionEvaluator regionManager;
    private final ActionReporter auditLogger;
    // Seed for unmasking the string constants below
    private static int stringKey = 9985 + 2161 ^ 0xac5eeaff ^ 977873979;

    /**
     * Collaborators are stored as given; regionManager is dereferenced by every handler, messenger
     * only on a player denial.
     */
    public BlockProtectionListener(Messenger messenger, ProtectionEvaluator regionManager, ActionReporter auditLogger) {
        this.messenger = messenger;
        this.regionManager = regionManager;
        this.auditLogger = auditLogger;
    }

    /**
     * Protected blocks are skipped here and in the break monitor, so this listener neither checks
     * nor logs their breaking.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (regionManager.isProtectedBlock(event.getBlock())) {
            return;
        }
        checkPlayerAccess(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_BREAK, event);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        checkPlayerAccess(event.getPlayer(), event.getBlockPlaced(), RegionFlag.BLOCK_PLACE, event);
    }

    /**
     * Runs after the HIGHEST handlers, and ignoreCancelled means it sees only breaks that were not
     * cancelled, so only completed breaks are logged, each with a count of 1.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreakMonitor(BlockBreakEvent event) {
        if (regionManager.isProtectedBlock(event.getBlock())) {
            return;
        }
        // A null primary region means nothing is logged.
        Region region = regionManager.getRegionsAt(event.getBlock()).primaryRegion();
        if (region == null) {
            return;
        }
        auditLogger.logPlayerAction(event.getPlayer(), region, RegionAction.BLOCK_BREAK, event.getBlock().getLocation(), event.getBlock().getType(), 1, breakSource());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlaceMonitor(BlockPlaceEvent event) {
        if (regionManager.isProtectedBlock(event.getBlockPlaced())) {
            return;
        }
        Region region = regionManager.getRegionsAt(event.getBlockPlaced()).primaryRegion();
        if (region == null) {
            return;
        }
        auditLogger.logPlayerAction(event.getPlayer(), region, RegionAction.BLOCK_PLACE, event.getBlockPlaced().getLocation(), event.getBlockPlaced().getType(), 1, placeSource());
    }

    /**
     * Left clicks and air clicks are ignored; RIGHT_CLICK_BLOCK and PHYSICAL contact both go
     * through classifyInteraction.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.PHYSICAL) {
            return;
        }
        Block clickedBlock = event.getClickedBlock();
        if (clickedBlock == null) {
            return;
        }
        // Physical contact with farmland is checked as trampling first, then the block is also
        // classified as a click would be.
        if (event.getAction() == Action.PHYSICAL) {
            if (clickedBlock.getType() == Material.FARMLAND) {
                checkPlayerAccess(event.getPlayer(), clickedBlock, RegionFlag.TRAMPLE_BLOCKS, event);
            }
            RegionFlag flag = classifyInteraction(clickedBlock);
            if (flag != null) {
                checkPlayerAccess(event.getPlayer(), clickedBlock, flag, event);
            }
            return;
        }
        // A null flag means the block has no protected interaction, and the click proceeds
        // unchecked.
        RegionFlag flag = classifyInteraction(clickedBlock);
        if (flag != null) {
            checkPlayerAccess(event.getPlayer(), clickedBlock, flag, event);
        }
    }

    /**
     * Emptying a bucket adds a block, so it is checked against the place flag; filling one removes
     * a block and uses the break flag.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        checkPlayerAccess(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_PLACE, event);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBucketFill(PlayerBucketFillEvent event) {
        checkPlayerAccess(event.getPlayer(), event.getBlock(), RegionFlag.BLOCK_BREAK, event);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockFromTo(BlockFromToEvent event) {
        // Only the materials listed in isFlowMaterial reach the flow check.
        if (!isFlowMaterial(event.getBlock().getType())) {
            return;
        }
        // When neither the source nor the destination lies in any region, the flow is left alone
        // without calling checkLiquidFlow.
        if (regionManager.getRegionsAt(event.getBlock()).isEmpty() && regionManager.getRegionsAt(event.getToBlock()).isEmpty()) {
            return;
        }
        if (regionManager.checkLiquidFlow(event.getBlock(), event.getToBlock()).denied()) {
            event.setCancelled(true);
        }
    }

    /**
     * Checks are tried in order and the first match wins: a player using flint and steel or a
     * fireball, then a projectile shot by a ghast or wither, then natural spread causes. For
     * example, a ghast fireball has no player, so fireSourceOf yields GHAST_FIREBALL and only the
     * environment check runs. Causes in none of these groups pass unchecked.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockIgnite(BlockIgniteEvent event) {
        if (event.getPlayer() != null && isPlayerIgnition(event.getCause())) {
            checkPlayerAccess(event.getPlayer(), event.getBlock(), RegionFlag.LIGHTER, event);
            return;
        }
        RegionFlag flag = fireSourceOf(event.getIgnitingEntity());
        if (flag != null) {
            checkBlockAccess(event.getBlock(), flag, event);
            return;
        }
        if (isFireSpreadCause(event.getCause())) {
            checkBlockAccess(event.getBlock(), RegionFlag.FIRE_SPREAD, event);
        }
    }

    /**
     * Only spreads that create fire are checked, and both the source block and the new block must
     * allow FIRE_SPREAD.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockSpread(BlockSpreadEvent event) {
        if (isFireMaterial(event.getNewState().getType())) {
            checkSpreadAccess(event.getSource(), event.getBlock(), RegionFlag.FIRE_SPREAD, event);
        }
    }

    /**
     * A burning block is judged by its own location alone.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBurn(BlockBurnEvent event) {
        checkBlockAccess(event.getBlock(), RegionFlag.FIRE_SPREAD, event);
    }

    /**
     * Non-player entities trampling farmland are checked without a message; players are handled
     * through PHYSICAL interactions above.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityInteract(EntityInteractEvent event) {
        if (!(event.getEntity() instanceof Player) && event.getBlock().getType() == Material.FARMLAND) {
            checkBlockAccess(event.getBlock(), RegionFlag.TRAMPLE_BLOCKS, event);
        }
    }

    /**
     * On denial the event is cancelled before the player is told why, using the decision's message
     * key and placeholders; an allowed decision changes nothing.
     */
    private void checkPlayerAccess(Player player, Block block, RegionFlag flag, Cancellable cancellable) {
        AccessDecision decision = regionManager.checkBlock(player, block, flag);
        if (decision.allowed()) {
            return;
        }
        cancellable.setCancelled(true);
        messenger.sendMessage(player, decision.messageKey(), decision.placeholders());
    }

    /**
     * Environment checks have no player, so a denial only cancels the event.
     */
    private void checkBlockAccess(Block block, RegionFlag flag, Cancellable cancellable) {
        if (regionManager.checkEnvironment(block, flag).allowed()) {
            return;
        }
        cancellable.setCancelled(true);
    }

    /**
     * A denial at either end is enough to cancel, so fire cannot cross from an allowed area into a
     * forbidden one or the reverse.
     */
    private void checkSpreadAccess(Block source, Block target, RegionFlag flag, Cancellable cancellable) {
        if (regionManager.checkEnvironment(source, flag).denied() || regionManager.checkEnvironment(target, flag).denied()) {
            cancellable.setCancelled(true);
        }
    }

    private boolean isPlayerIgnition(BlockIgniteEvent.IgniteCause cause) {
        return cause == BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL || cause == BlockIgniteEvent.IgniteCause.FIREBALL;
    }

    private boolean isFireSpreadCause(BlockIgniteEvent.IgniteCause cause) {
        return cause == BlockIgniteEvent.IgniteCause.SPREAD
                || cause == BlockIgniteEvent.IgniteCause.LAVA
                || cause == BlockIgniteEvent.IgniteCause.LIGHTNING
                || cause == BlockIgniteEvent.IgniteCause.FIREBALL;
    }

    private boolean isFireMaterial(Material type) {
        return type == Material.FIRE || type == Material.SOUL_FIRE;
    }

    /**
     * Materials whose from-to events are sent to the liquid flow check; onBlockFromTo ignores any
     * other material.
     */
    private boolean isFlowMaterial(Material type) {
        return type == Material.WATER
                || type == Material.LAVA
                || type == Material.KELP
                || type == Material.KELP_PLANT
                || type == Material.SEAGRASS
                || type == Material.TALL_SEAGRASS
                || type == Material.BUBBLE_COLUMN;
    }

    /**
     * Maps a projectile to a flag by its shooter: a ghast gives GHAST_FIREBALL and a wither gives
     * WITHER_DAMAGE. Non-projectiles, other shooters and projectiles with no shooter give null.
     */
    private RegionFlag fireSourceOf(Entity entity) {
        if (entity instanceof Projectile projectile) {
            ProjectileSource shooter = projectile.getShooter();
            if (shooter instanceof Ghast) {
                return RegionFlag.GHAST_FIREBALL;
            }
            if (shooter instanceof Wither) {
                return RegionFlag.WITHER_DAMAGE;
            }
        }
        return null;
    }

    /**
     * Tests the block state rather than the material, so any block whose state is a Container,
     * such as a chest or barrel, counts.
     */
    private boolean isContainer(Block block) {
        return block.getState() instanceof Container;
    }

    private boolean isInteractable(Block block) {
        return block.getBlockData() instanceof Openable
                || block.getBlockData() instanceof Powerable
                || block.getBlockData() instanceof Switch;
    }

    /**
     * The order of the checks sets priority: a container wins over a door, and the button and
     * lever checks come before the generic Openable/Powerable/Switch test, so blocks matching them
     * get their own flags instead of INTERACT.
     */
    private RegionFlag classifyInteraction(Block block) {
        if (isContainer(block)) {
            return RegionFlag.CONTAINER_ACCESS;
        }
        BlockData blockData = block.getBlockData();
        if (blockData instanceof Door || blockData instanceof TrapDoor || blockData instanceof Gate) {
            return RegionFlag.DOORS;
        }
        // The material's enum name is matched by suffix against the string from buttonSuffix, so
        // every material whose name ends that way maps to BUTTONS.
        if (block.getType().name().endsWith(buttonSuffix())) {
            return RegionFlag.BUTTONS;
        }
        if (block.getType() == Material.LEVER) {
            return RegionFlag.LEVERS;
        }
        return isInteractable(block) ? RegionFlag.INTERACT : null;
    }

    /**
     * Returns the source label passed to the audit log for breaks. Slot 0 of the cache holds its
     * call site: the first call links it through the bootstrap method a with the masked payload
     * and key triple, and every later call reuses the stored site or rethrows the stored linkage
     * error.
     */
    private static final String breakSource() {
        CallSiteCache cache = CallSiteCache.cells.get(0);
        if (cache == null) {
            try {
                // After the handle come the bootstrap arguments: lookup, a name that a ignores,
                // the ()String type, the payload, and keyA, keyB, keyC.
                cache = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u6751\u677e\u677e\u6761\u6762\u6773\u6735\u6766\u6775\u676f\u6777", 1, 3, 2), null);
            } catch (LinkageError e) {
                // A failed link is cached too, so it is never retried and each later call throws
                // the same error.
                cache = CallSiteCache.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the exact ()String type, which site has already verified; the cast
            // to String makes the call shape match.
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, checked or not, instead of wrapping
            // it.
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same lazy pattern using slot 3; the result feeds the button test in classifyInteraction.
     */
    private static final String buttonSuffix() {
        CallSiteCache cache = CallSiteCache.cells.get(3);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u674f\u6750\u6740\u6743\u674e\u6757\u6751", 2, 1, 3), null);
            } catch (LinkageError e) {
                cache = CallSiteCache.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same lazy pattern using slot 2; the result is the source label for logged placements.
     */
    private static final String placeSource() {
        CallSiteCache cache = CallSiteCache.cells.get(2);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u6649\u6663\u666c\u6676\u666e\u667a\u6633\u6674\u6644\u6643\u664c\u6644\u665a\u665b\u665c", 4, 5, 18), null);
            } catch (LinkageError e) {
                cache = CallSiteCache.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    // Bootstrap that unmasks a string constant into a constant call site
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String payload, int keyA, int keyB, int keyC) {
        // Each char is XORed with stringKey ^ (i * keyA) ^ (i >> keyB) ^ mask, where mask is
        // length * keyC, and the compound assignment keeps only the low 16 bits. For a 4-char
        // payload with keyA 5, keyB 1 and keyC 3, mask is 12 and char 2 is XORed with stringKey ^
        // 10 ^ 1 ^ 12. Changing stringKey changes every result.
        char[] chars = payload.toCharArray();
        int length = chars.length;
        int mask = length * keyC;
        for (int i = 0; i < length; i++) {
            chars[i] ^= stringKey ^ (i * keyA) ^ (i >> keyB) ^ mask;
        }
        String decoded = new String(chars);
        // A ConstantCallSite over a constant handle returns this same String on every invocation,
        // so each slot's text is built once.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // Lazily linked call sites and handles, one slot each
    private static final class CallSiteCache {
        /**
         * Slots: 0 break label, 1 bootstrap handle, 2 place label, 3 button suffix; each stays
         * null until first use.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(4);

        /**
         * Holds a CallSite or a MethodHandle depending on the slot, and is null when error is set.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet fills only an empty slot, so when two threads link at once the first
         * stored entry wins and both return it; a later result never replaces an earlier one, not
         * even a cached error.
         */
        static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows a cached linkage failure on every call rather than returning null.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        static Object site(MethodHandle caller, Object... arguments) {
            try {
                Object created = caller.invokeWithArguments(arguments);
                if (!(created instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) created).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return created;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        static Object constant(MethodHandle caller, Object... arguments) {
            try {
                if (caller.type().parameterCount() < 2 || caller.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class) arguments[2]).invoke(caller.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError: access, missing method
         * and missing field become IllegalAccessError, NoSuchMethodError and NoSuchFieldError, and
         * anything else becomes IncompatibleClassChangeError. A LinkageError that is already the
         * cause is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            if (cause.getCause() instanceof LinkageError) return (LinkageError) cause.getCause();
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) error = new IllegalAccessError(cause.getMessage());
            if (cause instanceof NoSuchMethodException) error = new NoSuchMethodError(cause.getMessage());
            if (cause instanceof NoSuchFieldException) error = new NoSuchFieldError(cause.getMessage());
            // Keeps the underlying cause when there is one, otherwise the reflective exception
            // itself.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Finds the static bootstrap a with the signature from bootstrapType and caches it in slot 1;
     * reflective failures are converted by failure and cached like any other linkage error.
     */
    private static final MethodHandle bootstrapHandle() { CallSiteCache cache = CallSiteCache.cells.get(1); if (cache == null) { try { cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(BlockProtectionListener.class, "a", bootstrapType()), null); } catch (ReflectiveOperationException e) { cache = CallSiteCache.keep(1, null, CallSiteCache.failure(e)); } catch (LinkageError e) { cache = CallSiteCache.keep(1, null, e); } } return (MethodHandle) cache.get(); }

    /**
     * Must match the parameters of a exactly, or findStatic fails and the failure is cached as a
     * NoSuchMethodError.
     */
    private static final MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class }); }

    /**
     * The ()String type that every label site must have; site compares each created target against
     * it.
     */
    private static final MethodType stringType() { return MethodType.methodType(String.class, new Class<?>[0]); }
}
