/*
 * Records audit entries for actions in regions and serves paged queries over them. logPlayerAction
 * fills in a player's location and material name, then logAction filters by per-action config,
 * drops repeats via the shared recentKeys map, builds a StoredPage and hands the save to
 * scheduler.runAsync. Queries go through scheduler.runAsync to the PageStore, and results come
 * back through scheduler.runForPlayer. A fallback name, a fallback date pattern and the dedup key
 * separators come from static helpers that link once through bootstrapString and cache the result
 * in a twelve-slot Linkage array.
 */
package auditing;

import config.PluginConfig;

import actions.RegionAction;

import auditlog.StoredPage;

import auditquery.SortOrder;

import app.cache.PageStore;

import claims4.Region;

import scheduler.TaskScheduler;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ActionReporter {

    /**
     * A repeat key counts as a duplicate only if its previous sighting is less than this many
     * milliseconds old, and pruning removes entries older than this.
     */
    private static final long dedupWindowMillis = 750L;
    /**
     * This is a soft cap. Pruning runs only once the map grows past it, and it removes only stale
     * keys, so entries still inside the window can keep the map above this size.
     */
    private static final int maxDedupEntries = 4_096;

    private final JavaPlugin plugin;
    private final PluginConfig config;
    private final PageStore storage;
    private final TaskScheduler scheduler;
    /**
     * Maps each composite event key built in isDuplicate to the millisecond time that key was last
     * seen. The map is shared by every call on this reporter.
     */
    private final Map<String, Long> recentKeys = new ConcurrentHashMap<>();

    // Key mixed into the decoding of the encoded string constants below
    private static int stringKey = 4610 + 11801 ^ 0x64dd6564 ^ ActionReporter.class.getName().hashCode();

    /**
     * close() later closes the given storage, so the reporter ends that store's use.
     */
    public ActionReporter(JavaPlugin plugin, PluginConfig config, PageStore storage, TaskScheduler scheduler) {
        this.plugin = plugin;
        this.config = config;
        this.storage = storage;
        this.scheduler = scheduler;
    }

    /**
     * Reflects only the master audit switch. The per-action switches are checked separately in
     * isTracked.
     */
    public boolean isEnabled() {
        return config.isAuditLogEnabled();
    }

    /**
     * Returns silently when the action is untracked or the player or region is null. A null
     * location falls back to where the player stands now, and a null material becomes an empty
     * name.
     */
    public void logPlayerAction(Player player, Region region, RegionAction action, Location location, Material material, int amount, String details) {
        if (!isTracked(action) || player == null || region == null) {
            return;
        }
        Location resolvedLocation = location == null ? player.getLocation() : location;
        logAction(player.getUniqueId(), player.getName(), region, action, resolvedLocation, material == null ? "" : material.name(), amount, details);
    }

    /**
     * playerUuid may be null. A null or blank name is replaced by fallbackPlayerName, a negative
     * amount is stored as 0, and null material or details are stored as empty text. The call does
     * nothing if the location's world is not loaded (getWorld returns null).
     */
    public void logAction(UUID playerUuid, String playerName, Region region, RegionAction action, Location location, String material, int amount, String details) {
        if (!isTracked(action) || region == null || action == null || location == null || location.getWorld() == null) {
            return;
        }
        // The dedup check runs before the record is built, so a repeated event within the window
        // never reaches storage.
        if (isDuplicate(playerUuid, region, action, location, material, amount, details)) {
            return;
        }
        // The timestamp and a fresh random id are taken here, on the calling thread, not when the
        // queued save later runs.
        StoredPage page = new StoredPage(
                UUID.randomUUID(),
                region.getUniqueId(),
                region.getTitle(),
                playerUuid,
                playerName == null || playerName.isBlank() ? fallbackPlayerName() : playerName,
                action,
                Instant.now().toEpochMilli(),
                location.getWorld().getName(),
                location.getBlockX(),
                location.getBlockY(),
                location.getBlockZ(),
                material == null ? "" : material,
                Math.max(0, amount),
                details == null ? "" : details
        );
        // The retention value is read inside the lambda, so it is whatever the config holds when
        // the task runs, not when the entry was logged.
        scheduler.runAsync(() -> storage.save(page, config.getAuditRetention()));
    }

    /**
     * Same as queryLogsWithFilter with SortOrder.empty(), meaning no player, category or date
     * filter.
     */
    public void queryLogs(Player player, UUID regionId, int page, int pageSize, Consumer<List<StoredPage>> callback) {
        queryLogsWithFilter(player, regionId, SortOrder.empty(), page, pageSize, callback);
    }

    /**
     * page and pageSize pass through unchecked, so their meaning and range are up to
     * PageStore.query. The callback is handed to runForPlayer rather than called on the task that
     * ran the query, and it also receives an empty list.
     */
    public void queryLogsWithFilter(Player player, UUID regionId, SortOrder order, int page, int pageSize, Consumer<List<StoredPage>> callback) {
        scheduler.runAsync(() -> {
            List<StoredPage> results = storage.query(regionId, order == null ? SortOrder.empty() : order, page, pageSize);
            scheduler.runForPlayer(player, () -> callback.accept(results));
        });
    }

    /**
     * Formats in the system default time zone. An invalid configured pattern makes ofPattern throw
     * IllegalArgumentException, and the time is then formatted with fallbackDatePattern instead.
     * That second attempt is not guarded.
     */
    public String formatTime(long createdAt) {
        String pattern = config.getAuditDateFormat();
        try {
            return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(createdAt).atZone(ZoneId.systemDefault()));
        } catch (IllegalArgumentException | DateTimeParseException ignored) {
            return DateTimeFormatter.ofPattern(fallbackDatePattern()).format(Instant.ofEpochMilli(createdAt).atZone(ZoneId.systemDefault()));
        }
    }

    public String getStorageStatus() {
        return storage.getStatus();
    }

    public void close() {
        storage.close();
    }

    /**
     * Returns false for a null action or when auditing is off. Any action not listed below is
     * always logged while auditing is on.
     */
    private boolean isTracked(RegionAction action) {
        if (action == null || !config.isAuditLogEnabled()) {
            return false;
        }
        return switch (action) {
            case BLOCK_BREAK -> config.isLogBlockBreak();
            case BLOCK_PLACE -> config.isLogBlockPlace();
            case CONTAINER_TAKE -> config.isLogContainerTake();
            case CONTAINER_PUT -> config.isLogContainerPut();
            case MEMBER_ADD, MEMBER_REMOVE, GUEST_ADD, GUEST_REMOVE, GUEST_FLAG_CHANGE -> config.isLogMemberChanges();
            case OWNER_ADD, OWNER_REMOVE, OWNER_TRANSFER -> config.isLogOwnerChanges();
            case FLAG_CHANGE -> config.isLogFlagChanges();
            default -> true;
        };
    }

    // Drops identical entries logged again within the dedup window
    private boolean isDuplicate(UUID playerUuid, Region region, RegionAction action, Location location, String material, int amount, String details) {
        long now = System.currentTimeMillis();
        // Every field is joined with a separator, so two events match only if player, region,
        // action, world, block coordinates, material, amount and details are all equal. A null
        // UUID, material or details value becomes empty text.
        String key = (playerUuid == null ? "" : playerUuid) + separatorAfterPlayer() + region.getUniqueId() + separatorAfterRegion() + action + separatorAfterAction()
                + location.getWorld().getName() + separatorAfterWorld() + location.getBlockX() + separatorAfterX() + location.getBlockY() + separatorAfterY() + location.getBlockZ() + separatorAfterZ()
                + (material == null ? "" : material) + separatorAfterMaterial() + amount + separatorAfterAmount() + (details == null ? "" : details);
        // The put happens before the comparison, so each call refreshes the timestamp. A stream of
        // identical events every 500 ms therefore keeps being dropped, because each one is
        // compared with the call just before it, not with the first.
        Long previous = recentKeys.put(key, now);
        // While the map holds 4096 or fewer keys, stale keys are never removed.
        if (recentKeys.size() > maxDedupEntries) {
            recentKeys.entrySet().removeIf(entry -> now - entry.getValue() > dedupWindowMillis);
        }
        // Example: a previous sighting at 10000 and now at 10600 gives 600 < 750, so the event is
        // a duplicate. At 10750 the gap is exactly 750, which is not < 750, so the event is
        // logged.
        return previous != null && now - previous < dedupWindowMillis;
    }

    // Bootstrap that decodes an encoded string constant into a constant call site
    private static CallSite bootstrapString(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int factor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Example: a length of 5 with factor 7 gives 35, which goes into every character's mask.
        int lengthKey = length * factor;
        for (int index = 0; index < length; index++) {
            // Because * and >> bind tighter than ^, each char is XORed with stringKey ^
            // (index*multiplier) ^ (index>>shift) ^ lengthKey. For index 3, multiplier 7 and shift
            // 1, that mixes in 21 and 1. The compound assignment keeps the low 16 bits of the int
            // mask.
            chars[index] ^= stringKey ^ index * multiplier ^ index >> shift ^ lengthKey;
        }
        String decoded = new String(chars);
        // The target takes no arguments and returns the decoded text, which gives the ()String
        // type that Linkage.site checks and that invokeExact in the helpers requires.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Uses slot 0. The first call links through bootstrapHandle, and a LinkageError is cached so
     * later calls rethrow that same error instead of relinking. If two threads link at once, keep
     * stores only the first result and both threads use it.
     */
    private static String fallbackPlayerName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 6, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call site to be exactly ()String, and the (String) cast on the
            // call gives that return type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows any Throwable unchanged, checked ones included, without wrapping it.
            // The throw keyword only satisfies the compiler.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uses slot 1, a handle to bootstrapString shared by every string helper. A reflective failure
     * is turned into the matching LinkageError and cached.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ActionReporter.class, "bootstrapString", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must match bootstrapString's signature exactly, or findStatic fails with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type passed to bootstrapString as the call-site type: no parameters, returning String.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Uses slot 2 and links the same way as fallbackPlayerName, with its own multiplier, shift and
     * factor.
     */
    private static String fallbackDatePattern() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 6, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Uses slot 3. The separators use slots 3 through 11, one per helper, and each links the same
     * way as fallbackPlayerName.
     */
    private static String separatorAfterAmount() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 2, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterMaterial() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 6, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterZ() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 5, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterY() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 6, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterX() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 1, 8), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterWorld() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 4, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterAction() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 6, 23), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterRegion() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 6, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String separatorAfterPlayer() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 4, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches each linked call site (or its linkage failure) once per slot
    private static final class Linkage {
        /**
         * Indexes 0 to 11 are each claimed by exactly one helper above, so a new helper needs a
         * new index and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(12);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet fills only an empty slot. Reading the slot back means the loser of a race
         * gets the winner's entry, not its own.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every call, so a helper that failed to link keeps
         * failing the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the call-site MethodType, coming after the lookup and the name. A result
         * that is not a CallSite, or whose target type differs, is wrapped as a
         * BootstrapMethodError, while Errors pass through unwrapped.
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
         * A cause that is already a LinkageError is returned as is. Otherwise the error type
         * follows the exception class, with IncompatibleClassChangeError as the default, and its
         * cause is set to the exception's cause or, if there is none, the exception itself.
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
         * T is inferred as RuntimeException at each call site, so checked throwables escape
         * without a throws clause. The method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
