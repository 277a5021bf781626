/*
 * Tracks short combat tags per player and answers whether a player is currently tagged. tagPair
 * stamps both fighters with one shared expiry in a concurrent map. isCombatTagged first asks an
 * ordered list of exemption rules and only falls back to that expiry when none of them decides,
 * and quit or death events drop the entry. The rule list is built once in the constructor: the
 * permission rule always, plus an integration rule only when a named plugin is loaded and its hook
 * constructs. That plugin name and the warning prefix are decoded by a lazily linked, cached
 * bootstrap.
 */
package app.combat;

import app.api.ExemptionRule;

import app.combat2.CombatHook;

import app.permissions.PlayerPermissionBridge;

import config.PluginConfig;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class CombatTagger implements Listener {
    private final PluginConfig config;
    private final List<ExemptionRule> rules;
    /**
     * Maps player id to the epoch-millisecond instant the tag ends; entries past that instant are
     * removed lazily on lookup.
     */
    private final Map<UUID, Long> combatUntil = new ConcurrentHashMap<>();
    /**
     * The addition binds tighter than XOR, so the sum is XORed with the other two terms. Method a
     * mixes this value into every key, so changing it changes every string a produces.
     */
    private static int seed = 31534 + 19814 ^ 0xd6dc52f3 ^ CombatTagger.class.getName().hashCode();

    public CombatTagger(JavaPlugin plugin, PluginConfig config) {
        this.config = config;
        // Rules are fixed here, so plugins loaded after this constructor runs are never picked up.
        this.rules = this.createRules(plugin);
    }

    public void tagPair(Player first, Player second) {
        if (!this.config.combatTagEnabled()) {
            return;
        }
        // Null players and self-damage are ignored, so a player cannot tag themselves.
        if (first == null || second == null || first.getUniqueId().equals(second.getUniqueId())) {
            return;
        }
        // The long literal forces long arithmetic; with 15 configured seconds the expiry is now
        // plus 15000 ms. Re-tagging simply overwrites, so the later fight sets the end time.
        long expiresAt = System.currentTimeMillis() + this.config.combatTagSeconds() * 1000L;
        this.combatUntil.put(first.getUniqueId(), expiresAt);
        this.combatUntil.put(second.getUniqueId(), expiresAt);
    }

    public boolean isCombatTagged(Player player) {
        if (!this.config.combatTagEnabled()) {
            return false;
        }
        if (player == null) {
            return false;
        }
        // Rules are asked in list order and the first non-empty answer wins, so a rule can report
        // a player as tagged without any timer, or exempt a tagged one.
        for (ExemptionRule rule : this.rules) {
            Optional<Boolean> decision = rule.evaluate(player);
            if (decision.isEmpty()) continue;
            return decision.get();
        }
        return this.isTimedTagged(player);
    }

    private boolean isTimedTagged(Player player) {
        Long expiresAt = this.combatUntil.get(player.getUniqueId());
        if (expiresAt == null) {
            return false;
        }
        // An expiry equal to the current time already counts as ended.
        if (expiresAt <= System.currentTimeMillis()) {
            // Two-argument remove deletes only if the stored expiry is still this one, so a re-tag
            // made concurrently by tagPair is not lost.
            this.combatUntil.remove(player.getUniqueId(), expiresAt);
            return false;
        }
        return true;
    }

    public void clearTag(Player player) {
        if (player == null) {
            return;
        }
        this.combatUntil.remove(player.getUniqueId());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        this.clearTag(event.getPlayer());
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        this.clearTag(event.getEntity());
    }

    private List<ExemptionRule> createRules(JavaPlugin plugin) {
        ArrayList<ExemptionRule> createdRules = new ArrayList<>();
        // Added first, so its answer takes precedence over the integration rule.
        createdRules.add(new PlayerPermissionBridge(plugin.getLogger()));
        ExemptionRule bridgeRule = this.createIntegrationRule(plugin.getLogger());
        if (bridgeRule != null) {
            createdRules.add(bridgeRule);
        }
        // Stored as an unmodifiable copy, so the rule order cannot change after construction.
        return List.copyOf(createdRules);
    }

    private ExemptionRule createIntegrationRule(Logger logger) {
        // Returns null, meaning no integration rule, when the named plugin is absent.
        if (Bukkit.getPluginManager().getPlugin(CombatTagger.pluginName()) == null) {
            return null;
        }
        try {
            return new CombatHook(logger);
        }
        catch (LinkageError | RuntimeException error) {
            String message = this.describeError(error);
            logger.warning(CombatTagger.warningPrefix() + message);
            return null;
        }
    }

    private String describeError(Throwable error) {
        String message = error.getMessage();
        // Falls back to the exception's simple class name so the warning is never blank.
        if (message == null || message.isBlank()) {
            message = error.getClass().getSimpleName();
        }
        return message;
    }

    // Bootstrap that unmasks an XOR-encoded string constant; looked up by its name "a".
    private static CallSite a(MethodHandles.Lookup caller, String name, MethodType type, String data, int keyA, int keyB, int keyC) {
        // Each char is XORed with seed ^ (i * keyA) ^ (i >> keyB) ^ (length * keyC), and the
        // operators bind in that grouping. For a 4-char string with keyC 4, char 0 is XORed with
        // seed ^ 16.
        char[] chars = data.toCharArray();
        int size = chars.length;
        int scramble = size * keyC;
        for (int i = 0; i < size; ++i) {
            int key = seed ^ i * keyA ^ i >> keyB ^ scramble;
            int ch = ((int)chars[i] ^ key) & 0xFFFF;
            chars[i] = (char)ch;
        }
        String decoded = new String(chars);
        // Wrapping the result in a constant call site means later invocations return the same
        // string without repeating the loop.
        MethodHandle handle = MethodHandles.constant(String.class, decoded);
        return new ConstantCallSite(handle);
    }

    private static String pluginName() {
        // Slot 0 caches this string's call site or its linkage failure, so the bootstrap runs at
        // most once per successful link.
        CallCell cell = CallCell.cells.get(0);
        if (cell == null) {
            try {
                cell = CallCell.keep(0, CallCell.site(CombatTagger.bootstrapHandle(), MethodHandles.lookup(), "_", CombatTagger.noArgStringType(), "\u6475\u644f\u6443\u6463\u6472\u6466\u641e\u643e\u6407\u643e\u643c\u6428\u64c0", 11, 5, 25), null);
            }
            catch (LinkageError error) {
                // A failed link is cached too, so every later call rethrows the same error.
                cell = CallCell.keep(0, null, error);
            }
        }
        try {
            return (String)((CallSite)cell.get()).getTarget().invokeExact();
        }
        catch (Throwable error) {
            // Rethrows whatever the target threw without wrapping or declaring it.
            throw CallCell.pass(error);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallCell cell = CallCell.cells.get(1);
        if (cell == null) {
            try {
                // Slot 1 caches a handle to method a, whose signature must match bootstrapType
                // exactly or lookup fails.
                cell = CallCell.keep(1, MethodHandles.lookup().findStatic(CombatTagger.class, "a", CombatTagger.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // Reflective failures are converted into the matching LinkageError before being
                // cached.
                cell = CallCell.keep(1, null, CallCell.failure(error));
            }
            catch (LinkageError error) {
                cell = CallCell.keep(1, null, error);
            }
        }
        return (MethodHandle)cell.get();
    }

    private static MethodType bootstrapType() {
        // Mirrors a's parameters: lookup, name, type, encoded data and the three int keys.
        Class<?>[] slots = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, slots);
    }

    private static MethodType noArgStringType() {
        // Call site type the bootstrap must produce; site compares the target type against it.
        Class<?>[] slots = new Class<?>[0];
        return MethodType.methodType(String.class, slots);
    }

    private static String warningPrefix() {
        // Same lazy link-and-cache sequence as pluginName, using slot 2.
        CallCell cell = CallCell.cells.get(2);
        if (cell == null) {
            try {
                cell = CallCell.keep(2, CallCell.site(CombatTagger.bootstrapHandle(), MethodHandles.lookup(), "_", CombatTagger.noArgStringType(), "\u65c4\u65f6\u65e2\u65fa\u65e3\u65ef\u65ff\u65d7\u65f6\u65f7\u65fd\u65c1\u65d1\u6586\u65ce\u65df\u65c5\u65d3\u6597\u65d1\u65d3\u65cd\u65b7\u65a5\u65a5\u65ab\u65ab\u65bf\u65f9\u65f6\u65ab\u65b9\u6593\u658d\u65c7\u6586\u6582\u65ce\u6580\u6591\u65d9\u658a\u658a\u6564\u656a\u6526\u6568\u656d\u6563\u6575\u6576\u656a\u653d\u656d\u6556\u6504\u6568\u657a\u6566\u650a\u6515", 3, 6, 4), null);
            }
            catch (LinkageError error) {
                cell = CallCell.keep(2, null, error);
            }
        }
        try {
            return (String)((CallSite)cell.get()).getTarget().invokeExact();
        }
        catch (Throwable error) {
            throw CallCell.pass(error);
        }
    }

    // Lazily linked, once-only holder for a call site or its linkage failure.
    private static final class CallCell {
        /**
         * One slot per cached item: 0 plugin name, 1 bootstrap handle, 2 warning prefix.
         */
        static final AtomicReferenceArray<CallCell> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        CallCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallCell keep(int index, Object value, LinkageError error) {
            // Only the first stored cell wins a race; returning the slot's content gives every
            // caller that winner.
            cells.compareAndSet(index, null, new CallCell(value, error));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Errors propagate unchanged, and any other throwable becomes BootstrapMethodError.
         */
        static Object site(MethodHandle handle, Object ... args) {
            try {
                Object result = handle.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the expected MethodType, so a call site with any other target type is
                // rejected.
                if (!((CallSite)result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        static Object constant(MethodHandle handle, Object ... args) {
            try {
                // Requires at least two parameters with a Lookup first, in bootstrap-method shape,
                // before invoking.
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = handle.invokeWithArguments(args);
                // Passes the result through identity of the class in args[2], so a value of the
                // wrong type fails here.
                return MethodHandles.identity((Class<?>)args[2]).invoke(value);
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        static LinkageError failure(ReflectiveOperationException error) {
            // A LinkageError already inside the cause is returned as is instead of being wrapped.
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError)error.getCause();
            }
            IncompatibleClassChangeError wrapped = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                wrapped = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                wrapped = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                wrapped = new NoSuchFieldError(error.getMessage());
            }
            // Keeps the deepest known cause, or the reflective exception itself when it has none.
            wrapped.initCause(error.getCause() == null ? error : error.getCause());
            return wrapped;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }
}
