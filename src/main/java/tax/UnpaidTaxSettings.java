/*
 * Holds the unpaid-tax settings read from a Bukkit FileConfiguration, clamped to sane ranges, and
 * looks up per-block tax rates. fromConfiguration reads each option under a key string returned by
 * a private accessor. It applies defaults and lower bounds, then passes the values to the
 * canonical constructor, which clamps them again and copies the block-tax map. Each accessor links
 * a constant call site on first use by invoking the static bootstrap method through a cached
 * method handle. It stores the linked site, or the linkage error, in a shared slot array so later
 * calls reuse it.
 */
package tax;

import taxaction.UnpaidTaxAction;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Immutable settings snapshot with intervals and durations in milliseconds; the explicit canonical
 * constructor below normalises the components, so a record built directly still respects the same
 * minimums.
 */
public record UnpaidTaxSettings(
        boolean enabled,
        long intervalMillis,
        long gracePeriodMillis,
        UnpaidTaxAction actionOnUnpaid,
        boolean notifyPlayer,
        boolean notifyOnJoin,
        Map<String, Double> blockTaxes,
        boolean regionSizeMultiplierEnabled,
        double regionSizePerBlock,
        boolean protectionLevelMultiplierEnabled,
        double protectionLevelPerLevel,
        long maxDebtMillis,
        boolean allowManualPay
) {
    /**
     * Mask seed shared by every bootstrap decode, mixing constants with the hash of the class's
     * binary name, so renaming or moving the class changes every decoded string; because + binds
     * tighter than ^, this is (29155 + 31060) ^ 0xc14f6ec4 ^ hash.
     */
    private static int key = 29155 + 31060 ^ 0xc14f6ec4 ^ UnpaidTaxSettings.class.getName().hashCode();

    // Decodes an XOR-masked string constant and binds it to a constant call site.
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String data,
                                      int seedFactor, int indexShift, int lengthFactor) {
        char[] chars = data.toCharArray();
        int length = chars.length;
        // base depends only on the string length, so the same data decodes differently under a
        // different lengthFactor.
        int base = length * lengthFactor;
        for (int i = 0; i < length; i++) {
            // Per character the mask is key ^ (i * seedFactor) ^ (i >> indexShift) ^ base, since *
            // and >> bind tighter than ^, and the compound assignment truncates to 16 bits; with
            // seedFactor 2 and indexShift 1, position 3 adds 6 and 1 to key and base.
            chars[i] ^= key ^ i * seedFactor ^ i >> indexShift ^ base;
        }
        String result = new String(chars);
        // A ConstantCallSite never changes target, so the decoded string is fixed once linked; its
        // target type is ()String, which is the type site() checks the result against.
        return new ConstantCallSite(MethodHandles.constant(String.class, result));
    }

    /**
     * Normalises each component before assigning it; for example an intervalMillis of 600000 (ten
     * minutes) is raised to 3600000, and negative grace, debt or rate values become zero.
     */
    public UnpaidTaxSettings(
            boolean enabled,
            long intervalMillis,
            long gracePeriodMillis,
            UnpaidTaxAction actionOnUnpaid,
            boolean notifyPlayer,
            boolean notifyOnJoin,
            Map<String, Double> blockTaxes,
            boolean regionSizeMultiplierEnabled,
            double regionSizePerBlock,
            boolean protectionLevelMultiplierEnabled,
            double protectionLevelPerLevel,
            long maxDebtMillis,
            boolean allowManualPay
    ) {
        long minInterval = TimeUnit.HOURS.toMillis(1L);
        long safeIntervalMillis = Math.max(minInterval, intervalMillis);
        long safeGracePeriodMillis = Math.max(0L, gracePeriodMillis);
        // Map.copyOf gives an unmodifiable snapshot and throws NullPointerException on null keys
        // or values; a null map becomes an empty map.
        Map<String, Double> safeBlockTaxes = blockTaxes == null ? Map.of() : Map.copyOf(blockTaxes);
        double safeRegionSizePerBlock = Math.max(0.0D, regionSizePerBlock);
        double safeProtectionLevelPerLevel = Math.max(0.0D, protectionLevelPerLevel);
        long safeMaxDebtMillis = Math.max(0L, maxDebtMillis);
        this.enabled = enabled;
        this.intervalMillis = safeIntervalMillis;
        this.gracePeriodMillis = safeGracePeriodMillis;
        this.actionOnUnpaid = actionOnUnpaid;
        this.notifyPlayer = notifyPlayer;
        this.notifyOnJoin = notifyOnJoin;
        this.blockTaxes = safeBlockTaxes;
        this.regionSizeMultiplierEnabled = regionSizeMultiplierEnabled;
        this.regionSizePerBlock = safeRegionSizePerBlock;
        this.protectionLevelMultiplierEnabled = protectionLevelMultiplierEnabled;
        this.protectionLevelPerLevel = safeProtectionLevelPerLevel;
        this.maxDebtMillis = safeMaxDebtMillis;
        this.allowManualPay = allowManualPay;
    }

    /**
     * Whole hours and days are read as longs and converted to milliseconds, booleans and doubles
     * fall back to the literal defaults shown, and the action name goes through
     * UnpaidTaxAction.fromName with a default from actionOnUnpaidDefault().
     */
    public static UnpaidTaxSettings fromConfiguration(FileConfiguration configuration) {
        // LinkedHashMap keeps the section's key order while reading, though the constructor's
        // Map.copyOf does not preserve that order.
        Map<String, Double> blockTaxes = new LinkedHashMap<>();
        ConfigurationSection section = configuration.getConfigurationSection(blockTaxesSectionKey());
        if (section != null) {
            // Only direct children are read; each child key is normalised the same way taxRate
            // normalises lookups, and the rate comes from the child path plus taxKeySuffix(), with
            // missing or negative rates stored as 0. If 'Stone' and ' stone' both appear, the
            // later one overwrites the earlier.
            for (String key : section.getKeys(false)) {
                blockTaxes.put(
                        normalizeKey(key),
                        Math.max(0.0D, section.getDouble(key + taxKeySuffix(), 0.0D))
                );
            }
        }

        // Clamped here to at least one hour, matching the constructor's minimum; a configured 0
        // becomes 1 and yields 3600000 ms.
        long intervalHours = Math.max(1L, configuration.getLong(intervalHoursKey(), 24L));
        long gracePeriodDays = Math.max(0L, configuration.getLong(gracePeriodDaysKey(), 7L));
        // The debt limit defaults to the already clamped grace period, so with no debt entry and
        // the 7-day default both become 604800000 ms.
        long maxDebtDays = Math.max(0L, configuration.getLong(maxDebtDaysKey(), gracePeriodDays));
        return new UnpaidTaxSettings(
                configuration.getBoolean(enabledKey(), false),
                TimeUnit.HOURS.toMillis(intervalHours),
                TimeUnit.DAYS.toMillis(gracePeriodDays),
                UnpaidTaxAction.fromName(configuration.getString(actionOnUnpaidKey(), actionOnUnpaidDefault())),
                configuration.getBoolean(notifyPlayerKey(), true),
                configuration.getBoolean(notifyOnJoinKey(), true),
                blockTaxes,
                configuration.getBoolean(regionSizeMultiplierKey(), true),
                configuration.getDouble(regionSizePerBlockKey(), 0.01D),
                configuration.getBoolean(protectionLevelMultiplierKey(), false),
                configuration.getDouble(protectionLevelPerLevelKey(), 0.0D),
                TimeUnit.DAYS.toMillis(maxDebtDays),
                configuration.getBoolean(allowManualPayKey(), true)
        );
    }

    /**
     * Returns 0 for null, blank or unconfigured types; both stored keys and lookups pass through
     * normalizeKey, so ' STONE ' finds an entry stored as 'stone'.
     */
    public double taxRate(String blockType) {
        if (blockType == null || blockType.isBlank()) {
            return 0.0D;
        }
        return this.blockTaxes.getOrDefault(normalizeKey(blockType), 0.0D);
    }

    private static String normalizeKey(String value) {
        // Locale.ROOT keeps lowercasing independent of the server's default locale, which matters
        // for letters such as the Turkish dotted I.
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Slot 0 caches this key's linked call site; the first caller links it and later callers reuse
     * the cached entry.
     */
    private static String blockTaxesSectionKey() {
        CallSiteCache linked = CallSiteCache.cells.get(0);
        // Concurrent first calls may each link a site, but keep() stores only the first, so all
        // callers use that one.
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(0,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 2, 1, 19), null);
            } catch (LinkageError error) {
                // A linkage failure is cached as well, so later calls rethrow the same error
                // instead of retrying the bootstrap.
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the target type to be exactly ()String; site() has already
            // checked it equals stringNoArgsType().
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass() rethrows the original throwable, checked or not, without wrapping it.
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 1 holds the handle to bootstrap(), found with this class's own lookup so the private
     * method is accessible; reflective failures become the matching LinkageError and are cached
     * like call-site failures.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1,
                        MethodHandles.lookup().findStatic(UnpaidTaxSettings.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(exception));
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }
        // get() throws the cached error when the lookup failed, so a failed lookup surfaces as
        // that error rather than as a null handle.
        return (MethodHandle) linked.get();
    }

    /**
     * Must match bootstrap's parameter list exactly, or findStatic throws NoSuchMethodException,
     * which failure() turns into NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class,
                String.class, int.class, int.class, int.class);
    }

    private static MethodType stringNoArgsType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Slot 2, using the same linking pattern as the other key accessors; the three trailing ints
     * are passed to bootstrap as seedFactor, indexShift and lengthFactor.
     */
    private static String taxKeySuffix() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 8, 6, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 3; decoded with seedFactor 2, indexShift 2 and lengthFactor 13, so its mask differs
     * from slot 0's even for equal data.
     */
    private static String intervalHoursKey() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 2, 2, 13), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String gracePeriodDaysKey() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(4,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 6, 2, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 5; fromConfiguration reads this key after the grace period because the grace days serve
     * as its default.
     */
    private static String maxDebtDaysKey() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(5,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 6, 2, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot numbers must be distinct per accessor and below 16, the size of cells; sharing a slot
     * would return another accessor's cached string.
     */
    private static String enabledKey() {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(6,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 4, 1, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String actionOnUnpaidKey() {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(7,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 5, 2, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Supplies the fallback action name passed to getString when the action key is absent; it is
     * decoded and cached in slot 8 like the keys.
     */
    private static String actionOnUnpaidDefault() {
        CallSiteCache linked = CallSiteCache.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(8,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 4, 2, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * With lengthFactor 1 the length term of the mask equals the data length itself.
     */
    private static String notifyPlayerKey() {
        CallSiteCache linked = CallSiteCache.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(9,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 2, 5, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String notifyOnJoinKey() {
        CallSiteCache linked = CallSiteCache.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(10,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 6, 3, 11), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String regionSizeMultiplierKey() {
        CallSiteCache linked = CallSiteCache.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(11,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 13, 5, 20), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String regionSizePerBlockKey() {
        CallSiteCache linked = CallSiteCache.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(12,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 9, 5, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String protectionLevelMultiplierKey() {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 12, 5, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String protectionLevelPerLevelKey() {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 10, 5, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Slot 15 is the last index of cells, so a further accessor would need the array enlarged.
     */
    private static String allowManualPayKey() {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15,
                        CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringNoArgsType(),
                                "", 7, 5, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    // Per-slot cache of linked call sites, or of the linkage error that occurred.
    private static final class CallSiteCache {
        /**
         * Indices 0 and 2 to 15 hold call sites and index 1 the bootstrap handle; keep() only
         * fills empty slots, so a slot never goes back to null.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(16);

        /**
         * The linked CallSite or MethodHandle when linking succeeded, otherwise null; error is
         * non-null only for a failed link.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins: compareAndSet installs the new entry only into an empty slot, and the
         * stored entry, possibly another thread's, is returned.
         */
        static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Invokes the bootstrap handle with lookup, name, type, data and three ints, and accepts
         * the result only if it is a CallSite whose target type equals the requested MethodType.
         * Errors propagate unchanged, and any other throwable is wrapped in BootstrapMethodError,
         * which callers cache as a LinkageError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // args[2] is the MethodType argument, after the lookup at args[0] and the name at
                // args[1].
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Handles bootstrap methods that return a plain value: it rejects handles with fewer than
         * two parameters or without a leading Lookup, then passes the result through an identity
         * handle for the class in args[2], converting it to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise IllegalAccessException,
         * NoSuchMethodException and NoSuchFieldException map to their Error counterparts, and any
         * other exception maps to IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            // The cause is set to the underlying cause when present, otherwise to the exception
            // itself, so the original stack trace stays reachable.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * T is inferred as an unchecked type at the call site, so the cast lets any throwable,
         * checked or not, be rethrown unchanged without a throws clause; the RuntimeException
         * return type lets callers write throw pass(t), and the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
