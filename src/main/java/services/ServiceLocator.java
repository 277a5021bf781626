/*
 * Looks up the ClaimManager service registered with Bukkit's services manager. findClaimManager
 * returns it as an Optional, and getClaimManager unwraps it or throws an IllegalStateException.
 * Each message string is built on first use: a handle to the static method a is run, the String it
 * produces is wrapped in a ConstantCallSite, and that call site is cached in one Linkage.cells
 * slot per string. The static key must be set before any string is built, because a reads it for
 * every character.
 */
package services;

import claims.ClaimManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Access point for retrieving the claim manager service registered with Bukkit.
 */
public final class ServiceLocator {
    private static int seed;
    /**
     * Because + binds tighter than ^, the initializer first adds the two small numbers and then
     * XORs the sum with both constants; a reads the result as its base mask.
     */
    private static int key;
    static {
        ServiceLocator.seed = (int)System.nanoTime();
        // 91972617 is the class-name hash the encoded strings below were made with
        ServiceLocator.key = 160 + 8629 ^ 0xf8270d3a ^ 91972617;
    }
    
    /**
     * Private, so the class is only used through its static methods.
     */
    private ServiceLocator() {
        final int zero = 0;
        if (zero != 0) {
            throw new AssertionError((Object)decodedName0());
        }
        if (new Object() instanceof Cloneable) {
            throw new RuntimeException(decodedName1());
        }
    }
    
    /**
     * Resolves the claim manager service if available.
     *
     * @return Optional containing the registered claim manager.
     */
    public static Optional<ClaimManager> findClaimManager() {
        final int snapshot = ServiceLocator.seed;
        int mask = 0;
        ServiceLocator.seed ^= snapshot - snapshot;
        mask &= mask >>> 16;
        // getRegistration returns null when no provider is registered for ClaimManager.class,
        // which becomes an empty Optional below.
        final RegisteredServiceProvider<ClaimManager> registration = Bukkit.getServicesManager().getRegistration(ClaimManager.class);
        ServiceLocator.seed ^= mask;
        if (registration == null) {
            return Optional.empty();
        }
        return Optional.of(registration.getProvider());
    }
    
    /**
     * Returns the claim manager service or throws if it is not registered.
     *
     * @return Registered claim manager.
     */
    public static ClaimManager getClaimManager() {
        final int snapshot = ServiceLocator.seed;
        // The supplier runs only when no manager is registered; orElseThrow throws the exception
        // it returns, whose message comes from slot 4 and is built on the first such failure.
        final ClaimManager claimManager = findClaimManager().orElseThrow(() -> {
            final int current = ServiceLocator.seed;
            final int zero = current ^ current;
            if ((Long.bitCount(0L) | ((int.class.isArray()) ? 1 : 0)) != 0x0) {
                Integer.numberOfLeadingZeros(current);
            }
            if (zero != 0) {
                throw new IllegalStateException(decodedName2());
            }
            return new IllegalStateException(decodedName3());
        });
        ServiceLocator.seed ^= snapshot ^ snapshot;
        return claimManager;
    }
    
    // Decodes an encoded string constant into a constant call site; looked up by name.
    private static CallSite a(final MethodHandles.Lookup lookup, final String name, final MethodType methodType, final String encoded, final int multiplier, final int shift, final int lengthFactor) {
        // Shaped as a bootstrap method, so Linkage.site can call it through a MethodHandle with
        // lookup, name and type first, followed by the encoded text and three ints.
        final char[] charArray = encoded.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            // Each character is XORed with key ^ (i * multiplier) ^ (i >> shift) ^ (length *
            // lengthFactor); * and >> bind tighter than ^. For slot 0 (14 chars, multiplier 6,
            // shift 4, factor 16), i = 5 gives key ^ 30 ^ 0 ^ 224.
            charArray[i] ^= (char)(ServiceLocator.key ^ i * multiplier ^ i >> shift ^ length * lengthFactor);
        }
        // A constant handle makes every later invocation of the cached call site return this same
        // String without running the loop again.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(charArray)));
    }
    
    private static String decodedName0() {
        // On a cache miss the call site is linked and stored; a LinkageError is stored in its
        // place, so later calls rethrow the same error from get.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Index 2 of the argument array is the ()String type, which Linkage.site compares
                // against the built call site's target type.
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u5a30\u5a31\u5a21\u5a2e\u5a33\u5a29\u5a1c\u5a1f\u5a49\u5a0a\u5a17\u5a69\u5a7e\u5a65", 6, 4, 16), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to be exactly ()String; the cast to String
            // supplies that return type.
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            // pass rethrows any Throwable unchanged without it being declared, and the throw
            // keyword satisfies the compiler's definite-return check.
            throw Linkage.pass(thrown);
        }
    }
    
    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the handle to a, shared by all four string slots, so a is looked up by
        // reflection at most once unless linking fails.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ServiceLocator.class, "a", bootstrapType()), null);
            }
            catch (ReflectiveOperationException ex) {
                // findStatic's checked exceptions are mapped to the matching LinkageError, so both
                // failure kinds are cached the same way.
                linked = Linkage.keep(1, null, Linkage.failure(ex));
            }
            catch (LinkageError linkageError) {
                linked = Linkage.keep(1, null, linkageError);
            }
        }
        return (MethodHandle)linked.get();
    }
    
    private static MethodType bootstrapType() {
        // Must list a's parameters exactly, int as Integer.TYPE, or findStatic throws
        // NoSuchMethodException.
        final Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, parameters);
    }
    
    private static MethodType noArgStringType() {
        final Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }
    
    private static String decodedName1() {
        // Same pattern as decodedName0, using slot 2 and its own multiplier, shift and factor.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u5bd0\u5bdd\u5bc5\u5bc4\u5bfe\u5bf0\u5be5\u5ba1\u5b99\u5b82\u5b8f\u5b95\u5bb5\u5bb5\u5ba6\u5bb4", 8, 3, 16), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    private static String decodedName2() {
        // Same pattern, slot 3.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u5a16\u5a1d\u5a11\u5a3a\u5a3c\u5a2b\u5a57\u5a44\u5a69\u5a31\u5a73\u5a90\u5a83\u5a8c\u5ab5\u5abc\u5ade\u5ad3", 12, 2, 11), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    private static String decodedName3() {
        // Same pattern, slot 4; its result becomes the exception message in getClaimManager.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgStringType(), "\u5868\u5855\u584e\u5875\u584b\u5852\u5845\u5850\u586a\u5879\u5868\u586a\u5877\u585f\u587d\u587a\u580a\u5806\u5841\u5824\u5829\u5834\u5851\u581c\u583a\u586d\u582f\u582a\u582d\u587d\u5823\u5830\u58ce\u58c4\u58d2\u58d1\u58dc\u58cf\u58d4\u58d1\u58a7", 4, 6, 16), null);
            }
            catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        }
        catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
    
    // Caches linked call sites and method handles, or the linkage error, per cell.
    private static final class Linkage
    {
        final Object value;
        final LinkageError error;
        /**
         * Five slots: 0, 2, 3 and 4 hold call sites and 1 holds the bootstrap handle.
         */
        static final AtomicReferenceArray<Linkage> cells;
        
        Linkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        static Linkage keep(final int i, final Object object, final LinkageError linkageError) {
            // compareAndSet only succeeds on an empty slot, so the first stored entry wins;
            // reading the slot again makes racing threads all return that same entry.
            Linkage.cells.compareAndSet(i, null, new Linkage(object, linkageError));
            return Linkage.cells.get(i);
        }
        
        Object get() {
            // A cached failure is thrown again on each access instead of being linked again.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                // The result must be a CallSite whose target type equals the requested type,
                // array[2]; a mismatch throws here rather than later at invokeExact.
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                // Errors pass through unchanged; any other Throwable is wrapped in
                // BootstrapMethodError, which is itself a LinkageError that callers cache.
                throw new BootstrapMethodError(t);
            }
        }
        
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)array[2]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        static LinkageError failure(final ReflectiveOperationException ex) {
            // A LinkageError cause is returned as is; otherwise the exception type picks the error
            // class, with IncompatibleClassChangeError as the fallback.
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                error = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(ex.getMessage());
            }
            // The cause is the original exception's cause, or the exception itself when that is
            // null.
            error.initCause((Throwable)((ex.getCause() != null) ? ex.getCause() : ex));
            return error;
        }
        
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
        
        static {
            cells = new AtomicReferenceArray<>(5);
        }
    }
}
