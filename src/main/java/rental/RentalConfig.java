/*
 * Holds the rental settings of a Bukkit plugin as an immutable record, built by fromConfig from a
 * FileConfiguration and checked by isPriceInRange and isDurationInRange. fromConfig reads each
 * setting under a key string returned by a site$ method and passes the values to the canonical
 * constructor, which clamps the ranges, cleans the reminder list and fills a blank expire action.
 * Each key string is stored encoded and produced on first use: its site$ method links a
 * ConstantCallSite through bootstrap method a and invokes it. The linked site, or the linkage
 * error, is cached in that method's slot of the shared CallSiteCache array, and slot 1 holds the
 * handle for a.
 */
package rental;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.FileConfiguration;

public record RentalConfig(boolean enabled, double minPrice, double maxPrice, long minDurationMillis,
                           long maxDurationMillis, boolean allowAutoRenew, boolean allowOwnerCancel,
                           boolean allowRenterCancel, boolean refundOnCancel, List<Integer> notifyBeforeHours,
                           String actionOnExpire, boolean payOwnerOnRent, boolean taxRentedProtections,
                           int maxRentsPerPlayer, int maxRentedProtectionsPerOwner) {

    /**
     * Canonical constructor that normalizes the numeric, list and string components before
     * assigning them, so every instance, whether built by fromConfig or directly, keeps 0 <=
     * minPrice <= maxPrice, one hour <= minDurationMillis <= maxDurationMillis and non-negative
     * caps.
     */
    public RentalConfig(boolean enabled, double minPrice, double maxPrice, long minDurationMillis,
                        long maxDurationMillis, boolean allowAutoRenew, boolean allowOwnerCancel,
                        boolean allowRenterCancel, boolean refundOnCancel, List<Integer> notifyBeforeHours,
                        String actionOnExpire, boolean payOwnerOnRent, boolean taxRentedProtections,
                        int maxRentsPerPlayer, int maxRentedProtectionsPerOwner) {
        // Negative prices are raised to zero; minPrice -5.0 is stored as 0.0.
        double minPriceValue = Math.max(0.0, minPrice);
        // maxPrice is raised to the cleaned minimum, so an inverted range collapses to one price:
        // min 100 and max 50 store 100 for both, and isPriceInRange then accepts only 100.0.
        double maxPriceValue = Math.max(minPriceValue, maxPrice);
        // The floor is TimeUnit.HOURS.toMillis(1) = 3,600,000 ms, so a 30-minute minimum of
        // 1,800,000 ms is raised to one hour.
        long minDurationValue = Math.max(TimeUnit.HOURS.toMillis(1), minDurationMillis);
        // As with price, the upper bound follows the cleaned lower bound, so a maximum below the
        // minimum collapses the range to exactly minDurationValue.
        long maxDurationValue = Math.max(minDurationValue, maxDurationMillis);
        // Positive, distinct hours, largest first
        List<Integer> notifyHours = notifyBeforeHours == null
                ? List.of()
                : notifyBeforeHours.stream()
                .filter(Objects::nonNull)
                .filter(hour -> hour > 0)
                .distinct()
                .sorted((a, b) -> Integer.compare(b, a))
                .toList();

        // An explicit canonical constructor must assign every component itself; the boolean flags
        // are stored exactly as given.
        this.enabled = enabled;
        this.minPrice = minPriceValue;
        this.maxPrice = maxPriceValue;
        this.minDurationMillis = minDurationValue;
        this.maxDurationMillis = maxDurationValue;
        this.allowAutoRenew = allowAutoRenew;
        this.allowOwnerCancel = allowOwnerCancel;
        this.allowRenterCancel = allowRenterCancel;
        this.refundOnCancel = refundOnCancel;
        // For input [6, null, 0, 24, 6, -1] the stream keeps [24, 6]; a null list becomes
        // List.of(). Both results are unmodifiable, so readers can iterate without a null check
        // but cannot change the list.
        this.notifyBeforeHours = notifyHours;
        // A null or blank action falls back to the string from site$0, which links slot 0 on first
        // use; any other value loses surrounding whitespace, so "  X " is stored as "X".
        this.actionOnExpire = actionOnExpire == null || actionOnExpire.isBlank() ? site$0() : actionOnExpire.trim();
        this.payOwnerOnRent = payOwnerOnRent;
        this.taxRentedProtections = taxRentedProtections;
        // Negative caps are stored as zero; -3 becomes 0.
        this.maxRentsPerPlayer = Math.max(0, maxRentsPerPlayer);
        this.maxRentedProtectionsPerOwner = Math.max(0, maxRentedProtectionsPerOwner);
    }

    /**
     * Reads each setting under a key from site$1 to site$16 and passes the results to the
     * canonical constructor, which then clamps them. Missing keys take these defaults: enabled
     * false, prices 100.0 to 100000.0, one hour to 30 days, caps 5 and 10. The expire action
     * defaults to site$12's string.
     */
    public static RentalConfig fromConfig(FileConfiguration config) {
        // Hours are clamped to at least 1 before conversion, so 0 or a negative setting yields
        // 3,600,000 ms; the constructor applies the same one-hour floor again.
        long minHours = Math.max(1L, config.getLong(site$1(), 1L));
        // Days are clamped to at least 1, so the upper bound is at least 86,400,000 ms; the
        // default of 30 days gives 2,592,000,000 ms, which fits in a long.
        long maxDays = Math.max(1L, config.getLong(site$2(), 30L));
        // Arguments follow the component order of the record; swapping two boolean getters here
        // would still compile, so each site$ key must stay beside the component it feeds.
        return new RentalConfig(
                config.getBoolean(site$3(), false),
                config.getDouble(site$4(), 100.0D),
                config.getDouble(site$5(), 100000.0D),
                TimeUnit.HOURS.toMillis(minHours),
                TimeUnit.DAYS.toMillis(maxDays),
                config.getBoolean(site$6(), true),
                config.getBoolean(site$7(), true),
                config.getBoolean(site$8(), true),
                config.getBoolean(site$9(), false),
                config.getIntegerList(site$10()),
                config.getString(site$11(), site$12()),
                config.getBoolean(site$13(), true),
                config.getBoolean(site$14(), true),
                config.getInt(site$15(), 5),
                config.getInt(site$16(), 10)
        );
    }

    /**
     * Both bounds are inclusive: with the defaults, 100.0 and 100000.0 pass while 99.99 fails, and
     * NaN fails both comparisons.
     */
    public boolean isPriceInRange(double price) {
        return price >= minPrice && price <= maxPrice;
    }

    /**
     * Inclusive millisecond bounds: with the defaults, exactly 3,600,000 passes and 3,599,999
     * fails.
     */
    public boolean isDurationInRange(long durationMillis) {
        return durationMillis >= minDurationMillis && durationMillis <= maxDurationMillis;
    }

    /**
     * Explicit accessors return the stored, already normalized values unchanged.
     */
    public boolean enabled() {
        return enabled;
    }

    public double minPrice() {
        return minPrice;
    }

    public double maxPrice() {
        return maxPrice;
    }

    public long minDurationMillis() {
        return minDurationMillis;
    }

    public long maxDurationMillis() {
        return maxDurationMillis;
    }

    public boolean allowAutoRenew() {
        return allowAutoRenew;
    }

    public boolean allowOwnerCancel() {
        return allowOwnerCancel;
    }

    public boolean allowRenterCancel() {
        return allowRenterCancel;
    }

    public boolean refundOnCancel() {
        return refundOnCancel;
    }

    public List<Integer> notifyBeforeHours() {
        return notifyBeforeHours;
    }

    public String actionOnExpire() {
        return actionOnExpire;
    }

    public boolean payOwnerOnRent() {
        return payOwnerOnRent;
    }

    public boolean taxRentedProtections() {
        return taxRentedProtections;
    }

    public int maxRentsPerPlayer() {
        return maxRentsPerPlayer;
    }

    public int maxRentedProtectionsPerOwner() {
        return maxRentedProtectionsPerOwner;
    }

    // Bootstrap for the encoded string constants: XOR-decodes and binds the result as a constant.
    // Looked up reflectively by the name "a".
    @SuppressWarnings("unused")
    private static CallSite a(
            MethodHandles.Lookup lookup,
            String name,
            MethodType expectedType,
            String encoded,
            int multiplier,
            int shift,
            int salt) {
        // Decodes a fresh copy of encoded, since toCharArray copies the text, by XORing each char
        // with nameHash, an index product, an index shift and a length-based total. The Lookup,
        // name and expected type are not read here.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // total is the same for every position; a 20-char input with salt 17 gives 340.
        int total = length * salt;

        for (int index = 0; index < length; index++) {
            // For index 3 with multiplier 9 and shift 1, the index terms are 27 and 1, combined
            // with nameHash and total. The char cast keeps only the low 16 bits, and because XOR
            // undoes itself, the same terms map the stored chars back to the text.
            chars[index] = (char) (chars[index] ^ nameHash ^ (index * multiplier) ^ (index >> shift) ^ total);
        }

        String decoded = new String(chars);
        // The constant handle has type ()String, which CallSiteCache.site compares with
        // noArgsStringType. A ConstantCallSite cannot be retargeted, so every later invokeExact
        // returns this same String.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Supplies the fallback expire action used by the constructor. On first call it links slot 0
     * through bootstrapHandle and a with multiplier 9, shift 1 and salt 17; later calls only read
     * the cached cell.
     */
    private static String site$0() {
        CallSiteCache cache = CallSiteCache.cells.get(0);
        // A null cell means the slot is still empty; two threads may both link here, but keep
        // stores only the first result and both get that one back.
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u31b7\u31a9\u31bb\u31b0\u3195\u318f\u318f\u318b\u31ec\u31fe\u31ee\u31c6\u31dd\u31c9\u31dd\u3126\u313e\u3131\u311d\u3114", 9, 1, 17), (LinkageError) null);
            } catch (LinkageError error) {
                // A linkage failure is cached in the slot, so each later call rethrows the same
                // error from get() instead of linking again.
                cache = CallSiteCache.keep(0, (Object) null, error);
            }
        }

        try {
            // invokeExact needs an exact type match: the String cast and the empty argument list
            // form ()String, the target's type.
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Any throwable, including a cached LinkageError, leaves through pass unchanged rather
            // than in a checked wrapper.
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Resolves a once and caches its handle in slot 1, which every site$ method shares. findStatic
     * needs the exact type from bootstrapType; a mismatch raises NoSuchMethodException, which
     * failure turns into NoSuchMethodError before it is cached.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache cache = CallSiteCache.cells.get(1);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(RentalConfig.class, "a", bootstrapType()), (LinkageError) null);
            } catch (ReflectiveOperationException error) {
                cache = CallSiteCache.keep(1, (Object) null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(1, (Object) null, error);
            }
        }
        // Returns the handle or throws the cached error; the site$ methods call this inside their
        // try, so such an error is also cached in their own slot.
        return (MethodHandle) cache.get();
    }

    /**
     * Builds (Lookup, String, MethodType, String, int, int, int)CallSite, the signature of a;
     * Integer.TYPE is primitive int, which findStatic needs where Integer.class would not match.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[]{
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
        };
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Type ()String, which every linked call site must have; CallSiteCache.site compares each
     * target's type against it.
     */
    private static MethodType noArgsStringType() {
        Class<?>[] parameters = new Class<?>[0];
        return MethodType.methodType(String.class, parameters);
    }

    // Lazily linked call sites and handles, one cell per slot
    private static final class CallSiteCache {
        /**
         * Slot 0 serves site$0, slot 1 the bootstrap handle and slots 2 to 17 serve site$1 to
         * site$16, giving 18 cells; a new cached item needs a larger array and its own unused
         * index.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(18);

        /**
         * In every cell the shown callers build, exactly one of value and error is non-null; value
         * holds a CallSite or the bootstrap MethodHandle.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot, so the first stored cell wins; a losing caller
         * discards its own cell and returns the winner, and each slot keeps one value or one error
         * for the life of the class.
         */
        static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows the stored error on each call instead of returning null, so callers never cast
         * a missing value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap handle with lookup, name, MethodType, then the encoded text and
         * three ints, which invokeWithArguments boxes and unboxes. The result must be a CallSite
         * whose target type equals args[2]. Errors pass through; other throwables become
         * BootstrapMethodError, a LinkageError the site$ catch blocks cache.
         */
        static Object site(MethodHandle factory, Object... args) {
            try {
                Object created = factory.invokeWithArguments(args);
                if (!(created instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // If a returned a site typed ()Object, this test fails, and the
                // WrongMethodTypeException, not being an Error, is wrapped in BootstrapMethodError
                // by the catch below.
                if (!((CallSite) created).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return created;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Requires a factory taking at least two parameters with Lookup first, otherwise it throws
         * BootstrapMethodError. The factory's result goes through an identity handle for the class
         * in args[2], which converts or checks it against that type; errors are handled as in
         * site.
         */
        static Object constant(MethodHandle factory, Object... args) {
            try {
                if (factory.type().parameterCount() < 2 || factory.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(factory.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective lookup failure to a LinkageError so it fits the cache's error field:
         * NoSuchMethodException gives NoSuchMethodError, IllegalAccessException gives
         * IllegalAccessError, NoSuchFieldException gives NoSuchFieldError and others give
         * IncompatibleClassChangeError, each keeping the message.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            // A cause that is already a LinkageError is returned as it is, not wrapped.
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }

            java.lang.IncompatibleClassChangeError converted = new java.lang.IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                converted = new java.lang.IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                converted = new java.lang.NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                converted = new java.lang.NoSuchFieldError(error.getMessage());
            }
            // The new error's cause is the underlying cause when there is one, otherwise the
            // reflective exception, so the trace leads back to the failed lookup.
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        /**
         * Throws any throwable without declaring it: the cast to the inferred T is erased, so
         * checked exceptions pass through. The RuntimeException return type lets callers write
         * throw pass(t) to end the branch; the method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    // The encoded constants depend on this fixed name hash
    private static int nameHash = 27833 + 25506 ^ 0x5bf7e072 ^ "ey.ig".hashCode();

    /**
     * Key for the minimum rental hours that fromConfig reads with getLong, default 1; links slot 2
     * with multiplier 6, shift 4 and salt 27, with the same caching and error path as site$0.
     */
    private static String site$1() {
        CallSiteCache cache = CallSiteCache.cells.get(2);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u33e9\u33f8\u33f9\u33fd\u33ae\u33f6\u33c6\u33c2\u33df\u33c8\u33ca\u33f7\u33be\u33bc\u33a1\u33ec\u339e\u3389\u3384\u3389\u3396\u338d\u3371\u337e\u3327\u3364\u3369\u334d\u3340\u3347", 6, 4, 27), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(2, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for the maximum rental days, default 30; links slot 3.
     */
    private static String site$2() {
        CallSiteCache cache = CallSiteCache.cells.get(3);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u33cc\u33dc\u33de\u33df\u338f\u33ee\u33ed\u33fc\u33f2\u33e4\u3395\u33dd\u3387\u3384\u33a4\u33fa\u33aa\u33bc\u33b2\u335a\u3346\u3344\u334b\u3371\u333b\u3375\u3369\u337a\u3309", 7, 5, 27), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(3, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for the enabled flag, default false; links slot 4.
     */
    private static String site$3() {
        CallSiteCache cache = CallSiteCache.cells.get(4);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u3012\u3002\u3001\u3000\u3053\u3032\u3030\u3021\u3028\u303e\u304e\u3006\u3057\u3053\u3064\u306c\u3074\u307a\u3073", 7, 1, 11), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(4, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for minPrice, default 100.0; links slot 5.
     */
    private static String site$4() {
        CallSiteCache cache = CallSiteCache.cells.get(5);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u32a2\u32b0\u32b4\u32ab\u32e8\u32bb\u32b6\u3281\u328e\u329a\u328d\u32cb\u3282\u32fb\u32fb\u32b5\u32f4\u32f3\u32e7\u32e8\u32d4", 5, 2, 29), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(5, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for maxPrice, default 100000.0; links slot 6.
     */
    private static String site$5() {
        CallSiteCache cache = CallSiteCache.cells.get(6);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u30fc\u30e3\u30f0\u30e2\u3083\u30d5\u30c7\u30c5\u30ba\u30a3\u30b3\u30f8\u3083\u3087\u3086\u30db\u307e\u3074\u3077\u3075\u304b", 8, 6, 3), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(6, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for allowAutoRenew, default true; links slot 7.
     */
    private static String site$6() {
        CallSiteCache cache = CallSiteCache.cells.get(7);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u304f\u305b\u3055\u3040\u301c\u3041\u3056\u305b\u3051\u3043\u304e\u3032\u3078\u3076\u307b\u307f\u307b\u3022\u306b\u3070\u3074\u306c\u3053\u300b\u3011\u3019\u3017\u301a", 3, 4, 5), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(7, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for allowOwnerCancel, default true; links slot 8.
     */
    private static String site$7() {
        CallSiteCache cache = CallSiteCache.cells.get(8);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u31ab\u31b4\u31a7\u31b5\u31d4\u3182\u3190\u3192\u31ec\u31f5\u31e5\u31ae\u31d9\u31dc\u31c4\u31cf\u312c\u317e\u3124\u3134\u3115\u3116\u3119\u314e\u3179\u3173\u3164\u3161\u315f\u315e", 8, 3, 12), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(8, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for allowRenterCancel, default true; links slot 9.
     */
    private static String site$8() {
        CallSiteCache cache = CallSiteCache.cells.get(9);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u3340\u335e\u334e\u335d\u333b\u336c\u337d\u337e\u330e\u3306\u3305\u337f\u333f\u332b\u3320\u33da\u33d4\u3387\u33e3\u33fd\u33e9\u33fa\u3390\u338e\u33c6\u33b1\u33b8\u33ae\u33ac\u3253\u3251", 9, 4, 29), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(9, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for refundOnCancel, default false; links slot 10.
     */
    private static String site$9() {
        CallSiteCache cache = CallSiteCache.cells.get(10);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u3023\u303e\u302b\u303b\u3054\u3010\u3014\u3064\u3075\u306e\u3058\u3011\u305b\u30b6\u30bb\u30b2\u309f\u309f\u30c8\u3080\u30f7\u30ae\u30ee\u30d6\u30cf\u30c8\u3130\u3133", 10, 5, 8), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(10, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for the reminder hours read with getIntegerList; null, zero and negative entries and
     * duplicates are later dropped by the constructor. Links slot 11.
     */
    private static String site$10() {
        CallSiteCache cache = CallSiteCache.cells.get(11);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u303f\u3029\u3020\u303b\u3066\u3039\u3031\u303a\u3035\u3025\u302f\u306d\u3022\u303e\u3034\u302c\u3027\u3035\u3022\u303e\u303c\u303c\u307e\u303f\u3036\u302c\u3033\u303d\u3026\u3073\u303e\u3038\u301b\u3013\u300c\u301a\u3056\u3012\u3017\u300c\u3003\u3003", 1, 1, 6), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(11, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for actionOnExpire; links slot 12.
     */
    private static String site$11() {
        CallSiteCache cache = CallSiteCache.cells.get(12);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u33f0\u33e2\u33e6\u33f9\u33bb\u33e8\u33e5\u33d2\u33df\u33cb\u33dc\u339a\u33da\u33ba\u33b5\u33a1\u33a2\u33b4\u33ae\u33b6\u338b\u3387\u33c0\u3392\u339a\u3388\u336a\u3369\u3363\u333d\u3378\u3374\u330b\u3346\u3354\u3359\u335b\u334d\u335d", 5, 3, 21), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(12, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Default value for actionOnExpire when its key is absent, passed to getString; the
     * constructor uses site$0 instead when the read value is null or blank. Links slot 13.
     */
    private static String site$12() {
        CallSiteCache cache = CallSiteCache.cells.get(13);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u309b\u3084\u3094\u309e\u30bf\u30a4\u30a6\u30a3\u30cd\u30ce\u30cc\u30d5\u30fa\u30ff\u30f9\u30f3\u3008\u3006\u3008\u3000", 8, 3, 6), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(13, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for payOwnerOnRent, default true; links slot 14.
     */
    private static String site$13() {
        CallSiteCache cache = CallSiteCache.cells.get(14);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u31c0\u31dd\u31c8\u31d8\u31b7\u31f3\u31f7\u3187\u3196\u318d\u31bb\u31f2\u31af\u3153\u3151\u314a\u317d\u3175\u317f\u3122\u310a\u3101\u3117\u3179\u312d\u313f\u30d8\u30d9\u30d8\u30bd\u30f1\u30ea\u30de\u308b\u3082\u3083\u30af", 10, 5, 7), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(14, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for taxRentedProtections, default true; links slot 15.
     */
    private static String site$14() {
        CallSiteCache cache = CallSiteCache.cells.get(15);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u342f\u3436\u342f\u3403\u3448\u3468\u3470\u344c\u3459\u3446\u34bc\u34e9\u3490\u3488\u34f6\u34e1\u34d2\u34de\u34d8\u3579\u3531\u351a\u3511\u3532\u357f\u3566\u355f\u3553\u35b0\u35af\u35d4\u359f\u35ef\u35fc\u35f5\u35d2\u35c6\u362f\u3620\u3610\u3603\u3610", 14, 6, 30), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(15, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for maxRentsPerPlayer read with getInt, default 5; links slot 16.
     */
    private static String site$15() {
        CallSiteCache cache = CallSiteCache.cells.get(16);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u308d\u3090\u3085\u3095\u30fa\u30be\u30ba\u30ca\u30db\u30c0\u30f6\u30bf\u30eb\u3014\u301e\u3000\u302a\u3027\u3064\u302d\u3057\u3054\u300f\u306a\u306b\u306a\u318e\u3183\u31cb\u31ac\u31b7\u31ba\u3190\u31c7\u31c5\u31c2\u31ec\u31ea\u31f3", 10, 4, 2), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(16, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key for maxRentedProtectionsPerOwner, default 10; links slot 17, the last cell of the
     * 18-cell array.
     */
    private static String site$16() {
        CallSiteCache cache = CallSiteCache.cells.get(17);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsStringType(), "\u35a2\u35b9\u35a6\u3580\u35cd\u359f\u35e1\u35f7\u35c5\u35d8\u35c4\u357b\u352d\u3524\u3514\u350c\u3566\u356d\u3524\u355b\u3543\u3556\u34f7\u34b4\u3496\u3491\u349f\u34f2\u34e7\u34a2\u34cb\u34d5\u343b\u342c\u3429\u3413\u3410\u3401\u3473\u346e\u3446\u3414\u345d\u37b4\u37b7\u37e4\u3792\u3796\u37f8\u37ff\u37fc", 12, 3, 27), (LinkageError) null);
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(17, (Object) null, error);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

}
