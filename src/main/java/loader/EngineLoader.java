/*
 * Chooses which EngineHook the plugin uses: createBridge returns an EngineBridge only when the
 * named plugin is enabled and both API classes load, and returns the shared no-op hook otherwise.
 * The plugin name, class names and log text come from small resolver methods. Each resolver
 * decodes an encoded string once through bootstrap and caches the resulting call site in a Linkage
 * slot. Slot 1 holds the bootstrap handle itself, and slots 0 and 2 to 5 hold one string each, so
 * all six cells of the array are used.
 */
package loader;

import bridge.EngineBridge;

import api.EngineHook;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class EngineLoader {
    private EngineLoader() {
    }

    private static final String pluginName = "CraftEngine";

    private static final String ITEMS_API_CLASS = "net.momirealms.craftengine.bukkit.api.CraftEngineItems";

    private static final String BLOCKS_API_CLASS = "net.momirealms.craftengine.bukkit.api.CraftEngineBlocks";

    /**
     * Mask shared by every decoded string; it folds in the class name's hash, so renaming or
     * moving the class changes every decoded value.
     */
    private static int key =
            (17564 + 17346 ^ 0xBAC4602D) ^
            EngineLoader.class.getName().hashCode();

    public static EngineHook createBridge(JavaPlugin plugin) {
        // A disabled or missing engine plugin short-circuits to the no-op hook before any engine
        // class is touched.
        if (!Bukkit.getPluginManager().isPluginEnabled(resolvePluginName())) {
            return EngineHook.getNoop();
        }

        try {
            // Loading both API classes first means a missing or incompatible engine shows up here
            // as a caught exception rather than later inside EngineBridge.
            Class.forName(resolveItemsClass());
            Class.forName(resolveBlocksClass());
            plugin.getLogger().info(resolveLoadedMessage());
            return new EngineBridge(plugin);
        } catch (ReflectiveOperationException | LinkageError e) {
            // Any reflective or linkage failure is logged with its message and degrades to the
            // no-op hook instead of propagating.
            plugin.getLogger().warning(resolveFailurePrefix() + e.getMessage());
            return EngineHook.getNoop();
        }
    }

    // Decodes a string constant by XOR-ing each char with the class key, its position and the length.
    private static CallSite bootstrap(
            @SuppressWarnings("unused") MethodHandles.Lookup lookup,
            @SuppressWarnings("unused") String name,
            MethodType type,
            String encrypted,
            int keyMul,
            int offsetDiv,
            int sizeMul) {

        char[] chars = encrypted.toCharArray();
        int len = chars.length;
        int globalOffset = len * sizeMul;

        for (int i = 0; i < len; i++) {
            // Each char is XORed with key, i*keyMul, i shifted right by offsetDiv, and
            // len*sizeMul; multiplication and shift bind tighter than XOR. For len 4 and sizeMul
            // 17 the last term is 68, and at i 3 with keyMul 8 and offsetDiv 2 the mask is
            // key^24^0^68. The compound assignment keeps only the mask's low 16 bits.
            chars[i] ^= key ^ i * keyMul ^ (i >> offsetDiv) ^ globalOffset;
        }

        String value = new String(chars);
        // A ConstantCallSite never changes its target, so every later invokeExact on it returns
        // this same String without decoding again.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    private static String resolvePluginName() {
        // The first call builds the call site and caches it in slot 0; later calls reuse the
        // cached entry or rethrow the cached LinkageError.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                // Arguments follow bootstrap's parameter order: lookup, name, the ()String type
                // that site checks against, the encoded text, then keyMul, offsetDiv and sizeMul.
                linkage = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 2, 17), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call shape to match ()String exactly, which is why the result
            // is cast to String and no arguments are passed.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // pass rethrows the original throwable unchanged, so callers see the real error type
            // instead of a wrapper.
            throw Linkage.pass(throwable);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                // The handle is looked up once and cached in slot 1, where all five string
                // resolvers share it.
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(EngineLoader.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException reflectiveOperationException) {
                // Lookup failures are converted to a LinkageError so they can be stored and
                // rethrown like any other linkage failure.
                linkage = Linkage.keep(1, null, Linkage.failure(reflectiveOperationException));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        // This type must match bootstrap's signature exactly, or findStatic fails with
        // NoSuchMethodException.
        return MethodType.methodType(
                CallSite.class,
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
        );
    }

    private static MethodType noArgStringType() {
        return MethodType.methodType(String.class);
    }

    /**
     * Its result is the first class name that createBridge passes to Class.forName; caching
     * mirrors resolvePluginName but uses slot 2.
     */
    private static String resolveItemsClass() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 13, 1, 22), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Its result is the second class name that createBridge passes to Class.forName, cached in
     * slot 3.
     */
    private static String resolveBlocksClass() {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 5, 1, 9), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Its result is logged when both classes load, cached in slot 4.
     */
    private static String resolveLoadedMessage() {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 7, 3, 8), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Its result is prepended to the exception message in the warning, cached in slot 5.
     */
    private static String resolveFailurePrefix() {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 14, 5, 17), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    // Lazily linked values or linkage errors, cached once per slot.
    private static final class Linkage {
        /**
         * Holds one cell per resolver plus one for the bootstrap handle; the size must grow if
         * another slot index is used.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int slot, Object value, LinkageError error) {
            // compareAndSet lets only the first writer win, so racing threads that each built an
            // entry all return the same stored one.
            cells.compareAndSet(slot, null, new Linkage(value, error));
            return cells.get(slot);
        }

        Object get() {
            // A cached error is rethrown on every call, so a failed link is never retried.
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // args[2] is the requested MethodType, and the returned CallSite's target must
                // have exactly that type.
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // Requires a handle that takes at least two parameters with a Lookup first, then
                // passes its result through an identity handle of type args[2], which casts it to
                // that class.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            // A cause that is already a LinkageError is returned directly; otherwise the exception
            // type picks the matching Error, defaulting to IncompatibleClassChangeError, with the
            // original cause kept.
            if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
            LinkageError result = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) result = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) result = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) result = new NoSuchFieldError(exception.getMessage());
            result.initCause(exception.getCause() == null ? exception : exception.getCause());
            return result;
        }

        /**
         * The unchecked cast to T, inferred as RuntimeException at call sites, lets any checked
         * throwable escape without a throws clause; the return type only lets callers write throw.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
