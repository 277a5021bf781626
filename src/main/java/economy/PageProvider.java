/*
 * Wraps a Vault Economy service for balance checks, withdrawals, deposits and amount formatting,
 * once hookEconomy finds a registered provider, and only if a plugin with the required name is
 * enabled. The provider sits in a volatile field that each operation reads once into a local.
 * While none is hooked, every operation falls back to a fixed result: a zero balance, false, or
 * true for non-positive amounts. Failed transactions are logged with text built from string
 * constants. Each constant is produced lazily by running the static method a on encoded
 * characters, and the result is cached in a numbered CallSiteCache cell.
 */
package economy;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class PageProvider {
    private final JavaPlugin plugin;
    /**
     * Volatile so a provider set or cleared by hookEconomy is seen by calls on other threads;
     * readers copy it to a local so a concurrent re-hook cannot make a single call switch
     * providers halfway through.
     */
    private volatile Economy economy;

    public PageProvider(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Can be called again at any time to refresh the provider; a disabled required plugin or a
     * missing service registration both leave the field null, and isAvailable then reports false.
     */
    public void hookEconomy() {
        if (!Bukkit.getPluginManager().isPluginEnabled(requiredPluginName())) {
            this.economy = null;
            return;
        }
        RegisteredServiceProvider<Economy> registration =
                Bukkit.getServicesManager().getRegistration(Economy.class);
        this.economy = registration == null ? null : registration.getProvider();
    }

    public boolean isAvailable() {
        return economy != null;
    }

    public double getBalance(Player player) {
        return getOfflineBalance(player);
    }

    public double getOfflineBalance(OfflinePlayer player) {
        Economy current = economy;
        // A missing provider and a null player both read as a zero balance rather than an error,
        // so callers cannot tell an empty account from an unhooked economy.
        if (current == null || player == null) {
            return 0.0D;
        }
        return current.getBalance(player);
    }

    public boolean has(Player player, double amount) {
        return hasOffline(player, amount);
    }

    public boolean hasOffline(OfflinePlayer player, double amount) {
        // Non-positive amounts count as affordable before the provider is checked, so has(player,
        // 0) is true even with no economy hooked.
        if (amount <= 0.0D) {
            return true;
        }
        Economy current = economy;
        return current != null && player != null && current.has(player, amount);
    }

    public boolean withdraw(Player player, double amount) {
        return withdrawOffline(player, amount);
    }

    public boolean withdrawOffline(OfflinePlayer player, double amount) {
        // A zero or negative withdrawal succeeds without touching the economy; otherwise a missing
        // provider or player fails with false and nothing is logged.
        if (amount <= 0.0D) {
            return true;
        }
        Economy current = economy;
        if (current == null || player == null) {
            return false;
        }
        EconomyResponse response = current.withdrawPlayer(player, amount);
        // Only a failed response is logged, with the amount, a readable player name and the
        // provider's error message; the boolean result mirrors the same response.
        if (!response.transactionSuccess()) {
            plugin.getLogger().warning(withdrawWarningPrefix() + amount + withdrawWarningPlayerPart() + playerName(player)
                    + withdrawWarningReasonPart() + response.errorMessage);
        }
        return response.transactionSuccess();
    }

    public boolean deposit(OfflinePlayer player, double amount) {
        // Same gates as withdrawOffline: non-positive amounts return true untouched, a missing
        // provider or player returns false.
        if (amount <= 0.0D) {
            return true;
        }
        Economy current = economy;
        if (current == null || player == null) {
            return false;
        }
        EconomyResponse response = current.depositPlayer(player, amount);
        if (!response.transactionSuccess()) {
            plugin.getLogger().warning(depositWarningPrefix() + amount + depositWarningPlayerPart() + playerName(player)
                    + depositWarningReasonPart() + response.errorMessage);
        }
        return response.transactionSuccess();
    }

    public String formatAmount(double amount) {
        // Values within 1e-6 of a whole number print as integers, e.g. 5.0000004 rounds to "5";
        // anything else, such as 2.5, goes through the pattern from amountFormat, with Locale.US
        // so the decimal separator does not follow the server's locale.
        if (Math.abs(amount - Math.rint(amount)) < 1.0E-6D) {
            return Long.toString(Math.round(amount));
        }
        return String.format(Locale.US, amountFormat(), amount);
    }

    private String playerName(OfflinePlayer player) {
        String name = player == null ? null : player.getName();
        // Falls back to the UUID when the stored name is null or blank, and to a fixed label when
        // the player itself is null, so the warning line always names someone.
        return name == null || name.isBlank()
                ? String.valueOf(player == null ? missingPlayerLabel() : player.getUniqueId())
                : name;
    }

    /**
     * Fixed value computed once at class initialisation and mixed into every decoded character;
     * because + binds tighter than ^, the two literals are summed before the XORs are applied.
     */
    private static final int key = 29881 + 8854 ^ 0xC2A94762 ^ "fj.jj".hashCode();

    // Decodes an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String methodName, MethodType methodType, String ciphertext, int prime, int shift, int tweak) {
        char[] payload = ciphertext.toCharArray();
        int size = payload.length;
        int salt = size * tweak;
        for (int i = 0; i < size; i++) {
            // Each character is XORed with the key, its index times prime, its index shifted right
            // by shift, and a salt of length times tweak, so the same char decodes differently at
            // each position; for example, with prime 13 and shift 4, index 3 mixes in 39 and 0.
            payload[i] ^= key ^ (i * prime) ^ (i >> shift) ^ salt;
        }
        // The decoded text becomes the constant target of a call site whose handle takes no
        // arguments and returns String, which matches textType and so passes the check in
        // CallSiteCache.site.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(payload)));
    }

    private static String requiredPluginName() {
        // Cell 0 is filled on first use: bootstrapHandle supplies the handle for a, and site runs
        // it with the encoded text and the three mixing numbers. A LinkageError is stored in place
        // of the site, so every later call rethrows it.
        CallSiteCache c = CallSiteCache.cells.get(0);
        if (c == null) {
            try {
                c = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u96a2\u9694\u9683\u969b\u9684", 1, 6, 23), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(0, null, ex);
            }
        }
        try {
            // invokeExact needs the exact ()String shape, hence the String cast and the empty
            // argument list; anything thrown is rethrown unchanged through pass.
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 holds the handle for method a that every text accessor shares; a reflective
        // lookup failure is converted to a matching LinkageError by failure and cached like any
        // other link error.
        CallSiteCache c = CallSiteCache.cells.get(1);
        if (c == null) {
            try {
                c = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PageProvider.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                c = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(1, null, ex);
            }
        }
        return (MethodHandle) c.get();
    }

    private static MethodType bootstrapType() {
        // Parameter list must match a exactly: lookup, name, type, encoded text and the three
        // ints, in that order, or findStatic fails.
        Class<?>[] k = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, k);
    }

    private static MethodType textType() {
        Class<?>[] k = {};
        return MethodType.methodType(String.class, k);
    }

    private static String withdrawWarningReasonPart() {
        // Same lazy pattern as requiredPluginName, using cell 2; each accessor owns one fixed
        // index from 0 to 9, and index 1 is kept for the bootstrap handle.
        CallSiteCache c = CallSiteCache.cells.get(2);
        if (c == null) {
            try {
                c = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u9685\u9694", 11, 6, 28), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(2, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String withdrawWarningPlayerPart() {
        CallSiteCache c = CallSiteCache.cells.get(3);
        if (c == null) {
            try {
                c = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u96b9\u96fd\u96b3", 5, 6, 10), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(3, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String withdrawWarningPrefix() {
        // Cell 4: the text placed before the amount in the withdrawal warning.
        CallSiteCache c = CallSiteCache.cells.get(4);
        if (c == null) {
            try {
                c = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u9769\u9753\u9750\u9774\u977f\u975e\u971f\u970b\u9777\u973a\u97c8\u97d4\u97cc\u97b6\u97fb\u9799\u979a\u978a\u97a6\u97a8\u9648\u960f", 13, 4, 20), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(4, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String depositWarningReasonPart() {
        CallSiteCache c = CallSiteCache.cells.get(5);
        if (c == null) {
            try {
                c = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u96a3\u96bf", 6, 4, 15), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(5, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String depositWarningPlayerPart() {
        CallSiteCache c = CallSiteCache.cells.get(6);
        if (c == null) {
            try {
                c = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u96b9\u96f5\u96a3", 13, 4, 10), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(6, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String depositWarningPrefix() {
        // Cell 7: the text placed before the amount in the deposit warning.
        CallSiteCache c = CallSiteCache.cells.get(7);
        if (c == null) {
            try {
                c = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u9611\u9625\u9635\u9623\u963d\u966a\u9638\u963e\u967b\u9628\u9629\u9607\u960a\u9646\u960e\u9608\u960f\u9613\u960b\u961e\u9605\u9613\u967c\u9629", 3, 1, 8), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(7, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String amountFormat() {
        // Cell 8: the pattern String.format applies in formatAmount to amounts that are not whole.
        CallSiteCache c = CallSiteCache.cells.get(8);
        if (c == null) {
            try {
                c = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u96ee\u96ed\u96e9\u96b5", 8, 5, 19), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(8, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    private static String missingPlayerLabel() {
        // Cell 9 is the last slot in the ten-cell array; any new constant needs the array size
        // raised.
        CallSiteCache c = CallSiteCache.cells.get(9);
        if (c == null) {
            try {
                c = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", textType(), "\u965a\u964f\u9658\u966b\u9678\u961e\u9615", 14, 6, 24), null);
            } catch (LinkageError ex) {
                c = CallSiteCache.keep(9, null, ex);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact();
        } catch (Throwable ex) {
            throw CallSiteCache.pass(ex);
        }
    }

    // Lazily linked call sites and handles, cached per index; link failures are kept and rethrown.
    private static final class CallSiteCache {
        /**
         * One slot per index 0 to 9; an empty slot means not linked yet, and each slot is written
         * at most once.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(10);
        final Object value;
        final LinkageError error;
        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        static CallSiteCache keep(int id, Object value, LinkageError error) {
            // compareAndSet lets the first writer win; a thread that loses the race drops its own
            // result and returns the stored one, so all callers share a single outcome.
            cells.compareAndSet(id, null, new CallSiteCache(value, error));
            return cells.get(id);
        }
        Object get() {
            if (error != null) {
                // A cached link error is thrown again on every access rather than retrying the
                // link.
                throw error;
            }
            return value;
        }
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the requested MethodType, so a call site whose target has any other
                // shape is rejected before it is cached.
                if (!((CallSite) site).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }
        static LinkageError failure(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned as is; otherwise the exception
            // type chooses the error, e.g. NoSuchMethodException gives NoSuchMethodError, and
            // anything unmatched stays IncompatibleClassChangeError.
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }
            LinkageError out = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                out = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                out = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                out = new NoSuchFieldError(e.getMessage());
            }
            out.initCause(e.getCause() == null ? e : e.getCause());
            return out;
        }
        static <T extends Throwable> RuntimeException pass(Throwable e) throws T {
            // The unchecked cast lets a checked Throwable leave a method that declares none; it
            // always throws, and the RuntimeException return type only lets callers write throw
            // pass(ex).
            throw (T) e;
        }
    }

}
