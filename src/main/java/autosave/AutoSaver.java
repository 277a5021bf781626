/*
 * Runs the inactivity cleaner's automatic pass once a day and records when it last succeeded, so
 * the daily rhythm survives restarts. On scheduling, the stored time sets the first delay, and the
 * task then repeats every day. start, restart and stop share the volatile pendingTask field.
 * restart cancels the held task before scheduling again. The file name, YAML key and log messages
 * come from static helpers that build a constant call site once per slot in a shared seven-slot
 * array and reuse it afterwards.
 */
package autosave;

import cleanup.preview.CleanupSettings;

import cleanup.InactivityCleaner;

import scheduler.TaskScheduler;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class AutoSaver {

    /**
     * One day is 86,400,000 ms. It is both the repeat period and the point at which a recorded run
     * counts as overdue.
     */
    private static final long dayMillis = TimeUnit.DAYS.toMillis(1L);
    /**
     * 60,000 ms is the first-run delay when no run is recorded or the last one is a day or more
     * old.
     */
    private static final long minuteMillis = TimeUnit.MINUTES.toMillis(1L);
    private static final String lastRunPath = "automatic.last-run-at";
    private final JavaPlugin plugin;
    private final TaskScheduler scheduler;
    private final InactivityCleaner state;
    private final File stateFile;
    /**
     * Volatile, so a read in stop on any thread sees the task most recently stored by schedule.
     */
    private volatile TaskScheduler.ScheduledTask pendingTask;

    public AutoSaver(JavaPlugin plugin, TaskScheduler scheduler, InactivityCleaner state) {
        this.plugin = plugin;
        this.scheduler = scheduler;
        this.state = state;
        // The file sits in the plugin's data folder, which may not exist yet; writeLastRun creates
        // it before the first save.
        this.stateFile = new File(plugin.getDataFolder(), text0());
    }

    /**
     * start does not cancel a task already held, so rescheduling should go through restart.
     */
    public void start() {
        schedule();
    }

    public void restart() {
        stop();
        schedule();
    }

    /**
     * The field is read and cleared before cancelling, so a second stop sees null and does
     * nothing.
     */
    public void stop() {
        TaskScheduler.ScheduledTask task = pendingTask;
        this.pendingTask = null;
        if (task != null) {
            task.cancel();
        }
    }

    private void schedule() {
        CleanupSettings settings = state.settings();
        // When cleanup or its automatic mode is off, nothing is scheduled and pendingTask keeps
        // its current value, which is null after stop.
        if (!settings.enabled() || !settings.automaticEnabled()) {
            return;
        }
        long delay = nextDelay();
        // The first run fires after the computed delay, then every dayMillis, with both values in
        // milliseconds.
        this.pendingTask = this.scheduler.scheduleRepeating(this::saveIfNeeded, delay, dayMillis, TimeUnit.MILLISECONDS);
    }

    private void saveIfNeeded() {
        // The time is written only when runAutomatic reports true, so a skipped pass leaves the
        // older timestamp in place for the next delay calculation.
        if (!state.runAutomatic()) {
            return;
        }
        writeLastRun(System.currentTimeMillis());
    }

    /**
     * Example: a run recorded 20 hours ago gives elapsed 72,000,000, so the delay is 86,400,000 −
     * 72,000,000 = 14,400,000 ms (4 h). A recorded time in the future makes elapsed negative and
     * the delay longer than a day.
     */
    private long nextDelay() {
        long lastRun = readLastRun();
        // Zero or a negative value means no usable record, so the pass is due in a minute.
        if (lastRun <= 0L) {
            return minuteMillis;
        }
        long elapsed = System.currentTimeMillis() - lastRun;
        if (elapsed >= dayMillis) {
            return minuteMillis;
        }
        return Math.max(1L, dayMillis - elapsed);
    }

    /**
     * A missing file, an absent key (getLong defaults to 0) or a runtime failure while loading all
     * yield 0, which nextDelay treats as never run.
     */
    private long readLastRun() {
        if (!stateFile.exists()) {
            return 0L;
        }
        try {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(stateFile);
            return config.getLong(text1(), 0L);
        } catch (RuntimeException ex) {
            Logger logger = plugin.getLogger();
            // The failure is logged, not rethrown, so scheduling still goes ahead with the
            // one-minute delay.
            logger.warning(text2() + ex.getMessage());
            return 0L;
        }
    }

    private void writeLastRun(long timestamp) {
        // If the folder cannot be created, only a warning is logged and the timestamp is lost for
        // this run.
        if (!plugin.getDataFolder().exists() && !plugin.getDataFolder().mkdirs()) {
            plugin.getLogger().warning(text3());
            return;
        }

        // An existing file is loaded first so any other keys in it survive; only this one entry is
        // overwritten.
        YamlConfiguration config = stateFile.exists() ? YamlConfiguration.loadConfiguration(stateFile) : new YamlConfiguration();
        config.set(text4(), timestamp);
        try {
            config.save(stateFile);
        } catch (IOException ex) {
            Logger logger = plugin.getLogger();
            logger.warning(text5() + ex.getMessage());
        }
    }

    /**
     * Since + binds tighter than ^, this is (17104) ^ 0x3b245eb0 ^ the class name's hash. Renaming
     * or moving the class therefore changes every string produced by a.
     */
    private static int key = 16599 + 505 ^ 0x3b245eb0 ^ AutoSaver.class.getName().hashCode();

    // Decodes an encoded string and wraps it in a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String value, int mul, int shift, int xor) {
        // Each char is XORed with key, i*mul, i>>shift and length*xor. The char cast keeps the low
        // 16 bits, so the result stays one char per input char.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (key ^ (i * mul) ^ (i >> shift) ^ (chars.length * xor));
        }
        String text = new String(chars);
        // The string is wrapped as a no-argument handle returning String, matching the type from
        // stringType that site checks.
        return new ConstantCallSite(MethodHandles.constant(String.class, text));
    }

    /**
     * Slot 0 is filled on first use. Concurrent first calls may each build a site, but keep's
     * compareAndSet stores only the first, so all callers share one entry. A LinkageError is
     * cached too and rethrown on every later call.
     */
    private static String text0() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 0;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                // The bootstrap handle has its own slot (1), so the reflective lookup of a happens
                // once for all text helpers.
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubce2\ubce3\ubcf8\ubcca\ubcd7\ubcb2\ubca5\ubcce\ubc82\ubc8b\ubc6c\ubc6f\ubc4c\ubc19\ubc3c\ubc3e\ubc0c";
                Object mul = 14;
                Object shift = 4;
                Object xor = 16;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        // Any failure, including the cached LinkageError from get, is rethrown unchanged through
        // pass.
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            // invokeExact requires the call's shape to be exactly ()String, which the String cast
            // supplies. Any other shape throws WrongMethodTypeException.
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * A reflective lookup failure is turned into the matching LinkageError and cached, so later
     * calls fail the same way without looking up again.
     */
    private static MethodHandle bootstrapHandle() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 1;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                Class<?> host = AutoSaver.class;
                String name = "a";
                MethodType type = bootstrapType();
                MethodHandle handle = lookup.findStatic(host, name, type);
                state = CallSiteLinkage.keep(index, handle, null);
            } catch (ReflectiveOperationException error) {
                state = CallSiteLinkage.keep(index, null, CallSiteLinkage.failure(error));
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        return (MethodHandle) state.get();
    }

    /**
     * This must match a's parameter list exactly, or findStatic throws NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class,
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class);
    }


    private static MethodType stringType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Slot 2 holds the key that readLastRun looks up in the state file.
     */
    private static String text1() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 2;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubd99\ubd89\ubd84\ubd9b\ubd85\ubd8d\ubd94\ubd8d\ubdbb\ubdf2\ubdbc\ubdb5\ubdbb\ubdb8\ubded\ubdb6\ubdcd\ubdd2\ubd9d\ubdd5\ubddc";
                Object mul = 4;
                Object shift = 6;
                Object xor = 5;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 3 holds the prefix of the warning logged when loading the state file fails.
     */
    private static String text2() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 3;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubefa\ubed9\ube90\ubec1\ubed9\ube9e\ubec8\ubecf\ubec1\ubec8\ube81\ubecf\ubec8\ubeca\ubedb\ube8b\ubef5\ubef8\ubef7\ubef1\ubef0\ubee9\ubeea\ubeb5\ubef4\ubef1\ubee2\ubef5\ubeea\ubea3\ubef2\ubee4\ube9c\ubec8\ubed4";
                Object mul = 2;
                Object shift = 3;
                Object xor = 23;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 4 holds the warning logged when the data folder cannot be created.
     */
    private static String text3() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 4;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubda3\ubd87\ubdc7\ubd91\ubd9d\ubdd5\ubd82\ubdba\ubda3\ubdad\ubdfd\ubdbb\ubda0\ubdca\ubdc9\ubdd7\ubd99\ubdd0\ubdd2\ubd96\ubdef\ubde0\ubdf4\ubdeb\ubdf6\ubde2\ubd08\ubd4c\ubd02\ubd1e\ubd10\ubd51\ubd35\ubd2c\ubd3a\ubd2d\ubd39\ubd33\ubd7a\ubd57\ubd4e\ubd58\ubd54\ubd10\ubd59\ubd6b\ubd65\ubd6c\ubd7f\ubd61\ubd6b\ubd33\ubc97\ubc9d\ubc8f\ubc87\ubc9e\ubcd0\ubcb8\ubca9\ubca2\ubcfd";
                Object mul = 5;
                Object shift = 2;
                Object xor = 2;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 5 holds the key that writeLastRun sets to the timestamp.
     */
    private static String text4() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 5;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubfc7\ubfdf\ubfca\ubfed\ubffb\ubffb\ubf9a\ubf9b\ubfa5\ubfe4\ubfb2\ubf43\ubf45\ubf4e\ubf23\ubf60\ubf12\ubf05\ubf52\ubf22\ubf23";
                Object mul = 12;
                Object shift = 4;
                Object xor = 27;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 6 holds the prefix of the warning logged when saving the state file fails.
     */
    private static String text5() {
        final AtomicReferenceArray<CallSiteLinkage> cache = CallSiteLinkage.cells;
        final int index = 6;
        CallSiteLinkage state = cache.get(index);
        if (state == null) {
            try {
                MethodHandle bootstrap = bootstrapHandle();
                MethodHandles.Lookup lookup = MethodHandles.lookup();
                String name = "_";
                MethodType type = stringType();
                Object encoded = "\ubeb5\ube97\ubedc\ube80\ube90\ubed6\ube9a\ube98\ube83\ube8b\ubec0\ubeb8\ubeac\ubebb\ubea4\ubeb5\ubea2\ubeb2\ubee4\ubea8\ubea1\ubeab\ubed3\ubedb\ubeca\ubecc\ube95\ubed4\ubed5\ubec3\ubeda\ubecc\ubea5\ubef1\ubee1\ubeef\ubebf\ubea6";
                Object mul = 3;
                Object shift = 1;
                Object xor = 23;
                Object[] arguments = new Object[]{lookup, name, type, encoded, mul, shift, xor};
                state = CallSiteLinkage.keep(index, CallSiteLinkage.site(bootstrap, arguments), null);
            } catch (LinkageError linkageError) {
                state = CallSiteLinkage.keep(index, null, linkageError);
            }
        }
        try {
            CallSite site = (CallSite) state.get();
            MethodHandle target = site.getTarget();
            return (String) target.invokeExact();
        } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    // Lazily links call sites and method handles once per slot and caches the result or the linkage error.
    private static final class CallSiteLinkage {

        /**
         * Slots 0–6 map to text0, the bootstrap handle, and text1 through text5. A new cached
         * value needs a new index and a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(7);

        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int index, Object value, LinkageError error) {
            // The new entry is stored only into an empty slot. The slot's content is read back, so
            // the caller gets whichever entry was stored first.
            cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
            return cells.get(index);
        }

        /**
         * A cached error is thrown on every call, and the slot is never retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * The bootstrap result must be a CallSite whose target type equals arguments[2], the
         * requested MethodType. Errors propagate as they are, and any other throwable is wrapped
         * in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                Object wanted = arguments[2];
                if (((CallSite) made).getTarget().type().equals(wanted)) {
                    return made;
                }
                throw new WrongMethodTypeException();
            } catch (Error error) {
                throw error;
            } catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters and a Lookup first. The result is
         * passed through an identity handle for the class in arguments[2], which casts or unboxes
         * it to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                boolean valid = bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class;
                if (!valid) {
                    throw new BootstrapMethodError();
                }
                Object made = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(made);
            } catch (Error error) {
                throw error;
            } catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        /**
         * Maps reflective exceptions to the LinkageError subclass the JVM would raise: access to
         * IllegalAccessError, missing method or field to NoSuchMethodError or NoSuchFieldError,
         * and anything else to IncompatibleClassChangeError. The original cause is kept.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError result = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                result = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                result = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                result = new NoSuchFieldError(error.getMessage());
            }
            result.initCause(error.getCause() == null ? error : error.getCause());
            return result;
        }

        /**
         * The unchecked cast lets a checked throwable escape without a throws clause, since T is
         * inferred as RuntimeException at the call. The method never returns, and "throw pass(t)"
         * only satisfies the compiler.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }

    }

}
